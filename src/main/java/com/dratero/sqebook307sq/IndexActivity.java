/*
 * Shows a fixed table of twenty chapters in a list and opens DisplayActivity at the tapped
 * chapter, passing its "Title" and "PageNo" extras. Alongside it keeps a banner ad that is
 * re-requested on every listener event, and an interstitial kept in mInterstitialAd and shown
 * after a tap when one is stored. The interstitial runs in a cycle: LoadInterstitialAd fetches
 * asynchronously, the load callback stores the ad, and every show, dismiss or failure callback
 * clears the field and calls RequestNewInterstitial, which starts a load only while the field is
 * null. SetSpData and GetSpData use the same "InAppData" preferences file as MainActivity.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    ListView listView;
    ArrayList<DataModel> indexNavigationArrayList;
    /**
     * Static, so it is held at class level and replaced each time onCreate runs.
     */
    private static CustomAdapter adapter;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_list_white_24dp);
        toolbar.setTitle(getString(R.string.index_page_header));
        setSupportActionBar(toolbar);

        listView=findViewById(R.id.list);

        // List order is display order: the adapter and onItemClick both index this same list by
        // position, so adding or reordering entries changes both together.
        indexNavigationArrayList= new ArrayList<>();

        indexNavigationArrayList.add(new DataModel("CHAPTER I.","1","CHAPTER I."));
        indexNavigationArrayList.add(new DataModel("CHAPTER II.","3","CHAPTER II."));
        indexNavigationArrayList.add(new DataModel("CHAPTER III.","5","CHAPTER III."));
        indexNavigationArrayList.add(new DataModel("CHAPTER IV.","7","CHAPTER IV."));
        indexNavigationArrayList.add(new DataModel("CHAPTER V.","9","CHAPTER V."));
        indexNavigationArrayList.add(new DataModel("CHAPTER VI.","12","CHAPTER VI."));
        indexNavigationArrayList.add(new DataModel("CHAPTER VII.","14","CHAPTER VII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER VIII.","16","CHAPTER VIII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER IX.","17","CHAPTER IX."));
        indexNavigationArrayList.add(new DataModel("CHAPTER X.","19","CHAPTER X."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XI.","22","CHAPTER XI."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XII.","25","CHAPTER XII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XIII.","28","CHAPTER XIII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XIV.","30","CHAPTER XIV."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XV.","32","CHAPTER XV."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XVI.","33","CHAPTER XVI."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XVII.","35","CHAPTER XVII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XVIII.","37","CHAPTER XVIII."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XIX.","39","CHAPTER XIX."));
        indexNavigationArrayList.add(new DataModel("CHAPTER XX.","41","CHAPTER XX."));



        adapter= new CustomAdapter(indexNavigationArrayList,getApplicationContext());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataModel dataModel= indexNavigationArrayList.get(position);
                Intent intent = new Intent(view.getContext(), DisplayActivity.class);
                intent.putExtra("Title", dataModel.getTitleNav());
                intent.putExtra("PageNo", dataModel.getPageNo());
                // Closes any activities above an existing DisplayActivity in the task rather than
                // stacking another on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0);
                // Right after show the field still holds the ad, so this RequestNewInterstitial
                // does nothing; the reload comes when onAdShowedFullScreenContent clears the
                // field. On the null branch it starts a load so a later tap may find one.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(IndexActivity.this);
                    RequestNewInterstitial();
                }else{
                    RequestNewInterstitial();
                }
            }
        });

        //Code To load ad Start
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The load reports through its callback, so the check below only finds an ad already
        // stored; with none, RequestNewInterstitial starts another load because the field is still
        // null.
        LoadInterstitialAd();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(IndexActivity.this);
            RequestNewInterstitial();
        }else{
            RequestNewInterstitial();
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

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
        //Code To load ad End
    }

    /**
     * One callback object is built per call and attached to whichever ad that load returns.
     */
    public void LoadInterstitialAd(){
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            // Each of these three events clears the field first, because a stored interstitial is
            // shown only once, and that null is what lets RequestNewInterstitial load a
            // replacement.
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
        InterstitialAd.load(this,getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        // With the field cleared this starts another load at once, with no delay
                        // or count, so loading repeats for as long as it fails.
                        RequestNewInterstitial();
                    }
                });
    }

    /**
     * A load starts only while no ad is stored; a second call during a pending load still starts
     * another, since the field stays null until onAdLoaded.
     */
    public void RequestNewInterstitial(){
        if(mInterstitialAd == null)
            LoadInterstitialAd();
    }

    public void SetSpData(String Key,String Value)
    {
        sh_Pref=getSharedPreferences("InAppData",Context.MODE_PRIVATE);
        toEdit=sh_Pref.edit();
        toEdit.putString(Key, Value);
        // commit writes synchronously; its success flag is not checked.
        toEdit.commit();
    }

    public String GetSpData(String Key)
    {
        sh_Pref=getSharedPreferences("InAppData",Context.MODE_PRIVATE);
        // A missing key yields "Test" instead of null.
        return sh_Pref.getString(Key, "Test");
    }


}
