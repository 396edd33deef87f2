/*
 * Runs one quiz screen where the player listens to a bundled audio clip and types its title; a
 * matching entry sets a status flag in a local SQLite table and starts the Alllevellagu activity.
 * A single MediaPlayer in a one-element array is shared by the play/pause, stop, hint, answer and
 * destroy paths, and klik keeps the play icon in step with it. Hints come from a help dialog that
 * either plays a rewarded video, trying AdMob before Unity Ads, or reveals a plain clue at once. A
 * finished video from either network reveals the video clue and swaps the help button for a clue
 * button. Banner and interstitial ads from both networks are set up in onCreate.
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
 * Also serves as the AdMob rewarded-video listener; of those callbacks only onRewarded does any
 * work.
 */
public class Lagu18 extends AppCompatActivity implements RewardedVideoAdListener {

    Button bantuan, bvideo, bbiasa, cek, stop;
    EditText jawaban;
    ImageView lmulai;
    /**
     * Always holds one player. Any handler that resets playback swaps element 0 for a new player
     * and must attach selesai again, because a new instance has no completion listener.
     */
    private MediaPlayer[] mediaPlayer;
    private AdView  adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    // whether the song is currently playing
    private Boolean klik = false;
    /**
     * Passed to both Unity initialize calls in onCreate.
     */
    private Boolean testMode = false;
    /**
     * Set when a Unity banner loads and cleared when it unloads; onPlacementContentReady reads it
     * to choose between loading a banner and destroying the current one.
     */
    private View bannerView;
    // video reward unity ads
    public class UnityAdsListener implements IUnityAdsListener{
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // A skipped or errored video grants no clue; only a COMPLETED finish goes on.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu18.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu18.this).create();
            LayoutInflater inflatevideo = getLayoutInflater();
            // Inflates a new clue view for each reward, separate from the one that bvideo reopens.
            View hvideo = inflatevideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Shows the clue button so the clue can be reopened later, and the help button is
            // hidden further down so it cannot be used again on this screen.
            bvideo.setVisibility(View.VISIBLE);
            final TextView anime = hvideo.findViewById(R.id.nama_anime);
            final TextView nama = hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            nama.setText(getResources().getString(R.string.lagu_video18));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // Skips the dialog if the activity is closing, because showing a dialog on a finishing
            // activity can fail with a window token error.
            if(!isFinishing()){
                buildervideo.show();
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        }
    }

