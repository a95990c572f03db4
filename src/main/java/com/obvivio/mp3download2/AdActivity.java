/*
 * Base activity that places Audience Network ads: a banner appended to a given container, and
 * interstitials that are built and loaded anew on each request and shown as soon as they load.
 * Only the back variant finishes the activity, once the interstitial is dismissed or fails to
 * load, so the ad comes before the screen closes. The splash and plain variants leave the activity
 * open.
 */
package com.obvivio.mp3download2;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

    public void FacebookShowSplash() {
        FacebookShowInterstitial();
    }

    public void FacebookShowBanner(int containerId) {
        AdView adView = new AdView(this, "mp3download2_banner", AdSize.BANNER_HEIGHT_50);
        ((ViewGroup) findViewById(containerId)).addView(adView);
        adView.loadAd();
    }

    public void FacebookShowInterstitial() {
        showInterstitial(false);
    }

    public void FacebookOnBack() {
        showInterstitial(true);
    }

    private void showInterstitial(final boolean finishAfter) {
        // Each call replaces this field, so it always holds the most recently requested
        // interstitial.
        interstitialAd = new InterstitialAd(this, "mp3download2_interstitial");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (finishAfter) finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (finishAfter) finish();
            }
        });
        interstitialAd.loadAd();
    }
}
