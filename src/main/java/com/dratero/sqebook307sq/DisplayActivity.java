/*
 * Shows one page of a book stored as text assets, and keeps the current page, title, font size,
 * colours and typeface choice in the "InAppData" shared preferences so that reading resumes on the
 * saved page. onCreate seeds default settings, starts banner and interstitial ads, sets up the
 * toolbar and navigation drawer, then loads either the page named by the launching intent or the
 * saved one. ReadFile is the central path: it saves the page and title, refreshes the headers,
 * reads the asset text and reapplies the stored styling. The Next and Previous buttons step one
 * page through a fixed list of chapter titles, and drawer items open other screens, change the
 * font size, or share or rate the app.
 */
package com.dratero.sqebook307sq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DisplayActivity extends AppCompatActivity
        implements SimpleGestureFilter.SimpleGestureListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the preferences and editor. Every preference helper below reassigns both on each call,
     * so neither carries state between calls.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    private AdView mAdView;
    Button button;
    /**
     * Built in onCreate and fed every touch by dispatchTouchEvent, so it must exist before the
     * first touch arrives.
     */
    private SimpleGestureFilter detector;
    /**
     * Null until an asynchronous load succeeds, and cleared again once an ad is shown, dismissed
     * or fails to show.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Entry n holds the title for page n+1. NextPage and PreviousPage look titles up with index
     * page minus one.
     */
    ArrayList<DataModel> pageNavigationArrayList;
    /**
     * Scratch holder for the entry that NextPage or PreviousPage looked up most recently.
     */
    DataModel pageNavigationDataModel;

    /**
     * Rebuilds the page-to-title table from scratch, so calling it again replaces the list rather
     * than appending to it.
     */
    public void BuildNavigationIndex() {
        pageNavigationArrayList = new ArrayList<DataModel>();

// Consecutive pages can share a chapter title. For example, pages 1 and 2 are both "CHAPTER I."
// and pages 9 to 11 are all "CHAPTER V.".
pageNavigationArrayList.add(new DataModel("CHAPTER I.", "1"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER I.", "2"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER II.", "3"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER II.", "4"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER III.", "5"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER III.", "6"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER IV.", "7"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER IV.", "8"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER V.", "9"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER V.", "10"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER V.", "11"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER VI.", "12"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER VI.", "13"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER VII.", "14"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER VII.", "15"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER VIII.", "16"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER IX.", "17"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER IX.", "18"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER X.", "19"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER X.", "20"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER X.", "21"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XI.", "22"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XI.", "23"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XI.", "24"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XII.", "25"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XII.", "26"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XII.", "27"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIII.", "28"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIII.", "29"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIV.", "30"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIV.", "31"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XV.", "32"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVI.", "33"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVI.", "34"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVII.", "35"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVII.", "36"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVIII.", "37"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XVIII.", "38"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIX.", "39"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XIX.", "40"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XX.", "41"  , ""));
pageNavigationArrayList.add(new DataModel("CHAPTER XX.", "42"  , ""));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        // Must run before any GetSpData value is parsed as a number. On a first run the keys are
        // absent, and the default text returned for them would not parse.
        AddAppSettings();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The load completes asynchronously, so the show branch below runs only if an ad is
        // already held. Either way, RequestNewInterstitial asks for another only when none is
        // held.
        LoadInterstitialAd();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

        // Whenever the banner fails to load, opens, is clicked or closes, a fresh banner request
        // is issued, so the slot keeps refreshing.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Tints the drawer icon with the stored font colour, which is kept as the decimal text of
        // an ARGB int.
        Drawable drawable = DrawableHelper.withContext(DisplayActivity.this).withColor(Integer.parseInt(GetSpData("FontColor"))).withDrawable(getResources().getDrawable(R.drawable.ic_menu_black_24dp)).tint().get();
        toolbar.setNavigationIcon(drawable);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The title table has to exist before the Next and Previous buttons are wired, because
        // their handlers index into it.
        BuildNavigationIndex();

        // With no extras, the page and title saved from the last session are reopened.
        if (getIntent().getExtras() == null) {
            ReadFile(GetSpData("PageNo"), GetSpData("Title"));
        } else {
            SetSpData("Title",getIntent().getExtras().getString("Title"));
            SetSpData("PageNo",getIntent().getExtras().getString("PageNo"));
            // Clearing the extras means that a later pass through onCreate with this same intent
            // object takes the saved-preferences branch instead.
            getIntent().replaceExtras((Bundle) null);
            ReadFile(GetSpData("PageNo"), GetSpData("Title"));
        }

        detector = new SimpleGestureFilter(this, this);

        sharedPrefernces();

        AddClickEventOnNextButton();
        AddClickEventOnPreviousButton();
        AddClickEventOnMoreButton();

    }

    public void LoadInterstitialAd() {
        // On show, dismissal or failure to show, the held ad is dropped and a new load is
        // requested, so one loaded ad is shown at most once.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                RequestNewInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
                RequestNewInterstitial();
            }
        };
        // The ad unit id comes from a string resource, and the result arrives through the callback
        // rather than as a return value.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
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
                        RequestNewInterstitial();
                    }
                });
    }

    /**
     * Starts a load only when no interstitial is held, so an ad that is ready is not replaced.
     */
    public void RequestNewInterstitial() {
        if (mInterstitialAd == null) {
            LoadInterstitialAd();
        }
    }

