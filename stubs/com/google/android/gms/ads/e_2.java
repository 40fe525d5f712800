package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads library's banner view: empty, and its loads fail as the interstitial stand-in's do. */
public class e_2 extends View {
    private final f_2 ad;

    public e_2(Context context) {
        super(context);
        ad = new f_2(context);
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
        ad.a(adUnitId);
    }

    public void setAdListener(a_2 listener) {
        ad.a(listener);
    }

    public void a(c_2 request) {
        ad.a(request);
    }
}
