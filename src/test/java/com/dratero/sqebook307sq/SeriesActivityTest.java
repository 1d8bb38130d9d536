/*
 * Tests the "More Books" screen reached from the reader's drawer against the app's two
 * string-array resources. The rows must match the names array in order, and tapping a row must
 * open the store page for the package at the same index.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Test
    public void listsEveryAppNameInTheArraysOrder() {
        SeriesActivity series = Screens.openFromDrawer(R.id.series, SeriesActivity.class);
        assertEquals("More Books", series.getSupportActionBar().getTitle());
        RecyclerView list = series.findViewById(R.id.seriesRecyclerView);
        String[] names = series.getResources().getStringArray(R.array.more_books_series_app_name);
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // getChildAt works because setup has laid the list out, which needs every row to fit
            // on the test screen.
            assertEquals(names[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void tappingARowOpensThatAppsStorePage() {
        SeriesActivity series = Screens.openFromDrawer(R.id.series, SeriesActivity.class);
        RecyclerView list = series.findViewById(R.id.seriesRecyclerView);
        // Row 1 is compared with packageName[1], which checks that names and packages pair by
        // index.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(series).getNextStartedActivity();
        String packageName = series.getResources().getStringArray(R.array.more_books_series_package_name)[1];
        assertEquals("market://details?id=" + packageName, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }
}
