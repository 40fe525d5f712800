package toolpackage;

import android.app.Activity;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.f_2;

/**
 * Holds one interstitial ad; loadAd() loads it, and a listener set on interstitialAd hears the outcome.
 */
public class InterstitialHelper {
    public f_2 interstitialAd;

    public InterstitialHelper(Activity activity) {
        interstitialAd = new f_2(activity);
        interstitialAd.a(Constants.INTERSTITIAL_AD_UNIT_ID);
    }

    public void loadAd() {
        interstitialAd.a(new c_2.a_2().a());
    }
}
