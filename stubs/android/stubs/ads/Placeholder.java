// Stand-in helper shared by the ad-SDK stand-ins under stubs/android (no vendor's class): the plain
// placeholder an ad shows, and the main-thread hand-off on which the SDKs call back.
package stubs.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

public final class Placeholder {
    /** The eCPM (in cents) every stand-in ad reports. */
    public static final int ECPM = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** Runs on the main thread later, as an SDK's callbacks do. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Whether the ads made from now on carry a request id (a GDT ad's is in its extra info); a test may turn it off. */
    public static boolean requestIds = true;

    /** Whether a Pangle rewarded ad that plays to its end verifies its reward; a test may turn it off. */
    public static boolean rewardsValid = true;

    /** A new ad's request id, or null while requestIds is off. */
    public static String requestId() {
        return requestIds ? newId() : null;
    }

    /**
     * Fills host with the ad: a blue panel saying "广告" and a white close button. onShow runs the first
     * time host is attached to a window, a tap on the panel runs onClick, the close button onClose.
     * Any of them may be null.
     */
    public static <T extends FrameLayout> T fill(T host, Runnable onShow, Runnable onClick, Runnable onClose) {
        Context context = host.getContext();
        TextView panel = new TextView(context);
        panel.setText("广告");
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(Color.rgb(33, 96, 196));
        panel.setGravity(Gravity.CENTER);
        panel.setMinHeight(160);
        panel.setOnClickListener(v -> run(onClick));
        host.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(v -> run(onClose));
        host.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (onShow != null) {
            whenAttached(host, onShow);
        }
        return host;
    }

    /** Runs task once, the first time view is attached to a window, as an ad's show is counted. */
    public static void whenAttached(View view, Runnable task) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A new placeholder view, as fill makes it. */
    public static FrameLayout view(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        return fill(new FrameLayout(context), onShow, onClick, onClose);
    }

    /**
     * Shows a full-screen ad over the activity, as the SDKs' own ad pages do: onShow runs at once (on
     * the main thread), then onComplete (the video played to its end); a tap runs onClick; the close
     * button takes the ad away and runs onClose.
     */
    public static void showOver(Activity activity, Runnable onShow, Runnable onComplete, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout[] ad = new FrameLayout[1];
        ad[0] = view(activity, null, onClick, () -> {
            content.removeView(ad[0]);
            run(onClose);
        });
        content.addView(ad[0], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            run(onShow);
            run(onComplete);
        });
    }

    private static void run(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
