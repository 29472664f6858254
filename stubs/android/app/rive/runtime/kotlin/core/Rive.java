/*
 * Stand-in for the Rive Android runtime, a native renderer that cannot load on the JVM.
 * There is no native library to load, so init has nothing to do.
 */
package app.rive.runtime.kotlin.core;

import android.content.Context;

public final class Rive {
    private Rive() {
    }

    public static void init(Context context) {
    }
}
