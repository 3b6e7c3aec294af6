/*
 * Robolectric tests that call AdUtils directly from a bare Activity and check the results through
 * log messages under AdUtils.TAG, the views AdUtils fills and its static ad fields. The ad SDK
 * classes these tests run against post their load and play callbacks to the main looper, so each
 * test idles that looper before it checks anything. The last test drives Constants.isInternetOn
 * through Robolectric's shadow ConnectivityManager instead.
 */
package age.old.faceapp;

import static age.old.faceapp.EditorActvityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** AdUtils called as another screen of the app would call it. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task posted to the main looper; without it no ad load callback would have run
     * when the assertions check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts only exact message matches, unlike logged, which matches a prefix; the tests use it
     * to prove that something happened exactly once.
     */
    private static long count(String message) {
        return ShadowLog.getLogsForTag(AdUtils.TAG).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void loadedInterstitialsShowAndOthersDoNothing() {
        // With both static ads cleared, the two show calls below check that showing with nothing
        // loaded returns without throwing.
        AdUtils.interstitialFBAd = null;
        AdUtils.mInterstitialAdmobAd = null;
        AdUtils.showFullFacebookAd(activity);
        AdUtils.showFullAdmobAd(activity);

        AdUtils.loadFullFBScreenAd(activity);
        AdUtils.loadFullAdmobAd(activity);
        idle();
        // The AdMob display message is already logged after loading and idling, before the show
        // call on the loaded ad further down.
        assertTrue(logged(AdUtils.TAG, "Admob Interstial Ad Displayed"));
        AdUtils.showFullFacebookAd(activity);
        AdUtils.showFullFacebookAd(activity);
        // The count of 1 shows that a second show without a fresh load displays nothing.
        assertEquals(1, count("Facebook Interstial Ad Displayed"));
        assertTrue(AdUtils.mInterstitialAdmobAd.isLoaded());
        AdUtils.showFullAdmobAd(activity);
        // Showing the loaded AdMob interstitial uses it up, so isLoaded turns false.
        assertFalse(AdUtils.mInterstitialAdmobAd.isLoaded());
    }

    @Test
    public void bannersLoadIntoTheirViews() {
        LinearLayout layout = new LinearLayout(activity);
        AdView adMob = new AdView(activity, null);
        AdUtils.showFBBannerAd(layout, activity);
        AdUtils.showAdmobBannerAd(activity, adMob);
        idle();

        // The Facebook banner is added as the layout's first child, while AdMob loads into the
        // view passed in; each gets a background colour only once its load callback has run.
        View banner = layout.getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        assertTrue(banner.getBackground() != null && adMob.getBackground() != null);
    }

    @Test
    public void nativeAdIsInflatedWithItsTexts() {
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        AdUtils.loadFbNativeAd(activity, nativeAdLayout);
        idle();

        // The expected texts come from a fresh NativeAd with the same placement id, which relies
        // on these getters giving the same text for every instance.
        NativeAd ad = new NativeAd(activity, activity.getString(R.string.fb_natve_id));
        View adView = nativeAdLayout.getChildAt(0);
        assertEquals(ad.getAdvertiserName(), ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(ad.getAdBodyText(), ((TextView) adView.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals(ad.getAdSocialContext(), ((TextView) adView.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals(ad.getSponsoredTranslation(), ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // The button must be visible because the ad reports that it has a call to action.
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertEquals(ad.getAdCallToAction(), callToAction.getText().toString());
        LinearLayout adChoices = adView.findViewById(R.id.ad_choices_container);
        // AdUtils must put an AdOptionsView as the first child of ad_choices_container.
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void vunglePlaysALoadedPlacementOnce() {
        // initVungleSdk is called on an instance, yet it sets the static PACKAGE_NAME to the
        // context's package name.
        new AdUtils().initVungleSdk(activity);
        assertEquals(activity.getPackageName(), AdUtils.PACKAGE_NAME);

        AdUtils.loadVungleRewardedAd(activity);
        idle();
        AdUtils.playVungleRewardedAd(activity);
        idle();
        // One load allows one play: start and end are each logged once, and no cannot-play message
        // appears.
        assertEquals(1, count("Vungle Rewarded Ad Started"));
        assertEquals(1, count("Vungle Rewarded Ad Ended"));
        assertEquals(0, count("Vungle Cannot Play Ad."));

        AdUtils.playVungleRewardedAd(activity);
        idle();
        // A second play without a reload finds the placement spent, so there is no new start and
        // exactly one cannot-play message.
        assertEquals(1, count("Vungle Rewarded Ad Started"));
        assertEquals(1, count("Vungle Cannot Play Ad."));
    }

    @Test
    public void onlineWhileWifiOrMobileIsConnectedOrConnecting() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row is {mobile, Wi-Fi}, and the expected result sits at the same index in online;
        // for example row 2, mobile CONNECTING with Wi-Fi DISCONNECTED, expects true, so
        // connecting counts as online, and row 4 checks that a missing mobile network is handled.
        NetworkInfo.State[][] cases = {
                {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED},
                {NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED},
                {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED},
                {null, NetworkInfo.State.CONNECTED}}; // no mobile radio, as on a Wi-Fi-only tablet
        boolean[] online = {true, true, false, true};
        for (int i = 0; i < cases.length; i++) {
            setState(manager, ConnectivityManager.TYPE_MOBILE, cases[i][0]);
            setState(manager, ConnectivityManager.TYPE_WIFI, cases[i][1]);
            assertEquals(online[i], Constants.isInternetOn());
        }
    }

    private static void setState(ConnectivityManager manager, int type, NetworkInfo.State state) {
        // A null state removes that network type's info; otherwise the NetworkInfo gets the
        // detailed state with the same name as the coarse state, subtype 0, and available set to
        // true.
        shadowOf(manager).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }
}
