/*
 * Runs the reader's settings screen, where three spinners and two colour pickers edit display
 * preferences kept as strings in the private SharedPreferences file "InAppData". onCreate reads
 * stored values to preset each spinner and colour swatch; onItemSelected writes the chosen index
 * and derived values back. The read-mode spinner also writes a fixed font and background colour
 * pair, or for entry 10 reveals the custom colour rows. All preference access goes through
 * SetSpData and GetSpData. Banner and interstitial ads load alongside; an interstitial is offered
 * after each spinner change or colour-picker launch, and Back resets unreadable colours before
 * navigating up.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One onItemSelected implementation serves all three spinners and tells them apart by the parent
 * view id.
 */
public class SettingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Both preference fields are reassigned on every SetSpData or GetSpData call, so they carry
     * nothing between calls.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;

    DisplayActivity displayPage;

    private AdView mAdView;
    /**
     * Non-null only from the load callback until a show, dismiss or show-failure callback clears
     * it; RequestNewInterstitial tests it to decide whether to load.
     */
    private InterstitialAd mInterstitialAd;

    public SettingActivity() {
        displayPage = new DisplayActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_settings_white_24dp);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);

        Spinner spinnerFontSize = findViewById(R.id.spinnerFontSize);
        final ArrayAdapter<CharSequence> adapterFontSize = ArrayAdapter.createFromResource(this, R.array.font_size, android.R.layout.simple_spinner_item);
        spinnerFontSize.setAdapter(adapterFontSize);
        // The spinner is positioned by finding the entry whose text equals the stored FontSize
        // string, e.g. stored "16" selects an entry reading "16"; FontSizeSpinnerIndex is written
        // on selection but not read here.
        spinnerFontSize.setSelection(adapterFontSize.getPosition(GetSpData("FontSize")));
        spinnerFontSize.setOnItemSelectedListener(this);

        Spinner spinnerFontFormat = findViewById(R.id.spinnerFontFormat);
        ArrayAdapter<CharSequence> adapterFontFormat = ArrayAdapter.createFromResource(this, R.array.font_format, android.R.layout.simple_spinner_item);
        spinnerFontFormat.setAdapter(adapterFontFormat);
        // Font format and read mode are restored directly from their stored spinner indexes,
        // parsed as ints.
        spinnerFontFormat.setSelection(Integer.parseInt(GetSpData("FontFormatSpinnerIndex")));
        spinnerFontFormat.setOnItemSelectedListener(this);

        Spinner spinnerReadMode = findViewById(R.id.spinnerReadMode);
        ArrayAdapter<CharSequence> adapterReadMode = ArrayAdapter.createFromResource(this, R.array.read_mode, android.R.layout.simple_spinner_item);
        spinnerReadMode.setAdapter(adapterReadMode);
        spinnerReadMode.setSelection(Integer.parseInt(GetSpData("ReadModeSpinnerIndex")));
        spinnerReadMode.setOnItemSelectedListener(this);
        // Index 10 is the custom read mode, the same case that shows the colour rows in
        // onItemSelected.
        if(Integer.parseInt(GetSpData("ReadModeSpinnerIndex"))==10){
            SetVisible();
        }else{
            SetInvisible();
        }

        // The preview methods also write their argument back, so these calls re-save the stored
        // colours unchanged while painting the swatches.
        SetFontColorPreview(Integer.parseInt(GetSpData("FontColor")));
        SetBGColorPreview(Integer.parseInt(GetSpData("BGColor")));

        // Admob initialization
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Request a new banner ad on each ad event except a successful load
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            // A failed banner request is reissued at once.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });

        // Load Interstitial Ad from function
        LoadInterstitialAd();
        // mInterstitialAd is assigned only inside the load callback, so this branch shows an ad
        // only if one is already held. Both branches call RequestNewInterstitial, which starts a
        // load only when nothing is held.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

    }

    public void LoadInterstitialAd(){
        // Built before the load and attached in onAdLoaded. Each of its three paths clears the
        // field and requests the next ad, so a loaded ad is shown at most once.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                RequestNewInterstitial();
            }
        };
        // The ad unit id comes from a string resource; the outcome arrives in exactly one of the
        // two callbacks below.
        InterstitialAd.load(this,getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        // After a failed load the field is null, so RequestNewInterstitial calls
                        // LoadInterstitialAd again straight away.
                        RequestNewInterstitial();
                    }
                });
    }

    /**
     * While an ad is held this is a no-op. That is why calling it right after show() does nothing:
     * the show callback clears the field first and then requests again.
     */
    public void RequestNewInterstitial(){
        if(mInterstitialAd == null){
            LoadInterstitialAd();
        }
    }

    /**
     * Writes FontColor before painting the swatch. The int is an ARGB colour stored in decimal,
     * e.g. Color.WHITE is -1 and is saved as "-1".
     */
    public void SetFontColorPreview(int FontColor){
        SetSpData("FontColor",String.valueOf(FontColor));
        LinearLayout fontColorLinearLayout = findViewById(R.id.fontColorLinearLayout);
        fontColorLinearLayout.setBackgroundColor(FontColor);
    }

    public void SetBGColorPreview(int BGColor){
        SetSpData("BGColor",String.valueOf(BGColor));
        LinearLayout bGColorLinearLayout = findViewById(R.id.bGColorLinearLayout);
        bGColorLinearLayout.setBackgroundColor(BGColor);
    }

    /**
     * Flag "1" marks a font-colour request and ChangeBGColor sends "2". The picker runs as a
     * separate activity, and the interstitial block runs right after it is launched.
     */
    public void ChangeFontColor(View view) {
        Intent intent = new Intent(this, ColorPickerViewActivity.class);
        intent.putExtra("Flag","1");
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }
    }

    public void ChangeBGColor(View view) {
        Intent intent = new Intent(this, ColorPickerViewActivity.class);
        intent.putExtra("Flag","2");
        startActivity(intent);

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }
    }

    /**
     * Each branch saves its spinner's state, and the interstitial block after them runs for every
     * selection, whichever spinner fired.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        int spinnerID = parent.getId();
        if (spinnerID == R.id.spinnerFontSize){
            String item = parent.getItemAtPosition(pos).toString();
            // The entry text is parsed as a float and rounded for storage, e.g. "14.6" gives
            // 14.6f, Math.round gives 15, and "15" is saved as FontSize next to the entry index.
            Float itemSize = Float.parseFloat(item);
            Integer itemSizeInt = Math.round(itemSize);
            SetSpData("FontSizeSpinnerIndex",Integer.toString(pos));
            SetSpData("FontSize",itemSizeInt.toString());

        }else if(spinnerID == R.id.spinnerReadMode){
            // Saving selected order in SP to set spinner to last selected item
            SetSpData("ReadModeSpinnerIndex",Integer.toString(pos));

            // Hiding fontColor & BGColor property if selected value is not custom
            SetInvisible();
            // Each preset overwrites both colour keys with decimal ARGB strings, e.g. Color.BLACK
            // is saved as "-16777216". A position outside 0 to 11 stores only the index and leaves
            // the colour rows hidden.
            switch (pos){
                case 0:
                    // Colours are stored as signed ARGB ints written in decimal.
                    SetSpData("FontColor",String.valueOf(Color.WHITE));
                    SetSpData("BGColor",String.valueOf(Color.BLACK));
                    break;
                case 1:
                    SetSpData("FontColor","-64755"); // present light-red
                    SetSpData("BGColor",String.valueOf(Color.BLACK));
                    break;
                case 2:
                    SetSpData("FontColor","-4329019"); // present light-green
                    SetSpData("BGColor",String.valueOf(Color.BLACK));
                    break;
                case 3:
                    SetSpData("FontColor","-5368"); // present yellow
                    SetSpData("BGColor",String.valueOf(Color.BLACK));
                    break;
                case 4:
                    SetSpData("FontColor",String.valueOf(Color.BLACK));
                    SetSpData("BGColor",String.valueOf(Color.WHITE));
                    break;
                case 5:
                    SetSpData("FontColor","-9028077"); // present brown
                    SetSpData("BGColor","-3610"); // present -3610 off white
                    break;
                case 6:
                    SetSpData("FontColor",String.valueOf(Color.WHITE));
                    SetSpData("BGColor","-8816264"); // present -8816264 gray
                    break;
                case 7:
                    SetSpData("FontColor",String.valueOf(Color.BLACK));
                    SetSpData("BGColor","-4065537"); // present -4065537 light blue
                    break;
                case 8:
                    SetSpData("FontColor",String.valueOf(Color.BLACK));
                    SetSpData("BGColor","-1707521"); // present -1707521 very light blue
                    break;
                case 9:
                    SetSpData("FontColor",String.valueOf(Color.BLACK));
                    SetSpData("BGColor","-16524"); // present -16524 light orange
                    break;
                case 10:
                    // Showing fontColor & BGColor property to customize if selected value is custom
                    SetFontColorPreview(Integer.parseInt(GetSpData("FontColor")));
                    SetBGColorPreview(Integer.parseInt(GetSpData("BGColor")));
                    SetVisible();
                    break;
                case 11:
                    SetSpData("FontColor",String.valueOf(Color.WHITE));
                    SetSpData("BGColor",String.valueOf(Color.BLACK));
                    break;
            }

        }else if(spinnerID == R.id.spinnerFontFormat){
            SetSpData("FontFormatSpinnerIndex",Integer.toString(pos));
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }
    }

    /**
     * Required by OnItemSelectedListener; a cleared selection changes no preference.
     */
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    public void SetSpData(String Key, String Value){
        // Each write reopens "InAppData", and commit() stores the value synchronously before
        // returning, so the next GetSpData sees it.
        sh_Pref = getSharedPreferences("InAppData", Context.MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(Key, Value);
        toEdit.commit();
    }

    public String GetSpData(String Key){
        sh_Pref = getSharedPreferences("InAppData", Context.MODE_PRIVATE);
        // A missing key yields "Test", the same default for every key.
        return sh_Pref.getString(Key, "Test");
    }

    /**
     * The colour rows and their spacer rows are toggled as one group of four.
     */
    public void SetVisible(){
        LinearLayout linearLayoutFontColor = findViewById(R.id.llFontColor);
        linearLayoutFontColor.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutSpaceFontColor = findViewById(R.id.llSpaceFontColor);
        linearLayoutSpaceFontColor.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutBGColor = findViewById(R.id.llBGColor);
        linearLayoutBGColor.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutSpaceBGColor = findViewById(R.id.llSpaceBGColor);
        linearLayoutSpaceBGColor.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden rows' space in the layout, so the screen does
     * not shift when custom mode is toggled.
     */
    public void SetInvisible(){
        LinearLayout linearLayoutFontColor = findViewById(R.id.llFontColor);
        linearLayoutFontColor.setVisibility(View.INVISIBLE);

        LinearLayout linearLayoutSpaceFontColor = findViewById(R.id.llSpaceFontColor);
        linearLayoutSpaceFontColor.setVisibility(View.INVISIBLE);

        LinearLayout linearLayoutBGColor = findViewById(R.id.llBGColor);
        linearLayoutBGColor.setVisibility(View.INVISIBLE);

        LinearLayout linearLayoutSpaceBGColor = findViewById(R.id.llSpaceBGColor);
        linearLayoutSpaceBGColor.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The stored strings are compared as they are. An equal pair, including both keys missing
        // and both reading "Test", is reset to white on black, the same pair as read mode 0; the
        // stored read-mode index is left unchanged.
        if(GetSpData("FontColor").equals(GetSpData("BGColor"))){
            Toast.makeText(this, "Selected Font Color & Back Ground Color is same. This is not Human Readable. Resetting it to Default Read Mode", Toast.LENGTH_LONG).show();
            SetSpData("FontColor",String.valueOf(Color.WHITE));
            SetSpData("BGColor",String.valueOf(Color.BLACK));
        }

        // Goes up to DisplayActivity in place of the default back behaviour, after any colour
        // reset above has been committed.
        NavUtils.navigateUpTo(this, new Intent(this, DisplayActivity.class));

    }

}
