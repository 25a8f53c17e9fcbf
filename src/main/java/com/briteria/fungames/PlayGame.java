/*
 * Hosts one HTML game in a full-screen WebView and shows Admob and Unity Ads around it, driven by
 * the static settings in AdsProperies. onCreate reads the "Game" extra, picks portrait or
 * landscape from it, and must set HideBanner before CreateAds initializes the SDKs and loads the
 * interstitial and banner. The page then calls AdmobAds.Show through the JavaScript bridge and
 * back presses call ShowAds, which counts each call in shared static counters and shows an
 * interstitial when a count reaches its frequency. The SDK listeners keep mInterstitialAd and
 * UnityAdLoaded current and start the next load after each ad.
 */
package com.briteria.fungames;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class PlayGame extends AppCompatActivity {
    public WebView webView;
    /**
     * Null until an Admob load succeeds and set back to null after dismissal or a show failure;
     * ShowAds shows only while it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * True for a landscape game; set in onCreate before CreateAds so neither SDK adds a bottom
     * banner.
     */
    private boolean HideBanner = false;
    /**
     * Cached in onCreate so onWindowFocusChanged applies the immersive flags only on API 19 and
     * above.
     */
    private int currentApiVersion;

    /**
     * Publishes Unity readiness through the shared UnityAdLoaded flag; after a failed load it
     * requests the same placement again at once.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.e("onUnityAdsAdLoaded","ooo");
            AdsProperies.UnityAdLoaded = true;
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            AdsProperies.UnityAdLoaded = false;
            UnityAds.load(AdsProperies.UnityAdInterstitial, loadListener);
        }
    };

    /**
     * After a Unity interstitial completes or fails to show, clears UnityAdLoaded and starts the
     * next load, so ShowAds skips Unity until loadListener reports the new ad.
     */
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            AdsProperies.UnityAdLoaded = false;
            UnityAds.load(AdsProperies.UnityAdInterstitial, loadListener);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            AdsProperies.UnityAdLoaded = false;
            UnityAds.load(AdsProperies.UnityAdInterstitial, loadListener);
        }
    };

    /**
     * A back press counts as an ad opportunity: ShowAds may start an interstitial before the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        ShowAds();
        super.onBackPressed();
        finish();
    }

    /**
     * Initializes the SDKs chosen by AdsType and loads their ads: Unity for 3 or 13, Admob for 1
     * or 13. A banner goes in only when banners are enabled and the game is portrait, from Unity
     * for type 3 and from Admob for 1 or 13.
     */
    private void CreateAds() {
        if (!AdsProperies.ShowAds) {
            return;
        }
        if (AdsProperies.AdsType == 3 || AdsProperies.AdsType == 13) {
            UnityAds.initialize(getApplicationContext(), AdsProperies.UnityAdAppId);
            UnityAds.load(AdsProperies.UnityAdInterstitial, loadListener);
        }
        // Type 13 gets its banner from Admob below, so a Unity banner is placed only when Unity is
        // the sole network.
        if (AdsProperies.AdsType == 3) {
            if (HideBanner) return;
            if (!AdsProperies.ShowGameBannerAds) return;
            LinearLayout mrl = findViewById(R.id.rlAdviewBottom);
            mrl.setGravity(Gravity.BOTTOM);
            // Clears the container first so a later CreateAds call cannot stack a second banner.
            mrl.removeAllViews();
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.CENTER_HORIZONTAL);

            BannerView bv = new BannerView(this, AdsProperies.UnityAdBanner, UnityBannerSize.getDynamicSize(getApplicationContext()));
            bv.load();
            mrl.addView(bv, lps);
        }

        if(AdsProperies.AdsType == 1 || AdsProperies.AdsType ==13 ) {
            try {
                // Writes the configured app id into the meta-data bundle of the fetched
                // ApplicationInfo; a missing package or a null meta-data bundle is ignored and
                // setup continues.
                ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                app.metaData.putString("com.google.android.gms.ads.APPLICATION_ID",AdsProperies.AppId);
            } catch (PackageManager.NameNotFoundException e) {

            }
            catch (NullPointerException e)
            {

            }
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // One request serves the first interstitial load, every reload after dismissal, and
            // the banner.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, AdsProperies.AdsInterstitial, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // Keeps this callback so each reload after a dismissal installs the
                            // same full-screen handler on the new ad, repeating the
                            // load-show-reload cycle.
                            final InterstitialAdLoadCallback reload = this;

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time, and load the next one.
                                    mInterstitialAd = null;
                                    InterstitialAd.load(PlayGame.this, AdsProperies.AdsInterstitial, adRequest, reload);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    // Called when ad fails to show.
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });

            // Landscape games skip the Admob banner; with banners disabled the method returns
            // here, which only skips the banner since this block is the last step.
            if(!HideBanner) {
                if(!AdsProperies.ShowGameBannerAds) return;
                LinearLayout mrl = findViewById(R.id.rlAdviewBottom);
                mrl.removeAllViews();
                mrl.setGravity(Gravity.BOTTOM);

                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mAdView = new com.google.android.gms.ads.AdView(PlayGame.this);
                mAdView.setAdUnitId(AdsProperies.AdsBanner);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.loadAd(adRequest);
                mrl.addView(mAdView,lps);


            }
        }
    }
    /**
     * Both counters advance on every call whatever AdsType is; Admob is tried first and Unity only
     * when Admob did not show. With AdmobAdsFrequency 10 and the counter at 0, calls 1 to 9 show
     * nothing and call 10 shows a loaded interstitial and resets the counter to 0; if no ad was
     * loaded at call 10, the counter stays 10 and the next chance is call 20.
     */
    public void ShowAds()
    {
        AdsProperies.AdsAdmobCounter++;
        AdsProperies.AdsUnityCounter++;
        if(AdsProperies.AdsAdmobCounter %AdsProperies.AdmobAdsFrequency ==0
                && (AdsProperies.AdsType == 1||AdsProperies.AdsType == 13) && mInterstitialAd != null) {
            AdsProperies.AdsAdmobCounter=0;
            mInterstitialAd.show(PlayGame.this);
        } else if(AdsProperies.AdsType != 2 && AdsProperies.AdsUnityCounter %AdsProperies.UnityAdsFrequency ==0
                && (AdsProperies.AdsType == 3||AdsProperies.AdsType == 13) && AdsProperies.UnityAdLoaded) {
            // AdsUnityCounter is never reset, so Unity is eligible on every multiple of
            // UnityAdsFrequency; showListener clears UnityAdLoaded afterwards.
            UnityAds.show(PlayGame.this, AdsProperies.UnityAdInterstitial, new UnityAdsShowOptions(), showListener);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        Intent intent = getIntent();
        // The extra names a game folder as a file URL, or a web URL whose last character is an
        // orientation flag.
        String path = intent.getStringExtra("Game");
        currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // The immersive sticky flag needs API 19, so older versions keep the system bars.
        if(currentApiVersion >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().getDecorView().setSystemUiVisibility(hideSystemBars());
            final View decorView = getWindow().getDecorView();
            // When the fullscreen flag is cleared and the bars reappear, hides them again at once.
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                 decorView.setSystemUiVisibility(hideSystemBars());
                            }
                        }
                    });
        }
        // landscape games are marked by an "ori.txt" file or a trailing "1" in the URL
        boolean horizontal = false;
        if(path.startsWith("file:")) {
            horizontal=OriFileExists(path);
            path+="/index.html";
        } else if(path.startsWith("http:") || path.startsWith("https:")){
            // The last character is always removed: a URL ending in "index.html1" loads
            // "index.html" in landscape, one ending in "index.html0" loads it in portrait.
            horizontal=path.endsWith("1");
            path= path.substring(0,path.length() -1);
        }

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if(horizontal==true) {
            // A landscape game started in portrait only requests the rotation and returns, so no
            // ads or page are set up in this pass; the else branch covers a pass that starts
            // already in landscape.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //configure the activity to display in landscape mode
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }
            else {
                HideBanner=true;
                if(AdsProperies.ShowGameBannerAds){
                    // No space is reserved, since HideBanner keeps banners out of landscape games.
                    lps.setMargins(0, 0, 0, 0);
                }
            }
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait leaves 180 pixels below the WebView for the bottom banner when banners are
            // enabled.
            if(AdsProperies.ShowGameBannerAds) lps.setMargins(0, 0, 0, 180);
        }

        // Runs after HideBanner is settled so banner placement follows the chosen orientation.
        CreateAds();

        webView =findViewById(R.id.webview);
        // Exposes Show to the page as AdmobAds.Show, the page's route into ShowAds.
        webView.addJavascriptInterface(new AdmobAds(PlayGame.this), "AdmobAds");
        webView.setLayoutParams(lps);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("URL",url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returns true for any URL containing one of four listed substrings, so the
                // WebView does not navigate to it; every other URL loads inside the WebView.
                if(url.contains("codecanyon") || url.contains("google") || url.contains("facebook") || url.contains("twitter")) {
                    return true;
                } else {
                    return false;
                }
            }

            public void onPageFinished(WebView view, String url){
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Access from file URLs to any origin is granted only to pages bundled in the app assets.
        webSettings.setAllowUniversalAccessFromFileURLs(path.startsWith("file:///android_asset/"));
        // DOM storage lets the games use localStorage.
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(path);
    }
    private boolean OriFileExists(String u)
    {

        if(u.startsWith("file:///android_asset")) {
            u=u.replace("file:///android_asset/","");
            AssetManager assetManager = getAssets();
            try {
                if(Arrays.asList(assetManager.list(u)).contains("ori.txt"))
                    {
                    return  true ;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;

        }
       else {
            u=u.replace("file:///","");
            File f = new File(u+"/ori.txt");
            if(f.exists()) {
                return true ;
            }
            else {
                return false;
            }
        }
    }
    /**
     * Reapplies the immersive flags each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus)
        {
            getWindow().getDecorView().setSystemUiVisibility(hideSystemBars());
        }
    }
    /**
     * Layout flags lay content out behind the bars, the hide flags remove the navigation and
     * status bars, and immersive sticky lets a swipe show them briefly without clearing the flags.
     */
    private int hideSystemBars(){
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_FULLSCREEN
                |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

}
