/*
 * Runs one song-guessing quiz level: it plays a bundled audio clip with play/pause and stop
 * controls, checks a typed answer, and on a match writes progress to a local SQLite table and
 * opens the level list. Help comes two ways. Watching a rewarded video, from AdMob first and Unity
 * Ads otherwise, reveals a video clue button, while the plain help option reveals the ordinary
 * clue button with no ad. Banner and interstitial ads from both networks are set up in onCreate
 * next to the views. Every handler shares the klik play flag and one MediaPlayer slot, and that
 * player is released and rebuilt whenever playback is stopped so it can be started again.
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
 * Besides hosting the level, the activity is itself the AdMob rewarded-video listener, so
 * onRewarded below is where the AdMob video clue is granted.
 */
public class Lagu17 extends AppCompatActivity implements RewardedVideoAdListener{
    Button bantuan,bvideo,bbiasa,stop,cek;
    EditText jawaban;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    /**
     * True while the clip is playing; the play button, stop button, completion listener and ad
     * paths all set it so the play/pause icon matches the player.
     */
    private Boolean klik = false;
    ImageView lmulai;
    /**
     * One-element array so every anonymous listener reads and swaps the same current player
     * through index 0; a replaced player is always given the completion listener again.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * Holds the Unity banner view once loaded and is cleared when it unloads; the monetization
     * listener uses it to decide whether to load a banner or destroy the existing one.
     */
    private View bannerView;
    private AdView adView;

