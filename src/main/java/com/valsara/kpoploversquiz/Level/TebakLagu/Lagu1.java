/*
 * Runs one song-guessing quiz screen. It plays a bundled track that the player can pause, resume
 * or reset, and it checks a typed title against the expected answer. On a correct answer it opens
 * the song level list, sets status to "true" for row id 2 of the level1 table and shows a success
 * toast; otherwise it shows a failure toast. Hints come from a help dialog that either reveals a
 * plain clue at once or plays a rewarded video, trying AdMob first and then Unity Ads. Either
 * network's reward callback reveals the video clue and hides the help button, while Unity and
 * AdMob banners and an AdMob interstitial load alongside.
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
 * Implements the AdMob rewarded-video callbacks itself, so onRewarded below is where an AdMob
 * reward grants the video clue; Unity rewards arrive through the inner UnityAdsListener instead.
 */
public class Lagu1 extends AppCompatActivity implements RewardedVideoAdListener{
    Button cek,bantuan,bvideo,stop,bbiasa;
    EditText jawaban;
    ImageView lmulai;
    /**
     * A one-slot array lets the final-captured click listeners swap in a fresh player after stop
     * and release, because a stopped MediaPlayer cannot start again without being prepared.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * klik is true while the song is playing and drives the play/pause toggle; testMode is passed
     * to both Unity SDK initializations.
     */
    private Boolean klik,testMode;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Holds the loaded Unity banner view and is null after unload; the monetization callback
     * checks it to choose between loading a banner and destroying the current one.
     */
    private View bannerView;

    {
        // Both fields are Boolean wrappers, so without this initializer they would be null and the
        // unboxing in `klik == true` or `!klik` would throw a NullPointerException.
        klik =  testMode = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu1);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // The AllCaps filter upper-cases every typed character, which is why the answer check
        // compares only against upper-case strings.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //unity iklan
        UnityAdsListener listener = new UnityAdsListener();
        // The listener is passed here so that onUnityAdsFinish can grant the clue when a Unity
        // rewarded video completes.
        UnityAds.initialize(Lagu1.this,getResources().getString(R.string.gameId), listener, testMode);

