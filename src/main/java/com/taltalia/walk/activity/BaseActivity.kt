package com.taltalia.walk.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.taltalia.walk.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.ParameterizedType

/**
 * The binding class is read from this class's generic superclass, as in BaseFragment, so a subclass
 * must extend BaseActivity with a concrete binding class as its direct type argument.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    /**
     * EventBus refuses a subscriber without @Subscribe methods, so only such subclasses register.
     */
    private val subscriber by lazy { javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val inflate = (type as Class<VB>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        binding = inflate.invoke(null, layoutInflater, null, false) as VB
        setContentView(binding.root)
        if (subscriber) EventBus.getDefault().register(this)
        // initView runs first: initData may use what it sets up.
        initView()
        initData()
    }

    override fun onDestroy() {
        if (subscriber) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * Sets up the included item_nav bar: its title, and the back arrow that closes the screen.
     */
    fun setNav(title: String) {
        ImmersionBar.setTitleBar(this, findViewById(R.id.cl_nav))
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tv_nav).text = title
    }

    /**
     * The login gate: opens the login screen, telling it which page sent the user there.
     */
    fun setLogin(pageName: String) {
        startActivity(Intent(this, LoginWechatActivity::class.java).putExtra("pageName", pageName))
    }
}
