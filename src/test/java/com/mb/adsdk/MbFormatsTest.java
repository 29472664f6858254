/*
 * Puts every ad format class through its public constructor and show call while the server from
 * AdServerRule answers, then checks what the format's listener heard and what the server received.
 * Events implements every format's listener and turns each callback into a short string in an
 * ordered list, so a test compares the whole sequence. The server's posts to /ad/adv_action are
 * counted by type and advId. Each test starts only after MbAdSdk.MbInit has called back. Tapping
 * the view that reads "关闭" closes an ad.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mb.adsdk.enums.AdTypeEnum;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.interfaces.MbSplashListener;
import com.mb.adsdk.tools.MbAdSdk;
import com.mb.adsdk.tools.MbApiAd;
import com.mb.adsdk.tools.MbBanner;
import com.mb.adsdk.tools.MbDraw;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbFullScreen;
import com.mb.adsdk.tools.MbInsert;
import com.mb.adsdk.tools.MbInspire;
import com.mb.adsdk.tools.MbSplash;
import com.mb.adsdk.tools.MbVolcano;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.Placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each ad format from its public constructor and show call against the ad-server stand-in
 * and the SDK stand-ins; then the waterfall's branches once, through MbInsert (each format's
 * waterfall is written alike).
 */
@RunWith(RobolectricTestRunner.class)
public class MbFormatsTest {
    /**
     * As an instance rule, JUnit applies it around each single test.
     */
    @Rule
    public final AdServerRule adServer = new AdServerRule();

    /**
     * JUnit makes a new instance for each test, so each test gets its own created, started and
     * resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One Events per test, so the list starts empty and holds only that test's callbacks.
     */
    private final Events events = new Events();

    @Before
    public void init() throws Exception {
        // Collects init callback codes only so the wait below can see that init answered; the code
        // itself is never checked here.
        List<Integer> inits = new ArrayList<>();
        MbAdSdk.MbInit(activity, "walk", "1", "official", "aid-1", "", false, false, (aid, code, msg) -> inits.add(code));
        // Formats are built only after init has called back, whatever code it returned.
        AdServerRule.await(() -> !inits.isEmpty());
    }

    /**
     * Polls until this exact string is in the list; it matches any earlier occurrence too, which
     * is why some tests clear the list between steps.
     */
    private void await(String event) throws InterruptedException {
        AdServerRule.await(() -> events.contains(event));
    }

    /** The reports of one type sent to adv_action for an ad (advId). */
    private int reports(AdTypeEnum type, String advId) {
        // Compares both fields as strings: the enum's numeric code turned into text against the
        // report's "type", and the advId against "advId".
        int count = 0;
        for (JsonObject report : adServer.server.received("/ad/adv_action")) {
            if (report.get("type").getAsString().equals(String.valueOf(type.getCode())) && report.get("advId").getAsString().equals(advId)) {
                count++;
            }
        }
        return count;
    }

    /** Taps the view under root that shows text: the placeholder ad ("广告") or its close button ("关闭"). */
    private static boolean tap(View root, String text) {
        // contentEquals compares characters, so a styled or Spanned label still matches; the
        // result is whether performClick ran a click listener.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            // Walks children from last to first, so a view added later, such as a close button
            // drawn over the ad, is found before the views beneath it; the first depth-first match
            // wins and false means no view had the text.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View screen() {
        // The activity's content frame, searched for the close button of formats that are not
        // given a container.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void splashShowsInTheContainerAndDismisses() throws Exception {
        // The container is set as the content view before the splash is built, so the splash can
        // attach its view.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        MbSplash splash = new MbSplash(activity, "kuaishou", "u1", container, 0, 0, events);
        await("show");
        // After show, load must also have been heard, and the splash must have added exactly one
        // child to the container.
        assertTrue(events.contains("load") && container.getChildCount() == 1);
        tap(container, "关闭");
        assertTrue(events.contains("dismiss"));
        // Releases the splash once the test's assertions are done.
        splash.isDestroy();
    }

    @Test
    public void inspireRewardsAfterTheServerConfirms() throws Exception {
        // Built first because the checks below expect a post to /edun/reqt, the path MbVolcano's
        // risk checks post to; its callback is ignored.
        new MbVolcano(activity, "volc-1", "key-1", ok -> { });
        MbInspire inspire = new MbInspire(activity, "gromore", "u1", events);
        await("cache");
        inspire.showInspire();
        // The reward string joins the name and amount the listener received, here 金币 and 10.
        await("reward 金币 10");
        tap(screen(), "关闭");
        // The exact order: no load, a reward before the dismiss, and dismiss carrying true.
        assertEquals(List.of("cache", "show", "reward 金币 10", "dismiss true"), events.list);
        // The first ad request the server received named advId "21".
        assertEquals("21", adServer.server.received("/ad/ads").get(0).get("advId").getAsString());
        // Server-side effects arrive asynchronously, so the test waits for exactly one Show report
        // for 21, one adv_show post and at least one risk-check post.
        AdServerRule.await(() -> reports(AdTypeEnum.Show, "21") == 1 && adServer.server.received("/ad/adv_show").size() == 1
                && !adServer.server.received("/edun/reqt").isEmpty());
        inspire.isDestroy();
    }

