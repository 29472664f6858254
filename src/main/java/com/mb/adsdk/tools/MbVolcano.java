/*
 * Wraps a risk-control SDK that issues device tokens. Those tokens are sent to the server before
 * sensitive actions such as login, registration, ad events and withdrawal. A constructor stores
 * the app id and secret, registers itself as the shared instance and starts SDK init and token
 * loading. Each public check method funnels into checkDevice with a different action code. In this
 * code the caller's listener is only ever given true. When the server rejects the token, a
 * blocking AntiDialog is shown and the listener is not called at all.
 */
package com.mb.adsdk.tools;

import android.content.Context;
import android.text.TextUtils;

import com.mb.adsdk.AdConstants;
import com.mb.adsdk.AdUtils;
import com.mb.adsdk.AntiDialog;
import com.mb.adsdk.antienums.AntiEnum;
import com.mb.adsdk.antienums.AntiLoginEnum;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.networks.ApiClient;
import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

public class MbVolcano {

    /**
     * Static, so the app id outlives any one instance and is also seen by an instance made through
     * the no-arg constructor.
     */
    private static String appId;
    private String appSecret;

    /**
     * Returns the instance most recently registered by a full constructor. Otherwise it lazily
     * creates an empty one, whose checks all pass straight through unless appId was set earlier.
     */
    public static MbVolcano getInstance() {
        if (mbVolcano == null) {
            mbVolcano = new MbVolcano();
        }
        return mbVolcano;
    }

    private static MbVolcano mbVolcano;

    public MbVolcano() {

    }

    /**
     * The drawables are only used to style the AntiDialog shown when a check fails.
     */
    public MbVolcano(Context context, String appId, String appKey, int bgDrawable, int btDrawable, MbWatchManListener mbWatchManListener) {
        this.appId = appId;
        this.appSecret = appKey;
        mbVolcano = this;
        this.bgDrawable = bgDrawable;
        this.btDrawable = btDrawable;
        this.initMetaSec(context, mbWatchManListener);

    }

    /**
     * Same as the other constructor, but keeps the drawables at 0.
     */
    public MbVolcano(Context context, String appId, String appKey, MbWatchManListener mbWatchManListener) {
        this.appId = appId;
        this.appSecret = appKey;
        mbVolcano = this;
        this.initMetaSec(context, mbWatchManListener);

    }


    /**
     * Zero means no custom drawable was supplied.
     */
    private int bgDrawable = 0;
    private int btDrawable = 0;

    /**
     * An empty appId skips the SDK entirely and reports true right away. Otherwise true is
     * reported only once the SDK delivers a token through the observer.
     */
    private void initMetaSec(Context context, MbWatchManListener mbWatchManListener) {

        // initMetaSec runs from the constructor, so this listener may fire before the constructor
        // returns.
        if (TextUtils.isEmpty(appId)) {
            mbWatchManListener.result(true);
            return;
        }

        //初始化
        MSManagerUtils.init(
                context,

                new MSConfig.Builder(appId, appSecret, 290)
                        .setChannel(MbAdSdk.mChannelId)//设置app的渠道
                        .addDataObserver(
                                new ITokenObserver() {//观察token变化
                                    // Fires on each token load, so the listener can be called more
                                    // than once; the token value itself is ignored here.
                                    public void onTokenLoaded(String s) {
                                        mbWatchManListener.result(true);
                                    }
                                })
                        .build()
        );


        /*
         *初始化 token
         * */
        MSManagerUtils.initToken(appId);

    }



