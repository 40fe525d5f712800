package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library's interstitial. There is no ad network here: every load fails, on
 * the main looper as a real load answers, with ERROR_CODE_NETWORK_ERROR to the listener set by
 * then, and nothing is ever loaded or shown.
 */
public class f_2 {
    private a_2 listener;

    public f_2(Context context) {
    }

    /** Sets the ad unit id; unused without a network. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(c_2.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
