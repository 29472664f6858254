/*
 * Stand-in for the WeChat OpenSDK's SendAuth (see openapi.WXAPIFactory): the sign-in request an app
 * sends, and the answer the WeChat app returns in the extras of the intent it starts.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private static final String ERR_CODE = "wx_err_code";
    private static final String CODE = "wx_auth_code";
    private static final String STATE = "wx_auth_state";

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(ERR_CODE);
            code = bundle.getString(CODE);
            state = bundle.getString(STATE);
        }

        public Resp(String code, String state) {
            errCode = ErrCode.ERR_OK;
            this.code = code;
            this.state = state;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt(ERR_CODE, errCode);
            bundle.putString(CODE, code);
            bundle.putString(STATE, state);
            return bundle;
        }
    }
}
