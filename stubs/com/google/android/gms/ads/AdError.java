// Stand-in for the AdMob SDK (an ad service, not rebuilt): an ad error.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK's AdError, which carries a code, a message and a domain.
 */
public class AdError {
}
