package com.quavinex.dogtoy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {

    // Declare Ad View object.
    private AdView adView = null;

    /**
     * True only when an active network exists and is both available and connected; a null active
     * network gives false.
     */
    private boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return ((cm.getActiveNetworkInfo() != null) &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected());
    }

    private void loadAd(AdView adView) {
        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("541603DA032A1B8626E5C8EA6FA2AADX");
        // Start loading the ad.
        adView.loadAd(adRequestBuilder.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

        getSupportActionBar().hide();
        // Obtain a reference to the AdView.
        adView = findViewById(R.id.adView);
        // The listener hides the AdView until it is shown again.
        adView.setAdListener(new AdLoadListener(this, adView));
        loadAd(adView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // As in onPause, the ad view is called before the superclass method; onResume calls it
        // after.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the Ad view only if the network is connected.
        boolean connected = isNetworkConnected();
        // INVISIBLE, not GONE, keeps the banner's space, so the layout does not shift when
        // connectivity changes between resumes.
        adView.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
        adView.resume();
    }
}
