/*
 * Robolectric tests of the reader screen. Each test reaches it as a user would, through
 * Screens.openReader (launch, then tap the cover). Where a test needs a given page or style, it
 * seeds "InAppData" beforehand. Preferences start empty in each test, so MainActivity's
 * first-launch defaults apply unless a test writes its own values first. The tests cover the page
 * and style on open, page turning and the book's two ends, each drawer item's outgoing intent, the
 * fallback when nothing handles the store link, font size steps, and back handling with the
 * drawer.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {
    /**
     * Expected data of the store-search intent, which both the drawer's more-apps item and the
     * reader's More button send.
     */
    private static final String STORE_SEARCH = "https://play.google.com/store/search?q=pub:samplepublisher&c=apps";

    @Test
    public void opensOnTheStoredPageInTheStoredSettings() {
        // Written before openReader so the launch keeps these values instead of writing defaults.
        // FontFormatSpinnerIndex "2" is expected to give italic text.
        Screens.data().edit().putString("PageNo", "10").putString("Title", "CHAPTER V.").putString("FontSize", "22")
                .putString("FontColor", String.valueOf(Color.BLACK)).putString("BGColor", String.valueOf(Color.WHITE))
                .putString("FontFormatSpinnerIndex", "2").commit();
        DisplayActivity reader = Screens.openReader();

        Screens.assertPage(reader, "10", "CHAPTER V.");
        // The content must not carry the title followed by the page number, only the page file's
        // text.
        assertFalse(Screens.text(reader, R.id.txtDisplayContent).contains("CHAPTER V. page 10"));
        TextView content = reader.findViewById(R.id.txtDisplayContent);
        // getTextSize is in pixels. An exact 22 relies on the default test display density of 1,
        // where sp and px agree.
        assertEquals(22f, content.getTextSize(), 0f);
        assertEquals(Color.BLACK, content.getCurrentTextColor());
        assertEquals(Typeface.ITALIC, content.getTypeface().getStyle());
        assertEquals(Color.WHITE, ((ColorDrawable) reader.findViewById(R.id.layout_background).getBackground()).getColor());
    }

    @Test
    public void nextAndPreviousMoveOnePageWithTheIndexTitle() {
        DisplayActivity reader = Screens.openReader();
        // From page 1, two Next taps reach page 3, whose chapter is CHAPTER II. Going back to page
        // 2 shows CHAPTER I., so the title follows the page's chapter, not the last title shown.
        reader.findViewById(R.id.btnNext).performClick();
        reader.findViewById(R.id.btnNext).performClick();
        Screens.assertPage(reader, "3", "CHAPTER II.");
        reader.findViewById(R.id.btnPrevious).performClick();
        Screens.assertPage(reader, "2", "CHAPTER I.");
    }

    @Test
    public void theBooksEndsStopPreviousAndNext() {
        DisplayActivity reader = Screens.openReader();
        // The default page is 1, so Previous only shows a toast and leaves both the shown and the
        // stored page unchanged.
        reader.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Sorry, You Are At The Beginning Of The Book", ShadowToast.getTextOfLatestToast());
        Screens.assertPage(reader, "1", "CHAPTER I.");

        // Page 42 is the last page, matching assertPage's "of 42". A fresh reader is opened so
        // that it reads the newly stored page.
        Screens.data().edit().putString("PageNo", "42").putString("Title", "CHAPTER XX.").commit();
        reader = Screens.openReader();
        reader.findViewById(R.id.btnNext).performClick();
        assertEquals("Sorry, You Are At The End Of The Book", ShadowToast.getTextOfLatestToast());
        Screens.assertPage(reader, "42", "CHAPTER XX.");
    }

    @Test
    public void drawerOpensTheOtherScreensSharesRatesAndSearchesTheStore() {
        DisplayActivity reader = Screens.openReader();
        // Each drawer item starts one screen. next() checks and consumes that intent, so the
        // following getNextStartedActivity calls see only later intents.
        Screens.drawerItem(reader, R.id.all_chapters);
        Screens.next(reader, IndexActivity.class);
        Screens.drawerItem(reader, R.id.series);
        Screens.next(reader, SeriesActivity.class);
        Screens.drawerItem(reader, R.id.settings);
        Screens.next(reader, SettingActivity.class);

        Screens.drawerItem(reader, R.id.share_app);
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must end with this app's own package as the store details id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dratero.sqebook307sq"));

        Screens.drawerItem(reader, R.id.rate_app);
        Intent rate = shadowOf(reader).getNextStartedActivity();
        // Rating opens a market details link aimed straight at the store app's package.
        assertEquals("market://details?id=com.dratero.sqebook307sq", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());

        Screens.drawerItem(reader, R.id.more_app);
        assertEquals(STORE_SEARCH, shadowOf(reader).getNextStartedActivity().getDataString());
        reader.findViewById(R.id.btnMore).performClick();
        assertEquals(STORE_SEARCH, shadowOf(reader).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateWithoutTheStoreAppFallsBackToTheWebPageThenToAToast() {
        DisplayActivity reader = Screens.openReader();
        // checkActivities(true) makes starting an unresolvable intent throw. With no handlers
        // registered, both the market link and the web link fail, and the reader falls back to a
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.drawerItem(reader, R.id.rate_app);
        assertEquals(" Sorry, Not able to open App Page on Play Store.", ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dratero.sqebook307sq"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for the web details link only lets the second attempt resolve, so
        // the next tap opens that web page instead of the toast.
        shadowOf(reader.getPackageManager()).addResolveInfoForIntent(web, browser);
        Screens.drawerItem(reader, R.id.rate_app);
        assertEquals(web.getData(), shadowOf(reader).getNextStartedActivity().getData());
    }

    @Test
    public void fontStepsByTwoUpToFontMaxAndIsStored() {
        DisplayActivity reader = Screens.openReader();
        TextView content = reader.findViewById(R.id.txtDisplayContent);
        // The default size is 18, so one increase stores 20 and applies it at once; two decreases
        // then give 16.
        Screens.drawerItem(reader, R.id.font_increase);
        assertEquals("20", Screens.data().getString("FontSize", null));
        assertEquals(20f, content.getTextSize(), 0f);
        Screens.drawerItem(reader, R.id.font_decrease);
        Screens.drawerItem(reader, R.id.font_decrease);
        assertEquals("16", Screens.data().getString("FontSize", null));

        // Written straight to storage: if the reader used a size kept in memory, the next step
        // would give 22. Staying at 30 shows both that each step reads the stored size and that 30
        // is the cap.
        Screens.data().edit().putString("FontSize", "30").commit();
        Screens.drawerItem(reader, R.id.font_increase);
        assertEquals("30", Screens.data().getString("FontSize", null));
    }

    @Test
    public void backClosesTheDrawerAndReturnsToTheLaunchScreen() {
        DisplayActivity reader = Screens.openReader();
        DrawerLayout drawer = reader.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer; the reader must not be finishing.
        reader.onBackPressed();
        // No frames are drawn here: let the closing slide run its course by hand.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(reader.isFinishing());
        // With the drawer closed, back navigates up to MainActivity and finishes the reader, which
        // up() checks.
        reader.onBackPressed();
        Screens.up(reader, MainActivity.class);
    }
}
