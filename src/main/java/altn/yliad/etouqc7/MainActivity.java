/*
 * Runs the home screen. It fetches a content list from a remote API into a single-column
 * RecyclerView, and on every resume it fetches ad unit ids and click settings from a second
 * endpoint. Ad ids and counters are static, so the screens that extend this class read the same
 * values. Button clicks and list clicks share one counter that shows an interstitial every
 * click_count clicks, and a CountDownTimer shows one after click_time seconds. Closing an
 * interstitial resets both. onCreate builds the views and ads, and onResume refreshes the ids and
 * restarts the timer.
 */
package altn.yliad.etouqc7;

import altn.yliad.etouqc7.adapter.RecyclerViewAdapter;
import altn.yliad.etouqc7.clicklistener.RecyclerViewClickListener;
import altn.yliad.etouqc7.pojo.Admob;
import altn.yliad.etouqc7.pojo.Content;
import altn.yliad.etouqc7.pojo.Example;
import altn.yliad.etouqc7.pojo.ExampleAdmob;
import altn.yliad.etouqc7.utils.ApiHandler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements RecyclerViewClickListener, RewardedVideoAdListener {

    //DECLARE VARIABLES
    public LinearLayout linearLayout;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Ad unit ids start empty and are filled by GetAdIdsAndTimer. Each ad object reads its id when
     * it is built, so a later change only takes effect when the ads are built again.
     */
    public static String banner_id1 = "",fullscreen_id1 = "",video_id1 = "",banner_id2 = "",fullscreen_id2 = "",banner_id3 = "";
    public static String banner_id4 = "",fullscreen_id4 = "",fullscreen_id3 = "";
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;
    TelephonyManager telephonyManager;

    public CountDownTimer countDownTimer;
    /**
     * Click counter shared by showAd and recyclerViewListClicked. It is reset to 0 when it reaches
     * click_count and when an interstitial is closed.
     */
    public static int count=0;
    /**
     * Kept as strings and parsed with Integer.valueOf at each use. The defaults are 5 clicks and
     * 180 seconds until the server response replaces them, and a non-numeric value makes the parse
     * throw.
     */
    public static String click_count = "5";
    public static String click_time = "180";

    /**
     * Holds the text of the last list item clicked.
     */
    String MSG = "";
    Context context;
    Button more, share, rateus,about;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerViewAdapter recyclerViewAdapter;

    List<Admob> admobList = new ArrayList<>();
    List<Content> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Full-screen window flag, applied before the views are looked up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initview();
        initadview2();
    }

    /**
     * Calls getActiveNetworkInfo once for each check and returns false as soon as there is no
     * active network, so a missing network never reaches the isAvailable call.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }
    //IN THIS METHOD INITIALIZE VARIABLE AND SET RECYCLERVIEW
    public void initview(){
        // initview
        rateus=findViewById(R.id.rateus);
        more=findViewById(R.id.more);
        share=findViewById(R.id.share);
        about=findViewById(R.id.aboutus);

        context = getApplicationContext();
        recyclerView = findViewById(R.id.recycler_view);
        // Span count 1 gives a single-column list; the adapter is attached later, when the content
        // request succeeds.
        recyclerViewLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

//REGISTER API FOR GET ALL CONTENT FROM SERVER
        Registration();
//CLICK EVENT FOR BUTTON
        flotingbuttonclick();

    }
//IN THIS METHOD CHECK INTERNET AVALABLE OR NOT AND SET VISIBLITY OF AD
    public void initadview2(){
        // Runs from onCreate and again from GetAdIdsAndTimer once the first ids arrive. On that
        // second run it builds a new banner, interstitial and rewarded video with the new static
        // ids.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        ///////////////////banner

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // This screen uses banner_id2, while AboutUsActivity uses banner_id1.
        mAdView.setAdUnitId(banner_id2);

        linearLayout = findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner container is hidden when offline or when no banner id has arrived yet, even
        // though a load request was still made.
        if (isInternetAvailable(this) && !banner_id2.equals("")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        //////// INTERSTITIAL
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(fullscreen_id1);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
            public void onAdFailedToLoad(int errorCode) {

            }
            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            // Closing reloads the interstitial, zeroes the click counter and restarts the
            // countdown, so the next timed interstitial comes a full click_time after the last one
            // closed.
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                count=0;
                starttimer(Integer.valueOf(click_time));
            }

        });
    }

    /**
     * Each button does its own action and then calls showAd, so every button press advances the
     * shared click counter.
     */
    public void flotingbuttonclick(){
        rateus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ratedialog();
                showAd();

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this,MoreAppActivity.class);
                startActivity(intent);
                // finish() only marks this activity to close; showAd still runs on this instance
                // right after and may show an ad over the new screen.
                finish();
                showAd();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareApp(getApplicationContext());
                showAd();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,AboutUsActivity.class);
                startActivity(intent);
                finish();
                showAd();
            }
        });

    }
    /**
     * Increments count and shows an interstitial when it equals click_count, then resets count.
     * Every other click tries the rewarded video instead. For example, with click_count "5",
     * clicks 1 to 4 try the video and click 5 tries the interstitial. If the ad is not loaded,
     * nothing is shown and the click is still counted.
     */
    public void showAd() {

        count++;
        Log.d("count", ""+count);
        //SHOW FULL SCREEN AD EVERY click_count CLICKS
        if(count==Integer.valueOf(click_count)){

            count=0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        }
        else {
            //SHOW AD ON BUTTON
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                //IF VIDEO NOT LOAD THEN AD NOT SHOW
                Log.d("TAG", "The video wasn't loaded yet.");
            }


        }
    }
    public void ratedialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate us");
        builder.setMessage(getResources().getString(R.string.rateusmsg));
        builder.setCancelable(true);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // Opens the store app through a market URI and falls back to the store web page
                // when no activity handles that URI.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    //////////////////////////   VIDEO
