/*
 * Runs one song-guessing level: it plays a bundled audio clip, takes a typed title and checks it
 * against a fixed answer. A correct answer opens the level list and writes a status row through
 * DBHelper2. A wrong answer shows a feedback toast instead. Hints come from a help dialog, which
 * either plays a rewarded video (AdMob first, Unity as fallback) or directly reveals the plain
 * hint button. A completed reward reveals the video hint button and hides the help button. Banner
 * and interstitial ads load alongside. The play, stop, reward and completion handlers all share
 * the player in slot 0 of mediaPlayer and the klik flag, and keep the two in step.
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
 * Implements RewardedVideoAdListener so the AdMob rewarded-video callbacks further down are
 * delivered to this activity.
 */
public class Lagu13 extends AppCompatActivity implements RewardedVideoAdListener {

    EditText jawaban;
    Button cek, bantuan, bvideo, bbiasa, stop;
    ImageView lmulai;
    /**
     * Slot 0 holds the current player; several handlers replace it with a fresh instance after
     * stopping it.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * Passed as the test-mode flag to both the Unity Ads and the Unity Monetization
     * initialization.
     */
    private Boolean testMode = false;
    /**
     * True while the clip is playing; the play button reads it to choose between pause and start,
     * and every reset path sets it back to false.
     */
    private Boolean klik = false;
    /**
     * Last Unity banner view delivered to the banner listener, or null once unloaded; the
     * monetization listener reads it to decide between loading and destroying banners.
     */
    private View bannerView;

    //    BANNER
    private AdView adView;

    //    INTERSTITIAL
    private InterstitialAd interstitialAd;

    //    Rewarded Video
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu13);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // AllCaps upper-cases every typed letter, which is why the answer check can compare
        // against an upper-case literal with plain equals.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
//        UNITY ADS

        UnityAdsListener unityAdsListener = new UnityAdsListener();

        // Unity Ads starts with the game id from resources; its listener grants the video hint
        // when a rewarded placement finishes.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view that already has a parent must be detached before addView, which
                // otherwise throws IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup layout = findViewById(R.id.unityBanner);
                layout.addView(view);

            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {

                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementId) {

            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerError(String message) {

            }

        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // When placement content becomes ready, a banner is requested for the
                // "iklanBanner" placement only if none is held; if one is already held, all Unity
                // banners are destroyed instead.
                if (bannerView == null) {

                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu13.this, "iklanBanner");

                } else {

                    UnityBanners.destroy();

                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

            }
        };

        // The banner listener is registered before monetization starts, so a banner loaded from
        // the ready callback reports to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

//        UNITY ADS END

        //        HIDE BUTTON ON FIRST OPEN
        bvideo.setVisibility(View.GONE);
        // Both hint buttons start hidden; bbiasa is revealed by the buy option in the help dialog,
        // bvideo by a completed rewarded video.
        bbiasa.setVisibility(View.GONE);


//    ADMOB BANNER ADS
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

//        INISIALISASI BANNER ADS START
        adView = findViewById(R.id.baner);
        // The banner view from the layout loads an ad with a default request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
//        INISIALISASI BANNER ADS STOP

//        INISIALISASI INTERTISIAL ADS START
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);

        // The interstitial is shown as soon as it finishes loading, so it appears once per
        // activity creation whenever the load succeeds.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
//    INISIALISASI INTERTISIAL ADS STOP

//      INSIALISASI REWARD VIDEO ADS START
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load, so load and reward callbacks reach this
        // activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Only one rewarded ad is requested here, during onCreate.
        loadReward();

//      HINT BUTTON
//      DIALOG VIDEO HINT

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        //create dialog
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This dialog and its view are built once and reused by the bvideo handler; the two reward
        // callbacks build their own copies.
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        // this is what adds the background to dialog
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

//      DIALOG BIASA HINT

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        //create dialog
        LayoutInflater inflaterbiasa = getLayoutInflater();
        // Same pattern for the plain hint; this view is shared by the bbiasa handler and the buy
        // option in the help dialog.
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        // this is what adds the background to dialog
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);
//      Inisialisasi lagu
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu13)};

        // Shared completion handler: when the clip ends it clears klik and restores the play icon.
        // It has to be re-attached to every newly created player.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: with klik false, a tap starts playback, shows the pause icon and sets
                // klik true; the next tap pauses, keeping the position, and sets it false again.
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

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stopped MediaPlayer cannot start again without being prepared, so it is
                // released and replaced by a prepared instance from create. The next tap then
                // plays from the beginning.
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu13.this, R.raw.lagu13);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });


        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                // The hint text is set from lagu_video13 on every click, and the close button
                // listener is reassigned each time on the same reused view.
                namaKarakter.setText(getResources().getString(R.string.lagu_video13));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();

            }
        });
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Plain hint text comes from lagu_biasa13; the dialog itself is the one built in
                // onCreate.
                namaKarakter.setText(getResources().getString(R.string.lagu_biasa13));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();

            }
        });

