/*
 * Robolectric tests of MbAdSdk.MbInit against an AdServer that AdServerRule runs once for the
 * whole class. The init helper records each report as an array of aid, code and message. Tests
 * reset the static mAid and the application meta-data, call init and wait for a report. They then
 * check the code, the last request the server got at /ad/app, and what getAid, the per-network
 * inits and getVersion return.
 */
package com.mb.adsdk;

import android.content.Context;
import android.os.Bundle;

import com.mb.adsdk.interfaces.MbOaidListener;
import com.mb.adsdk.tools.MbAdSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MbInit against the ad-server stand-in, then the per-network inits, getAid and getVersion.
 */
@RunWith(RobolectricTestRunner.class)
public class MbAdSdkTest {
    @ClassRule
    public static final AdServerRule adServer = new AdServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> inits = new ArrayList<>();

    private void init(String appId, String aid) {
        // Each report is appended as {aid, code, message}; the other arguments are the same in
        // every test.
        MbAdSdk.MbInit(context, appId, "1", "official", aid, "", false, false,
                (reportedAid, code, msg) -> inits.add(new Object[]{reportedAid, code, msg}));
    }

    @Test
    public void initTakesTheZxAidAndThePlatformIdsThenEachNetworkStarts() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("ZX_APPID", "zx-walk");
        // Sets ZX_APPID in the application's meta-data; the next test clears it to show getAid
        // failing without it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        // mAid is static, so it is cleared to keep an aid from an earlier test out of this one.
        MbAdSdk.mAid = "";

        init("walk", "");
        AdServerRule.await(() -> !inits.isEmpty());
        assertEquals(200, inits.get(0)[1]);
        String aid = (String) inits.get(0)[0];
        assertFalse(aid.isEmpty());
        List<com.google.gson.JsonObject> sent = adServer.server.received("/ad/app");
        // The last request received at /ad/app must carry the app ID given to init and the aid
        // reported to the listener.
        assertEquals("walk", sent.get(sent.size() - 1).get("appId").getAsString());
        assertEquals(aid, sent.get(sent.size() - 1).get("aid").getAsString());

        List<Boolean> started = new ArrayList<>();
        MbAdSdk.GdtInit(started::add);
        MbAdSdk.KsInit(started::add);
        MbAdSdk.TtInit(started::add);
        MbAdSdk.topOnInit(started::add);
        // Each of the four network inits reports one Boolean, and all four must report true.
        AdServerRule.await(() -> started.size() == 4);
        assertEquals(List.of(true, true, true, true), started);

        String[] got = new String[1];
        MbAdSdk.getAid(context, new MbOaidListener() {
            @Override
            public void success(String oaid) {
                got[0] = oaid;
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // got is read straight after getAid, so the aid must be delivered synchronously.
        assertEquals(aid, got[0]);
        assertEquals(AdConstants.versionName, MbAdSdk.getVersion());
    }

    @Test
    public void withoutMetaDataInitGoesOnAndGetAidFailsToItsListener() throws Exception {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = null;
        MbAdSdk.mAid = "";
        init("walk", "");
        AdServerRule.await(() -> !inits.isEmpty());
        assertEquals(200, inits.get(0)[1]);

        List<String> heard = new ArrayList<>();
        MbAdSdk.getAid(context, new MbOaidListener() {
            @Override
            public void success(String oaid) {
                heard.add(oaid);
            }

            @Override
            public void fail(int code, String msg) {
                heard.add(code + " " + msg);
            }
        });
        // Without meta-data, getAid reports code 101 to fail, while init alone still reports
        // exactly once, with 200.
        assertEquals(List.of("101 未配置卓信id"), heard);
        assertEquals(1, inits.size());
    }

    @Test
    public void initReports101ForAnErrorPage() throws Exception {
        String appUrl = AdConstants.appUrl;
        // Pointing appUrl at a page the server lacks makes init report 101. finally restores it
        // even if the wait fails, since AdConstants is shared by every test.
        AdConstants.appUrl = AdConstants.baseUrl + "/no/such/page";
        try {
            init("walk", "aid-1");
            AdServerRule.await(() -> !inits.isEmpty());
        } finally {
            AdConstants.appUrl = appUrl;
        }
        assertEquals(101, inits.get(0)[1]);
    }

    @Test
    public void initReportsZeroAtOnceWithoutAnAppId() {
        // An empty app ID is reported as code 0 during the call itself, so no wait is needed.
        init("", "aid-1");
        assertEquals(1, inits.size());
        assertEquals(0, inits.get(0)[1]);
    }

    @Test
    public void initReports101WhenTheServerRefusesTheApp() throws Exception {
        init("unknown-app", "aid-1");
        AdServerRule.await(() -> !inits.isEmpty());
        assertEquals(101, inits.get(0)[1]);
        assertTrue(((String) inits.get(0)[2]).length() > 0);
    }
}
