package age.old.faceapp;

import static configserver.ConfigServer.adConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import configserver.ConfigServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorActvityTest {

    @BeforeClass
    public static void startConfigServer() throws Exception {
        ConfigServer.start(Constants.api_url);
    }

    @Before
    public void serveAdConfig() {
        ConfigServer.status = 200;
    }

    /** Starts the app as a device would: the manifest's launcher activity, its config served as given. */
    static ActivityController<? extends Activity> launch(String config) throws Exception {
        ConfigServer.body = config;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launcherOpensTheEditorAndReadsItsAdConfig() throws Exception {
        EditorActvity activity = (EditorActvity) launch(adConfig(50)).get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity.findViewById(R.id.img_preview), activity.img_edit);
        assertSame(activity.findViewById(R.id.error_view), activity.error_voiew);
        assertEquals(View.GONE, activity.error_voiew.getVisibility());
        assertSame(activity.customProgress, ShadowDialog.getLatestDialog());

        await(() -> !activity.customProgress.isShowing());
        assertEquals(Constants.RewardedAdType_Vungle, activity.adMod);
        assertNotNull(activity.findViewById(R.id.adView_123).getBackground());
    }
}
