/*
 * Robolectric tests that drive the mediation custom adapters the way GroMoreHost does: init, load
 * with a slot ID, then show into a container. Each test checks the exact sequence of callbacks
 * each adapter and its ads report. AdServerRule.await polls the main looper until a condition
 * holds, so asynchronous answers can arrive between steps. Each test starts with KsCustomInit
 * initialised with app ID 90001.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.mb.adsdk.gromoreadn.BdCustomerBanner;
import com.mb.adsdk.gromoreadn.KsCustomDrawLoader;
import com.mb.adsdk.gromoreadn.KsCustomFeedLoader;
import com.mb.adsdk.gromoreadn.KsCustomFullVideoLoader;
import com.mb.adsdk.gromoreadn.KsCustomInit;
import com.mb.adsdk.gromoreadn.KsCustomInterstitialLoader;
import com.mb.adsdk.gromoreadn.KsCustomRewardLoader;
import com.mb.adsdk.gromoreadn.KsCustomSplashLoader;
import com.mb.adsdk.gromoreadn.KsCustomerBannerLoader;
import com.mb.adsdk.gromoreadn.KsFeedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.mediation.GroMoreHost;

import static org.junit.Assert.assertEquals;

/**
 * The GroMore custom adapters, called as the mediation SDK calls them (GroMoreHost), against
 * the Kuaishou stand-in; the mediation bases record what each adapter reports.
 */
@RunWith(RobolectricTestRunner.class)
public class GroMoreAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** What the host heard from the adapter and from the ads it handed over. */
    private static List<String> heard(MediationCustomBaseLoader adapter) {
        // Loader calls come first, then each ad's calls in the order of ads(), so the expected
        // lists put callLoadSuccess before show and render calls.
        List<String> calls = new ArrayList<>(adapter.calls());
        for (Object ad : adapter.ads()) {
            calls.addAll(((MediationCustomBaseAd) ad).calls());
        }
        return calls;
    }

    @Before
    public void initKuaishou() throws Exception {
        // Runs before every test and waits until isInit reports true, failing after ten seconds.
        KsCustomInit init = new KsCustomInit();
        GroMoreHost.init(init, activity, "90001");
        AdServerRule.await(init::isInit);
    }

    @Test
    public void eachKindOfAdapterLoadsAndShowsItsAd() throws Exception {
        // A LinkedHashMap keeps the adapters in the listed order for loading, showing and
        // asserting; each value is the full callback sequence expected.
        Map<MediationCustomBaseLoader, List<String>> expected = new LinkedHashMap<>();
        expected.put(new KsCustomSplashLoader(), List.of("callLoadSuccess", "callSplashAdShow"));
        expected.put(new KsCustomRewardLoader(), List.of("callLoadSuccess", "callRewardVideoAdShow", "callRewardVideoRewardVerify", "callRewardVideoComplete"));
        expected.put(new KsCustomFullVideoLoader(), List.of("callLoadSuccess", "callFullVideoAdShow", "callFullVideoComplete"));
        expected.put(new KsCustomInterstitialLoader(), List.of("callLoadSuccess", "callInterstitialShow"));
        expected.put(new KsCustomerBannerLoader(), List.of("callLoadSuccess", "callBannerAdShow"));
        expected.put(new KsCustomFeedLoader(), List.of("callLoadSuccess", "callRenderSuccess", "callAdShow"));
        expected.put(new KsCustomDrawLoader(), List.of("callLoadSuccess", "callRenderSuccess", "callAdShow", "callVideoStart"));
        LinearLayout page = new LinearLayout(activity);
        activity.setContentView(page);

        for (MediationCustomBaseLoader adapter : expected.keySet()) {
            // All seven loads start before any waiting, so they are in flight together.
            GroMoreHost.load(adapter, activity, "105001");
        }
        AdServerRule.await(() -> expected.keySet().stream().allMatch(adapter -> adapter.calls().contains("callLoadSuccess")));
        for (MediationCustomBaseLoader adapter : expected.keySet()) {
            // Each ad gets its own container, added to the page that is already the activity's
            // content view.
            FrameLayout container = new FrameLayout(activity);
            page.addView(container);
            GroMoreHost.show(adapter, activity, container);
        }
        // This waits only until enough calls have arrived. The exact comparison below then fails
        // on any extra, missing or reordered call, labelled with the adapter's simple class name.
        AdServerRule.await(() -> expected.entrySet().stream().allMatch(e -> heard(e.getKey()).size() >= e.getValue().size()));
        for (Map.Entry<MediationCustomBaseLoader, List<String>> e : expected.entrySet()) {
            assertEquals(e.getKey().getClass().getSimpleName(), e.getValue(), heard(e.getKey()));
        }
    }

    @Test
    public void aSelfRenderedFeedAdReportsItsShowAlone() throws Exception {
        List<KsNativeAd> loaded = new ArrayList<>();
        // Loads a native ad straight through KsAdSDK's load manager with the numeric slot 105001,
        // skipping the loaders, so only the KsFeedNativeAd wrapper reports calls.
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(105001).build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                loaded.addAll(ads);
            }
        });
        AdServerRule.await(() -> !loaded.isEmpty());
        KsFeedNativeAd ad = new KsFeedNativeAd(activity, loaded.get(0));
        FrameLayout container = new FrameLayout(activity);
        ad.registerView(activity, container, new ArrayList<>(), new ArrayList<>(), null, new MediationViewBinder());
        // The container goes on screen only after registerView, and the test then waits for the
        // wrapper's first call.
        activity.setContentView(container);
        AdServerRule.await(() -> !ad.calls().isEmpty());
        // With no loader involved, the one call expected is callAdShow.
        assertEquals(List.of("callAdShow"), ad.calls());
    }

    @Test
    public void theBaiduBannerLoadsAndATapOnItIsAClick() throws Exception {
        BdCustomerBanner banner = new BdCustomerBanner();
        GroMoreHost.load(banner, activity, "8001");
        // Waits only for the load. Show and the tap below are checked without waiting, so their
        // calls are expected to be recorded synchronously.
        AdServerRule.await(() -> !banner.calls().isEmpty());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GroMoreHost.show(banner, activity, container);
        // tv_name is looked up inside the banner's own ad view, and performClick runs the click
        // handler at once.
        banner.getAdView().findViewById(R.id.tv_name).performClick();
        assertEquals(List.of("callLoadSuccess", "callBannerAdShow", "callBannerAdClick"), banner.calls());
    }

    @Test
    public void aSlotIdThatIsNoNumberFailsTheLoad() throws Exception {
        KsCustomSplashLoader splash = new KsCustomSplashLoader();
        // A slot ID that is not a number; the load must report a single failure, code -1, and no
        // success.
        GroMoreHost.load(splash, activity, "splash-1");
        AdServerRule.await(() -> !splash.calls().isEmpty());
        assertEquals(List.of("callLoadFail -1 代码位ID不合法"), splash.calls());
    }
}
