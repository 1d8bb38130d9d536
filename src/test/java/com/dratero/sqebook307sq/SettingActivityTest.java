/*
 * Tests the settings screen against the "InAppData" preferences. The spinners and colour swatches
 * must open on the stored values, and each choice must be written back as a string when it is
 * made. Picked colours come back from ColorPickerViewActivity. On back the reader reopens with the
 * new style, or with the reset style when text and background colours match. The colour rows show
 * only when read mode 10 is selected.
 */
package com.dratero.sqebook307sq;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity openSettings() {
        return Screens.openFromDrawer(R.id.settings, SettingActivity.class);
    }

    private static int selected(SettingActivity settings, int spinnerId) {
        return ((Spinner) settings.findViewById(spinnerId)).getSelectedItemPosition();
    }

    private static void select(SettingActivity settings, int spinnerId, int position) {
        ((Spinner) settings.findViewById(spinnerId)).setSelection(position);
        // The item-selected callback may be posted to the main thread, so the looper is idled
        // before stored values are read.
        ShadowLooper.idleMainLooper();
    }

    private static int swatch(SettingActivity settings, int swatchId) {
        // Swatches must have a plain colour drawable as background, or the cast fails.
        return ((ColorDrawable) settings.findViewById(swatchId).getBackground()).getColor();
    }

    private static void assertColourRows(SettingActivity settings, int visibility) {
        // The two colour rows and their spacers always share one visibility.
        for (int row : new int[] {R.id.llFontColor, R.id.llSpaceFontColor, R.id.llBGColor, R.id.llSpaceBGColor}) {
            assertEquals(visibility, settings.findViewById(row).getVisibility());
        }
    }

    @Test
    public void opensOnTheStoredValuesWithColourRowsOnlyInCustomMode() {
        // With the defaults the read mode is 0, so the colour rows are INVISIBLE rather than GONE.
        assertColourRows(openSettings(), View.INVISIBLE);
        Screens.data().edit().putString("FontSize", "22").putString("FontFormatSpinnerIndex", "3")
                .putString("ReadModeSpinnerIndex", "10").putString("FontColor", String.valueOf(Color.RED))
                .putString("BGColor", String.valueOf(Color.BLUE)).commit();
        SettingActivity settings = openSettings();
        // Only FontSize was changed, yet the spinner shows 4: the position follows the stored
        // size. With 18 at 2, 22 at 4 and 24 at 5, the list steps by 2 from 14.
        assertEquals(4, selected(settings, R.id.spinnerFontSize));
        assertEquals(3, selected(settings, R.id.spinnerFontFormat));
        assertEquals(10, selected(settings, R.id.spinnerReadMode));
        assertEquals(Color.RED, swatch(settings, R.id.fontColorLinearLayout));
        assertEquals(Color.BLUE, swatch(settings, R.id.bGColorLinearLayout));
        assertColourRows(settings, View.VISIBLE);
    }

    @Test
    public void choicesAreStoredAndTheReaderUsesThem() {
        SettingActivity settings = openSettings();
        select(settings, R.id.spinnerReadMode, 10);
        assertColourRows(settings, View.VISIBLE);
        select(settings, R.id.spinnerFontSize, 5);
        select(settings, R.id.spinnerFontFormat, 1);
        select(settings, R.id.spinnerReadMode, 4);
        assertColourRows(settings, View.INVISIBLE);
        // Every selection is already stored before leaving the screen. Position 5 gives size 24
        // and stores both the size and the index.
        assertEquals("24", Screens.data().getString("FontSize", null));
        assertEquals("5", Screens.data().getString("FontSizeSpinnerIndex", null));
        assertEquals("1", Screens.data().getString("FontFormatSpinnerIndex", null));
        assertEquals("4", Screens.data().getString("ReadModeSpinnerIndex", null));

        // Back navigates up to the reader, which restyles itself from the stored values.
        settings.onBackPressed();
        DisplayActivity reader = Screens.up(settings, DisplayActivity.class);
        TextView content = reader.findViewById(R.id.txtDisplayContent);
        assertEquals(24f, content.getTextSize(), 0f);
        assertEquals(Typeface.BOLD, content.getTypeface().getStyle());
        // Read mode 4 is expected to give black text on a white background.
        assertEquals(Color.BLACK, content.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) reader.findViewById(R.id.layout_background).getBackground()).getColor());
    }

    private static SettingActivity pick(SettingActivity settings, int rowId, int color) throws Exception {
        // Tapping a colour row starts the picker. Select stores the colour and goes up, and the
        // settings screen rebuilt from that up intent is returned.
        settings.findViewById(rowId).performClick();
        ColorPickerViewActivity picker = Screens.next(settings, ColorPickerViewActivity.class);
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(color);
        picker.findViewById(R.id.btnSelectColor).performClick();
        return Screens.up(picker, SettingActivity.class);
    }

    @Test
    public void pickedColoursAreStoredAndShownInTheSwatches() throws Exception {
        SettingActivity settings = openSettings();
        select(settings, R.id.spinnerReadMode, 10);
        // The returned settings screen is a new instance, so its swatch reflects what was stored.
        settings = pick(settings, R.id.llFontColor, Color.RED);
        assertEquals(String.valueOf(Color.RED), Screens.data().getString("FontColor", null));
        assertEquals(Color.RED, swatch(settings, R.id.fontColorLinearLayout));

        settings = pick(settings, R.id.llBGColor, Color.BLUE);
        assertEquals(String.valueOf(Color.BLUE), Screens.data().getString("BGColor", null));
        assertEquals(Color.BLUE, swatch(settings, R.id.bGColorLinearLayout));
    }

    @Test
    public void backWithTextAndBackgroundAlikeResetsToWhiteOnBlack() {
        SettingActivity settings = openSettings();
        // Both colours get the same value, written while the settings screen is open.
        Screens.data().edit().putString("FontColor", "-65536").putString("BGColor", "-65536").commit();
        // On back the settings screen detects the matching colours, shows this toast and resets
        // the style before going up.
        settings.onBackPressed();
        assertEquals("Selected Font Color & Back Ground Color is same. This is not Human Readable. Resetting it to Default Read Mode",
                ShadowToast.getTextOfLatestToast());
        DisplayActivity reader = Screens.up(settings, DisplayActivity.class);
        // After the reset the reader shows white text on a black background.
        assertEquals(Color.WHITE, ((TextView) reader.findViewById(R.id.txtDisplayContent)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) reader.findViewById(R.id.layout_background).getBackground()).getColor());
    }
}
