package com.dratero.sqebook307sq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Lists other book apps from two parallel string arrays and shows a banner ad.
 */
public class SeriesActivity extends AppCompatActivity {
    String[] packageName,appName;
    RecyclerView seriesRecyclerView;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        seriesRecyclerView = findViewById(R.id.seriesRecyclerView);
        appName = getResources().getStringArray(R.array.more_books_series_app_name);
        // Both arrays are read together by index, so they must have the same length and order.
        packageName = getResources().getStringArray(R.array.more_books_series_package_name);

        SeriesAdapter seriesAdapter = new SeriesAdapter(SeriesActivity.this, appName, packageName);
        seriesRecyclerView.setAdapter(seriesAdapter);
        seriesRecyclerView.setLayoutManager(new LinearLayoutManager(SeriesActivity.this));
        seriesRecyclerView.addItemDecoration(new DividerItemDecoration(SeriesActivity.this, LinearLayoutManager.VERTICAL));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_list_white_24dp);
        toolbar.setTitle(R.string.more_books_series);
        setSupportActionBar(toolbar);

        //Code To load ad Start
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every outcome except a successful load sends a new banner request, including clicks,
        // opens and closes.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            // A failed request starts another one right away.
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
}
