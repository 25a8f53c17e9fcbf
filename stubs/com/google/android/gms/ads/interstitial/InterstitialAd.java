// Stand-in for the AdMob SDK (an ad service, not rebuilt): an interstitial loads for any non-empty
// ad unit id, and showing it logs the unit id and runs the shown, impression and dismissed events.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.i("InterstitialAd", "failed to load: no ad unit id");
            loadCallback.onAdFailedToLoad(new LoadAdError());
        } else {
            // Called synchronously here, while the SDK calls back later, asynchronously.
            loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "show " + adUnitId);
        // Here a callback must be set first, while in the SDK it is optional.
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        callback.onAdDismissedFullScreenContent();
    }
}