    /**
     * Passed to both Unity initialize calls to select test or live ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu17);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // The AllCaps filter turns typed letters into capitals, which the exact, case-sensitive
        // answer check depends on; typing "airplane pt2" reaches the check as "AIRPLANE PT2".
        InputFilter[] filterArray = new InputFilter[1];

        filterArray[0] = new InputFilter.AllCaps();
        jawaban.setFilters(filterArray);

        //! --- Unity Ads Setup ---

        //Menginisialisasi Layanan Iklan
        UnityAdsListener listener = new UnityAdsListener();
        // The listener given here is the inner UnityAdsListener, whose finish callback grants the
        // video clue after a completed Unity rewarded video.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        //Listener untuk Banner Iklan
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // A view can have only one parent, so a banner still attached elsewhere is
                // detached before it is added to the unityBanner container; adding it while
                // attached would throw.
                bannerView = view;

                //Mengatur Posisi Banner Iklan
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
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

        //Listener untuk Initialize iklan
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // When placement content is ready, a banner is requested only if none is held yet;
                // if one already exists, the Unity banners are destroyed instead.
                if (bannerView == null) {
                    //Loading Banner Iklan
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu17.this, "iklanBanner");
                } else {
                    //Menghancurkan Banner Iklan jika masih ada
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

        // The banner listener is registered before monetization is initialized so that a banner
        // loaded from the ready callback is delivered to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);


        // Both clue buttons start hidden and are shown only after help is earned, through a
        // completed reward video or the plain help option.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        //! --- Ads Setup ---

        //Bagian untuk Iklan Admob
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        // The request is loaded into the AdView taken from the layout's baner view.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        //Bagian untuk Iklan Interstitial Admob
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(request1);
        interstitialAd.setAdListener(new AdListener(){

            // The interstitial is shown as soon as its load completes, without waiting for any
            // user action.
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        //Bagian Iklan Reward Video (Admob)
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The reward video is requested once here; onRewarded handles a finished view.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();


        // The two clue dialogs are built once and reused on each click of bvideo and bbiasa, with
        // their text filled in just before showing.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);


        // The completion listener resets the flag and icon when the clip ends on its own, so the
        // next tap starts playback rather than pausing.
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu17)};
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: with klik false a tap shows the pause icon and starts playback, then
                // klik becomes true; the next tap shows the play icon, pauses, and sets klik back
                // to false.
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
            public void onClick(View v) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot be started again without preparing it, so the
                // player is released and a fresh one is created from the raw resource, with the
                // completion listener set on the new instance.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu17.this, R.raw.lagu17);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {//Bantuan Dengan Video
            @Override
            public void onClick(View v) {
                final TextView namanime = hvideo.findViewById(R.id.nama_anime);
                final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                // The video clue text comes from the lagu_video17 string resource.
                namakarakter.setText(getResources().getString(R.string.lagu_video17));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });


        bbiasa.setOnClickListener(new View.OnClickListener() {//Bantuan Biasa
            @Override
            public void onClick(View v) {
                final TextView namanime = hbiasa.findViewById(R.id.nama_anime);
                final TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                // The ordinary clue text comes from the lagu_biasa17 string resource.
                namakarakter.setText(getResources().getString(R.string.lagu_biasa17));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });


        //Bagian Bantuan
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the clue dialogs, the help dialog is built anew on each click and holds
                // two choices, a rewarded video or the plain clue.
                final AlertDialog builder = new AlertDialog.Builder(Lagu17.this).create();
                LayoutInflater layoutInflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = layoutInflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                Button bantuanvideo = h.findViewById(R.id.video_bantuan);
                Button bantuanbiasa = h.findViewById(R.id.beli_jawaban);

                bantuanvideo.setOnClickListener(new View.OnClickListener() {//Iklan Reward Video
                    @Override
                    public void onClick(View v) {

                        // AdMob's rewarded video is tried first, then Unity's "rewardedVideo"
                        // placement, and a toast appears if neither is ready. Before either ad,
                        // playback is stopped and the player rebuilt so the song does not play
                        // under the ad, and the help dialog is closed.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu17.this, R.raw.lagu17);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {

                            if(UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(Lagu17.this, "rewardedVideo");
                                mediaPlayer[0].stop();
                                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                                mediaPlayer[0].release();
                                mediaPlayer[0] = MediaPlayer.create(Lagu17.this, R.raw.lagu17);
                                mediaPlayer[0].setOnCompletionListener(selesai);
                                klik = false;
                                builder.dismiss();
                            } else {
                                Toast.makeText(Lagu17.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                bantuanbiasa.setOnClickListener(new View.OnClickListener() {//Beli Jawaban, menampilkan Bantuan Biasa
                    public void onClick(View v) {
                        // This path reveals the ordinary clue button for the rest of this screen
                        // and opens the ordinary clue dialog straight away, without an ad.
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView namanime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        namakarakter.setText(getResources().getString(R.string.lagu_biasa17));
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
                // Each check inflates the feedback layouts and builds centered custom toasts for a
                // correct and a wrong answer before comparing.
                String ans = jawaban.getText().toString();

                //Perhatian Real untuk Benar
                LayoutInflater benar = getLayoutInflater();
                View layoutbenar = benar.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast betul = new Toast(Lagu17.this);
                betul.setGravity(Gravity.CENTER_VERTICAL,0,0);
                betul.setView(layoutbenar);
                betul.setDuration(Toast.LENGTH_SHORT);

                //Perhatian Real untuk Salah
                LayoutInflater salah = getLayoutInflater();
                View layoutsalah = salah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast kurang = new Toast(Lagu17.this);
                kurang.setGravity(Gravity.CENTER_VERTICAL,0,0);
                kurang.setView(layoutsalah);
                kurang.setDuration(Toast.LENGTH_SHORT);

                //Perhatian Real untuk "Hampir"
                LayoutInflater hampir = getLayoutInflater();
                View layouthampir = hampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast dikit = new Toast(Lagu17.this);
                dikit.setGravity(Gravity.CENTER_VERTICAL,0,0);
                dikit.setView(layouthampir);
                dikit.setDuration(Toast.LENGTH_SHORT);

                // The comparison is exact, so only three spellings pass: "AIRPLANE PT2", "AIR
                // PLANE PT2", and the first with one trailing space; "AIRPLANE PT2" followed by
                // two spaces, or "AIRPLANE PT 2", shows the wrong-answer toast.
                if(ans.equals("AIRPLANE PT2") || ans.equals("AIR PLANE PT2") || ans.equals("AIRPLANE PT2 "))
                {
                    // On a correct answer the level list is started, the clip is stopped, the
                    // progress row is written, and the success toast is shown.
                    Intent i = new Intent(Lagu17.this , Alllevellagu.class);
                    startActivity(i);
                    mediaPlayer[0].stop();
                    SQLiteDatabase db2 = new DBHelper2(Lagu17.this).getWritableDatabase();
                    ContentValues values2 = new ContentValues();
                    // An update only changes existing rows, so if table level1 has no row whose id
                    // is '18', nothing is written and the call still returns normally; the id and
                    // nama columns are set to "18" along with status "true".
                    values2.put("id","18");
                    values2.put("nama","18");
                    values2.put("status", "true");
                    db2.update("level1", values2, "id='18'",null);
                    db2.close();

                    betul.show();
                }
                else
                {
                    kurang.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in the slot, including one rebuilt after a
        // stop.
        mediaPlayer[0].release();
    }

    /**
     * Requests a rewarded video for the reward_iklan unit; onCreate is the only caller, so one ad
     * is requested per screen.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        final TextView namanime = hvideo.findViewById(R.id.nama_anime);
        final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        namakarakter.setText(getResources().getString(R.string.lagu_video17));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();
    }

    /**
     * These AdMob callbacks, required by the listener interface, do nothing; the ad's reward is
     * handled only in onRewarded.
     */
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

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(final int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Receives Unity Ads lifecycle events for the rewarded-video fallback; only the finish
     * callback acts.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a video watched to completion earns the clue; a skipped or errored ad leaves
            // the help button and clue buttons as they were.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu17.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu17.this).create();
            LayoutInflater layoutInflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            final TextView namanime = hvideo.findViewById(R.id.nama_anime);
            final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            namakarakter.setText(getResources().getString(R.string.lagu_video17));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // The help button is hidden and the clue button revealed before the finishing check,
            // so that state is set even when the dialog itself is not shown.
            bantuan.setVisibility(View.GONE);
            // The dialog is shown only while the activity is not finishing, because showing a
            // dialog on a closing activity's window fails.
            if(Lagu17.this.isFinishing()) {
                return;
            } else {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }
}