    @Test
    public void inspireGivesNoRewardThatIsNotValid() throws Exception {
        new MbVolcano(activity, "volc-1", "key-1", ok -> { });
        // A static switch on Placeholder; it is reset in finally so later tests see valid rewards
        // even if this one fails.
        Placeholder.rewardsValid = false;
        try {
            MbInspire inspire = new MbInspire(activity, "gromore", "u1", events);
            await("cache");
            inspire.showInspire();
            // Waits for show rather than a reward, since none is expected.
            await("show");
            tap(screen(), "关闭");
        } finally {
            Placeholder.rewardsValid = true;
        }
        // No reward string, and dismiss carries false.
        assertEquals(List.of("cache", "show", "dismiss false"), events.list);
    }

    @Test
    public void insertCachesShowsAndDismisses() throws Exception {
        MbInsert insert = new MbInsert(activity, "topon", "u1", events);
        await("cache");
        insert.showInsert();
        await("show");
        tap(screen(), "关闭");
        assertEquals(List.of("cache", "show", "dismiss"), events.list);
        insert.isDestroy();
    }

    @Test
    public void fullScreenCachesShowsAndDismisses() throws Exception {
        MbFullScreen fullScreen = new MbFullScreen(activity, "gdt", "u1", events);
        await("cache");
        fullScreen.showFullScreen();
        await("show");
        tap(screen(), "关闭");
        assertEquals(List.of("cache", "show", "dismiss"), events.list);
        fullScreen.isDestroy();
    }

    @Test
    public void fullScreenShowsOnlyTheEntryThatLoaded() throws Exception {
        // With "fallthrough", entry 27 fails to load (see the waterfall test) and 29 loads, so
        // only 29 may be shown.
        MbFullScreen fullScreen = new MbFullScreen(activity, "fallthrough", "u1", events);
        await("cache");
        fullScreen.showFullScreen();
        // Waits for the Show report before checking events; no close tap is made, so the list ends
        // at show.
        AdServerRule.await(() -> reports(AdTypeEnum.Show, "29") == 1);
        assertEquals(List.of("cache", "show"), events.list);
        assertEquals(0, reports(AdTypeEnum.Show, "27"));
        fullScreen.isDestroy();
    }

    @Test
    public void bannerHandsOverItsViewThenShowsAndCloses() throws Exception {
        MbBanner banner = new MbBanner(activity, "gdt", "u1", 600, events);
        await("load");
        // The banner view arrives through onAdLoad(View) and is attached by setting it as content,
        // and only then is show awaited.
        activity.setContentView(events.view);
        await("show");
        tap(events.view, "关闭");
        assertEquals(List.of("load", "show", "dismiss"), events.list);
        banner.isDestroy();
    }

    @Test
    public void flowHandsOverItsViewThenShowsAndCloses() throws Exception {
        for (String placement : List.of("kuaishou", "gromore", "topon")) {
            // Cleared for each placement so the awaits below see only this round's events;
            // events.view is replaced by each load.
            events.list.clear();
            MbFlow flow = new MbFlow(activity, placement, "u1", 600, events);
            await("load");
            activity.setContentView(events.view);
            await("show");
            tap(events.view, "关闭");
            // The placement is the assertion message, so a failure names the platform that broke.
            assertEquals(placement, List.of("load", "show", "dismiss"), events.list);
            flow.isDestroy();
        }
    }

    @Test
    public void drawHandsOverItsViewThenShows() throws Exception {
        MbDraw draw = new MbDraw(activity, "home", "u1", 600, 900, events);
        await("load");
        activity.setContentView(events.view);
        await("show");
        // No close tap is made for draw ads, so the sequence stops at show.
        assertEquals(List.of("load", "show"), events.list);
        draw.isDestroy();
    }

    @Test
    public void gdtAdsWithoutARequestIdStillShowAndReportTheirShows() throws Exception {
        // Static switch on Placeholder, restored in finally like rewardsValid above.
        Placeholder.requestIds = false;
        try {
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            new MbSplash(activity, "gdt", "u1", container, 0, 0, events);
            await("show");
            // Clearing is needed because await only checks contains: without it the next
            // await("show") would pass on the previous format's show.
            events.list.clear();
            new MbBanner(activity, "gdt", "u1", 600, events);
            await("load");
            activity.setContentView(events.view);
            await("show");
            events.list.clear();
            new MbFlow(activity, "gdt", "u1", 600, events);
            await("load");
            activity.setContentView(events.view);
            await("show");
            events.list.clear();
            MbInsert insert = new MbInsert(activity, "gdt", "u1", events);
            await("cache");
            insert.showInsert();
            await("show");
            events.list.clear();
            MbFullScreen fullScreen = new MbFullScreen(activity, "gdt", "u1", events);
            await("cache");
            fullScreen.showFullScreen();
            await("show");
            events.list.clear();
            MbInspire inspire = new MbInspire(activity, "gdt", "u1", events);
            await("cache");
            inspire.showInspire();
            await("show");
        } finally {
            Placeholder.requestIds = true;
        }
        // Six gdt formats each shown once, so Show reports for advId 22 must reach six.
        AdServerRule.await(() -> reports(AdTypeEnum.Show, "22") == 6);
    }

