package com.mb.adsdk;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubs.adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the ad-server stand-in at AdConstants.baseUrl for a test class, and waits for the library's
 * answers, which OkHttp's threads hand to the (paused) main looper.
 */
public class AdServerRule extends ExternalResource {
    public AdServer server;

    @Override
    protected void before() throws Throwable {
        server = AdServer.start(AdConstants.baseUrl);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