//Here we are setting SharedPreferences in our method named as"sharedPrefernces"
    public void sharedPrefernces() {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString("Username", "TestUN");
        toEdit.putString("Password", "TestPWD");
        toEdit.commit();

    }

    /**
     * commit() writes synchronously before returning, so a GetSpData call made right afterwards
     * reads the new value.
     */
    public void SetSpData(String Key, String Value) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(Key, Value);
        toEdit.commit();
    }

    /**
     * A missing key yields the literal default "Test". Callers that parse numbers therefore rely
     * on AddAppSettings having stored every key.
     */
    public String GetSpData(String Key) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        return sh_Pref.getString(Key, "Test");
    }

    /**
     * Defaults are written only when "PageNo" is absent, which is effectively the first run.
     * Colours are stored as the decimal text of their ARGB ints.
     */
    public void AddAppSettings() {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        if (!sh_Pref.contains("PageNo")) {
            SetSpData("Title", getString(R.string.sp_first_title));
            SetSpData("PageNo", "1");
            SetSpData("FontSize", "18");
            SetSpData("FontSizeSpinnerIndex", "2");
            SetSpData("FontColor", String.valueOf(Color.WHITE));
            SetSpData("BGColor", String.valueOf(Color.BLACK));
            SetSpData("ReadModeSpinnerIndex", "0");
            SetSpData("FontFormatSpinnerIndex", "0");
        }
    }

    /**
     * Page files are named from the page number. For example, PageNo "5" gives "files/C_5.txt",
     * with "files/C_5S.txt" as the alternate.
     */
    public void ReadFile(String PageNo, String Title) {

        String fileName = "files/C_" + PageNo + ".txt";

String subfileName = "files/C_" + PageNo +"S" +".txt";

        // Saved before the header updates because SetDisplayTitle and SetPageNo read the title and
        // page back from preferences, not from the parameters.
        SetSpData("PageNo", PageNo);
        SetSpData("Title", Title);

        SetDisplayTitle();
        SetPageNo();

        // Styling is reapplied after the text loads, using the stored values. Each setter also
        // writes its value back to preferences.
        ReadTextLineByLine(fileName, subfileName);
        SetFont(Float.parseFloat(GetSpData("FontSize")));
        SetFontColor(Integer.parseInt(GetSpData("FontColor")));
        SetBGColor(Integer.parseInt(GetSpData("BGColor")));
        SetFontFormat();

    }

    /**
     * Stores the rounded size but displays the exact one. For example, 19.6 is saved as "20" while
     * the view uses 19.6 dip.
     */
    public void SetFont(Float FontSize) {
        SetSpData("FontSize", Integer.valueOf(Math.round(FontSize)).toString());
        TextView DisplayText = findViewById(R.id.txtDisplayContent);
        DisplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSize);
    }

    /**
     * One colour is applied to the content, the title, the toolbar title and the page number
     * together.
     */
    public void SetFontColor(int FontColor) {
        SetSpData("FontColor", String.valueOf(FontColor));

        TextView DisplayText = findViewById(R.id.txtDisplayContent);
        DisplayText.setTextColor(FontColor);

        DisplayText = findViewById(R.id.txtDisplayTitle);
        DisplayText.setTextColor(FontColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(FontColor);

        DisplayText = findViewById(R.id.tvPageNo);
        DisplayText.setTextColor(FontColor);
    }

    /**
     * The same colour is painted on the content layout, the drawer and the toolbar so they read as
     * one surface.
     */
    public void SetBGColor(int BGColor) {
        SetSpData("BGColor", String.valueOf(BGColor));
        RelativeLayout layout = findViewById(R.id.layout_background);
        layout.setBackgroundColor(BGColor);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerLayout.setBackgroundColor(BGColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(BGColor);

    }

    public void SetFontFormat(){
        TextView txtDisplayContent = findViewById(R.id.txtDisplayContent);
        TextView txtDisplayTitle = findViewById(R.id.txtDisplayTitle);

        // The value is the stored spinner index as text. Index "4" gives the same result as "0",
        // and any other value leaves both typefaces as they were.
        switch (GetSpData("FontFormatSpinnerIndex")){
            case "0":

                txtDisplayContent.setTypeface(null, Typeface.NORMAL);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);
                break;
            case "1":
                txtDisplayContent.setTypeface(null, Typeface.BOLD);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);
                break;
            case "2":
                txtDisplayContent.setTypeface(null, Typeface.ITALIC);
                txtDisplayTitle.setTypeface(null, Typeface.ITALIC);
                break;
            case "3":
                txtDisplayContent.setTypeface(null, Typeface.BOLD_ITALIC);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD_ITALIC);
                break;
            case "4":
                txtDisplayContent.setTypeface(null, Typeface.NORMAL);
                txtDisplayTitle.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    public void SetDisplayTitle() {
        TextView DisplayText = findViewById(R.id.txtDisplayTitle);
        DisplayText.setText(GetSpData("Title"));
        // The title uses a fixed 30 dip and does not follow the user's font size.
        DisplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

    }

    public void SetPageNo() {
        TextView DisplayText = findViewById(R.id.tvPageNo);
        DisplayText.setText(GetSpData("PageNo"));
        DisplayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    public void NextPage() {
        Integer i = Integer.parseInt(GetSpData("PageNo")) , MaxPage=0;
        try {
            // The last page is taken as the number of entries in the "files" asset folder. For
            // example, with 42 entries, page 42 shows the end-of-book toast.
            MaxPage = getResources().getAssets().list("files").length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (i.intValue() == MaxPage.intValue()) {
            Toast.makeText(DisplayActivity.this, "Sorry, You Are At The End Of The Book", Toast.LENGTH_SHORT).show();
        } else {
            i++;

            // After the increment, i is the new page. For example, from page 5, i becomes 6 and
            // get(5) returns the entry for page 6.
            pageNavigationDataModel = pageNavigationArrayList.get(i - 1);

            ReadFile(i.toString(), pageNavigationDataModel.getTitle());
            ScrollView sc = findViewById(R.id.scrollViewDisplay);
            // Scrolls back to the top so the new page starts at its first line.
            sc.smoothScrollTo(0, 0);
        }

        // An interstitial is offered on every press, including the press that only shows the
        // end-of-book toast.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

    }

    public void PreviousPage() {
        Integer i = Integer.parseInt(GetSpData("PageNo"));

        // Page 1 is the lower bound. For example, from page 3, i becomes 2 and get(1) returns the
        // second "CHAPTER I." entry.
        if (i == 1) {
            Toast.makeText(DisplayActivity.this, "Sorry, You Are At The Beginning Of The Book", Toast.LENGTH_SHORT).show();
        } else {
            i--;

            pageNavigationDataModel = pageNavigationArrayList.get(i - 1);

            ReadFile(i.toString(), pageNavigationDataModel.getTitle());

            ScrollView sc = findViewById(R.id.scrollViewDisplay);
            sc.smoothScrollTo(0, 0);
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        } else {
            RequestNewInterstitial();
        }

    }

    public void MoreApps() {
        String morebooks = "https://play.google.com/store/search?q=pub:samplepublisher&c=apps";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(morebooks));
        // Restricting the intent to the Play Store package makes the search open in that app
        // rather than in a browser.
        i.setPackage("com.android.vending");
        startActivity(i);
    }

    public void AddClickEventOnNextButton() {

        // The shared button field is reused by all three wiring methods, so it ends up holding
        // whichever button was wired last.
        button = findViewById(R.id.btnNext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayActivity.this.NextPage();
            }
        });
    }

    public void AddClickEventOnPreviousButton() {

        button = findViewById(R.id.btnPrevious);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayActivity.this.PreviousPage();
            }
        });
    }

    public void AddClickEventOnMoreButton() {

        button = findViewById(R.id.btnMore);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayActivity.this.MoreApps();
            }
        });
    }

    /**
     * FileName is the main page file and SubFileName the alternate. If neither can be opened, the
     * IOException is swallowed and the text view keeps its previous content.
     */
    public void ReadTextLineByLine(String FileName, String SubFileName) {
        StringBuilder pageText = new StringBuilder();

        TextView DisplayText = findViewById(R.id.txtDisplayContent);
        boolean mainFileMissing = false;
        try {
            // Fall back to the alternate file when the main page file is missing
            try {
                InputStream inputStream = this.getAssets().open(FileName);
                inputStream.close();
            } catch (Exception ex) {
                mainFileMissing = true;
            }
            if (mainFileMissing) {
                FileName = SubFileName;
            }
            InputStream inputStream = this.getAssets().open(FileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Discards the first line of the file before the loop starts.
            reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Lines that contain the marker string resource, and empty lines, are dropped.
                // Each remaining line is wrapped in newlines and indented with two tabs; for
                // example, "It was." becomes "\n\t\tIt was.\n".
                if (line.contains(getString(R.string.story_title_manipulation_text)) || line.equals("")) {

                } else {
                    pageText.append("\n");
                    pageText.append("\t\t" + line);
                    pageText.append("\n");
                }
            }
            reader.close();
            DisplayText.setText(pageText.toString());

        } catch (IOException e) {
        }

    }

    public void ReadText() {
        AssetManager assetManager = getAssets();
        TextView DisplayText = findViewById(R.id.txtDisplayContent);

        String str = "";
        try {
            InputStream inputStream = assetManager.open("files/C_1.txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            str = new String(buffer);
            DisplayText.setText(str);
        } catch (IOException e) {
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch goes to the gesture filter first and is then dispatched normally, so the
        // views still receive it.
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is only closed. Otherwise the screen navigates up to MainActivity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            Intent upIntent = new Intent(this, MainActivity.class);
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem Item) {

        return super.onOptionsItemSelected(Item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // CLEAR_TOP brings back an existing index screen and finishes the activities above it
        // instead of stacking a new copy.
        if (id == R.id.all_chapters) {
            Intent intent = new Intent(DisplayActivity.this, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.series) {
            Intent intent = new Intent(DisplayActivity.this, SeriesActivity.class);
            startActivity(intent);

        } else if (id == R.id.settings) {
            Intent intent = new Intent(DisplayActivity.this, SettingActivity.class);
            startActivity(intent);

        } else if (id == R.id.font_increase) {
            // The size grows by 2 only while it is below the font_max resource. For example, 18
            // becomes 20 and is saved as "20".
            if (Float.parseFloat(GetSpData("FontSize"))<Float.parseFloat(getResources().getString(R.string.font_max))) {
               Float f1=Float.parseFloat(GetSpData("FontSize"));
               SetFont(f1+2);
            }

        } else if (id == R.id.font_decrease) {

            // The size shrinks by 2 only while it is above the font_min resource, mirroring the
            // increase branch.
            if (Float.parseFloat(GetSpData("FontSize"))>Float.parseFloat(getResources().getString(R.string.font_min))) {
                Float f1=Float.parseFloat(GetSpData("FontSize"));
                SetFont(f1-2);
            }

        } else if (id == R.id.share_app) {
            ShareApp();

        } else if (id == R.id.rate_app) {
            launchMarket();

        } else if (id == R.id.more_app) {
            String morebooks = "https://play.google.com/store/search?q=pub:samplepublisher&c=apps";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(morebooks));
            i.setPackage("com.android.vending");
            startActivity(i);
        }

        // The drawer is closed after any item is chosen, including items that open another screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning false tells the navigation view not to mark the item as selected.
        return false;
    }

    public void ShareApp() {
        // The share text combines a fixed blurb with the app description and author name taken
        // from string resources.
        String StoryDescription = "If you love Reading books, stories, novels.... This is for you. Enjoy this Free e-Book."
                + "\n" + "〖" + getString(R.string.app_description) + "〗" + " By " + getString(R.string.author_name);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is built from the package name written out in full, followed by the
        // description.
        sendIntent.putExtra(Intent.EXTRA_TEXT, StoryDescription
                + "\n" + "http://play.google.com/store/apps/details?id=" + "com.dratero.sqebook307sq");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void launchMarket() {
        launchMarket(DisplayActivity.this, getPackageName());
    }

    /**
     * Tries the market URI in the Play Store app first, then the web details page in any app that
     * can open it, and shows a toast only if neither can be launched.
     */
    static void launchMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setPackage("com.android.vending");
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(context, " Sorry, Not able to open App Page on Play Store.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
