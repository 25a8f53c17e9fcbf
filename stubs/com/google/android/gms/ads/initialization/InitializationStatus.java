// Stand-in for the AdMob SDK (an ad service, not rebuilt): the status of initialising.
package com.google.android.gms.ads.initialization;

/**
 * Has no adapter status map here, unlike the SDK.
 */
public interface InitializationStatus {
}
