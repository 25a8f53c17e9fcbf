/*
 * Static ad settings and counters shared by every PlayGame instance for the process lifetime;
 * ShowAds and the Unity listeners read and update them.
 */
package com.briteria.fungames;

public class AdsProperies {
    public static boolean ShowAds = true;
    public static int AdsType = 1; //1 Admob, 2 StartApp, 3 UnityAd, 13 All

    public static boolean ShowGameBannerAds = false;
    public static String AdsBanner = "";
    public static String AdsInterstitial = "";
    public static String AppId = "";
    public static int AdsAdmobCounter = 0;
    /**
     * ShowAds takes the counter modulo this value, so it must not be 0; UnityAdsFrequency
     * likewise.
     */
    public static int AdmobAdsFrequency = 10;

    //unityad
    public static String UnityAdBanner = "";
    public static String UnityAdInterstitial = "";
    public static String UnityAdAppId = "";
    public static boolean UnityAdLoaded = false;
    public static int UnityAdsFrequency = 10;
    public static int AdsUnityCounter = 0;

    public static String StartioAppId="";
    public AdsProperies()
    {

    }

}
