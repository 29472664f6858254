/*
 * Receives WeChat SDK callbacks. On create it builds and registers the shared API and passes it
 * every incoming intent. On a successful auth response it posts the code and state over EventBus,
 * and it closes itself on resume.
 */
package com.taltalia.walk.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.taltalia.walk.AppApplication
import com.taltalia.walk.model.requests.EventRequest
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 WXAPI
        AppApplication.mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        AppApplication.mWXApi!!.registerApp("YOUR_WECHAT_APP_ID")
        AppApplication.mWXApi!!.handleIntent(intent, this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that onResp, which reads getIntent(), sees the newest
        // extras.
        setIntent(intent)
        AppApplication.mWXApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        // Cancelled or denied responses post nothing. A null code or state throws here through the
        // !! operator.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK){
            val bundle = getIntent().getExtras()
            var response = SendAuth.Resp(bundle)
            var code = response.code!!
            var state = response.state
            var event = EventRequest(state!!)
            event.message = code
            EventBus.getDefault().post(event)
        }
    }

    public override fun onResume() {
        super.onResume()
        // The activity has no layout and closes as soon as it resumes.
        finish()
    }

}
