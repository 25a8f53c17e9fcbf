/*
 * Unity Ads settings section, same shape and defaults as AdmobModel.
 */
package com.briteria.fungames;

class UnityAdModel {
     public int AdsFrequency ;
     public String Appid;
     public String Banner;
     public String Interstitial;
    UnityAdModel()
    {
        Appid="";
        Banner="";
        Interstitial="";
        AdsFrequency=10;
    }
}