        //iklan banner
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A view that already has a parent must be detached first, because
                // ViewGroup.addView throws IllegalStateException for a child that is still
                // attached elsewhere.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // The banner goes into the layout's unityBanner container, so its place on screen
                // is set by the layout.
                ViewGroup bannerContainer = findViewById(R.id.unityBanner);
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
        IUnityMonetizationListener listener1 = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Each time placement content becomes ready, this loads the "iklanBanner"
                // placement if no banner is held; otherwise it destroys the current banner.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu1.this, "iklanBanner");}
                else {
                    UnityBanners.destroy();}
            }

            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };
        // The banner listener is registered before monetization starts, so it is already in place
        // when onPlacementContentReady triggers loadBanner and onUnityBannerLoaded needs to insert
        // the view.
        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Lagu1.this,getResources().getString(R.string.gameId),listener1,testMode);

        // Both clue buttons start hidden. bbiasa appears once the plain clue is bought from the
        // help dialog, and bvideo appears once a rewarded video pays out.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //iklan admob
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        // Requests an ad for the banner view declared in the layout.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

        AdRequest request1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(request1);
        // The listener shows the interstitial the moment it finishes loading, so it appears over
        // the quiz shortly after the screen opens.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });


        // The activity registers itself for reward callbacks, and loadReward requests the first ad
        // so that isLoaded can already be true when the help button is pressed.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        //dialog clue video
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu1.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //dialog clue biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu1.this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //memvuat array mediaplayer untuk lagu
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(Lagu1.this,R.raw.lagu1)};
        // On completion, klik and the icon are reset so the next tap calls start again, which
        // replays the track from the beginning.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        //button play lagu
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the track plays, a tap pauses it and shows the play icon; otherwise a tap
                // starts or resumes it from the paused position and shows the pause icon. klik
                // flips afterwards in both cases.
                if (klik == true){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }
                else {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        //button stop lagu
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // Stop is followed by release and a new create because a stopped player cannot
                // restart unprepared; the completion listener is reattached because the new
                // instance has none.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu1.this,R.raw.lagu1);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        //clue video
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
                TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                nama_karakter.setText(getResources().getString(R.string.lagu_video1));
                // Setting the close listener on every tap replaces the previous one, so listeners
                // do not pile up on the reused dialog.
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        //clue biasa
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                nama_karakter.setText(getResources().getString(R.string.lagu_biasa1));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        //button clue
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is rebuilt on every tap, unlike the two clue dialogs, which are
                // created once.
                final AlertDialog builder = new AlertDialog.Builder(Lagu1.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);

                builder.show();
                Button bantuanvideo = h.findViewById(R.id.video_bantuan);
                Button bantuanbiasa = h.findViewById(R.id.beli_jawaban);

                //button bantuan video
                bantuanvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement, and a
                        // toast appears if neither is ready. Both ad branches reset the song as
                        // the stop button does and close the help dialog; the clue itself is
                        // revealed later by onRewarded or onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu1.this,R.raw.lagu1);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }
                        else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu1.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu1.this,R.raw.lagu1);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }
                        else {
                            Toast.makeText(Lagu1.this,"Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                //button bantuan biasa
                bantuanbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the plain clue is bought, bbiasa stays visible for the rest of this
                        // activity's life, so the clue can be reopened without going back through
                        // the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_karakter.setText(getResources().getString(R.string.lagu_biasa1));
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

        //button cek jawaban
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is compared untrimmed. Only "WAKE ME UP" with no trailing space or
                // exactly one trailing space passes; "WAKE ME UP" followed by two spaces fails,
                // and lower-case typing already arrives upper-cased through the filter.
                String coba = jawaban.getText().toString();
                LayoutInflater inflaterbenar = getLayoutInflater();
                View viewbenar = inflaterbenar.inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                // Each check inflates fresh custom-view toasts centred vertically; they are built
                // before the comparison, whichever branch is taken.
                final Toast toastbenar = new Toast(Lagu1.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastbenar.setView(viewbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatersalah = getLayoutInflater();
                View viewsalah = inflatersalah.inflate(R.layout.dialog_salah,(ViewGroup)findViewById(R.id.salah_root));
                final Toast toastsalah = new Toast(Lagu1.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastsalah.setView(viewsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaterhampir = getLayoutInflater();
                View viewhampir = inflaterhampir.inflate(R.layout.dialog_hampir,(ViewGroup)findViewById(R.id.hampir_root));
                final Toast toasthampir = new Toast(Lagu1.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toasthampir.setView(viewhampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);

                  if (coba.equals("WAKE ME UP") || coba.equals("WAKE ME UP ")){
                        // The list activity starts before the player stops and the database is
                        // written. This activity is not finished, so it stays on the back stack.
                        Intent intent = new Intent(Lagu1.this, Alllevellagu.class);
                        startActivity(intent);
                        mediaPlayer[0].stop();
                        DBHelper2 db = new DBHelper2(Lagu1.this);
                        SQLiteDatabase database = db.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        // update rewrites id and nama as "2" and status as "true" on the row where
                        // id='2'; if no such row exists, nothing changes and no error is raised.
                        values.put("id","2");
                        values.put("nama","2");
                        values.put("status","true");
                        database.update("level1",values,"id='2'",null);
                        // Closing the helper releases the database opened just above.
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
        // mediaPlayer[0] is set in onCreate and replaced by a live instance after every stop or
        // reset, so the slot holds a player to release here.
        mediaPlayer[0].release();
    }

    private void loadReward(){
        // The rewarded ad unit id comes from resources; in this code the ad is requested only
        // once, from onCreate.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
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

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // An AdMob reward builds a new copy of the video-clue dialog, shows bvideo so the clue can
        // be reopened, and hides bantuan so help cannot be bought again.
        Toast.makeText(Lagu1.this,"Good Job!",Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu1.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
        TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        nama_karakter.setText(getResources().getString(R.string.lagu_video1));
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

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * The class is non-static, so it can reach the activity's views, resources and isFinishing
     * directly.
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
            // Only a fully watched video grants the clue; a skipped or errored finish returns here
            // without changing anything.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu1.this,"Good Job!",Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu1.this).create();
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // This mirrors onRewarded: the clue button becomes visible, the help button is hidden
            // below, and the clue text comes from lagu_video1.
            bvideo.setVisibility(View.VISIBLE);
            TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
            TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            nama_karakter.setText(getResources().getString(R.string.lagu_video1));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            bantuan.setVisibility(View.GONE);
            // The dialog is shown only while the activity is still active, since showing a dialog
            // for a finishing activity can fail once the ad closes.
            if (!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
