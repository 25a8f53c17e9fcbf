// Stand-in for the AdMob SDK (an ad service, not rebuilt): the banner sizes the app names.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no width or height here, unlike the SDK's AdSize.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
