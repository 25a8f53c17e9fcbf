/*
 * Loads the game catalogue from the games.json asset into a DataListModel, copies its ad settings
 * into the static AdsProperies fields that PlayGame reads later, and shows the game names in a
 * ListView. Tapping a row starts PlayGame with the game's location in the "Game" extra. If the
 * asset can't be read, the error is logged and a default-constructed model is used instead.
 */
package com.briteria.fungames;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again by the click listener, so every tap indexes the catalogue
     * loaded at start.
     */
    DataListModel data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try (InputStream in = getAssets().open("games.json")) {
            // The \A delimiter makes the whole stream one token, so next() returns the entire file
            // decoded as UTF-8; try-with-resources closes the stream on both paths.
            data = DataListModel.fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            Log.e("Error: ", e.getMessage());
            data = new DataListModel();
        }
        // These static fields are written before the list gets its listener, so any game started
        // from the list sees this catalogue's ad setup.
        AdsProperies.AdsType = data.AdsType;
        AdsProperies.ShowGameBannerAds = data.Showbanner;
        AdsProperies.AppId = data.AdmobProp.Appid;
        AdsProperies.AdsBanner = data.AdmobProp.Banner;
        AdsProperies.AdsInterstitial = data.AdmobProp.Interstitial;
        AdsProperies.AdmobAdsFrequency = data.AdmobProp.AdsFrequency;
        AdsProperies.UnityAdAppId = data.UnityAd.Appid;
        AdsProperies.UnityAdBanner = data.UnityAd.Banner;
        AdsProperies.UnityAdInterstitial = data.UnityAd.Interstitial;
        AdsProperies.UnityAdsFrequency = data.UnityAd.AdsFrequency;

        // Names are added in data.Games order, so a row's position is also its index into
        // data.Games in the listener below.
        List<String> names = new ArrayList<String>();
        for (GamesModel game : data.Games) {
            names.add(game.name);
        }
        ListView list = findViewById(R.id.games);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data.Games directly, not the adapter, so the two lists must
                // keep the same order.
                GamesModel game = data.Games.get(position);
                String location = game.location;
                // PlayGame reads the last character of a web game as its orientation flag
                if (location.startsWith("http:") || location.startsWith("https:")) {
                    location += game.orientation;
                }
                Intent intent = new Intent(MainActivity.this, PlayGame.class);
                intent.putExtra("Game", location);
                startActivity(intent);
            }
        });
    }
}
