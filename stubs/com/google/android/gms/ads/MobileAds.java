// Stand-in for the AdMob SDK (an ad service, not rebuilt): initialising completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialize");
        // Called at once here, while the SDK reports completion later, asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
