/*
 * Runs one level of a guessing quiz: the player types an answer, which is forced to upper case,
 * and taps check. An exact match opens the level list and marks level 10 unlocked in a SQLite
 * table, two near answers show a "close" toast, and anything else shows a "wrong" toast. The
 * activity also sets up a Google banner, a Google interstitial that shows as soon as it loads, a
 * Google rewarded video, and Unity Ads with a Unity banner placed in a layout container. The help
 * dialog either plays a rewarded video, trying Google first and Unity second, or opens the plain
 * clue straight away. A completed video from either network runs the same steps: it shows the
 * video-clue dialog, reveals the video-clue button and hides the help button.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.annotation.SuppressLint;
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
 * Implements RewardedVideoAdListener so the activity itself receives the Google rewarded-video
 * callbacks; of these, only onRewarded does any work.
 */
public class Mata9 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the typed answer and bantuan opens the help dialog. bvideo and bbiasa reopen the
     * video clue and the plain clue, and both stay hidden until the matching clue is earned.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Passed to both Unity initialize calls; false asks for live ads rather than test ads.
     */
    private Boolean testMode = false;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the Unity banner view while one is loaded and is reset to null on unload; the
     * monetization listener reads it to choose between loading a banner and destroying banners.
     */
    private View bannerView;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata9);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // The AllCaps filter upper-cases text as it is entered, so typing "naruto" stores "NARUTO"
        // and the upper-case comparisons in the check handler match whatever case the player uses.
        jawaban.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        // This listener grants the video clue when a Unity video finishes completed; it must exist
        // before initialize so finish events reach it.
        IUnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(Mata9.this, getResources().
                getString(R.string.gameId), unityAdsListener, testMode);
        IUnityBannerListener listener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A loaded banner view may still be attached to an old parent, and addView throws
                // IllegalStateException for a child that already has a parent, so the view is
                // detached first.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup bannerContainer =
                        findViewById(R.id.unityBanner);
                // The banner is shown inside the layout container with id unityBanner.
                bannerContainer.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                bannerView = null;

            }

            @Override
            public void onUnityBannerShow(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {

            }
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // When placement content is ready, the "iklanBanner" placement is loaded at top
                // centre if no banner is held; if one is already held, banners are destroyed
                // instead. bannerView is set only in onUnityBannerLoaded.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata9.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }

            }

            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState placementContentState,
                                                      UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };
        // The banner listener is registered before monetization starts, so load callbacks caused
        // by onPlacementContentReady have somewhere to go.
        UnityBanners.setBannerListener(listener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata9.this, getResources().
                getString(R.string.gameId), monetizationListener, testMode);

        // Both clue buttons start hidden. bvideo appears after a completed rewarded video, and
        // bbiasa appears after the plain clue is taken from the help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);


        MobileAds.initialize(this,
                getResources().getString(R.string.app_iklan));

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // From here on, mAdView refers to the banner view declared in the layout, and that view is
        // the one the request loads into.
        mAdView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(request);
        // The listener shows the interstitial the moment it finishes loading, so it appears
        // without any tap from the player.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        // The activity is the listener for this instance, and loadReward starts loading right away
        // so a video can be ready by the time the player asks for help.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused by every bvideo click. The transparent decor background lets the
        // layout's own background show, and the back key can close the dialog.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);


        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa,
                (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The texts and close listener are set again on each click; the new listener
                // replaces the old one, so only one dismiss handler is ever attached.
                final TextView video_nama_anime = hvideo.findViewById(R.id.nama_anime);
                final TextView nama_video = hvideo.findViewById(R.id.nama_karakter);
                final Button tutupvideo = hvideo.findViewById(R.id.tutup);

                video_nama_anime.setText(getResources().getString(R.string.mata_anime9));
                nama_video.setText(getResources().getString(R.string.mata_video9));
                tutupvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vtutupvideo) {
                        buildervideo.dismiss();
                    }
                });

                buildervideo.show();

            }
        });

        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the detail text is filled in here; the view with id nama_anime keeps
                // whatever the layout gives it.
                final TextView nama_biasa = hbiasa.findViewById(R.id.nama_anime);
                final TextView detail_biasa = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutupbiasa = hbiasa.findViewById(R.id.tutup);

                detail_biasa.setText(getResources().getString(R.string.mata_biasa9));
                tutupbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vtutupbiasa) {
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });

        // A new help dialog is inflated on every tap, so its buttons are wired fresh each time and
        // refer to that dialog through builder.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog builder = new AlertDialog.Builder(Mata9.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View mView = inflater.inflate(R.layout.dialog_bantuan,
                        (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(mView);
                builder.show();

                // This local bvideo shadows the field and means the video button inside the help
                // dialog, not the clue button on the main screen.
                Button bbeli, bvideo;
                bvideo = mView.findViewById(R.id.video_bantuan);
                bbeli = mView.findViewById(R.id.beli_jawaban);

                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Google rewarded ad is tried first, then the Unity "rewardedVideo"
                        // placement, then a toast. The help dialog closes only when a video
                        // actually starts, so the player can retry after the toast.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata9.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata9.this,
                                    "Sorry, Ads not ready yet. Please try again later",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                bbeli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taking the plain clue reveals bbiasa for the rest of this activity's
                        // life so the clue can be reopened later. It then opens the shared
                        // plain-clue dialog and closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);

                        final TextView nama_biasa = hbiasa.findViewById(R.id.nama_anime);
                        final TextView detail_biasa = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutupbiasa = hbiasa.findViewById(R.id.tutup);

                        detail_biasa.setText(getResources().getString(R.string.mata_biasa9));
                        tutupbiasa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View vtutupbiasa) {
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
            public void onClick(View view) {


                // Matching below is exact after the upper-case filter, so spacing counts: an
                // accepted spelling followed by a trailing space falls through to the wrong-answer
                // toast.
                String ans = jawaban.getText().toString();

                // All three result toasts are built with custom layouts on every tap, but only one
                // of them is shown.
                LayoutInflater inflaterbenar = getLayoutInflater();
                final View tbenar = inflaterbenar.inflate(R.layout.dialog_benar,
                        (ViewGroup) findViewById(R.id.benar_root));
                final Toast benar = new Toast(Mata9.this);
                benar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benar.setView(tbenar);
                benar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatersalah = getLayoutInflater();
                final View tsalah = inflatersalah.inflate(R.layout.dialog_salah,
                        (ViewGroup) findViewById(R.id.salah_root));
                final Toast salah = new Toast(Mata9.this);
                salah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salah.setView(tsalah);
                salah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaterhampir = getLayoutInflater();
                final View thampir = inflaterhampir.inflate(R.layout.dialog_hampir,
                        (ViewGroup) findViewById(R.id.hampir_root));
                final Toast hampir = new Toast(Mata9.this);
                hampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampir.setView(thampir);
                hampir.setDuration(Toast.LENGTH_SHORT);

                // Any of four accepted spellings counts as correct. Hyphens and the surname prefix
                // are allowed, but spacing and hyphen placement must match exactly.
                if (ans.equals("JUNGKOOK") || ans.equals("JUNG-KOOK") ||
                        ans.equals("KIM JUNGKOOK") || ans.equals("KIM JUNG-KOOK")) {

                    // startActivity returns at once, so the database write below still runs. This
                    // activity is not finished, so pressing back from the level list returns here.
                    Intent intent = new Intent(Mata9.this, AllLevelMata.class);
                    startActivity(intent);

                    // Unlock the next level
                    DBHelper3 sqlite = new DBHelper3(Mata9.this);
                    SQLiteDatabase db = sqlite.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    // The update matches the row whose id is '10' and sets status to "true"; id
                    // and nama are rewritten with the same value. If no such row exists, update
                    // changes nothing and inserts nothing.
                    values.put("id", "10");
                    values.put("nama", "10");
                    values.put("status", "true");

                    db.update("level", values, "id='10'", null);
                    // The helper is closed right after the single write.
                    sqlite.close();
                    benar.show();

                } else if (ans.equals("UZUMAKI") || ans.equals("NARUTO")) {
                    hampir.show();
                } else {
                    salah.show();
                }
            }
        });

    }

    /**
     * Requests a Google rewarded video using the unit id from resources; it is called once from
     * onCreate.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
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
     * Grant path for Google videos: it shows a toast, builds a fresh video-clue dialog, then
     * reveals bvideo and hides bantuan, so the clue stays reachable and help is no longer offered.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Swapping the buttons turns the one-time reward into a clue button that stays on screen
        // for the rest of this activity's life.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView video_nama_anime = hvideo.findViewById(R.id.nama_anime);
        final TextView nama_video = hvideo.findViewById(R.id.nama_karakter);
        final Button tutupvideo = hvideo.findViewById(R.id.tutup);

        video_nama_anime.setText(getResources().getString(R.string.mata_anime9));
        nama_video.setText(getResources().getString(R.string.mata_video9));
        tutupvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vtutupvideo) {
                buildervideo.dismiss();
            }
        });
        // The callback can arrive after the activity has started closing, and showing a dialog on
        // a finishing activity can fail with a window token error, so the dialog is shown only
        // while it is still active.
        if (!isFinishing()) {
            buildervideo.show();
        }

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * A non-static inner class, so it can reach the buttons and resources of the enclosing
     * activity.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or failed videos return early with no clue. The placement id is not checked,
            // so any Unity ad that finishes completed grants the clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata9.this, "Good Job!", Toast.LENGTH_SHORT).show();

            // Mirrors onRewarded step for step, so both networks leave the screen in the same
            // state.
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata9.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                    (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            final TextView video_nama_anime = hvideo.findViewById(R.id.nama_anime);
            final TextView nama_video = hvideo.findViewById(R.id.nama_karakter);
            final Button tutupvideo = hvideo.findViewById(R.id.tutup);

            video_nama_anime.setText(getResources().getString(R.string.mata_anime9));
            nama_video.setText(getResources().getString(R.string.mata_video9));
            tutupvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vtutupvideo) {
                    buildervideo.dismiss();
                }
            });
            // The same guard as in onRewarded: the dialog is shown only if the enclosing activity
            // is not finishing.
            if (!Mata9.this.isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
