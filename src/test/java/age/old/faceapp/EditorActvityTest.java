/*
 * Robolectric tests that launch the app through its manifest launcher intent and drive the editor
 * screen as a user would, checking its views, its progress dialog and the log. A local HTTP
 * server, started once for the class at Constants.api_url, serves the ad config; each test sets
 * the body, and the status goes back to 200 before every test, so the ad network the editor picks
 * follows the served video_ad_type. The await and click helpers run the main looper, so the
 * results of the config request and of the ads arrive before the assertions. The failure flags on
 * the ad SDK classes are static and are cleared after every test.
 */
package age.old.faceapp;

import static configserver.ConfigServer.adConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.vungle.warren.Vungle;

import configserver.ConfigServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EditorActvityTest {

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // start returns at once if a server is already running, so other test classes in the same
        // JVM reuse it.
        ConfigServer.start(Constants.api_url);
    }

    @Before
    public void serveAdConfig() {
        // Without this reset, a test that sets status 500 would make the config request of every
        // later test fail.
        ConfigServer.status = 200;
    }

    @After
    public void adsWork() {
        // Both flags are static, so without this reset a failing-ad test would leak failures into
        // the tests after it.
        RewardedVideoAd.failToLoad = false;
        Vungle.failToPlay = false;
    }

    /** Starts the app as a device would: the manifest's launcher activity, its config served as given. */
    static ActivityController<? extends Activity> launch(String config) throws Exception {
        // The body is set before setup so that the request the screen makes as it starts sees it.
        ConfigServer.body = config;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent rather than being named here; the casts
        // to EditorActvity elsewhere fail if the launcher is some other screen.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give the ten-second limit; the sleep gives work off the
        // main thread time to post its result before the idle runs it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Launches the editor and waits until it has read the config that serves videoAdType. */
    static EditorActvity open(int videoAdType) throws Exception {
        EditorActvity activity = (EditorActvity) launch(adConfig(videoAdType)).get();
        // The progress dialog closes once the config response has been handled, so its closing
        // marks the point at which adMod is known.
        await(() -> !activity.customProgress.isShowing());
        return activity;
    }

    static boolean logged(String tag, String message) {
        // Matches by prefix, so messages with details appended after the given text still count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    /** Clicks as a user would: the main looper runs before the next touch. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an effect and taps the dialog's watch button; the ad's own callbacks have not run yet. */
    static void watchAd(EditorActvity activity) {
        click(activity.findViewById(R.id.menu_item_3));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping watch closes the dialog and shows the progress at once, and it sets
        // AdUtils.interstitialFBAd, which the failure path later shows.
        dialog.findViewById(R.id.button_watch_ad).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.customProgress.isShowing());
        assertNotNull(AdUtils.interstitialFBAd);
    }

    @Test
    public void launcherOpensTheEditorAndReadsItsAdConfig() throws Exception {
        EditorActvity activity = (EditorActvity) launch(adConfig(50)).get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity.findViewById(R.id.img_preview), activity.img_edit);
        assertSame(activity.findViewById(R.id.error_view), activity.error_view);
        assertEquals(View.GONE, activity.error_view.getVisibility());
        // launch returns after setup but before any await, so the progress dialog is still the
        // latest dialog and is showing.
        assertSame(activity.customProgress, ShadowDialog.getLatestDialog());

        await(() -> !activity.customProgress.isShowing());
        // With 50 served, adMod ends up as the Vungle type, and the adView_123 banner has loaded.
        assertEquals(Constants.RewardedAdType_Vungle, activity.adMod);
        assertNotNull(activity.findViewById(R.id.adView_123).getBackground());
    }

    @Test
    public void photoShowsAndIsClearedWhenTheScreenCloses() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // An 8 by 8 black PNG in a temp file gives the editor a real image to decode from
        // selectedImageUri.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        MainActivity.selectedImageUri = Uri.fromFile(photo);
        ActivityController<? extends Activity> controller = launch(adConfig(1));
        EditorActvity activity = (EditorActvity) controller.get();

        await(() -> activity.img_edit.getDrawable() != null);
        controller.destroy();
        // Destroying the screen must clear the static selectedImageUri.
        assertNull(MainActivity.selectedImageUri);
    }

    @Test
    public void badConfigIsLoggedAndTheScreenGoesOn() throws Exception {
        EditorActvity activity = (EditorActvity) launch("not json").get();
        // A body that is not JSON is only logged as a JSON error; the screen stays up.
        await(() -> logged(activity.TAG, "callApi Json Error"));

        // With status 500, a second request logs Error1, closes the progress and leaves adMod at
        // 0, and the effects still open their dialog.
        ConfigServer.status = 500;
        activity.callApi();
        await(() -> logged(activity.TAG, "callApi Error1"));
        assertFalse(activity.customProgress.isShowing());
        assertEquals(0, activity.adMod);
        click(activity.findViewById(R.id.menu_item_1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachEffectOpensTheAdDialogAndCancelClosesIt() throws Exception {
        EditorActvity activity = open(1);
        // All eight effect buttons open the same ad dialog, and cancel closes it without changing
        // the photo, the error view or the progress.
        int[] effects = {R.id.menu_item_1, R.id.menu_item_2, R.id.menu_item_3, R.id.menu_item_4,
                R.id.menu_item_5, R.id.menu_item_6, R.id.menu_item_7, R.id.menu_item_8};
        for (int effect : effects) {
            click(activity.findViewById(effect));
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.button_watch_ad));
            dialog.findViewById(R.id.button_cancle).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(View.VISIBLE, activity.img_edit.getVisibility());
        assertEquals(View.GONE, activity.error_view.getVisibility());
        assertFalse(activity.customProgress.isShowing());
    }

    @Test
    public void watchedAdOfTheConfiguredNetworkHidesThePhoto() throws Exception {
        // 7 matches neither the AdMob nor the Vungle type, and the expected AdMob log shows that
        // it is handled as AdMob.
        for (int videoAdType : new int[] {Constants.RewardedAdType_Admob, Constants.RewardedAdType_Vungle, 7}) {
            ShadowLog.clear();
            EditorActvity activity = open(videoAdType);
            watchAd(activity);
            String played = videoAdType == Constants.RewardedAdType_Vungle ? "Vungle Rewarded Ad Ended" : "Admob Rewarded onRewarded";
            await(() -> logged(activity.TAG, played));
            // A completed ad shows error_view in place of the photo and closes the progress.
            assertEquals(View.VISIBLE, activity.error_view.getVisibility());
            assertEquals(View.GONE, activity.img_edit.getVisibility());
            assertFalse(activity.customProgress.isShowing());
        }
    }

    @Test
    public void failedAdHidesTheProgressAndShowsTheFacebookInterstitial() throws Exception {
        // Both flags stay set for the whole loop, and adsWork clears them after the test.
        RewardedVideoAd.failToLoad = true;
        Vungle.failToPlay = true;
        for (int videoAdType : new int[] {Constants.RewardedAdType_Admob, Constants.RewardedAdType_Vungle}) {
            ShadowLog.clear();
            EditorActvity activity = open(videoAdType);
            watchAd(activity);
            // Either failure ends with the Facebook interstitial shown, the photo kept and the
            // progress closed.
            await(() -> logged(AdUtils.TAG, "Facebook Interstial Ad Displayed"));
            assertTrue(logged(activity.TAG, videoAdType == Constants.RewardedAdType_Vungle
                    ? "Vungle Rewarded Ad Error" : "Admob Rewarded video ad Failed To Load"));
            assertFalse(activity.customProgress.isShowing());
            assertEquals(View.VISIBLE, activity.img_edit.getVisibility());
            if (videoAdType == Constants.RewardedAdType_Vungle) {
                // The placement is spent: the next tap finds none loaded and falls back at once.
                ShadowLog.clear();
                click(activity.findViewById(R.id.menu_item_3));
                ShadowDialog.getLatestDialog().findViewById(R.id.button_watch_ad).performClick();
                // There is no idle before this check, so both the cannot-play log and the fallback
                // happen inside the tap itself.
                assertTrue(logged(activity.TAG, "Vungle Cannot Play Ad."));
                assertTrue(logged(AdUtils.TAG, "Facebook Interstial Ad Displayed"));
                assertFalse(activity.customProgress.isShowing());
            }
        }
    }
}
