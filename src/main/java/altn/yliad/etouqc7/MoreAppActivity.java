/*
 * Fetches a list of other apps from the content API and opens the store page of the one tapped.
 * onCreate binds the ListView, then RegistrationMoreApp checks connectivity and either posts a
 * form with app_id 320 through Retrofit or shows a connectivity dialog. The asynchronous reply
 * fills the list with app names. The click listener looks up the package in that same appList by
 * position, so row n always maps to entry n. Back starts MainActivity and finishes this screen.
 */
package altn.yliad.etouqc7;

import altn.yliad.etouqc7.pojo.ContentApp;
import altn.yliad.etouqc7.pojo.ExampleApp;
import altn.yliad.etouqc7.utils.ApiHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MoreAppActivity extends AppCompatActivity {

    /**
     * Bound in onCreate before the request is enqueued, so the callback always finds it set.
     */
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        listView = findViewById(R.id.list);
        RegistrationMoreApp();
    }

    //GET THE MORE APPS LIST FROM SERVER
    private void RegistrationMoreApp() {
        // Offline, no request is made and only the dialog appears, so the list stays empty.
        if (MainActivity.isInternetAvailable(getApplicationContext())) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("app_id", "320");
            // A new Retrofit service is built for each call. On Android, enqueue delivers
            // onResponse on the main thread, which is what lets the callback touch listView
            // directly.
            ApiHandler.getApiService("http://apps.example/general_app/api/").
                    RegistrationMoreApp(hashMap).enqueue(new retrofit2.Callback<ExampleApp>() {
                @Override
                public void onResponse(Call<ExampleApp> call, Response<ExampleApp> response) {
                    // Only HTTP 200 fills the list. Any other code, like onFailure, leaves it
                    // empty with no message.
                    if (response.code() == 200) {
                        // Kept final so the click listener can reach it. Adapter position n is
                        // entry n of this list, because names is built in the same order.
                        final List<ContentApp> appList = response.body().getContent();
                        List<String> names = new ArrayList<>();
                        for (ContentApp app : appList) {
                            names.add(app.getName());
                        }
                        listView.setAdapter(new ArrayAdapter<>(MoreAppActivity.this, android.R.layout.simple_list_item_1, names));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // For example, tapping row 1 opens the store page for
                                // appList.get(1)'s package.
                                openStorePage(appList.get(position).getPackageName());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ExampleApp> call, Throwable t) {
                }
            });
        } else {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage("Check your Internet Connectivity");
            dlgAlert.show();
        }
    }

    private void openStorePage(String appPackageName) {
        try {
            // The market: URI needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the web page for the same package id is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity explicitly and finishes this screen, instead of returning
        // through the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
