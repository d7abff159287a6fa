/*
 * Shows the about screen with its own banner and interstitial, using the ad fields, timer and
 * helpers inherited from MainActivity. Because super.onCreate runs MainActivity's setup first,
 * that layout and its ads are built and then replaced by the layout and ads set up here.
 */
package altn.yliad.etouqc7;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AboutUsActivity extends MainActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initadview1();
    }

    //IN THIS METHOD INITALIZE THE ADMOB AD
    public void initadview1() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id1);
        linearLayout =  findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //////// INTERSTITIAL
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(fullscreen_id1);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A failed load and a closed ad both restart the click_time countdown, so a timed
        // interstitial keeps being attempted while this screen is open; closing also preloads the
        // next interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
            public void onAdFailedToLoad(int errorCode) {
                starttimer(Integer.valueOf(click_time));
            }
            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
                starttimer(Integer.valueOf(click_time));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //CHECK INTERNET AVALABLE OR NOT
        if (isInternetAvailable(this) && !banner_id1.equals("")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens a new MainActivity and finishes this one, because MainActivity finished
        // itself when it opened this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
