/*
 * Static helpers shared by the screen tests. Tests reach each screen the way a user does: launch
 * MainActivity, tap the cover, then use drawer items. next and up rebuild the following screen
 * from the intent the previous one produced, after asserting that it targets the expected class.
 * Stored values are read from the same "InAppData" preferences the app writes.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/** Moves between screens as the app joins them, and reads what they stored and show. */
final class Screens {
    private Screens() {
    }

    /**
     * Same file and mode the app uses for its settings and reading position. The test application,
     * and with it this file, is fresh for each test.
     */
    static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("InAppData", Context.MODE_PRIVATE);
    }

    /** Starts the screen that {@code from} started last, after checking which one it is. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls read started
        // screens in order. It returns null if nothing was started, which fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the received intent, so the new screen sees the same extras it would on a
        // phone.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that {@code from} navigated up to, as the system does. */
    static <T extends Activity> T up(Activity from, Class<T> screen) {
        // The up intent is read from this activity's shadow, so from must already have navigated
        // up and must be finishing.
        Intent intent = ((ShadowNavigateUp) Shadow.extract(from)).upIntent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launches the app and taps the cover. */
    static DisplayActivity openReader() {
        // Launching MainActivity first puts its stored defaults in place before the reader opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rlMainImage).performClick();
        return next(main, DisplayActivity.class);
    }

    static void drawerItem(DisplayActivity reader, int itemId) {
        NavigationView navigationView = reader.findViewById(R.id.nav_view);
        // Runs the item's handler directly, as a tap would, without the drawer having to be open.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    static <T extends Activity> T openFromDrawer(int itemId, Class<T> screen) {
        DisplayActivity reader = openReader();
        drawerItem(reader, itemId);
        return next(reader, screen);
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The reader shows and has stored this page: its title, its number and its file's text. */
    static void assertPage(DisplayActivity reader, String pageNo, String title) {
        assertEquals(title, text(reader, R.id.txtDisplayTitle));
        assertEquals(pageNo, text(reader, R.id.tvPageNo));
        // The page is recognised by the ", page N of 42." phrase in its file's text, so the test
        // book has 42 pages.
        assertTrue(text(reader, R.id.txtDisplayContent).contains(", page " + pageNo + " of 42."));
        // The reader must also have written the page and title back, since those are what later
        // launches reopen on.
        assertEquals(pageNo, data().getString("PageNo", null));
        assertEquals(title, data().getString("Title", null));
    }
}
