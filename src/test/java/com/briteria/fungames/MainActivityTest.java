/*
 * Builds MainActivity through Robolectric, so onCreate reads the bundled games.json. The test
 * checks every ad setting copied into AdsProperies and the two names in the list. It then
 * simulates taps: the first row starts PlayGame with its asset location unchanged, and PlayGame
 * loads that folder's index.html. A web game added at run time gets its orientation digit
 * appended, for both http and https.
 */
package com.briteria.fungames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * AdsProperies fields are static, so the values written by onCreate are put back to the
     * baseline that PlayGameTest relies on.
     */
    @After
    public void tearDown() {
        PlayGameTest.resetAds();
    }

    @Test
    public void startHandsTheCatalogueToTheAdsAndATapPlaysTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(1, AdsProperies.AdsType);
        assertTrue(AdsProperies.ShowGameBannerAds);
        assertEquals("ca-app-pub-3940256099942544~3347511713", AdsProperies.AppId);
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdsProperies.AdsBanner);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsProperies.AdsInterstitial);
        assertEquals(3, AdsProperies.AdmobAdsFrequency);
        assertEquals("", AdsProperies.UnityAdAppId);
        assertEquals("Banner_Android", AdsProperies.UnityAdBanner);
        assertEquals("Interstitial_Android", AdsProperies.UnityAdInterstitial);
        assertEquals(3, AdsProperies.UnityAdsFrequency);

        ListView list = activity.findViewById(R.id.games);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Racer", list.getAdapter().getItem(1));

        // Runs the item listener for position 0 with no view, which the listener never reads.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayGame.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/games/demo", intent.getStringExtra("Game"));
        // Feeds the captured intent into PlayGame, checking the hand-off from list to game end to
        // end.
        PlayGame game = Robolectric.buildActivity(PlayGame.class, intent).setup().get();
        assertEquals("file:///android_asset/games/demo/index.html", shadowOf(game.webView).getLastLoadedUrl());

        GamesModel web = new GamesModel();
        web.location = "http://games.test/racer";
        web.orientation = 1;
        // The game is added to data.Games only, but the listener reads data.Games rather than the
        // adapter, so position 2 reaches it though the list still shows two names.
        activity.data.Games.add(web);
        list.performItemClick(null, 2, 2);
        assertEquals("http://games.test/racer1", shadowOf(activity).getNextStartedActivity().getStringExtra("Game"));
        // The same game object is changed in place, so the next click reads the https location.
        web.location = "https://games.test/racer";
        list.performItemClick(null, 2, 2);
        assertEquals("https://games.test/racer1", shadowOf(activity).getNextStartedActivity().getStringExtra("Game"));
    }
}