//      DIALOG BANTUAN

        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help dialog and its view are created anew on every tap of the help button.
                final AlertDialog builder = new AlertDialog.Builder(Lagu13.this).create();
                //create dialog
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                // this is what adds the background to dialog
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();

                Button videoBantuan = hbantuan.findViewById(R.id.video_bantuan);
                Button beliJawaban = hbantuan.findViewById(R.id.beli_jawaban);

                videoBantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The AdMob rewarded ad is tried first, then the Unity "rewardedVideo"
                        // placement, otherwise a toast is shown. Both ad paths stop and replace
                        // the player, reset the icon and klik, and close the dialog. The hint
                        // itself is granted later, in onRewarded or onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu13.this, R.raw.lagu13);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu13.this, "rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu13.this, R.raw.lagu13);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu13.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();

                        }

                    }
                });

                // No ad or check guards this option: it reveals the plain hint button for the life
                // of this activity, opens the plain hint dialog and closes the help dialog.
                beliJawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        namaKarakter.setText(getResources().getString(R.string.lagu_biasa13));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        builder.dismiss();
                    }
                });
            }
        });

//      CEK JAWABAN

        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field text is already upper case because of the AllCaps filter set in
                // onCreate.
                String getjawaban = jawaban.getText().toString();

                // Toasts are rebuilt on every tap: benar is used for a correct answer, salah for a
                // wrong one.
                View benar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast toast = new Toast(Lagu13.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(benar);
                toast.setDuration(Toast.LENGTH_SHORT);

                View salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast toast1 = new Toast(Lagu13.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast1.setView(salah);
                toast1.setDuration(Toast.LENGTH_SHORT);

                View hampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast toast2 = new Toast(Lagu13.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(hampir);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // Accepts the exact phrase or the phrase with one trailing space. Example: typing
                // "i love you boy" is stored as "I LOVE YOU BOY" and matches, while a leading
                // space or two trailing spaces fall through to the wrong-answer toast.
                if ((getjawaban.equals("I LOVE YOU BOY")||getjawaban.equals("I LOVE YOU BOY ")) ) {

                    // On success the level list is started and the song stopped; this activity
                    // itself is not finished here.
                    Intent test = new Intent(Lagu13.this, Alllevellagu.class);
                    startActivity(test);
                    mediaPlayer[0].stop();

                    // Sets id, nama and status to fixed values on the level1 row whose id is '14'.
                    // If no such row exists, update changes nothing and returns 0.
                    DBHelper2 dbHelper2 = new DBHelper2(Lagu13.this);
                    SQLiteDatabase db = dbHelper2.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "14");
                    cv.put("nama", "14");
                    cv.put("status", "true");
                    db.update("level1", cv, "id='14'", null);
                    dbHelper2.close();

                    toast.show();


                } else {
                    toast1.show();
                }
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in slot 0 when the activity is destroyed.
        mediaPlayer[0].release();
    }

    //    REWARD VIDEO
    private void loadReward() {

        // Requests a rewarded ad using the unit id from resources; the outcome arrives through the
        // listener callbacks below.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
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
     * AdMob reward: a fresh video hint dialog is built and shown, bvideo is revealed, and bantuan
     * is hidden so the help dialog cannot be reopened.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        //create dialog
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        // this is what adds the background to dialog
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        namaKarakter.setText(getResources().getString(R.string.lagu_video13));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();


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

    //    UNITY ADS LISTENER
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a COMPLETED finish grants the hint; skipped or errored playbacks return without
            // changes.
            if (finishState != UnityAds.FinishState.COMPLETED) return;

            Toast.makeText(Lagu13.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu13.this).create();
            //create dialog
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            // this is what adds the background to dialog
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // Mirrors onRewarded: reveals the video hint button, fills the hint text and hides the
            // help button.
            bvideo.setVisibility(View.VISIBLE);
            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            namaKarakter.setText(getResources().getString(R.string.lagu_video13));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // The dialog is shown only while the activity is not finishing, since the ad may end
            // after the activity has begun to close and a dialog needs a live window.
            if (!Lagu13.this.isFinishing()) {

                buildervideo.show();

            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
