/*
 * Lets the user pick a colour and writes it to the shared "InAppData" preferences under a key
 * chosen by the intent's Flag extra. It then navigates up to SettingActivity, which reads the
 * stored value. The colour is stored as the decimal string of its int value, the same string form
 * the settings screen and reader read for FontColor and BGColor.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Colour picker for the custom read mode. Extra Flag "1" picks the text colour (FontColor), "2"
 * the background colour (BGColor); Select stores the picked colour as its decimal ARGB int and
 * returns to the settings screen.
 */
public class ColorPickerViewActivity extends AppCompatActivity {
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    ColorPickerView colorPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker_view);
        colorPickerView = findViewById(R.id.colorPickerView);

        Button button = findViewById(R.id.btnSelectColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Flag other than "1", including a missing extra, selects BGColor.
                String key = "1".equals(getIntent().getStringExtra("Flag")) ? "FontColor" : "BGColor";
                SetSpData(key, String.valueOf(colorPickerView.getColor()));
                // navigateUpTo finishes this screen, so the settings screen that comes back shows
                // the newly stored colour.
                NavUtils.navigateUpTo(ColorPickerViewActivity.this, new Intent(ColorPickerViewActivity.this, SettingActivity.class));
            }
        });
    }

    /**
     * Reopens the preferences on every call and commits synchronously, so the value is on disk
     * before the caller navigates away. The two fields only keep the latest handles.
     */
    public void SetSpData(String Key, String Value) {
        sh_Pref = getSharedPreferences("InAppData", Context.MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(Key, Value);
        toEdit.commit();
    }
}