    // unity banner
    IUnityBannerListener bannerListener = new IUnityBannerListener() {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            bannerView = view;
            // A View can have only one parent, so a banner still attached elsewhere is detached
            // before addView; adding it while attached would throw IllegalStateException.
            if(view.getParent() != null){
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)view.getParent()).removeView(view);
            }
            UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
            ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Clearing this lets the next placement-ready callback load a banner again.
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
        public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
            // With no banner loaded, requests the "iklanBanner" placement; if one is already
            // loaded, destroys the Unity banner instead.
            if(bannerView == null){
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                UnityBanners.loadBanner(Lagu18.this, "iklanBanner");
            }
            else{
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



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu18);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa= findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // Typed letters arrive uppercase, which the exact-match answer check depends on.
        jawaban.setFilters(new InputFilter[] {new
                InputFilter.AllCaps() } );

        // initialize unity ads
        final UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Unity rewarded videos report back through unityAdsListener, where a completed view
        // grants the video clue.
        UnityAds.initialize(this, getResources().getString(R.string.gameId) , unityAdsListener, testMode);
        // unity banner
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);


        // Both clue buttons start hidden and appear only after a clue is earned by video or taken
        // through the buy button.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The AdView that is loaded and displayed is the one found in the layout.
        adView = findViewById(R.id.baner);
        AdRequest builder = new AdRequest.Builder().build();
        adView.loadAd(builder);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

        // The interstitial shows as soon as it finishes loading, so it pops up over this screen
        // shortly after it opens.
        interstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        // video reward
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();
        // Built once and reused each time bvideo is tapped; the reward callbacks build their own
        // dialogs.
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu18.this).create();
        final LayoutInflater inflatevideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatevideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // end video reward
        // bantuan biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu18.this).create();
        LayoutInflater inflatebiasa = getLayoutInflater();
        View hbiasa = inflatebiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);


        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu18)};
        // Runs when the clip ends by itself, so the icon and klik go back to the stopped state and
        // the next tap plays the clip again.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // klik true means playing: pause keeps the position and a later start resumes from
                // it; otherwise start begins or resumes playback.
                if (klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }
                else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stopped MediaPlayer cannot start again without being prepared, so the player
                // is released and rebuilt with MediaPlayer.create, which returns a ready player at
                // position zero.
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu18.this,R.raw.lagu18);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });


        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView anime = hvideo.findViewById(R.id.nama_anime);
                final TextView nama = hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                // Clue text comes from a string resource; the close listener is set again on each
                // open, replacing the previous one.
                nama.setText(getResources().getString(R.string.lagu_video18));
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
                final TextView anime = hbiasa.findViewById(R.id.nama_anime);
                final TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                nama.setText(getResources().getString(R.string.lagu_biasa18));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog is built on every tap, so its buttons bind to the current
                // dialog instance.
                final AlertDialog builder = new AlertDialog.Builder(Lagu18.this).create();
                LayoutInflater inflate = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflate.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                Button iklan = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);
                iklan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob goes first, then the Unity "rewardedVideo" placement, then a toast
                        // if neither is ready. Both ad paths reset the player so the clip does not
                        // play under the ad and starts from zero afterwards, and set klik false to
                        // match the play icon.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            klik = false;
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu18.this,R.raw.lagu18);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            builder.dismiss();
                        }
                        else if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu18.this,"rewardedVideo");
                            klik = false;
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu18.this,R.raw.lagu18);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            builder.dismiss();
                        }
                        else {
                            Toast.makeText(Lagu18.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();

                        }


                    }
                });
                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reveals the plain clue right away with no ad and makes bbiasa visible so
                        // the clue can be reopened.
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama.setText(getResources().getString(R.string.lagu_biasa18));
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
            public void onClick(View view) {
                // The answer is compared exactly. For example, typing "tears " becomes "TEARS "
                // through the AllCaps filter and matches the second form, while " TEARS" or "TEARS
                // " fall through to the wrong-answer toast.
                String cek_jawaban = jawaban.getText().toString();
                final LayoutInflater inflaterbenar = getLayoutInflater();
                final View benar = inflaterbenar.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast toastbenar = new Toast(Lagu18.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastbenar.setView(benar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);
                final LayoutInflater inflatersalah = getLayoutInflater();
                final View salah = inflatersalah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast toastsalah = new Toast(Lagu18.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah.setView(salah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);
                final LayoutInflater inflaterhampir = getLayoutInflater();
                final View hampir = inflaterhampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast toasthampir = new Toast(Lagu18.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthampir.setView(hampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);
                if(cek_jawaban.equals("TEARS") || cek_jawaban.equals("TEARS ")){
                    // Starts the level list and then stops the clip; this activity is not finished
                    // here, so it stays on the back stack.
                    Intent intentbenar = new Intent(Lagu18.this,Alllevellagu.class);
                    Lagu18.this.startActivity(intentbenar);
                    mediaPlayer[0].stop();
                    SQLiteDatabase db = new DBHelper2(Lagu18.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Writes only the row of level1 whose id is '19'; id and nama are written back
                    // with the same value, and only status changes to true. If no such row exists
                    // the update matches zero rows and nothing is inserted.
                    values.put("id","19");
                    values.put("nama","19");
                    values.put("status","true");
                    db.update("level1",values,"id='19'",null);
                    db.close();
                    toastbenar.show();
                 }
                else{
                    toastsalah.show();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is in element 0 at that moment, including one rebuilt by stop
        // or a hint.
        mediaPlayer[0].release();
    }

    // video reward
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
    }
    // end video reward
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /**
     * This and the other empty callbacks react to nothing; the clue is granted only in onRewarded.
     */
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
    public void onRewarded(RewardItem rewardItem) {
        // Mirrors the Unity completion path: a toast, a newly inflated video-clue dialog, the clue
        // button shown and the help button hidden.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu18.this).create();
        LayoutInflater inflatevideo = getLayoutInflater();
        View hvideo = inflatevideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        final TextView anime = hvideo.findViewById(R.id.nama_anime);
        final TextView nama = hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        nama.setText(getResources().getString(R.string.lagu_video18));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is not retried here, so the help dialog falls back to Unity or the not-ready
     * toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
