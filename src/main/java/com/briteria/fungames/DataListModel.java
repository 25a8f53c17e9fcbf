/*
 * Root of the JSON ad-and-games configuration, mapped field by field through Gson; the constructor
 * gives non-null defaults, and toString writes the same shape back out.
 */
package com.briteria.fungames;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DataListModel {
    public int AdsType;
    public boolean Showbanner;
    public AdmobModel AdmobProp;
    public StartAppModel StartApp;
    public UnityAdModel UnityAd;
    public MoreGamesModel MoreGames;
    public List<GamesModel> Games;

    public DataListModel()
    {
        AdsType=0;
        Showbanner=true;
        AdmobProp= new AdmobModel();
         StartApp= new StartAppModel();
         UnityAd= new UnityAdModel();
        MoreGames= new MoreGamesModel();
       Games= new ArrayList<GamesModel>();
    }
    /**
     * Gson returns null for a null or empty string; malformed JSON throws JsonSyntaxException.
     */
    public static DataListModel fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, DataListModel.class);
    }

    public String toString() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
