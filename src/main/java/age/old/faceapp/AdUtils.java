/*
 * Static helpers load and show ads from three networks: a Facebook interstitial, banner and native
 * ad, an AdMob interstitial and banner, and a Vungle rewarded video. The two interstitials live in
 * static fields, so a load call made on one screen can be followed later by a show call from
 * anywhere. Each show method does nothing while its field is still null or its ad has not finished
 * loading. For native ads, loadFbNativeAd's load callback passes the ad to inflateFbNativeAd,
 * which builds the view. The Vungle helpers act only once the Vungle SDK reports it is
 * initialized, and they read the placement id from resources.
 */
package age.old.faceapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {
    final static String TAG = "AdUtils";
    /**
     * Shared AdMob interstitial. It stays null until loadFullAdmobAd runs, and showFullAdmobAd
     * checks for that before using it.
     */
    static com.google.android.gms.ads.InterstitialAd mInterstitialAdmobAd;
    /**
     * Shared Facebook interstitial. initFacebookAd replaces it on each call, and
     * showFullFacebookAd reads it.
     */
    static InterstitialAd interstitialFBAd;
    /**
     * Only loadFullFBScreenAd reads and writes this. It starts at 0, and the 0 branch sets it back
     * to 0, so in the code here it stays 0 and every call creates a fresh interstitial.
     */
    static int counterShowAd = 0;
    /**
     * Filled with the context's package name by initVungleSdk.
     */
    protected static String PACKAGE_NAME;

    /**
     * Creates a Facebook interstitial with the id from resources and stores it over any earlier
     * one. It attaches a listener that only logs the display, then starts loading.
     * showFullFacebookAd can show it only after isAdLoaded becomes true.
     */
    public static void initFacebookAd(Context mContext) {
        interstitialFBAd = new InterstitialAd(mContext, mContext.getResources().getString(R.string.fb_interstial_id));
        interstitialFBAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i(TAG, "Facebook Interstial Ad Displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialFBAd.loadAd();
    }

    /**
     * With counterShowAd at 0, each call goes to initFacebookAd and starts a new interstitial
     * load. The else branch would only count calls.
     */
    public static void loadFullFBScreenAd(final Context mContext) {
        if (counterShowAd == 0) {
            initFacebookAd(mContext);
            counterShowAd = 0;
        } else {
            counterShowAd++;
        }
    }

    /**
     * Shows the interstitial only if one was created and has finished loading. Otherwise it
     * returns quietly, so a slow or failed load means no ad is shown and the caller gets no
     * signal.
     */
    public static void showFullFacebookAd(Context mContext) {
        if (interstitialFBAd == null)
            return;
        if (interstitialFBAd.isAdLoaded()) {
            interstitialFBAd.show();
        }
    }


    /**
     * Initializes the Mobile Ads SDK with the app id, replaces the shared interstitial with a new
     * one and requests an ad. The listener only logs load success, load failure codes and close.
     */
    public static void loadFullAdmobAd(Context mContext) {
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.admob_app_id));
        mInterstitialAdmobAd = new com.google.android.gms.ads.InterstitialAd(mContext);
        mInterstitialAdmobAd.setAdUnitId(mContext.getString(R.string.admob_interstial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdmobAd.loadAd(adRequest);
        mInterstitialAdmobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG, "Admob Interstial Ad Displayed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.i(TAG, "Admob Interstial Ad Failed To Load. Code:- " + errorCode);
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }


    /**
     * Same guard pattern as showFullFacebookAd: null or not yet loaded means nothing is shown.
     */
    public static void showFullAdmobAd(Context mContext) {
        if (mInterstitialAdmobAd == null)
            return;
        if (mInterstitialAdmobAd.isLoaded()) {
            mInterstitialAdmobAd.show();
        }
    }

    /**
     * Creates a Facebook banner 50 dp high, adds it to the given layout and loads it. Each call
     * appends another AdView to adLayout.
     */
    public static void showFBBannerAd(final LinearLayout adLayout, final Context mContext) {

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, mContext.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged, and the empty banner view stays in the layout.
                Log.e(TAG, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    /**
     * Requests a Facebook native ad. Nothing is drawn until onAdLoaded hands the ad and the target
     * layout to inflateFbNativeAd. On error only a log line is written and the layout stays empty.
     */
    public static void loadFbNativeAd(final Activity context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(context, context.getResources().getString(R.string.fb_natve_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                inflateFbNativeAd(context, nativeAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Fills nativeAdLayout from a loaded native ad, which is why loadFbNativeAd calls it from
     * onAdLoaded. It inflates fb_native_ad_layout and places the AdOptionsView first in the
     * choices container. It then copies the advertiser name, body, social context, call-to-action
     * and sponsored label into the views, and registers the ad for interaction.
     */
    public static void inflateFbNativeAd(final Activity context, final NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clearing first leaves exactly one options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the media and icon views to the ad's content, and makes only the title and the
        // call-to-action button clickable.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Initializes the SDK, then loads an ad into the AdView the caller supplies. All listener
     * callbacks are empty.
     */
    public static void showAdmobBannerAd(final Context context, com.google.android.gms.ads.AdView adMob) {
        MobileAds.initialize(context, context.getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMob.loadAd(adRequest);
        adMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    //    ================================== VUNGLE ADS ==================================
    public void initVungleSdk(Context context) {
        PACKAGE_NAME = context.getPackageName();
    }

    /**
     * Preloads the rewarded placement when the SDK is initialized. If it is not, the method does
     * nothing and writes no log. Load success and errors are only logged.
     */
    public static void loadVungleRewardedAd(Context context) {
        String placementReferenceId = context.getResources().getString(R.string.vungle_rewarded_video);
        if (Vungle.isInitialized()) {
            Vungle.loadAd(placementReferenceId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    Log.e(TAG, "Vungle Rewarded Ad is Loaded.");
                }

                @Override
                public void onError(String id, Throwable cause) {
                    Log.e(TAG, "playVungleRewardedAd() :- " + cause.getMessage());
                }
            });
        }
    }

    /**
     * Plays the placement only if the SDK is initialized and canPlayAd returns true. Otherwise it
     * logs which check failed. Its callbacks only log; EditorActvity has its own version that also
     * updates the screen.
     */
    public static void playVungleRewardedAd(Context context) {
        String placementReferenceId = context.getResources().getString(R.string.vungle_rewarded_video);
        if (Vungle.isInitialized()) {
            if (Vungle.canPlayAd(placementReferenceId)) {
                Vungle.playAd(placementReferenceId, getAdConfig(), new PlayAdCallback() {
                    @Override
                    public void onAdStart(String id) {
                        Log.e(TAG, "Vungle Rewarded Ad Started");
                    }

                    @Override
                    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        Log.e(TAG, "Vungle Rewarded Ad Ended");
                    }

                    @Override
                    public void onError(String id, Throwable cause) {
                        Log.e(TAG, "Vungle Rewarded Ad Error :- " + cause);
                    }
                });
            } else {
                Log.e(TAG, "Vungle Cannot Play Ad.");
            }
        } else {
            Log.e(TAG, "Vungle Not Initialized.");
        }
    }

    /**
     * Builds the play settings that both Vungle play paths use. The back button is enabled at
     * once, auto-rotate is off, the transition animation is on, sound is on, and the ordinal is
     * set to 5.
     */
    public static AdConfig getAdConfig() {
        AdConfig config = new AdConfig();
        config.setBackButtonImmediatelyEnabled(true);
        config.setAutoRotate(false);
        config.setTransitionAnimationEnabled(true);
        config.setMuted(false);
        config.setOrdinal(5);
        return config;
    }
}
