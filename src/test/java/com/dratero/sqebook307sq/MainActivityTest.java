/*
 * Tests the launch screen: the defaults it writes into "InAppData" on first launch, the cover tap
 * that opens the reader, the double-back exit, and the AppRater prompt. For the prompt, the tests
 * seed LaunchCount and FirstLaunchDate before each launch. Each launch() builds and sets up a new
 * MainActivity, which counts as one launch for AppRater.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Four days is past AppRater's three-day wait.
     */
    private static final long FOUR_DAYS = TimeUnit.DAYS.toMillis(4);

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppRater", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchWritesTheDefaultsAndLaterLaunchesKeepStoredValues() {
        launch();
        // getAll must equal exactly these eight entries, all stored as strings, so a first launch
        // writes nothing else into InAppData.
        assertEquals(Map.of("Title", "CHAPTER I.", "PageNo", "1", "FontSize", "18", "FontSizeSpinnerIndex", "2",
                "FontColor", "-1", "BGColor", "-16777216", "ReadModeSpinnerIndex", "0", "FontFormatSpinnerIndex", "0"),
                Screens.data().getAll());

        // A second launch must keep values already stored rather than writing the defaults again.
        Screens.data().edit().putString("PageNo", "9").putString("FontSize", "24").commit();
        launch();
        assertEquals("9", Screens.data().getString("PageNo", null));
        assertEquals("24", Screens.data().getString("FontSize", null));
    }

    @Test
    public void tappingTheCoverOpensTheReader() {
        MainActivity main = launch();
        main.findViewById(R.id.rlMainImage).performClick();
        Screens.next(main, DisplayActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("Press BACK twice to EXIT", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // After more than two seconds the first press has expired, so the next press only starts a
        // new window; the press after it, inside the window, finishes.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingDialogComesAtTheSeventhLaunchAndNeverStopsIt() {
        // Count 5 with a first launch four days ago: the next launch makes 6 and shows nothing,
        // and the one after makes 7 and shows the dialog.
        rater().edit().putLong("LaunchCount", 5).putLong("FirstLaunchDate", System.currentTimeMillis() - FOUR_DAYS).commit();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's click handling run, which for Never stores DontShowAgain.
        ShadowLooper.idleMainLooper();

        rater().edit().putLong("LaunchCount", 20).commit();
        launch();
        // Even at count 20, the latest dialog is still the old one, so no new dialog appeared.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingDialogWaitsForTheDaysAndLaterAsksAgainAfterMoreLaunches() {
        // Count 6 with no stored date: this launch makes 7 but records "now" as the first launch,
        // so the day wait blocks the dialog.
        rater().edit().putLong("LaunchCount", 6).commit();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back-dating the first launch lets the next launch, at count 8, show the dialog.
        rater().edit().putLong("FirstLaunchDate", System.currentTimeMillis() - FOUR_DAYS).commit();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Later sets the count to 0, so the next launch makes 1 and no new dialog appears.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        launch();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Setting 6 again makes the next launch 7, which shows a fresh dialog. Rate now then opens
        // this app's store details page.
        rater().edit().putLong("LaunchCount", 6).commit();
        MainActivity main = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.dratero.sqebook307sq", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
