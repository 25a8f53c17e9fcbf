/*
 * JavaScript bridge for the game page: Show ignores names not starting with "Level_" or "Game",
 * skips the first matching call, then passes each later one to PlayGame.ShowAds on the UI thread.
 */
package com.briteria.fungames;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class AdmobAds {
    PlayGame mContext;
    int showCount=0;
    AdmobAds(PlayGame c){
        this.mContext=c;
    }
    @JavascriptInterface
    public void Show(String name){
        if(name.startsWith("Level_") || name.startsWith("Game")) {
            showCount++;
            if ( showCount< 2) return;
            try {
                // Bridge calls arrive off the UI thread, and ShowAds touches ad views.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContext.ShowAds();
                    }
                });
            }catch (Exception e)
            {
                Log.e("Error: ",e.getMessage());
            }
        }
    }
}
