/*
 * Runs one song-guessing quiz screen. It plays a bundled audio clip and reads an answer typed in
 * capitals. An exact match marks the row with id '10' in table level1 as done and opens
 * Alllevellagu. Two hint buttons start hidden: bvideo appears after a completed AdMob or Unity
 * rewarded ad, and bbiasa appears after the beli button in the help dialog is tapped. All handlers
 * share the single MediaPlayer slot and the klik flag, and the stop and reward paths replace the
 * player with a fresh one. Banner and interstitial ads from both ad libraries are requested during
 * onCreate.
 */
package com.valsara.kpoploversquiz.Level.TebakLagu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsara.kpoploversquiz.DBHelper2;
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
 * Implementing RewardedVideoAdListener makes this activity the receiver of AdMob reward callbacks,
 * and onRewarded is where the video hint is granted.
 */
public class Lagu9 extends AppCompatActivity implements RewardedVideoAdListener {

    private AdView adView;
    ImageView lmulai;
    /**
     * A one-element array whose slot 0 every handler reads at call time, so they all use the
     * replacement player created after a stop or before a rewarded ad.
     */
    private MediaPlayer[] mediaPlayer;
    Button cek, bantuan, bvideo, bbiasa, stop;
    EditText jawaban;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private View bannerView;
    /**
     * klik is true while the clip is playing, and it decides what the play icon does on the next
     * tap. testMode goes to both Unity initializations.
     */
    private Boolean klik, testMode;

