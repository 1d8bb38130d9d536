/*
 * Tests the chapter index reached from the reader's drawer. The list must show twenty chapter
 * titles in order. Tapping one must start the reader at that chapter's first page, and the page
 * the reader then turns to must survive both recreation and a later plain start.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void listsChaptersOneToTwentyInOrder() {
        IndexActivity index = Screens.openFromDrawer(R.id.all_chapters, IndexActivity.class);
        assertEquals("Chapters", index.getSupportActionBar().getTitle());
        ListView list = index.findViewById(R.id.list);
        String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X",
                "XI", "XII", "XIII", "XIV", "XV", "XVI", "XVII", "XVIII", "XIX", "XX"};
        // Equal counts mean no extra or missing rows beyond the twenty checked below.
        assertEquals(numerals.length, list.getAdapter().getCount());
        for (int i = 0; i < numerals.length; i++) {
            // Rows are built straight from the adapter with no convert view, so no layout pass is
            // needed.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals("CHAPTER " + numerals[i] + ".", row.getText().toString());
        }
    }

    @Test
    public void tappingAChapterOpensItsFirstPageAndTheReaderKeepsThePageRead() {
        IndexActivity index = Screens.openFromDrawer(R.id.all_chapters, IndexActivity.class);
        // Position 4 is the fifth row, CHAPTER V., whose first page is 9.
        shadowOf((ListView) index.findViewById(R.id.list)).performItemClick(4);
        Intent chapter = shadowOf(index).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), chapter.getComponent().getClassName());
        ActivityController<DisplayActivity> reader = Robolectric.buildActivity(DisplayActivity.class, chapter).setup();
        Screens.assertPage(reader.get(), "9", "CHAPTER V.");
        // Turning the phone makes the reader again from its intent: it stays on the page read.
        reader.get().findViewById(R.id.btnNext).performClick();
        reader.recreate();
        Screens.assertPage(reader.get(), "10", "CHAPTER V.");
        // A reader started with no intent at all also shows page 10, so the page turn was stored
        // and not kept only in the intent.
        Screens.assertPage(Robolectric.buildActivity(DisplayActivity.class).setup().get(), "10", "CHAPTER V.");
    }
}
