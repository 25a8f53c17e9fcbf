// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): options for showing an ad.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