//LOAD VIDEO
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(video_id1,
                new AdRequest.Builder().build());
    }


///////////API
    private Map<String, String> passParametercontect() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("app_id", "320");
        Log.e("Map", hashMap.toString());
        return hashMap;
    }
    /**
     * Requests the content list only when a network is available; otherwise it shows a dialog.
     * Only an HTTP 200 response changes the list. Other codes and onFailure leave the screen as it
     * is.
     */
    private void Registration() {
        //CHECK INTERNET AVALABLE OR NOT
        if (isInternetAvailable(getApplicationContext())) {

            //PASSING REGISTRATION DATA USING RETROFIT
            ApiHandler.getApiService("http://apps.example/general_app/api/").
                    Registration(passParametercontect()).enqueue(new retrofit2.Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    Log.e("Response :", "" + response.message());
                    //check code of responce
                    if (response.code() == 200) {
                        // Clears the previous list object, which the old adapter still holds,
                        // before the field is pointed at the new body.
                        if(contentList.size()>0){
                            contentList.clear();
                        }
                    contentList =  response.body().getContent();

                        //PASSING ALL CONTENT TO ADAPTER

                        recyclerViewAdapter = new RecyclerViewAdapter(contentList,MainActivity.this);
                        recyclerView.setAdapter(recyclerViewAdapter);
                        starttimer(Integer.valueOf(click_time));
                    }

                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                }
            });
        } else {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage("Check your Internet Connectivity");
            dlgAlert.show();
        }
    }
