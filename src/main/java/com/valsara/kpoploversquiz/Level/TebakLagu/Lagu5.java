/*
 * Runs one song-guessing quiz level: it plays a bundled audio clip, takes an uppercase typed
 * answer and checks it against a fixed title. A correct answer opens the level list, stops the
 * clip and marks row id 6 of the level1 table as done. The help dialog offers a rewarded video,
 * tried first through AdMob and then through Unity Ads, or a plain clue; a finished video reveals
 * a replayable video-clue button and hides the help button. The single-slot mediaPlayer array and
 * the klik flag are shared by every listener, so each place that resets the clip must also reset
 * klik and the play icon.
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
 * The activity is its own AdMob rewarded-video listener, so onRewarded below is where a completed
 * AdMob video grants the clue.
 */
public class Lagu5 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Created in onCreate and given its first ad by loadReward; the help dialog checks isLoaded on
     * it before falling back to Unity Ads.
     */
    private RewardedVideoAd rewardedVideoAd;

    Button cek;
    Button bantuan;
    Button bvideo;
    EditText jawaban;
    Button bbiasa;
    Button stop;
    ImageView lmulai;
    /**
     * A one-element array rather than a plain local, so the anonymous listeners can swap in a
     * fresh player after stop and release while still sharing one reference.
     */
    private MediaPlayer[] mediaPlayer;

    /**
     * Holds the Unity banner view while it is loaded and null after it unloads; the monetization
     * listener uses this to choose between loading a banner and destroying it.
     */
    private View bannerView;
    /**
     * True while the clip is playing; it drives the play/pause toggle and must go back to false
     * whenever the player is stopped, recreated or reaches its end.
     */
    private Boolean klik = false;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Passed to both Unity initialize calls, so it turns test mode on or off for Unity Ads and
     * Unity Monetization together.
     */
    private Boolean testMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lagu5);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // Uppercases typed text as it is entered, so the exact-case comparison in the check
        // handler accepts "fiction" typed as lowercase.
        jawaban.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        //UnityAds
        UnityAdsListener unityAdsListener = new UnityAdsListener();

        // The game id comes from resources; the listener passed here receives the Unity
        // rewarded-video finish events that unlock the video clue.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener,testMode);

        // Places a loaded Unity banner into the unityBanner container and forgets it when it
        // unloads; only the load and unload callbacks do anything.
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A view cannot be added to a second parent, so it is detached from any earlier
                // parent before it is added below.
                if (bannerView.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup vg = findViewById(R.id.unityBanner);
                vg.addView(view);
            }

            // Clearing the reference lets the next ready placement load a new banner.
            @Override public void onUnityBannerUnloaded(String placementId) {
                bannerView = null;
            }

            @Override public void onUnityBannerShow(String placementId) { }
            @Override public void onUnityBannerHide(String placementId) { }
            @Override public void onUnityBannerClick(String placementId) { }
            @Override public void onUnityBannerError(String message) { }
        };

        // Banner loading is driven from here: each ready placement loads the "iklanBanner"
        // placement if no banner is held, otherwise it destroys the current one.
        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu5.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String s,
                                                      PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState placementContentState,
                                                      UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };

        // The banner listener is registered before UnityMonetization starts, so a banner loaded
        // from its first ready callback is delivered to it.
        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        // Both clue buttons start hidden; the video one appears after a completed rewarded video
        // and the plain one after the buy-answer option.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //Admob
        MobileAds.initialize(this, this.getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(this.getResources().getString(R.string.banner_iklan));

        adView = this.findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The interstitial is shown as soon as it finishes loading, through the listener below, so
        // it pops up over the level shortly after the screen opens.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // Fetches the AdMob rewarded-video instance and routes its callbacks to this activity's
        // listener methods.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadReward();

        // Built once and reused by the video-clue button; onRewarded and the Unity finish handler
        // build their own copies of this dialog instead.
        final AlertDialog buildervideo = new  AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Reused by both the plain-clue button and the buy-answer option, which each fill its text
        // and show it.
        final AlertDialog builderbiasa = new  AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Every place that recreates the player loads the same R.raw.lagu5 and reattaches the
        // completion listener below.
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu5)};

        // Returns the play button to its idle state when the clip ends, so the next tap starts
        // playback instead of pausing.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        // Toggles between pause and start on the shared player; pause keeps the position, so a
        // later tap resumes where the clip stopped.
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                } else {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                // Flipped after the branch, so the branch reads the state from before this tap.
                klik = !klik;
            }
        });

        // A stopped player has to be prepared again before it can start, so it is released and
        // replaced with a fresh one; the next play begins at the start.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu5.this, R.raw.lagu5);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        // Shows the video clue again after it has been unlocked; only the nama_karakter text is
        // filled, with the lagu_video5 string.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView anime = hvideo.findViewById(R.id.nama_anime);
                TextView lagu = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                lagu.setText(getResources().getString(R.string.lagu_video5));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Shows the plain clue text lagu_biasa5 in the shared plain-clue dialog.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView anime = hbiasa.findViewById(R.id.nama_anime);
                TextView lagu = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                lagu.setText(getResources().getString(R.string.lagu_biasa5));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        // Builds a new help dialog on each tap, with two options: watch a rewarded video or buy
        // the answer.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new  AlertDialog.Builder(Lagu5.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button cvideo = h.findViewById(R.id.video_bantuan);
                Button cjawab = h.findViewById(R.id.beli_jawaban);

                cvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // AdMob comes first and Unity's "rewardedVideo" placement is the fallback;
                        // in both cases the clip is stopped and reset to the start so it does not
                        // play over the ad.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu5.this, R.raw.lagu5);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if ((UnityAds.isReady("rewardedVideo"))) {
                            UnityAds.show(Lagu5.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu5.this, R.raw.lagu5);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu5.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Reveals the plain-clue button for later use, shows the plain clue straight away
                // and closes the help dialog.
                cjawab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView lagu = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        lagu.setText(getResources().getString(R.string.lagu_biasa5));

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

        // Each check inflates three toast layouts (right, wrong, almost); only the right and wrong
        // toasts are ever shown.
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compared as is, so only exact matches pass: "FICTION" and "FICTION" with one
                // trailing space succeed, while a leading space or two trailing spaces go to the
                // wrong-answer toast.
                String ja = jawaban.getText().toString();
                LayoutInflater inflaterbenar = getLayoutInflater();
                View toastBenar = inflaterbenar.inflate(R.layout.dialog_benar, (ViewGroup)findViewById(R.id.benar_root));
                Toast tbener = new Toast (Lagu5.this);
                tbener.setGravity(Gravity.CENTER_VERTICAL,0,0);
                tbener.setView(toastBenar);
                tbener.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatersalah = getLayoutInflater();
                View toastSalah = inflatersalah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast tsalah = new Toast(Lagu5.this);
                tsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                tsalah.setView(toastSalah);
                tsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampir = getLayoutInflater();
                View toastHampir = hampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast thampir = new Toast(Lagu5.this);
                thampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                thampir.setView(toastHampir);
                thampir.setDuration(Toast.LENGTH_SHORT);

                if (ja.equals("FICTION")||ja.equals("FICTION ")){
                    // The level list is started before the clip is stopped and the progress is
                    // saved; the remaining steps still run on this activity afterwards.
                    Intent levellagu = new Intent(Lagu5.this, Alllevellagu.class);
                    Lagu5.this.startActivity(levellagu);
                    mediaPlayer[0].stop();

                    DBHelper2 mydb;
                    mydb = new DBHelper2(Lagu5.this);
                    // Opens a fresh helper and writable database for this one update and closes it
                    // right afterwards.
                    SQLiteDatabase db = mydb.getWritableDatabase();

                    ContentValues cv6 = new ContentValues();
                    cv6.put("id", "6");
                    cv6.put("nama", "6");
                    cv6.put("status", "true");
                    // Updates only the existing row whose id is '6' in level1, setting its status
                    // to "true"; no row is inserted if that id is absent.
                    db.update("level1", cv6, "id='6'", null);
                    mydb.close();

                    tbener.show();
                }else{
                    tsalah.show();
                }
            } });

    }

    /**
     * Releases the player that is current in the shared slot when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer[0].release();
    }

    /**
     * Requests a rewarded video for the AdMob unit id held in resources; this activity's listener
     * methods receive the result.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(this.getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());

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
     * Called by AdMob once the user earns the reward; it builds a separate video-clue dialog,
     * fills it with lagu_video5 and shows it.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new  AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Makes the video clue replayable through bvideo and hides the help button, so no further
        // ads or purchases are offered on this level.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView anime = hvideo.findViewById(R.id.nama_anime);
        TextView lagu = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        lagu.setText(this.getResources().getString(R.string.lagu_video5));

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


    //UnityListener
    public class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a fully watched Unity video grants the clue; skipped or failed ads end here
            // with nothing unlocked.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu5.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new  AlertDialog.Builder(Lagu5.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);

            TextView anime = hvideo.findViewById(R.id.nama_anime);
            TextView lagu = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            lagu.setText(getResources().getString(R.string.lagu_video5));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // Same result as the AdMob reward: the help button is hidden once the video clue is
            // unlocked.
            bantuan.setVisibility(View.GONE);
            // The finish callback can come in after the activity has begun finishing, and a dialog
            // cannot be shown then, so the show call is skipped.
            if (!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