    /**
     * Shared check behind every public method. It reports the action to the SDK, reads the current
     * token and asks the server to judge it. Each path that cannot get a verdict reports true:
     * missing class, empty appId, no manager, empty token or any exception.
     */
    private void checkDevice(Context context,String method,String fromChannel,String chargeDecode,String remarks,MbWatchManListener mbWatchManListener){
        if (AdUtils.isClassAvailable(AdConstants.volcengineSdkClassName)
                && !TextUtils.isEmpty(appId)) {
            try {
                MSManager manager = MSManagerUtils.get(appId);
                // This is null when initMetaSec never ran for this appId, for example an instance
                // made via getInstance alone.
                if (manager == null) {

                    if(mbWatchManListener!=null){
                        mbWatchManListener.result(true);
                    }

                    return;
                }
                // The action is reported before the token is read, so the token fetched next can
                // reflect this action.
                manager.report(method);
                String mobRiskToken = manager.getToken();
                if (!TextUtils.isEmpty(mobRiskToken)) {
                    // The verdict arrives asynchronously, so checkDevice returns before the
                    // caller's listener is called.
                    new ApiClient(context, mobRiskToken,  method,fromChannel,chargeDecode,remarks,new MbWatchManListener() {
                        @Override
                        public void result(Boolean result) {
                            // On false, only the dialog is shown and the caller's listener is
                            // never invoked, so the guarded action does not continue.
                            if (!result) {
                                //检测异常弹窗
                                AntiDialog antiDialog = new AntiDialog(context, bgDrawable, btDrawable);
                                antiDialog.show();

                            } else {
                                if(mbWatchManListener!=null){
                                    mbWatchManListener.result(true);
                                }
                            }
                        }
                    });

                } else {
                    if(mbWatchManListener!=null){
                        mbWatchManListener.result(true);
                    }
                }
            } catch (Exception exception) {

                // Any SDK or client error lets the action go ahead rather than block it.
                if(mbWatchManListener!=null){
                    mbWatchManListener.result(true);
                }

            }
        }else {

            if(mbWatchManListener!=null){
                mbWatchManListener.result(true);
            }

        }

    }

    /**
     * 登录检测
     * @param context 上下文
     * @param pageCode 页面编码
     * @param actionCode 动作编码
     * @param mbWatchManListener 回调（不为空）
     */
    public void LoginDevice(Context context, String pageCode, String actionCode, MbWatchManListener mbWatchManListener){

        // This outer catch covers exceptions thrown before checkDevice's own try, such as from the
        // enum lookup. Unlike checkDevice, it calls the listener without a null check.
        try {

            // pageCode and actionCode fill the fromChannel and chargeDecode slots; remarks is
            // always empty.
            checkDevice(context,AntiEnum.Login.getCode(),pageCode,actionCode,"",mbWatchManListener);

        } catch (Exception ex) {

            mbWatchManListener.result(true);

        }

    }

    /**
     * 注册检测
     * @param context 上下文
     * @param mbWatchManListener 回调（不为空）
     */
    public void RegisterDevice(Context context,MbWatchManListener mbWatchManListener){

        try {

            // Registration sends the Other channel code and empty strings for the remaining
            // fields.
            checkDevice(context,AntiEnum.Register.getCode(), AntiLoginEnum.Other.getCode(),"","",mbWatchManListener);

        } catch (Exception ex) {

            mbWatchManListener.result(true);

        }

    }

    /**
     * 广告检测(2选一)
     * @param context 上下文
     * @param remarks 备注
     * @param mbWatchManListener 回调（不为空）
     */
    public void activityDevice(Context context,String chargeDecode,String remarks,MbWatchManListener mbWatchManListener){

        try {

            // This overload sends the Other channel code, where the next overload lets the caller
            // supply fromChannel.
            checkDevice(context,AntiEnum.Activity.getCode(), AntiLoginEnum.Other.getCode(),chargeDecode,remarks,mbWatchManListener);

        } catch (Exception ex) {

            mbWatchManListener.result(true);

        }

    }

    /**
     * 广告检测(2选一)
     * @param context 上下文
     * @param fromChannel 来源渠道
     * @param chargeDecode 计费方式
     * @param remarks 备注
     * @param mbWatchManListener 回调（不为空）
     */
    public void activityDevice(Context context,String fromChannel,String chargeDecode,String remarks,MbWatchManListener mbWatchManListener){

        try {

            checkDevice(context,AntiEnum.Activity.getCode(), fromChannel,chargeDecode,remarks,mbWatchManListener);

        } catch (Exception ex) {

            mbWatchManListener.result(true);

        }

    }


    /**
     * Withdrawal check: it passes every field through unchanged, and differs from activityDevice
     * only in the action code sent.
     */
    public void withdrawDevice(Context context,String fromChannel,String chargeDecode,String remarks,MbWatchManListener mbWatchManListener){

        try {

            checkDevice(context,AntiEnum.Withdrawal.getCode(), fromChannel,chargeDecode,remarks,mbWatchManListener);

        } catch (Exception ex) {

            mbWatchManListener.result(true);

        }

    }

}
