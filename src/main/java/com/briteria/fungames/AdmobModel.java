/*
 * Admob settings section parsed by Gson; constructor defaults cover absent keys, with frequency
 * 10.
 */
package com.briteria.fungames;

class  AdmobModel {
     public int AdsFrequency ;
     public String Appid;
     public String Banner;
     public String Interstitial;
    AdmobModel()
    {
        Appid="";
        Banner="";
        Interstitial="";
        AdsFrequency=10;
    }
}
