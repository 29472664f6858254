/*
 * Checks that MbVolcano's risk checks post their method and the device token to /edun/reqt on the
 * server from AdServerRule, then pass the server's verdict to the caller. started() builds
 * MbVolcano and waits for its first callback, so results[0] is the start result and each later
 * check appends one. A risky verdict shows AntiDialog and no answer is added.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.mb.adsdk.tools.MbVolcano;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MbVolcano's risk checks post the action and the device token to the ad-server stand-in,
 * whose verdict lets the action through or blocks it with AntiDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MbVolcanoTest {
    /**
     * A class rule, so posts received by one test stay visible to the next.
     */
    @ClassRule
    public static final AdServerRule adServer = new AdServerRule();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> results = new ArrayList<>();

    private MbVolcano started() throws InterruptedException {
        // The two drawable ids are passed into MbVolcano as they are; the start callback adds the
        // first entry to results.
        MbVolcano volcano = new MbVolcano(activity, "volc-1", "secret", android.R.drawable.dialog_frame,
                android.R.drawable.btn_default, results::add);
        // Waits for the start callback alone, so later counts include it.
        AdServerRule.await(() -> results.size() == 1);
        return volcano;
    }

    @Test
    public void eachCheckPostsItsActionWithTheTokenAndLetsItThrough() throws Exception {
        MbVolcano volcano = started();
        volcano.LoginDevice(activity, "login_page", "wx", results::add);
        volcano.RegisterDevice(activity, results::add);
        volcano.activityDevice(activity, "cpm", "sign-in", results::add);
        volcano.activityDevice(activity, "home", "cpm", "sign-in", results::add);
        volcano.withdrawDevice(activity, "mine", "wx", "100", results::add);
        // One start result plus five checks makes six.
        AdServerRule.await(() -> results.size() == 6);

        assertEquals(Collections.nCopies(6, true), results);
        List<JsonObject> sent = adServer.server.received("/edun/reqt");
        // Sorted because the posts arrive in any order; both activityDevice overloads post
        // "activity".
        assertEquals(List.of("activity", "activity", "login", "register", "withdrawal"),
                sent.stream().map(body -> body.get("method").getAsString()).sorted().collect(Collectors.toList()));
        // Every post must carry the token that MSManagerUtils holds for "volc-1".
        String token = MSManagerUtils.get("volc-1").getToken();
        assertTrue(sent.stream().allMatch(body -> token.equals(body.get("token").getAsString())));
    }

    @Test
    public void aRiskyVerdictShowsTheAntiDialogInsteadOfAnswering() throws Exception {
        MbVolcano volcano = started();
        // The "risky" scene gets a blocking verdict from the server.
        volcano.withdrawDevice(activity, "risky", "wx", "100", results::add);
        AdServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AntiDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the start result is present: a blocked check shows the dialog and never calls back.
        assertEquals(List.of(true), results);
    }
}
