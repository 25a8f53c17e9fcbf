/*
 * Uses Robolectric's shadow environment to switch external storage between MEDIA_MOUNTED and
 * MEDIA_UNMOUNTED within one test, and expects CheckForSDCard.isSDCardPresent to report true, then
 * false, reading the state on each call.
 */
package com.briteria.fungames;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckForSDCardTest {
    @Test
    public void sdCardIsPresentOnlyWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(CheckForSDCard.isSDCardPresent());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(CheckForSDCard.isSDCardPresent());
    }
}