    @Test
    public void apiAdFetchesTheTuiaAdAndReportsItsClick() throws Exception {
        MbApiAd api = new MbApiAd(activity, "tuia", "u1");
        api.showApi(events);
        // Success carries the material URL, then the landing URL, both under AdConstants.baseUrl.
        await("success " + AdConstants.baseUrl + "/tuia/ad.png " + AdConstants.baseUrl + "/tuia/activity");
        api.clickApi();
        // The click makes the tuia exposure and click posts and the Show and Click reports for 25;
        // the test waits for exactly one of each.
        AdServerRule.await(() -> adServer.server.received("/tuia/exposure").size() == 1 && adServer.server.received("/tuia/click").size() == 1
                && reports(AdTypeEnum.Show, "25") == 1 && reports(AdTypeEnum.Click, "25") == 1);

        new MbApiAd(activity, "cat", "u1").showApi(events);
        await("success " + AdConstants.baseUrl + "/cat/ad.png " + AdConstants.baseUrl + "/cat/landing");

        new MbApiAd(activity, "fallthrough", "u1").showApi(events);
        // A placement with no API ad calls fail with code "0".
        await("fail 0 无广告");
    }

    @Test
    public void waterfallFallsThroughAFailedLoadAndAnUnknownPlatform() throws Exception {
        new MbInsert(activity, "fallthrough", "u1", events);
        await("cache");
        // Cache is still reached although entry 27 failed; the failure is reported as an Error for
        // 27.
        AdServerRule.await(() -> reports(AdTypeEnum.Error, "27") == 1);

        new MbInsert(activity, "unfilled", "u1", events);
        // The error string includes the countdown, 5 here.
        await("error 4001 posId 为空 5");
    }

    @Test
    public void emptyIdNoEntriesAndAnUnknownPlacementReportErrors() throws Exception {
        new MbInsert(activity, "", "u1", events);
        new MbInsert(activity, "empty", "u1", events);
        new MbInsert(activity, "unknown", "u1", events);
        // The three requests answer in any order, so the test waits for three events and then
        // checks membership, not order.
        AdServerRule.await(() -> events.list.size() == 3);
        assertTrue(events.list.contains("error 1 广告id为空 " + AdConstants.timeoutSeconds));
        // The empty placement answers 401 with countdown 0, while the empty id and the unknown
        // placement both carry AdConstants.timeoutSeconds.
        assertTrue(events.list.contains("error 401 无数据 0"));
        assertTrue(events.list.contains("error 1 广告位不存在 " + AdConstants.timeoutSeconds));
    }

    /** Records what the listeners of every format hear, in order. */
    private static class Events implements MbSplashListener, MbInspireListener, MbInsertListener, MbBannerListener,
            MbFlowListener, MbDrawListener, MbApiListener {
        /**
         * Callbacks in arrival order, as strings the tests compare.
         */
        final List<String> list = new ArrayList<>();
        /**
         * The last view handed over by a load; tests attach it as the content view.
         */
        View view;

        boolean contains(String event) {
            return list.contains(event);
        }

        @Override
        public void onAdLoad() {
            list.add("load");
        }

        @Override
        public void onAdLoad(View view) {
            this.view = view;
            list.add("load");
        }

        @Override
        public void onAdLoad(View view, NativeUnifiedADData data) {
            // The native data is dropped; only the view is kept.
            onAdLoad(view);
        }

        @Override
        public void onAdCache() {
            list.add("cache");
        }

        @Override
        public void onAdShow() {
            list.add("show");
        }

        @Override
        public void onAdShow(View view, float offset) {
            // The view and offset are ignored; it counts like any other show.
            list.add("show");
        }

        @Override
        public void onAdReward(String name, int amount) {
            list.add("reward " + name + " " + amount);
        }

        @Override
        public void onAdDismiss() {
            list.add("dismiss");
        }

        @Override
        public void onAdDismiss(Boolean finished) {
            list.add("dismiss " + finished);
        }

        @Override
        public void onAdDismiss(View view) {
            // A null view, or the last loaded view, counts as a plain dismiss; any other view is
            // marked so a test would fail on it.
            list.add(view == null || view == this.view ? "dismiss" : "dismiss of another view");
        }

        @Override
        public void onAdError(int code, String msg) {
            list.add("error " + code + " " + msg);
        }

        @Override
        public void onAdError(int code, String msg, int countdown) {
            // The countdown is appended, e.g. "error 401 无数据 0".
            list.add("error " + code + " " + msg + " " + countdown);
        }

        @Override
        public void success(String material, String url) {
            list.add("success " + material + " " + url);
        }

        @Override
        public void fail(String code, String msg) {
            list.add("fail " + code + " " + msg);
        }
    }
}
