/*
 * Stand-in for the WeChat OpenSDK, a sign-in service whose app is not on this host. The handle it makes
 * plays the WeChat app's part: a SendAuth request from a registered app is answered with an auth code
 * "<openid>:<nonce>" (one openid per device, so codes from one device sign in one WeChat user) and the
 * request's state, delivered to the app's <package>.wxapi.WXEntryActivity in the extras of the intent
 * that starts it, as the WeChat app returns to it; handleIntent reads that answer back.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Handle(context.getApplicationContext());
    }

    private static final class Handle implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        Handle(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (registeredAppId == null || !(req instanceof SendAuth.Req)) {
                return false;
            }
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String code = "openid_" + (device == null ? "device" : device) + ":" + UUID.randomUUID();
            SendAuth.Resp resp = new SendAuth.Resp(code, ((SendAuth.Req) req).state);
            String pkg = context.getPackageName();
            Intent intent = new Intent()
                    .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                    .putExtras(resp.toBundle())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(intent.getExtras()));
            return true;
        }
    }
}
