package com.elvirel.antikelon.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.elvirel.antikelon.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen  extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    private static int splashtime = 3000;
    String APPNAME = "twicekpopwallpapers";
    String PACKAGE_NAME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        loadInterstitialAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                copyright();
            }
        }, splashtime);
    }

    public void copyright(){
        // Removes the APPNAME text from the package name, so "com.sampledev.twicekpopwallpapers"
        // becomes "com.sampledev." and passes the check below. Any other package name leads to
        // finish() alone.
        PACKAGE_NAME = getApplication().getPackageName().replace(APPNAME,"");

        if(PACKAGE_NAME.equals("com.sampledev.")){

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            finish();

            showInterstitialAd();

        }else{
            finish();
        }
    }

    private void loadInterstitialAd() {
        Log.d("TAG", "showAd");
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inters));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        // The ad appears only if its load finished within the splash delay; otherwise nothing is
        // shown and MainActivity simply opens.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
