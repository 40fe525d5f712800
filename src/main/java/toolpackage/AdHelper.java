package toolpackage;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Opens screens with an interstitial first when one is loaded.
 */
public class AdHelper {
    Activity activity;
    InterstitialHelper interstitial;

    public AdHelper(Activity activity) {
        this.activity = activity;
        interstitial = new InterstitialHelper(activity);
        interstitial.loadAd();
    }

    public void startActivity(final Intent intent) {
        if (!interstitial.interstitialAd.a()) {
            activity.startActivity(intent);
            return;
        }
        // The screen opens once the ad is closed, and the next ad starts loading.
        interstitial.interstitialAd.a(new a_2() {
            @Override
            public void c() {
                activity.startActivity(intent);
                interstitial.loadAd();
            }
        });
        interstitial.interstitialAd.b();
    }
}
