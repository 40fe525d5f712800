package com.a.a;

import android.content.Context;

/**
 * Stand-in for the analytics library: a(config) starts it, a(context) and b(context) are the pause
 * and resume calls. Nothing is recorded or sent anywhere.
 */
public class b_2 {

    public static void a(b_3 config) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    /** The start-up settings: context, app key, channel and scenario. */
    public static class b_3 {
        public b_3(Context context, String appKey, String channel, a_2 scenario) {
        }
    }

    public enum a_2 {
        E_UM_NORMAL
    }
}
