/*
 * Base for centred dialogs that build their own view binding. onCreateView reads the binding class
 * from the subclass's type argument and calls its static inflate(LayoutInflater, ViewGroup,
 * boolean) by reflection. It then runs initView, so binding is set before initView runs and before
 * the view is returned.
 */
package com.taltalia.walk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * BaseBottomDialog's pattern on a centred DialogFragment: the binding type is the subclass's direct
 * type argument, and only a dismiss call in code closes the dialog.
 */
abstract class BaseDialog<VBind : ViewBinding> : DialogFragment() {

    lateinit var binding: VBind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = javaClass.genericSuperclass
        // Works only for a class that extends BaseDialog directly with a concrete binding type;
        // one more level of subclassing makes this cast fail.
        val clazz = (type as ParameterizedType).actualTypeArguments[0] as Class<VBind>
        val method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        binding = method.invoke(null, layoutInflater, container, false) as VBind
        this.initView()
        return binding.root
    }

    abstract fun initView()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
