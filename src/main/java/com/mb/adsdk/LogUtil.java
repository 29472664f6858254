package com.mb.adsdk;

import java.io.PrintStream;

public final class LogUtil {

    /** Prints the tag and the message on one line. */
    public static void print(String tag, String msg, PrintStream out) {
        out.println(tag + msg);
    }
}
