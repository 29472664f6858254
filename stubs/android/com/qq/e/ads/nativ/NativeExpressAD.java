// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

import stubs.ads.Placeholder;

/**
 * loadAD answers on the main thread with one ad view (NativeExpressADView).
 */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        NativeExpressADView view = new NativeExpressADView(context, listener);
        Placeholder.post(() -> listener.onADLoaded(Collections.singletonList(view)));
    }

    public String getAdNetWorkName() {
        return "";
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
