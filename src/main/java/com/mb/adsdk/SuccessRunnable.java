package com.mb.adsdk;

import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.model.TuiApiModel;

/**
 * 成功线程
 */
public class SuccessRunnable implements Runnable {

    public final ResponseCallback callback;

    public SuccessRunnable(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }

    /**
     * 加载成功
     */
    @Override
    public void run() {
        // Runs on the main thread after owner.response was parsed. Code "0" means success.
        if (this.callback.owner.response.getCode().equals("0")) {

            ResponseCallback responseCallback = this.callback;
            MbApiListener mbApiListener = responseCallback.listener;
            TuiApiModel tuiApiModel = responseCallback.owner.response;
            // Image URL first, activity URL second.
            mbApiListener.success(tuiApiModel.getData().getImageUrl(), this.callback.owner.response.getData().getActivityUrl());
            return;
        }
        ResponseCallback responseCallback2 = this.callback;
        // Any other code forwards the server's own code and desc.
        responseCallback2.listener.fail(responseCallback2.owner.response.getCode(), this.callback.owner.response.getDesc());
    }
}
