/*
 * Entry screen: it seeds default reader settings into "InAppData" on first launch, colours the
 * main layout from the stored background colour plus a random offset, opens DisplayActivity on a
 * tap of that layout, and calls AppRater.app_launched. AddAppSettings must run before the colour
 * is read, since GetSpData returns "Test" for an absent key and parsing that throws.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    Button button;
    RelativeLayout rlMainImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AddAppSettings();
        Random random = new Random();
        // nextInt spans the whole int range and +1 wraps Integer.MAX_VALUE to Integer.MIN_VALUE,
        // so gen can be any int.
        int gen = random.nextInt()+1;
        rlMainImage = findViewById(R.id.rlMainImage);
        // The sum wraps in int arithmetic and is used as ARGB; with BGColor at Color.BLACK
        // (-16777216) and gen 5 it gives -16777211, which is 0xFF000005.
        rlMainImage.setBackgroundColor(Integer.parseInt(GetSpData("BGColor")) + gen);
        addclickeventonLayout();

        AppRater.app_launched(this);
    }

    public void NavigateToDisplay(){
        Intent intent = new Intent(this, DisplayActivity.class);
        startActivity(intent);
    }

    public void addclickeventonLayout(){
        rlMainImage = findViewById(R.id.rlMainImage);
        rlMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDisplay();
            }
        });
    }

    public void AddAppSettings(){
        sh_Pref=getSharedPreferences("InAppData",Context.MODE_PRIVATE);
        // "PageNo" serves as the marker that defaults exist, so these are written only once and
        // never overwrite later settings.
        if(!sh_Pref.contains("PageNo"))
        {

            SetSpData("Title",getString(R.string.sp_first_title));
            SetSpData("PageNo","1");
            SetSpData("FontSize","18");
            SetSpData("FontSizeSpinnerIndex","2");
            SetSpData("FontColor", String.valueOf(Color.WHITE));
            SetSpData("BGColor",String.valueOf(Color.BLACK));
            SetSpData("ReadModeSpinnerIndex","0");
            SetSpData("FontFormatSpinnerIndex","0");
        }
    }


    public void SetSpData(String Key,String Value)
    {
        sh_Pref=getSharedPreferences("InAppData",Context.MODE_PRIVATE);
        toEdit=sh_Pref.edit();
        toEdit.putString(Key, Value);
        toEdit.commit();
    }

    public String GetSpData(String Key)
    {
        sh_Pref=getSharedPreferences("InAppData",Context.MODE_PRIVATE);
        return sh_Pref.getString(Key, "Test");
    }

    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press BACK twice to EXIT", Toast.LENGTH_SHORT).show();
        // After 2000 ms the flag resets, so a second press must come within that window to leave.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
