/*
 * Runs MbOther's calls against the server from AdServerRule and checks the app-store intents they
 * start. One test inits the SDK and then asks hasAdv and MbRegister, waiting for all three answers
 * at once; another checks that hasAdv answers false for empty and unknown placements. The store
 * tests fake installed stores through Robolectric's package manager and read the next started
 * activity.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.mb.adsdk.tools.MbAdSdk;
import com.mb.adsdk.tools.MbOther;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MbOther against the ad-server stand-in (the README's example: init, then hasAdv), and the
 * app-store pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MbOtherTest {
    /**
     * A class rule: one server for every test in the class, so its received posts accumulate
     * across tests.
     */
    @ClassRule
    public static final AdServerRule adServer = new AdServerRule();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Registers a MAIN/LAUNCHER activity under the package, so the package manager reports that
     * store as installed and launchable.
     */
    private void installStore(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void initThenHasAdvAndRegisterAskTheAdServer() throws Exception {
        List<Integer> inits = new ArrayList<>();
        List<Boolean> hasAds = new ArrayList<>();
        MbAdSdk.MbInit(activity, "walk", "1", "official", "aid-1", "", false, false, (aid, code, msg) -> inits.add(code));
        MbOther.hasAdv(activity, "home", hasAds::add);
        MbOther.MbRegister(activity, "walk");
        // Init, hasAdv and the register post answer asynchronously and in any order, so all three
        // are awaited together.
        AdServerRule.await(() -> !inits.isEmpty() && !hasAds.isEmpty() && !adServer.server.received("/device/register").isEmpty());
        // Exactly one init callback, with code 200.
        assertEquals(List.of(200), inits);
        assertEquals(List.of(true), hasAds);
        // The register post carries the app id passed to MbRegister.
        assertEquals("walk", adServer.server.received("/device/register").get(0).get("appId").getAsString());
    }

    @Test
    public void hasAdvIsFalseForAnEmptyOrUnknownPlacement() throws Exception {
        List<Boolean> hasAds = new ArrayList<>();
        MbOther.hasAdv(activity, "empty", hasAds::add);
        MbOther.hasAdv(activity, "unknown", hasAds::add);
        AdServerRule.await(() -> hasAds.size() == 2);
        // Both answers are false.
        assertEquals(List.of(false, false), hasAds);
    }

    @Test
    public void toMarketOpensTheChannelsStoreAndToMarketCommentItsReviewPage() {
        installStore("com.xiaomi.market");
        installStore("com.heytap.market");
        // Both stores are installed here, so the channel decides: "MI" opens the first package
        // with a market details URI.
        MbOther.toMarket(activity, "com.taltalia.walk", "MI");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.market", store.getPackage());
        assertEquals("market://details?id=com.taltalia.walk", store.getDataString());

        // "OP" picks the second store and an oaps review URI with the package as pkg.
        MbOther.toMarketComment(activity, "com.taltalia.walk", "OP");
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.heytap.market", review.getPackage());
        assertEquals("oaps://mk/developer/comment?pkg=com.taltalia.walk", review.getDataString());
    }

    @Test
    public void withoutAStoreAppNothingOpens() {
        // No store is installed in this test, so neither call starts an activity.
        MbOther.toMarket(activity, "com.taltalia.walk", "HW");
        MbOther.toMarketComment(activity, "com.taltalia.walk", "HW");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
