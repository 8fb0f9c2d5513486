/*
 * Wraps one Google Mobile Ads interstitial for the given context. The constructor sets the ad unit
 * id, loadGoogleInterstitial requests an ad, and showGoogleInterstitial displays it.
 */
package com.renrario.photoeditor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Advertisement {
    private InterstitialAd interstitialAd;

    public Advertisement(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_ID");
    }

    public void loadGoogleInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showGoogleInterstitial() {
        // If no ad has loaded yet, the call does nothing, so load must come first.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
