// Stand-in for the ad service, which no registry serves: no ad server is reached, so a request
// for an ad is never answered.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** No interstitial is ever loaded, so no instance of this class is ever made. */
public abstract class InterstitialAd {
    /**
     * Empty body: unlike the SDK, loadCallback is never called, so no ad arrives.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
