/*
 * One quiz level where the player plays a song clip and types its title. A play/pause toggle and a
 * stop button share the player in mediaPlayer[0] and the flag klik; stop, and starting a rewarded
 * video, release that player and put a fresh one in its place. The help dialog unlocks a hint
 * either by a rewarded video or straight away. Finishing the video goes through onRewarded or
 * UnityAdsListener.onUnityAdsFinish, which show the video hint and hide the help button. A correct
 * answer opens Alllevellagu and sets status "true" on the row with id '3' of table level1 through
 * DBHelper2.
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
 * The activity is its own AdMob rewarded-video listener; of those callbacks only onRewarded does
 * any work.
 */
public class Lagu2 extends AppCompatActivity implements RewardedVideoAdListener {
    Button cek, bantuan, bvideo, bbiasa, stop;
    EditText jawaban;
    ImageView lmulai;
    /**
     * Slot 0 holds the current player. Stop and the video-help handlers swap in a new instance, so
     * every handler reads mediaPlayer[0] at call time instead of keeping a reference.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * klik is true while the clip is playing and decides pause versus start on the next tap.
     * Completion, stop and the video-help path reset it to false. testMode is passed to both Unity
     * initialize calls.
     */
    private Boolean klik = false, testMode = false;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the loaded Unity banner view, or null when none is loaded; onPlacementContentReady
     * checks it to choose between loading and destroying a banner.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lagu2);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // AllCaps upper-cases typed text, so the upper-case comparison in the answer check matches
        // however the letters were typed.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        /*
        ========= Unity Ads =========
         */
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Rewards for a Unity rewarded video are handled by this listener's onUnityAdsFinish, not
        // by the AdMob callbacks below.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Recorded so the monetization listener can tell that a banner is already present.
                bannerView = view;
                // A View can have only one parent, so a banner still attached elsewhere is removed
                // first; otherwise addView below would throw.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // This local shadows the field and refers to the layout container, not to the
                // banner itself.
                ViewGroup bannerView = findViewById(R.id.unityBanner);
                bannerView.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Resetting to null lets the next onPlacementContentReady load a banner again.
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
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }
            @Override
            public void onPlacementContentReady(String placementId, final PlacementContent placementContent) {
                // With no banner loaded, the "iklanBanner" placement is requested; with one
                // present, banners are destroyed instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu2.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }
            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };

        // Set the default banner position to top of screen
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both hint buttons start hidden; bvideo appears after a completed rewarded video and
        // bbiasa after the beli button is used.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        /*
        ========= Iklan AdMob =========
         */
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // From here adView is the banner declared in the layout, and the request below loads into
        // that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //interstitial ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
        // The listener shows the interstitial as soon as it loads, so it appears on entering the
        // screen without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // Reward ads
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // The rewarded ad is requested once, here, so that isLoaded can already be true when the
        // player asks for help.
        loadReward();

        /*
        ========= Bantuan Video =========
         */
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);


        /*
        ========= Bantuan Biasa =========
         */
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater biasa = getLayoutInflater();
        final View hbiasa = biasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        /*
        ========== Mainin Lagu ==========
         */
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu2)};
        // Listeners belong to a player instance, so this one is re-attached every time slot 0 is
        // replaced.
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
                // Example: first tap, klik false, shows the pause icon and starts; second tap,
                // klik true, pauses; the flip at the end keeps the flag in step.
                if(klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot start again without being prepared, so the old one
                // is released and a new prepared one takes its place. The next play then starts
                // from the beginning.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu2.this, R.raw.lagu2);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        /*
        ========== Tombol Petunjuk ==========
         */
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final TextView anime = hvideo.findViewById(R.id.nama_anime);
                final TextView karakter = hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                // Only the second TextView is filled in, with the lagu_video2 text.
                karakter.setText(getResources().getString(R.string.lagu_video2));

                // A fresh close listener replaces the earlier one on each tap, so the button
                // dismisses only this dialog.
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

                final TextView anime = hbiasa.findViewById(R.id.nama_anime);
                final TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                karakter.setText(getResources().getString(R.string.lagu_biasa2));


                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        /*
        ========= Bantuan =========
         */
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The help dialog is inflated anew on every tap, so its buttons get fresh
                // listeners each time.
                final AlertDialog builder = new AlertDialog.Builder(Lagu2.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button video = h.findViewById(R.id.video_bantuan) ;
                Button beli = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first and the Unity "rewardedVideo" placement second. If
                        // neither is ready, a toast is shown and the dialog stays open. The reward
                        // itself comes later, through onRewarded or onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            // The song is stopped and the player rebuilt so it doesn't play under
                            // the ad. klik is cleared so the next tap starts playback from the
                            // beginning.
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu2.this, R.raw.lagu2);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu2.this, "rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu2.this, R.raw.lagu2);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu2.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Reveals the text hint directly, with no ad. It makes bbiasa visible so the hint
                // can be reopened later, then swaps the help dialog for the hint dialog.
                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        karakter.setText(getResources().getString(R.string.lagu_biasa2));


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


        /*
        ========= Check Answer =========
         */
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is compared as typed apart from the upper-casing, so leading spaces or
                // doubled inner spaces make it wrong.
                String jawab = jawaban.getText().toString();

                //dialog benar
                View toastLayout = getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Lagu2.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(toastLayout);
                toast.setDuration(Toast.LENGTH_SHORT);

                //dialog salah
                View toastsalah = getLayoutInflater().inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                Toast salahbroo = new Toast(Lagu2.this);
                salahbroo.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salahbroo.setView(toastsalah);
                salahbroo.setDuration(Toast.LENGTH_SHORT);

                //dialog hampir
                View toasthampir = getLayoutInflater().inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                Toast hampirbroo = new Toast(Lagu2.this);
                hampirbroo.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampirbroo.setView(toasthampir);
                hampirbroo.setDuration(Toast.LENGTH_SHORT);




                // Example: "only you" arrives as "ONLY YOU" and matches; "ONLY YOU " with one
                // trailing space also matches; "ONLY  YOU" does not.
                if(jawab.equals("ONLY YOU") || jawab.equals("ONLY YOU ")){
                    // The level list is started but this activity isn't finished. The player is
                    // only stopped here and is released in onDestroy.
                    Intent nextScreen = new Intent(Lagu2.this, Alllevellagu.class);
                    startActivity(nextScreen);
                    mediaPlayer[0].stop();


                    DBHelper2 myDb = new DBHelper2(Lagu2.this);
                    SQLiteDatabase db = myDb.getWritableDatabase();

                    ContentValues nilai ;

                    nilai = new ContentValues();
                    // The whole row content is written, but the where clause limits the change to
                    // the row whose id is '3'. If no such row exists, update changes nothing.
                    nilai.put("id", "3");
                    nilai.put("nama", "3");
                    nilai.put("status", "true");


                    db.update("level1",nilai,"id='3'",null);
                    // Closing the helper also closes the database it opened above.
                    myDb.close();

                    toast.show();
                }
                else{
                    salahbroo.show();
                }


            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever instance currently sits in slot 0, which may be a replacement made by
        // stop or the video-help path.
        mediaPlayer[0].release();
    }

    private void loadReward(){
        // The ad is requested with the reward_iklan unit; it is called only from onCreate.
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
     * The dialog is built again here, not reused from onCreate. bvideo is shown so the hint can be
     * reopened, and bantuan is hidden so help can't be asked for again on this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView anime = hvideo.findViewById(R.id.nama_anime);
        final TextView karakter = hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        karakter.setText(getResources().getString(R.string.lagu_video2));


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

    /**
     * *****************************************************************
     * ****************************UNITY ADS****************************
     * *****************************************************************
     */

    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
            // Only a fully watched video earns the hint; skipped or failed views return with no
            // change.
            if (state != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu2.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu2.this).create();
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            final TextView anime = hvideo.findViewById(R.id.nama_anime);
            final TextView karakter = hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            karakter.setText(getResources().getString(R.string.lagu_video2));


            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });

            // Hiding bantuan matches the AdMob path, so either ad network leaves the screen in the
            // same state.
            bantuan.setVisibility(View.GONE);
            // Showing a dialog on an activity that is finishing can fail because its window is
            // going away, so the dialog is shown only while it is still active.
            if(!isFinishing()){
                buildervideo.show();
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
        @Override
        public void onUnityAdsStart(String zoneId) {
        }
        @Override
        public void onUnityAdsReady(String zoneId) {
        }
    }
}