    {
        // The instance initializer runs before onCreate, so both boxed flags are non-null before
        // any listener or initialize call unboxes them.
        klik = false;
        testMode = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu9);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // AllCaps upper-cases typed text, which is why the answer check below compares only
        // against upper-case strings.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        //unityAds

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Unity Ads reports finished ads to UnityAdsListener, and its onUnityAdsFinish grants the
        // video hint when the ad was watched to the end.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        final IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A View can have only one parent, and addView throws if the banner is still
                // attached elsewhere, so it is detached first.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                // Clearing the reference lets the next onPlacementContentReady load a new banner
                // instead of destroying banners.
                bannerView = null;
            }

            @Override
            public void onUnityBannerClick(String s) {
            }

            @Override
            public void onUnityBannerError(String s) {
            }

            @Override
            public void onUnityBannerHide(String s) {
            }

            @Override
            public void onUnityBannerShow(String s) {
            }
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // While no banner view is held, content readiness loads the "iklanBanner" banner;
                // once one is held, the same callback destroys the banners.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu9.this, "iklanBanner");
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

        // The banner listener is registered before UnityMonetization.initialize, so it is in place
        // for any banner loaded from the monetization callback.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        //end of UnityAds

        // setVisible gone biar bbiasa dan bvideo tidak terlihat dari awal
        bvideo.setVisibility(View.GONE);
        // Only btn_beli makes bbiasa visible, and only a completed rewarded ad (onRewarded or
        // onUnityAdsFinish) makes bvideo visible.
        bbiasa.setVisibility(View.GONE);

        //Admob

        //Banner
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The AdView that loadAd runs on is the one declared in the layout under R.id.baner.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

        AdRequest adRequestinter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinter);
        // The interstitial is shown as soon as it finishes loading, so it can pop up shortly after
        // the screen opens without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        //reward ad
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Only this call requests an AdMob rewarded ad during the screen's lifetime.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // end of Admob

        //video

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup)  findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //end of video

        //biasa

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //end of biasa

        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu9)};

        // Resets the flag and icon when the clip ends, so the next tap starts playback again.
        // Every newly created player needs this listener reattached.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        // animasi musik
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: klik false → tap starts the player, shows the pause icon and sets klik
                // true; the next tap pauses and sets it false. A paused player resumes from where
                // it stopped.
                if (klik) {
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                } else {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        // stop musik

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot start again without preparing, so it is released
                // and replaced. The next play then begins from the start, with the completion
                // listener attached again.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu9.this, R.raw.lagu9);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                // Only the nama_karakter text is filled, from the lagu_video9 string.
                namaKarakter.setText(getResources().getString(R.string.lagu_video9));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                namaKarakter.setText(getResources().getString(R.string.lagu_biasa9));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        //Button Bantuan, Lihat Video dan Beli Jawaban

        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog and new button listeners are created on every tap of bantuan.
                final AlertDialog builder = new AlertDialog.Builder(Lagu9.this).create();
                LayoutInflater layoutInflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = layoutInflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();
                Button btn_video = hbantuan.findViewById(R.id.video_bantuan);
                Button btn_beli = hbantuan.findViewById(R.id.beli_jawaban);

                btn_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement. Either
                        // way the clip is stopped and the player rebuilt as the stop button does.
                        // The hint itself is granted later by onRewarded or onUnityAdsFinish, not
                        // here.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu9.this, R.raw.lagu9);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu9.this, "rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu9.this, R.raw.lagu9);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            // When neither library has an ad ready, the help dialog stays open so
                            // the user can try again.
                            Toast.makeText(Lagu9.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                btn_beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes bbiasa visible for the rest of this screen's life and opens the
                        // same hint dialog that bbiasa opens.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        namaKarakter.setText(getResources().getString(R.string.lagu_biasa9));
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
                // The three toasts are built on every tap. Which one is shown depends on the
                // comparison below.
                String jawab = jawaban.getText().toString();
                // Benar
                View view5 = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast5 = new Toast(Lagu9.this);
                toast5.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast5.setView(view5);
                toast5.setDuration(Toast.LENGTH_SHORT);


                //Salah
                View view6 = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast6 = new Toast(Lagu9.this);
                toast6.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast6.setView(view6);
                toast6.setDuration(Toast.LENGTH_SHORT);

                //Hampir
                View view7 = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast7 = new Toast(Lagu9.this);
                toast7.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast7.setView(view7);
                toast7.setDuration(Toast.LENGTH_SHORT);

                //proses database
                if (jawab.equals("TELL ME") || jawab.equals("TELL ME ")) {
                    // The next activity is started before the database write, and this activity is
                    // not finished here.
                    Intent intent = new Intent(Lagu9.this, Alllevellagu.class);
                    startActivity(intent);
                    // The player is only stopped on this path; it is released in onDestroy.
                    mediaPlayer[0].stop();
                    DBHelper2 dbh = new DBHelper2(Lagu9.this);
                    SQLiteDatabase db = dbh.getWritableDatabase();
                    ContentValues values = new ContentValues();

                    // Also overwrites id and nama with "10". update changes only an existing row,
                    // so if no row has id '10', nothing is written and no row is inserted.
                    values.put("id", "10");
                    values.put("nama", "10");
                    values.put("status", "true");
                    db.update("level1", values, "id='10'", null);
                    // Closing the helper also closes the database it returned.
                    dbh.close();
                    toast5.show();

                } else {
                    toast6.show();
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is in slot 0. The stop and reward paths put a fresh player
        // there after releasing the old one, so no player is released twice.
        mediaPlayer[0].release();
    }

    private void loadReward() {
        // The ad unit comes from R.string.reward_iklan. Results arrive through the listener
        // methods of this activity.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    /**
     * Called by AdMob when the user earns the reward. It builds a new video hint dialog, reveals
     * bvideo, hides bantuan and shows the hint at once.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        //video
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup)  findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);

        // Hiding bantuan stops the help dialog, and with it the ad and beli options, from being
        // opened again on this screen.
        bantuan.setVisibility(View.GONE);

        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        namaKarakter.setText(getResources().getString(R.string.lagu_video9));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();
    }

    /**
     * The remaining listener callbacks are required by RewardedVideoAdListener and are empty, so
     * closing or failing to load an ad triggers no reload or message.
     */
    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * An inner, non-static class, so it can reach the activity's views, resources and
     * isFinishing().
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or errored ads grant nothing. The placement name is not checked, so any
            // Unity ad that finishes with COMPLETED grants the hint.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu9.this, "Good Job!", Toast.LENGTH_SHORT).show();

            //video
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu9.this).create();
            LayoutInflater layoutInflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup)  findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Same steps as onRewarded: reveal bvideo, hide bantuan and show the hint.
            bvideo.setVisibility(View.VISIBLE);

            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            namaKarakter.setText(getResources().getString(R.string.lagu_video9));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            bantuan.setVisibility(View.GONE);
            // The finish callback can arrive while the activity is closing, and showing a dialog
            // then would fail, so the dialog is shown only for a live activity.
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        /**
         * Unity errors are ignored. The help dialog's Toast is the only feedback when no ad can be
         * shown.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

    }
}
