/*
 * Parses a catalogue JSON that names only a few fields and expects those fields kept and the rest
 * defaulted: Showbanner true, empty strings, an AdMob frequency of 10 and an empty game location.
 */
package com.briteria.fungames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataListModelTest {
    @Test
    public void catalogueReadsWhatItHoldsDefaultsTheRestAndWritesItBack() {
        DataListModel data = DataListModel.fromJson(
                "{\"AdsType\":13,\"UnityAd\":{\"Appid\":\"unity-game\"},\"Games\":[{\"name\":\"Demo\"}]}");
        assertEquals(13, data.AdsType);
        assertTrue(data.Showbanner);
        assertEquals("", data.AdmobProp.Interstitial);
        assertEquals(10, data.AdmobProp.AdsFrequency);
        assertEquals("unity-game", data.UnityAd.Appid);
        assertEquals("Demo", data.Games.get(0).name);
        assertEquals("", data.Games.get(0).location);

        // Round trip: toString must emit JSON that fromJson accepts, and comparing the two strings
        // covers every field that toString writes.
        DataListModel again = DataListModel.fromJson(data.toString());
        assertEquals(data.toString(), again.toString());
    }
}
