/*
 * Previews the image chosen in MainActivity and offers eight menu items, each of which opens a
 * dialog inviting the user to watch a rewarded video. On create it asks Constants.api_url which
 * video network to use and stores the answer in adMod. It also starts an AdMob banner and preloads
 * both networks. Watching shows a progress dialog, starts a Facebook interstitial load, then plays
 * an AdMob or Vungle video according to adMod; failures fall back to the Facebook interstitial.
 * When a video closes, rewards or ends, the preview image is hidden and the error view shown.
 */
package age.old.faceapp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorActvity extends AppCompatActivity {
    @BindView(R.id.img_preview)
    ImageView img_edit;
    @BindView(R.id.error_view)
    RelativeLayout error_view;
    /**
     * Progress dialog shown during the API call and while a video loads. Each success, failure and
     * fallback path hides it.
     */
    CustomProgress customProgress;

    private RewardedVideoAd fbRewardedAd;
    /**
     * AdMob rewarded video object from MobileAds. It is set in loadAdmobRewardedAd and again in
     * showAdmobRewardedAd, and destroyed in onDestroy.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd mRewardedVideoAd;

    public final String TAG = "EditorActivity";
    /**
     * Video network code from the server. It is 0 until callApi parses a response, and 0 falls
     * into the Admob branch wherever it is compared.
     */
    int adMod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);

        customProgress = new CustomProgress(this);
        // The image Uri is a static field in MainActivity, and onDestroy sets it back to null.
        Glide.with(this).load(MainActivity.selectedImageUri).into(img_edit);
        // callApi is asynchronous, so the AdMob and Vungle preloads below run before adMod is
        // known. A successful response then repeats the preload for the chosen network.
        callApi();
        AdUtils.showAdmobBannerAd(this, findViewById(R.id.adView_123));
        loadAdmobRewardedAd();
        AdUtils.loadVungleRewardedAd(this);
    }

    /**
     * All eight menu handlers do the same thing and open the watch-ad dialog through showAd.
     */
    @OnClick(R.id.menu_item_1)
    public void on1Click() {
        showAd();

    }

    @OnClick(R.id.menu_item_2)
    public void on2Click() {
        showAd();

    }

    @OnClick(R.id.menu_item_3)
    public void on3Click() {
        showAd();

    }

    @OnClick(R.id.menu_item_4)
    public void on4Click() {
        showAd();

    }

    @OnClick(R.id.menu_item_5)
    public void on5Click() {
        showAd();

    }

    @OnClick(R.id.menu_item_6)
    public void on6Click() {
        showAd();
    }

    @OnClick(R.id.menu_item_7)
    public void on7Click() {
        showAd();
    }

    @OnClick(R.id.menu_item_8)
    public void on8Click() {
        showAd();
    }


    /**
     * Shows progress and queues a GET of api_url on the app's shared Volley queue. On success the
     * integer video_ad_type goes into adMod: 50 preloads Vungle, and 1 or any other number
     * preloads AdMob. A body that is not JSON or lacks the key throws JSONException, which is
     * logged and leaves adMod unchanged. Every path, including a network error, hides the progress
     * dialog.
     */
    public void callApi() {
        customProgress.showDialog();
        Log.i(TAG, "callApi => Api Call Success.");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.api_url,
                response -> {
                    Log.e(TAG, "callApi => response " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        adMod = jsonObject.getInt("video_ad_type");

                        customProgress.hideDialog();
                        if (adMod == Constants.RewardedAdType_Admob) {
                            loadAdmobRewardedAd();
                        } else if (adMod == Constants.RewardedAdType_Vungle) {
                            AdUtils.loadVungleRewardedAd(EditorActvity.this);
                        } else {
                            loadAdmobRewardedAd();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "callApi Json Error :- " + e.getMessage() + " \n response :- " + response);
                        customProgress.hideDialog();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "callApi Error1 :- " + error.getMessage());
                customProgress.hideDialog();
            }
        });
        MyApp.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Initializes the SDK and fetches the rewarded video object but requests no ad. The actual
     * request is made in showAdmobRewardedAd.
     */
    public void loadAdmobRewardedAd() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    }

    /**
     * Sets the listener first and requests the ad last, because the video is shown from
     * onRewardedVideoAdLoaded. Progress stays visible until that callback or the failure callback
     * runs.
     */
    public void showAdmobRewardedAd() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "Admob Rewarded video ad Loaded");
                if (mRewardedVideoAd.isLoaded()) {
                    customProgress.hideDialog();
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "Admob Rewarded video ad Opened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.i(TAG, "Admob Rewarded video ad Started");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing the video sets the same views as onRewarded, so the error view appears
                // whether or not a reward was earned.
                img_edit.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
                Log.i(TAG, "Admob Rewarded video ad Closed");

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                img_edit.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
                Log.i(TAG, "Admob Rewarded onRewarded :- " + rewardItem.getAmount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            // On failure, hides progress and falls back to the Facebook interstitial. That
            // fallback shows only if the interstitial started in the dialog's click handler has
            // already finished loading.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.i(TAG, "Admob Rewarded video ad Failed To Load. Code :- " + i);
                customProgress.hideDialog();
                AdUtils.showFullFacebookAd(EditorActvity.this);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(TAG, "Admob Rewarded video ad Completed");

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(getResources().getString(R.string.admob_rewarded_id), adRequest);
    }

    /**
     * Differs from AdUtils.playVungleRewardedAd in three ways. It hides progress when playback
     * starts, and it switches to the error view when the ad ends, regardless of the completed
     * flag. On a play error or a failed check it hides progress and tries the Facebook
     * interstitial.
     */
    public void playVungleRewardedAd(Context context) {
        String placementReferenceId = context.getResources().getString(R.string.vungle_rewarded_video);
        if (Vungle.isInitialized()) {
            if (Vungle.canPlayAd(placementReferenceId)) {
                Vungle.playAd(placementReferenceId, AdUtils.getAdConfig(), new PlayAdCallback() {
                    @Override
                    public void onAdStart(String placement) {
                        customProgress.hideDialog();
                        Log.e(TAG, "Vungle Rewarded Ad Started");
                    }

                    @Override
                    public void onAdEnd(String placement, boolean completed, boolean isCTAClicked) {
                        Log.e(TAG, "Vungle Rewarded Ad Ended");
                        img_edit.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        Log.i(TAG, "Admob Rewarded video ad Closed");
                    }

                    @Override
                    public void onError(String placement, Throwable e) {
                        customProgress.hideDialog();
                        AdUtils.showFullFacebookAd(EditorActvity.this);
                        Log.e(TAG, "Vungle Rewarded Ad Error :- " + e);
                    }
                });
            } else {
                Log.e(TAG, "Vungle Cannot Play Ad.");
                customProgress.hideDialog();
                AdUtils.showFullFacebookAd(EditorActvity.this);
            }
        } else {
            Log.e(TAG, "Vungle Not Initialized.");
            customProgress.hideDialog();
            AdUtils.showFullFacebookAd(EditorActvity.this);
        }
    }

    /**
     * Clears the shared Uri so the next editor opens without the old image. mRewardedVideoAd was
     * assigned during onCreate, so it is not null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.selectedImageUri = null;
        mRewardedVideoAd.destroy(this);
    }

    /**
     * Each menu item goes through this method to open the watch-ad dialog.
     */
    public void showAd() {
        showCustomDialog();
    }

    private void showCustomDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only so the dialog layout gets matching layout params; it is
        // not attached there.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ad_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        LinearLayout buttonWatchAd = dialogView.findViewById(R.id.button_watch_ad);
        buttonWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Resets the screen to show the preview again before each new video. The progress
                // dialog stays up until an ad callback hides it.
                img_edit.setVisibility(View.VISIBLE);
                error_view.setVisibility(View.GONE);
                customProgress.showDialog();

                // Starts loading the Facebook interstitial so it may be ready as the fallback if
                // the rewarded video fails.
                AdUtils.loadFullFBScreenAd(EditorActvity.this);
                // Same branching as in callApi: Vungle only for code 50, and AdMob for 1, 0 or any
                // unknown value.
                if (adMod == Constants.RewardedAdType_Admob) {
                    showAdmobRewardedAd();
                } else if (adMod == Constants.RewardedAdType_Vungle) {
                    playVungleRewardedAd(EditorActvity.this);
                } else {
                    showAdmobRewardedAd();
                }
            }
        });

        // Cancel only dismisses the dialog and starts no ads.
        Button buttonCancle = dialogView.findViewById(R.id.button_cancle);
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
