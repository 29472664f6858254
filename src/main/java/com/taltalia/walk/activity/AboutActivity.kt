/*
 * Shows the about screen, where each of three rows opens WebActivity with a title and an agreement
 * page URL. The URL joins a shared base, the app version from ToolUtils.getAppVersion(false) and a
 * code parameter that differs per row. The URL and title reach WebActivity as the "url" and
 * "title" intent extras.
 */
package com.taltalia.walk.activity

import android.content.Intent
import com.taltalia.walk.databinding.ActivityAboutBinding
import com.taltalia.walk.utils.ToolUtils

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    /**
     * Has no data to load, so all setup happens in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        setNav("关于我们")
        binding.clPrivate.setOnClickListener {
            val url =
                "https://h5.example/aggreement?appid=YOUR_APP_ID&channelid=1906953532414758912&versionno=${
                    ToolUtils.getAppVersion(false)
                }&code=user_greement"
            // Only the code parameter and the title differ between the three click handlers.
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", url)
                .putExtra("title", "用户协议"))

        }
        binding.clChildren.setOnClickListener {
            val url =
                "https://h5.example/aggreement?appid=YOUR_APP_ID&channelid=1906953532414758912&versionno=${
                    ToolUtils.getAppVersion(false)
                }&code=privacy_greement"
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", url)
                .putExtra("title", "隐私政策"))

        }
        binding.clPrivacy.setOnClickListener {
            val url =
                "https://h5.example/aggreement?appid=YOUR_APP_ID&channelid=1906953532414758912&versionno=${
                    ToolUtils.getAppVersion(false)
                }&code=children_privacy"
            startActivity(Intent(this, WebActivity::class.java).putExtra("url", url)
                .putExtra("title", "儿童隐私保护声明"))
        }


    }




}
