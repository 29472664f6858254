/*
 * A settings screen that shows or hides account entries based on a stored user status, sends the
 * user to the system app page for the activity-recognition permission, and runs the logout and
 * code-login flows. Each successful login writes token, clientId, userId and userStatus into
 * PreferenceHelper and then calls getSkin. getSkin stores the skin values and either calls
 * setLogin or posts EventBus events. wxLogin is the EventBus subscriber: "minePage" re-reads the
 * stored status and "settingPage" carries a code into wechatLoginCode.
 */
package com.taltalia.walk.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import com.taltalia.walk.R
import com.taltalia.walk.databinding.ActivitySettingBinding
import com.taltalia.walk.model.requests.DeviceRequest
import com.taltalia.walk.model.requests.EventRequest
import com.taltalia.walk.model.requests.SmsRequest
import com.taltalia.walk.model.responses.SkinResponse
import com.taltalia.walk.model.responses.TokenResponse
import com.taltalia.walk.network.ApiCallback
import com.taltalia.walk.network.ApiClient
import com.taltalia.walk.network.ApiService
import com.taltalia.walk.network.RetrofitClient
import com.taltalia.walk.utils.ToastUtils
import com.mb.adsdk.tools.DeviceUtils

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.taltalia.walk.utils.PreferenceHelper

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Requests are built by apiService and run by apiClient.call, which reports back through an
     * ApiCallback's onSuccess or onFailure.
     */
    private val apiService = RetrofitClient.getInstance().create(ApiService::class.java)
    private val apiClient = ApiClient()
    override fun initView() {
        setNav("设置")
        binding.clPersonal.setOnClickListener { personalClick() }
        binding.clLogout.setOnClickListener { logoutClick() }
        binding.btExit.setOnClickListener { exitLogin() }
        binding.clPermission.setOnClickListener {
            // No runtime request dialog is shown; if the permission is missing, the user is sent
            // to this app's system details page to grant it there.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a "package:" URI with this app's package name so the settings page opens
                // for this app.
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.setData(uri)
                startActivity(intent)
            } else {
                ToastUtils.show("已授权")
            }
        }
    }

    override fun initData() {
        // A userStatus of 0, which is also the default when nothing is stored, hides the logout
        // row and exit button; any other value shows them. This is re-run after a failed device
        // login and on "minePage" events.
        if (PreferenceHelper().getInt("userStatus", 0) == 0) {
            binding.clLogout.visibility = View.GONE
            binding.btExit.visibility = View.GONE
        } else {
            binding.clLogout.visibility = View.VISIBLE
            binding.btExit.visibility = View.VISIBLE
        }
    }

    /**
     * If the server logout succeeds, the app logs straight back in as a device-only session and
     * overwrites the stored credentials, or clears them when that login fails. If logout fails,
     * nothing changes.
     */
    private fun exitLogin() {
        apiClient.call(apiService.accountLogout(),
            object : ApiCallback<Any?> {
                override fun onSuccess(data: Any?, msg: String) {
                    // Set before the device login, so it stays true even if that login fails.
                    PreferenceHelper().putBoolean("isExit", true)
                    val deviceRequest = DeviceRequest().apply {
                        mac = DeviceUtils.getMac(this@SettingActivity)
                        netType = DeviceUtils.getMobileConnectedType(this@SettingActivity)
                        carrier = DeviceUtils.getSimOperatorName(this@SettingActivity)
                        model = Build.MODEL
                        osVersion = Build.VERSION.RELEASE
                        deviceBrand =
                            Build.BRAND
                    }
                    apiClient.call(
                        apiService.deviceLogin(deviceRequest),
                        object : ApiCallback<TokenResponse?> {
                            override fun onSuccess(data: TokenResponse?, msg: String) {
                                // The !! checks throw if a field is null. The writes run in order,
                                // so a null clientId would leave the new token stored with the old
                                // clientId.
                                PreferenceHelper().putString("token", data!!.accessToken!!)
                                PreferenceHelper().putString("clientId", data.clientId!!)
                                PreferenceHelper().putString("userId", data.userInfo!!.id!!)
                                PreferenceHelper().putInt("userStatus", data.userInfo!!.status)
                                getSkin(true)
                            }

                            // The server session has ended, so the stored one is cleared
                            // too and the screen shows the logged-out state.
                            override fun onFailure(code: Int, msg: String) {
                                println("请求失败:$code")
                                PreferenceHelper().putString("token", "")
                                PreferenceHelper().putInt("userStatus", 0)
                                initData()
                            }
                        })

                }

                // A failed logout is ignored, so the stored session and the screen stay as they
                // were.
                override fun onFailure(code: Int, msg: String) {
                }
            })
    }

    /**
     * Stores the skin file and background colour. isExit picks the next step: true calls
     * setLogin("settingPage"), and false posts "closePage" and then "minePage".
     */
    fun getSkin(isExit: Boolean) {
        apiClient.call(apiService.walkInfo(),
            object : ApiCallback<SkinResponse?> {
                override fun onSuccess(
                    data: SkinResponse?,
                    msg: String
                ) {
                    PreferenceHelper().putString("skiFile", data!!.file!!)
                    PreferenceHelper().putString("skiColor", data.bgColor!!)
                    if (isExit) {
                        setLogin("settingPage")
                    } else {
                        EventBus.getDefault().post(EventRequest("closePage"))
                        // "minePage" also reaches wxLogin below, which re-runs initData so the
                        // rows match the new userStatus.
                        EventBus.getDefault().post(EventRequest("minePage"))
                    }
                }

                // The login went through, so the screens move on without the new skin.
                override fun onFailure(code: Int, msg: String) {
                    if (isExit) setLogin("settingPage") else EventBus.getDefault().post(EventRequest("minePage"))
                }
            })
    }

    /**
     * Runs on the main thread, so initData can change views. Event types other than the two below
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wxLogin(eventRequest: EventRequest) {
        when (eventRequest.type) {
            "minePage" -> {
                initData()
            }

            "settingPage" -> {
                // The event's message is passed as the code, unchanged, even if it is null.
                wechatLoginCode(eventRequest.message)
            }
        }
    }


    private fun logoutClick() {
        // A status of 0 sends the user to setLogin instead of the account screen; personalClick
        // uses the same check.
        if (PreferenceHelper().getInt("userStatus", 0) == 0)
            setLogin("settingPage")
        else
            startActivity(Intent(this, LogoutActivity::class.java))
    }

    private fun personalClick() {
        if (PreferenceHelper().getInt("userStatus", 0) == 0)
            setLogin("settingPage")
        else
            startActivity(Intent(this, PersonalActivity::class.java))
    }

    /**
     * Exchanges the code for tokens, stores them the same way as the device login, then calls
     * getSkin(false) so the pages are notified by event.
     */
    private fun wechatLoginCode(code: String?) {
        val smsRequest =
            SmsRequest().apply { this.code = code }
        apiClient.call(apiService.wechatLogin(smsRequest),
            object : ApiCallback<TokenResponse?> {
                override fun onSuccess(data: TokenResponse?, msg: String) {
                    PreferenceHelper().putString("token", data!!.accessToken!!)
                    PreferenceHelper().putString("clientId", data.clientId!!)
                    PreferenceHelper().putString("userId", data.userInfo!!.id!!)
                    PreferenceHelper().putInt("userStatus", data.userInfo!!.status)
                    getSkin(false)
                }

                // A failed code login leaves the stored credentials unchanged.
                override fun onFailure(code: Int, msg: String) {

                }
            })
    }

    override fun onResume() {
        // Re-checked on every resume, so the label updates after the user returns from the system
        // settings page.
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvPermission.text = "已授权"
            binding.tvPermission.setTextColor(getColor(R.color.color_999))
        } else {
            binding.tvPermission.text = "去授权"
            binding.tvPermission.setTextColor(getColor(R.color.color_58CC02))
        }
    }
}