/////////////////////////////////ADMOB CALL API
    private Map<String, String> passParameter() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("app_id", "320");
        Log.e("Map", hashMap.toString());
        return hashMap;
    }
    /**
     * Called from every onResume, so ids and click settings are refreshed each time this screen or
     * a subclass returns to the foreground. The response arrives after onResume has already
     * started the timer with the old click_time.
     */
    private void GetAdIdsAndTimer() {
        //CHECK INTERNET AVALABLE OR NOT
        if (isInternetAvailable(getApplicationContext())) {
            ApiHandler.getApiService("http://apps.example/general_app/api/").
                    RegistrationAdmob(passParameter()).
                    enqueue(new retrofit2.Callback<ExampleAdmob>() {
                        @Override
                        public void onResponse(Call<ExampleAdmob> call, Response<ExampleAdmob> response) {
                            Log.e("Response :", "" + response.message());
                            if (response.code() == 200) {
                                // Both the status "true" and the message "success" are required.
                                // Any other 200 body shows the error dialog and leaves ids and
                                // settings unchanged.
                                if(response.body().getStatus().toString().equals("true")&&
                                        response.body().getMessage().equals("success")){

                                    if(admobList.size()>0){
                                        admobList.clear();
                                    }
                                    // Snapshot of the three ids used on this screen, taken before
                                    // they are overwritten, so the re-setup check below can tell
                                    // whether they were all empty.
                                    String adIds = banner_id2 + fullscreen_id1 + video_id1;
                                    click_count = response.body().getContentAdmob().getClickCount();
                                    click_time = response.body().getContentAdmob().getClickTime();

                                    Log.d("code_timer", response.body().getContentAdmob().getCodeTimer());
                                    Log.d("click_count", response.body().getContentAdmob().getClickCount());
                                    Log.d("click_time", response.body().getContentAdmob().getClickTime());

                                    // Each entry is matched on both type and key. Entries that
                                    // match nothing are ignored, and a later duplicate overwrites
                                    // an earlier one. For example, type "banner" with key "Banner
                                    // 2" sets banner_id2. An id the response does not mention
                                    // keeps its old value.
                                    admobList = response.body().getContentAdmob().getAdmob();
                                    for(int i=0;i<admobList.size();i++){
                                        if(admobList.get(i).getAdType().equals("banner")
                                                && admobList.get(i).getAdKey().equals("Banner 1")){
                                            banner_id1 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("banner")
                                                && admobList.get(i).getAdKey().equals("Banner 2")){
                                            banner_id2 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("banner")
                                                && admobList.get(i).getAdKey().equals("Banner 3")){
                                            banner_id3 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("banner")
                                                && admobList.get(i).getAdKey().equals("Banner 4")){
                                            banner_id4 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("full_screen")
                                                && admobList.get(i).getAdKey().equals("Full Screen 1")){
                                            fullscreen_id1 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("full_screen")
                                                && admobList.get(i).getAdKey().equals("Full Screen 2")){
                                            fullscreen_id2 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("full_screen")
                                                && admobList.get(i).getAdKey().equals("Full Screen 3")){
                                            fullscreen_id3 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("full_screen")
                                                && admobList.get(i).getAdKey().equals("Full Screen 4")){
                                            fullscreen_id4 = admobList.get(i).getAdValue();
                                        }
                                        if(admobList.get(i).getAdType().equals("video")
                                                && admobList.get(i).getAdKey().equals("Video 1")){
                                            video_id1 = admobList.get(i).getAdValue();
                                        }

                                    }
                                    Log.d("id1", banner_id1);
                                    Log.d("id2", banner_id2);
                                    Log.d("id3", banner_id3);
                                    Log.d("id4", banner_id4);

                                    Log.d("fid1", fullscreen_id1);
                                    Log.d("fid2", fullscreen_id2);
                                    Log.d("fid3", fullscreen_id3);
                                    Log.d("fid3", fullscreen_id4);

                                    Log.d("vid1", video_id1);
                                    //SET UP THE ADS AGAIN IF THEY WERE SET UP BEFORE THE FIRST IDS CAME
                                    if (adIds.isEmpty() && !(banner_id2 + fullscreen_id1 + video_id1).isEmpty()) {
                                        mAdView.destroy();
                                        linearLayout.removeView(mAdView);
                                        initadview2();
                                    }

                                }else {
                                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(MainActivity.this);
                                    dlgAlert.setMessage("Something went wrong");
                                    dlgAlert.show();
                                }

                            }


                        }

                        @Override
                        public void onFailure(Call<ExampleAdmob> call, Throwable t) {
                        }
                    });
        } else {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage("Check your Internet Connectivity");
            dlgAlert.show();
        }
    }
///////////STORAGE PERMISSION
    @SuppressLint("HardwareIds")
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("", "Permission is granted");
            } else {
                Log.v("", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("", "Permission is granted");
        }
    }
///////////////////////////COUNTDOWN TIMER
    public void starttimer(int click_time) {
        int millisInFuture = click_time*1000;
        int countDownInterval = 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                //minute sec
                int secs = (int) (millisUntilFinished / 1000) % 60 ;
                long minutes = (millisUntilFinished / (1000*60)) % 60;
                long hours   = millisUntilFinished / (1000*60*60);

            }

            @Override
            public void onFinish()
            {

                // The timer does not restart itself. The next countdown starts when the
                // interstitial listener sees the ad close or, in AboutUsActivity, fail to load.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }



            }
        }.start();
    }
    ///////////// OVERRIDE   METHOD
    @Override
    public void onResume() {
        // Resume the AdView.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume( getApplicationContext());
        }
        GetAdIdsAndTimer();
        isStoragePermissionGranted();
        starttimer(Integer.valueOf(click_time));
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(getApplicationContext());
        }
        // Assumes the timer exists; onResume always calls starttimer before any pause, so the
        // field is set by then.
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(getApplicationContext());

        }
        // Stops the countdown so its onFinish cannot try to show an interstitial after this
        // activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
///SHARE CURRENT APPLICATION
    public static void shareApp(Context context) {
        //Intent to share this application.
        String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"Check this Daily Quotes App"+ " at: https://play.google.com/store/apps/details?id="+appPackageName);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }
///////////////////////////////////SELECT ITEM OF RECYCLERVIEW
    @Override
    public void recyclerViewListClicked(String msg) {
        MSG = msg;
        count++;
        Log.d("count", String.valueOf(count));
        //SHOW FULL SCREEN AD EVERY click_count CLICKS, OTHERWISE OPEN THE MESSAGE
        if(count==Integer.valueOf(click_count)){
            count=0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        }
        else {
            Intent intent = new Intent(MainActivity.this, MsgShareActivity.class);
            intent.putExtra("message", msg);
            startActivity(intent);
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }
    //LOAD NEXT VIDEO WHEN AD IS CLOSED
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    //Go to home screen and exit the app
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);

        finishAffinity();
        System.exit(0);
    }

}
