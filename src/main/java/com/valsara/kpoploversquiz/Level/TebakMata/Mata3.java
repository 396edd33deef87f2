/*
 * Runs one question screen of a guessing quiz. The player types an answer, and a match against
 * fixed strings marks a row in the level table and returns to AllLevelMata. The same screen drives
 * two ad networks, Unity and Google Mobile Ads, and a completed rewarded video from either one
 * reveals the video clue dialog. The help dialog's second button opens the plain clue dialog
 * instead. onCreate builds the listeners and dialogs up front, and later callbacks toggle the
 * bvideo and bantuan buttons that onCreate hid or wired.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valsara.kpoploversquiz.DBHelper3;
import com.valsara.kpoploversquiz.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Implements RewardedVideoAdListener so that the Google rewarded video instance created in
 * onCreate reports to this activity; of those callbacks, only onRewarded does any work.
 */
public class Mata3 extends AppCompatActivity implements RewardedVideoAdListener {

    EditText jawaban;
    /**
     * bvideo and bbiasa start hidden and reappear once a clue has been earned or opened; bantuan
     * opens the help dialog and is hidden after a video reward.
     */
    Button cek, bantuan, bvideo, bbiasa;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the Unity banner view while one is loaded; null tells the monetization ready callback
     * to load a banner rather than destroy the current one.
     */
    private View bannerView;
    /**
     * Passed to both Unity initialize calls; false asks for live ads rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata3);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // AllCaps upper-cases typed input, which lets the case-sensitive equals checks in the cek
        // handler accept an answer typed in lower case.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //Inisialisasi ID Game dan Testmode unity
        UnityAdsListener listener = new UnityAdsListener();
        // Registering UnityAdsListener here is what routes the end of a Unity rewarded video to
        // onUnityAdsFinish below.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        //Unity Banner
        final IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                //The Banner has been Loaded successfully the ad content will be visible to the user
                bannerView = view;
                // A view can have only one parent, so the banner is detached from any earlier
                // container before it is added to the unityBanner layout; addView on a view that
                // still has a parent throws IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);

                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);

            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                //The banner has been closed by invoking the UnityBanners.destroy() API

                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String s) {
                //The Banner has been shown

            }

            @Override
            public void onUnityBannerClick(String s) {
                //The banner has been clicked

            }

            @Override
            public void onUnityBannerHide(String s) {
                //The banner has been hidden

            }

            @Override
            public void onUnityBannerError(String s) {
                //Failed to display the ad to the user

            }
        };
        final IUnityMonetizationListener bannerListenerMonet = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Each ready event loads a banner under the iklanBanner placement if none is held,
                // and destroys the held one otherwise, so successive ready events alternate
                // between loading and destroying.
                if (bannerView == null) {
                    //load Banner
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata3.this, "iklanBanner");

                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };
        // The banner listener and position are set before UnityMonetization.initialize, so they
        // are in place when the first ready callback calls loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), bannerListenerMonet, testMode);

        // Both clue buttons stay hidden until a reward or the help dialog reveals them.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here adView refers to the layout's baner view, and the request below is loaded into
        // that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adrequestinter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequestinter);
        // The interstitial is shown as soon as it finishes loading, so it appears on entering the
        // screen without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Requests the first rewarded video so it may be ready by the time the help dialog's video
        // button is tapped.
        loadReward();

        // The video clue dialog is built once and reused by the bvideo button, while the reward
        // callbacks build their own copies.
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata3.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata3.this).create();
        final LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Fills the shared video dialog's two text views from string resources on every tap before
        // showing it; setting the close listener again only replaces the earlier one on the same
        // button.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
                TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                nama_anime.setText(getResources().getString(R.string.mata_anime3));
                nama_karakter.setText(getResources().getString(R.string.mata_video3));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();

            }
        });
        // The plain clue dialog sets only nama_karakter, so nama_anime keeps whatever the
        // dialog_clue_biasa layout defines.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                nama_karakter.setText(getResources().getString(R.string.mata_biasa3));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();

            }
        });
        // A new help dialog is created on every tap, so its two buttons are wired to close that
        // instance through builder.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog builder = new AlertDialog.Builder(Mata3.this).create();
                final LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                // These locals shadow the fields bvideo and bbiasa; inside this handler the names
                // refer to the help dialog's buttons, which is why the screen's button is reached
                // as Mata3.this.bbiasa.
                Button bvideo = h.findViewById(R.id.video_bantuan);
                Button bbiasa = h.findViewById(R.id.beli_jawaban);
                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Google's rewarded video is tried first and Unity's rewardedVideo
                        // placement second; the help dialog closes only when one of them starts,
                        // and otherwise a toast asks the player to retry.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata3.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata3.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                bbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Making the screen's bbiasa visible lets the player reopen the plain clue
                        // later without going through the help dialog again.
                        Mata3.this.bbiasa.setVisibility(View.VISIBLE);
                        TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_karakter.setText(getResources().getString(R.string.mata_biasa3));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        builder.dismiss();
                    }
                });

            }
        });

        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is compared exactly, case-sensitively and without trimming, so any
                // leading or trailing space makes it fail, except for the one listed variant that
                // ends in a space.
                final String jawab = jawaban.getText().toString();
                final LayoutInflater inflatergood = getLayoutInflater();
                final View layout1 = inflatergood.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                // Three custom-view toasts are built here, each inflated from its own layout: t1
                // for a correct answer, t2 for a wrong one and t3 for a near miss.
                final Toast t1 = new Toast(Mata3.this);
                t1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                t1.setView(layout1);
                t1.setDuration(Toast.LENGTH_SHORT);
                final LayoutInflater inflaterwrong = getLayoutInflater();
                final View layout2 = inflaterwrong.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast t2 = new Toast(Mata3.this);
                t2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                t2.setView(layout2);
                t2.setDuration(Toast.LENGTH_SHORT);
                final LayoutInflater inflaterhampir = getLayoutInflater();
                final View layout3 = inflaterhampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast t3 = new Toast(Mata3.this);
                t3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                t3.setView(layout3);
                t3.setDuration(Toast.LENGTH_SHORT);
                // Five exact strings count as correct, one of them written with a trailing space;
                // for example, typing the first one in lower case is turned to upper case by
                // AllCaps and matches.
                if (jawab.equals("HYOYEON") || jawab.equals("DJ HYO") || jawab.equals("KIM HYO YEON") || jawab.equals("KIM HYOYEON") || jawab.equals("KIM HYOYEON ")) {
                    // The level list activity is started before the database write, and the update
                    // still runs because this method carries on after startActivity returns.
                    Intent a = new Intent(Mata3.this, AllLevelMata.class);
                    startActivity(a);
                    DBHelper3 mDatabaseHelper = new DBHelper3(Mata3.this);
                    SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "4");
                    cv.put("nama", "4");
                    cv.put("status", "true");
                    // Sets status to true on the level row whose id is 4, and also writes 4 into
                    // its id and nama columns; if no such row exists, update changes nothing and
                    // returns 0.
                    db.update("level", cv, "id='4'", null);
                    mDatabaseHelper.close();
                    t1.show();

                } else if (jawab.equals("YEON") || jawab.equals("YOYEON")) {
                    t3.show();

                } else {
                    t2.show();

                }
            }
        });
    }

    /**
     * Requests an ad for the unit named in reward_iklan; the outcome arrives through the listener
     * methods below, of which only onRewarded acts.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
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

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Called by Google Mobile Ads when the user earns the reward. It builds a new video clue
     * dialog, shows bvideo so the clue can be reopened from the screen, and hides bantuan so the
     * help dialog cannot be opened again.
     */
    @Override
    public void onRewarded(RewardItem reward) {

        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata3.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
        TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        nama_anime.setText(getResources().getString(R.string.mata_anime3));
        nama_karakter.setText(getResources().getString(R.string.mata_video3));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        // The reward can arrive while the activity is closing, and showing a dialog on a finishing
        // activity can fail with a bad window token error, so the dialog is skipped then.
        if (!isFinishing()) {
            buildervideo.show();
        }


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Receives Unity Ads callbacks for every placement, and only onUnityAdsFinish acts on them.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Skipped or errored views give no clue; placementId is not examined, so a completed
            // view of any placement counts.
            if (result != UnityAds.FinishState.COMPLETED) return;

            // Mirrors onRewarded: the same dialog content, the same button visibility changes and
            // the same guard against showing while the activity is finishing.
            Toast.makeText(Mata3.this, "You Are Correct", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata3.this).create();
            final LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
            TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            nama_anime.setText(getResources().getString(R.string.mata_anime3));
            nama_karakter.setText(getResources().getString(R.string.mata_video3));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
