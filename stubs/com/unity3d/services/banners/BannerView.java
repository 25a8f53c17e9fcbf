// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): a banner view that logs the placement it loads.
package com.unity3d.services.banners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
    private final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    /**
     * Only logs here, while the SDK fetches an ad.
     */
    public void load() {
        Log.i("BannerView", "load " + placementId);
    }
}
