// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the size of a banner.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    public static UnityBannerSize getDynamicSize(Context context) {
        // Sizeless here, unlike the SDK's computed size.
        return new UnityBannerSize();
    }
}
