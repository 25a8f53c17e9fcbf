/*
 * Drives PlayGame with Robolectric by passing a location in the "Game" extra. The tests check what
 * the WebView loads, the requested orientation, the immersive flags, banner placement and when
 * interstitials from AdMob or Unity show. The ad classes on this test path log each call under
 * their own class name, so the tests observe ad traffic by reading ShadowLog messages per tag.
 * Every test changes static AdsProperies fields, and tearDown restores them.
 */
package com.briteria.fungames;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    static final String PORTRAIT_GAME = "file:///android_asset/games/demo";
    static final String LANDSCAPE_GAME = "file:///android_asset/games/racer";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        resetAds();
    }

    /**
     * Baseline for every test: AdsType 1, ShowAds on, banners off, empty ids, counters 0,
     * frequencies 10 and UnityAdLoaded false. A field not reset here would carry into the next
     * test.
     */
    static void resetAds() {
        AdsProperies.ShowAds = true;
        AdsProperies.AdsType = 1;
        AdsProperies.ShowGameBannerAds = false;
        AdsProperies.AdsBanner = "";
        AdsProperies.AdsInterstitial = "";
        AdsProperies.AppId = "";
        AdsProperies.AdsAdmobCounter = 0;
        AdsProperies.AdmobAdsFrequency = 10;
        AdsProperies.UnityAdBanner = "";
        AdsProperies.UnityAdInterstitial = "";
        AdsProperies.UnityAdAppId = "";
        AdsProperies.UnityAdLoaded = false;
        AdsProperies.UnityAdsFrequency = 10;
        AdsProperies.AdsUnityCounter = 0;
    }

    /**
     * Starts PlayGame the way MainActivity does, with the location in the "Game" extra, and runs
     * it through setup so onCreate, onStart and onResume have all run.
     */
    static PlayGame play(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayGame.class).putExtra("Game", game);
        return Robolectric.buildActivity(PlayGame.class, intent).setup().get();
    }

    /**
     * Gives the last URL the WebView was asked to load, or null if it loaded nothing.
     */
    static String loaded(PlayGame activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Messages logged under the tag, in order. They pile up across several play calls in the same
     * test, which the frequency tests rely on.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * First child of the bottom ad container; getChildAt gives null when no banner was added.
     */
    static View banner(PlayGame activity) {
        return ((LinearLayout) activity.findViewById(R.id.rlAdviewBottom)).getChildAt(0);
    }

    /**
     * PlayGame lifts the WebView by this margin to make room for a banner, so it is 0 when no
     * banner is shown.
     */
    static int bottomMargin(PlayGame activity) {
        return ((RelativeLayout.LayoutParams) activity.webView.getLayoutParams()).bottomMargin;
    }

    @Test
    public void assetGamePlaysFullScreenInPortraitAboveAnAdmobBanner() {
        AdsProperies.ShowGameBannerAds = true;
        AdsProperies.AdsBanner = "banner-unit";
        PlayGame activity = play(PORTRAIT_GAME);

        // An asset game location names a folder, and PlayGame loads index.html inside it.
        assertEquals(PORTRAIT_GAME + "/index.html", loaded(activity));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        // Universal access from file URLs is expected on for asset games; the device-folder test
        // below expects it off.
        assertTrue(activity.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        int immersive = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masks out every other visibility bit so that only the three immersive flags are
        // compared.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertEquals(180, bottomMargin(activity));
        assertTrue(banner(activity) instanceof AdView);
        assertEquals(Arrays.asList("loadAd banner-unit"), logs("AdView"));
    }

    @Test
    public void deviceFolderGameLoadsItsIndexAndAsksForLandscapeWhenItHoldsOriTxt() throws Exception {
        String game = "file:///" + folder.newFolder("game").getAbsolutePath();
        PlayGame activity = play(game);
        assertEquals(game + "/index.html", loaded(activity));
        assertFalse(activity.webView.getSettings().getAllowUniversalAccessFromFileURLs());

        // The mere presence of ori.txt in the game folder marks it as a landscape game; the file
        // is empty.
        new File(folder.getRoot(), "game/ori.txt").createNewFile();
        activity = play(game);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In a portrait configuration the landscape request comes without building the WebView;
        // the land-qualifier test below shows the page loads once the screen is already landscape.
        assertNull(activity.webView);
    }

    @Test
    public void webGameDropsItsOrientationFlagAndLandscapeGamesAskForLandscape() {
        PlayGame activity = play("http://games.test/puzzle0");
        // The trailing digit is stripped before loading: puzzle0 loads puzzle, and flag 0 keeps
        // portrait.
        assertEquals("http://games.test/puzzle", loaded(activity));
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, play("http://games.test/racer1").getRequestedOrientation());
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, play("https://games.test/racer1").getRequestedOrientation());
        // The bundled racer asset game asks for landscape as well, with no flag in its location.
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, play(LANDSCAPE_GAME).getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGamesLoadOnceInLandscapeWithNoBanner() {
        AdsProperies.ShowGameBannerAds = true;
        PlayGame activity = play(LANDSCAPE_GAME);
        assertEquals(LANDSCAPE_GAME + "/index.html", loaded(activity));
        // Although ShowGameBannerAds is on, a landscape game gets no banner and no bottom margin.
        assertEquals(0, bottomMargin(activity));
        assertNull(banner(activity));

        assertEquals("http://games.test/racer", loaded(play("http://games.test/racer1")));
        assertEquals("https://games.test/racer", loaded(play("https://games.test/racer1")));
    }

    @Test
    public void gamePageShowsAnAdmobInterstitialAtItsFrequencyAfterTheFirstCall() {
        AdsProperies.AdsInterstitial = "interstitial-unit";
        AdsProperies.AdmobAdsFrequency = 2;
        PlayGame activity = play(PORTRAIT_GAME);
        // The game page reaches ads through the JavaScript interface registered on the WebView
        // under the name AdmobAds.
        AdmobAds ads = (AdmobAds) shadowOf(activity.webView).getJavascriptInterface("AdmobAds");

        ads.Show("Level_1");
        ads.Show("menu");
        ads.Show("Game_over");
        // With a frequency of 2, the first three calls (Level_1, menu, Game_over) show nothing.
        assertTrue(logs("InterstitialAd").isEmpty());
        ads.Show("Level_2");
        // The fourth call, Level_2, shows exactly one interstitial.
        assertEquals(Arrays.asList("show interstitial-unit"), logs("InterstitialAd"));
    }

    @Test
    public void unityAdsLoadAndShowAtTheirFrequency() {
        AdsProperies.AdsType = 3;
        AdsProperies.UnityAdAppId = "unity-game";
        AdsProperies.UnityAdInterstitial = "unity-unit";
        AdsProperies.UnityAdsFrequency = 2;
        PlayGame activity = play(PORTRAIT_GAME);

        activity.ShowAds();
        activity.ShowAds();
        // Expected order: initialise with the game id and load at start; the first ShowAds shows
        // nothing; the second shows at frequency 2 and then loads the next ad at once.
        assertEquals(Arrays.asList("initialize unity-game", "load unity-unit", "show unity-unit", "load unity-unit"), logs("UnityAds"));
    }

    @Test
    public void allNetworksPreferAdmobThenUnity() {
        // AdsType 13 enables both networks, each with its own counter and frequency.
        AdsProperies.AdsType = 13;
        AdsProperies.AdsInterstitial = "interstitial-unit";
        AdsProperies.UnityAdInterstitial = "unity-unit";
        AdsProperies.AdmobAdsFrequency = 2;
        AdsProperies.UnityAdsFrequency = 3;
        PlayGame activity = play(PORTRAIT_GAME);

        activity.ShowAds();
        activity.ShowAds();
        // After two calls AdMob has reached its frequency of 2 and shown once, while Unity, at 3,
        // has not.
        assertEquals(Arrays.asList("show interstitial-unit"), logs("InterstitialAd"));
        assertFalse(logs("UnityAds").contains("show unity-unit"));
        activity.ShowAds();
        // The third call brings Unity's counter to 3, so the Unity ad shows.
        assertTrue(logs("UnityAds").contains("show unity-unit"));
    }

    @Test
    public void noInterstitialShowsForStartAppAdsOffOrAnEmptyAdUnit() {
        AdsProperies.AdmobAdsFrequency = 1;
        AdsProperies.UnityAdsFrequency = 1;
        AdsProperies.AdsInterstitial = "interstitial-unit";
        AdsProperies.UnityAdLoaded = true;
        AdsProperies.AdsType = 2;
        // AdsType 2 shows nothing even with both frequencies at 1 and a Unity ad marked as loaded.
        play(PORTRAIT_GAME).ShowAds();

        AdsProperies.AdsType = 13;
        AdsProperies.UnityAdLoaded = false;
        // ShowAds off suppresses both the banner and the interstitials, even with AdsType 13 and
        // banners on.
        AdsProperies.ShowAds = false;
        AdsProperies.ShowGameBannerAds = true;
        PlayGame activity = play(PORTRAIT_GAME);
        activity.ShowAds();
        assertNull(banner(activity));

        AdsProperies.AdsType = 1;
        AdsProperies.ShowAds = true;
        AdsProperies.AdsInterstitial = "";
        play(PORTRAIT_GAME).ShowAds();

        // Only the last case tries to load an AdMob interstitial: an empty ad unit gives a single
        // load failure and nothing is shown.
        assertEquals(Arrays.asList("failed to load: no ad unit id"), logs("InterstitialAd"));
        assertTrue(logs("UnityAds").isEmpty());
    }

    @Test
    public void unityBannerShowsAtTheBottom() {
        AdsProperies.AdsType = 3;
        AdsProperies.ShowGameBannerAds = true;
        AdsProperies.UnityAdBanner = "unity-banner";
        PlayGame activity = play(PORTRAIT_GAME);
        // With AdsType 3 the bottom banner is Unity's BannerView, loaded once with the banner
        // placement.
        assertTrue(banner(activity) instanceof BannerView);
        assertEquals(Arrays.asList("load unity-banner"), logs("BannerView"));
    }

    @Test
    public void backCountsTowardAnInterstitialThenLeaves() {
        AdsProperies.AdsInterstitial = "interstitial-unit";
        AdsProperies.AdmobAdsFrequency = 1;
        PlayGame activity = play(PORTRAIT_GAME);
        // With a frequency of 1, the back press alone reaches the threshold, so the interstitial
        // shows before the activity finishes.
        activity.onBackPressed();
        assertEquals(Arrays.asList("show interstitial-unit"), logs("InterstitialAd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksToOtherSitesAreNotFollowed() {
        WebViewClient client = shadowOf(play(PORTRAIT_GAME).webView).getWebViewClient();
        // Returning true means PlayGame's client intercepts the link and the WebView does not load
        // it; both outside https links are held back.
        assertTrue(client.shouldOverrideUrlLoading(null, "https://codecanyon.net/item"));
        assertTrue(client.shouldOverrideUrlLoading(null, "https://www.facebook.com/share"));
        // A page inside the game's own asset folder is left for the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(null, "file:///android_asset/games/demo/level2.html"));
    }
}
