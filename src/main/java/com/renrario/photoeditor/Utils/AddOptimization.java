package com.renrario.photoeditor.Utils;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

public class AddOptimization {
    private static Activity activity;

    public AddOptimization(Activity activity) {
        AddOptimization.activity = activity;
    }

    /** Requests a Facebook Audience Network interstitial for the activity given last. */
    public static void loadAudienceAd() {
        new InterstitialAd(activity, "YOUR_PLACEMENT_ID").loadAd();
    }
}
