/*
 * Runs one level of a song-guessing quiz. The player plays, pauses or stops a bundled audio clip
 * and types a title; a correct answer sets status to true for the row with id 8 in a local SQLite
 * table, then opens the level list. A help dialog offers two hints. One is a rewarded video from
 * AdMob, or from Unity Ads when AdMob has none loaded; the other is a plain hint revealed
 * directly. Both reward callbacks show the video hint dialog, reveal its reopen button and hide
 * the help button, while banner and interstitial ads from both networks are set up in onCreate
 * next to the views.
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
 * Activity that also acts as the AdMob rewarded-video listener; onRewarded is where a completed
 * AdMob video turns into a hint.
 */
public class Lagu7 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the answer, bantuan opens the help dialog, bvideo and bbiasa reopen the two hint
     * dialogs and start hidden until a hint is earned, and stop resets playback.
     */
    Button cek,bantuan,bvideo,bbiasa,stop;
    EditText jawaban;
    /**
     * True while the clip is playing; the play button toggles on it, and every path that stops or
     * finishes the clip sets it back to false so the icon and the state agree.
     */
    private Boolean klik = false;
    ImageView lmulai;
    /**
     * One-slot array whose slot 0 holds the current player; stopping replaces the instance in that
     * slot, so every handler reads mediaPlayer[0] afresh instead of keeping its own reference.
     */
    private MediaPlayer[] mediaPlayer;

    //ads
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;

    //Unity ads
    private View bannerView;
    /**
     * Passed to both Unity initialise calls; false requests live ads rather than test ads.
     */
    private Boolean testMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu7);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo  = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa  = findViewById(R.id.clue_biasa);
        stop    = findViewById(R.id.berhenti);
        lmulai  = findViewById(R.id.mulai_lagu);
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Unity Ads is initialised for full-screen ads; the listener's onUnityAdsFinish grants the
        // video hint after a completed rewarded video.
        UnityAds.initialize(this,getResources().getString(R.string.gameId),unityAdsListener,testMode);

        IUnityBannerListener unityBannerListener = new IUnityBannerListener(){
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                // Kept so the monetization callback can tell whether a banner is already in place.
                bannerView = view;
                //cek apakah banner punya parent kalau punya parent dilepas
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // The banner is hosted in the layout's unityBanner container; detaching it first
                // avoids the IllegalStateException that addView throws for a child that already
                // has a parent.
                ViewGroup parent = findViewById(R.id.unityBanner);
                parent.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                // Cleared so that the next ready placement loads a banner again.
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

        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(final String placementID, PlacementContent placementContent) {
                // Loads the banner only when none is held; when bannerView is already set, this
                // branch destroys the Unity banner instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu7.this,"iklanBanner");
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
        // The listener is registered before initialisation, so a banner loaded from
        // onPlacementContentReady is delivered to onUnityBannerLoaded.
        UnityBanners.setBannerListener(unityBannerListener);
        // atur banner ke top center
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        // The hint reopen buttons stay hidden until a hint is bought or earned; the help dialog
        // reveals bbiasa and the reward callbacks reveal bvideo.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //ads
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The field now points at the banner declared in the layout, which is the view that
        // receives the ad request below.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequestinter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinter);
        // The interstitial is shown as soon as it finishes loading, so it appears on entering the
        // level without any user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Requested up front so a video may be ready by the time the player asks for help; the
        // help dialog checks isLoaded before showing it.
        loadReward();

        //id alert dialog
        //alert video
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);


        //alert biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // the first tap without prepare.
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(Lagu7.this, R.raw.lagu7)};

        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Playback reached the end, so the state returns to stopped and the icon to play;
                // the next tap calls start, which replays the clip from the beginning.
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        // The completion listener belongs to the instance, so every place that recreates the
        // player attaches selesai again.
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the first tap with klik false starts playback and shows the pause icon,
                // then klik becomes true; a second tap pauses and flips it back to false.
                if(klik==true){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }
                else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik=!klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot start again without being prepared, so the old
                // instance is released and a freshly created one takes its place, rewinding the
                // clip to the beginning.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu7.this,R.raw.lagu7);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //alert video
                final TextView noman = hvideo.findViewById(R.id.nama_anime);
                final TextView namaker  = hvideo.findViewById(R.id.nama_karakter);
                Button tutupin     = hvideo.findViewById(R.id.tutup);
                //set teks nama karakter pada dialog
                namaker.setText(getResources().getString(R.string.lagu_video7));
                // Setting the close listener on every open replaces the previous one, since a view
                // holds a single click listener.
                tutupin.setOnClickListener(new View.OnClickListener() {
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


                //alert biasa
                final TextView noman = hbiasa.findViewById(R.id.nama_anime);
                final TextView namaker  = hbiasa.findViewById(R.id.nama_karakter);
                Button tutupin = hbiasa.findViewById(R.id.tutup);

                //set teks nama karakter pada dialog
                namaker.setText(getResources().getString(R.string.lagu_biasa7));

                tutupin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //id alert dialog
                final AlertDialog builder = new AlertDialog.Builder(Lagu7.this).create();

                // Unlike the hint dialogs, the help dialog is inflated anew on every press, so its
                // buttons get fresh listeners each time.
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View hbantuan = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();

                final Button video = hbantuan.findViewById(R.id.video_bantuan);
                final Button biasa = hbantuan.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first and Unity's rewardedVideo placement is the
                        // fallback; when neither is ready, only a toast is shown and the help
                        // dialog stays open.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            // The song is stopped and replaced with a fresh player while the ad
                            // plays, so the clip restarts from the beginning afterwards and klik
                            // is reset to match the play icon.
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu7.this,R.raw.lagu7);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik=false;
                            builder.dismiss();
                        }
                        else if(UnityAds.isReady("rewardedVideo")){
                            // UnityAds.show only starts the video; the hint arrives later through
                            // onUnityAdsFinish, and only if the video completes.
                            UnityAds.show(Lagu7.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu7.this,R.raw.lagu7);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik=false;
                            builder.dismiss();
                        }
                        else{
                            Toast.makeText(Lagu7.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                biasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Choosing the plain hint reveals bbiasa, so the same dialog can be
                        // reopened later without going through help again; no ad or other check is
                        // involved on this path.
                        bbiasa.setVisibility(View.VISIBLE);

                        //alert biasa
                        final TextView noman = hbiasa.findViewById(R.id.nama_anime);
                        final TextView namaker  = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutupin = hbiasa.findViewById(R.id.tutup);

                        //set teks nama karakter pada dialog
                        namaker.setText(getResources().getString(R.string.lagu_biasa7));

                        tutupin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();

                        // The help dialog closes after the hint dialog is shown, leaving only the
                        // hint on screen.
                        builder.dismiss();
                    }

                });
            }
        });

        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the AllCaps filter set in onCreate, the text is already upper case,
                // so typing our tears matches the first case; apart from that, the comparison is
                // exact, including spaces.
                String coba = jawaban.getText().toString();

                //id dialog benar
                LayoutInflater inflater = getLayoutInflater();
                // All three result toasts are built on every press; the switch decides which one
                // to show.
                View layoutbenar = inflater.inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                final Toast toastDetail = new Toast(Lagu7.this);
                toastDetail.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastDetail.setView(layoutbenar);
                toastDetail.setDuration(Toast.LENGTH_SHORT);


                LayoutInflater inflater2 = getLayoutInflater();
                View layoutsalah = inflater2.inflate(R.layout.dialog_salah,(ViewGroup)findViewById(R.id.salah_root));
                final Toast toastDetail2 = new Toast(Lagu7.this);
                toastDetail2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastDetail2.setView(layoutsalah);
                toastDetail2.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater3 = getLayoutInflater();
                View layouthampir = inflater3.inflate(R.layout.dialog_hampir,(ViewGroup)findViewById(R.id.hampir_root));
                final Toast toastDetail3 = new Toast(Lagu7.this);
                toastDetail3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastDetail3.setView(layouthampir);
                toastDetail3.setDuration(Toast.LENGTH_SHORT);

                // A string switch compares with equals: OUR TEARS and the same text with one
                // trailing space are accepted, while two trailing spaces or a leading space fall
                // to default and show the wrong-answer toast.
                switch (coba) {

                    default:
                        toastDetail2.show();
                        break;

                    case "OUR TEARS":
                    case "OUR TEARS ":
                        // The level list is started before the database write; the row update
                        // still runs in this activity right afterwards.
                        Intent a = new Intent (Lagu7.this,Alllevellagu.class);
                        startActivity(a);
                        mediaPlayer[0].stop();
                        // The row whose id is '8' in table level1 gets status true; id and nama
                        // are written with the same value 8, so the where match is unchanged. If
                        // no such row exists, update changes nothing and no row is inserted.
                        SQLiteDatabase sqLiteDatabase = new DBHelper2(Lagu7.this).getWritableDatabase();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("id","8");
                        contentValues.put("nama","8");
                        contentValues.put("status","true");

                        sqLiteDatabase.update("level1",contentValues,"id='8'",null);
                        // Closed right after the single update, since a new helper is opened on
                        // every correct answer.
                        sqLiteDatabase.close();
                        toastDetail.show();

                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Slot 0 holds the latest player, because every replacement releases the previous instance
        // before creating the next.
        mediaPlayer[0].release();
    }

    //ads
    private void loadReward(){
        // Called only from onCreate, so one AdMob video is requested per visit to this screen.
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
        // Runs when AdMob grants the reward. The clue dialog is built fresh here rather than
        // reusing the one from onCreate, bvideo is shown so the clue can be reopened, and bantuan
        // is hidden once the hint is earned.
        Toast.makeText(this,"Good Job!", Toast.LENGTH_SHORT).show();
        //buat alert dialog video clue
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);

        bantuan.setVisibility(View.GONE);
        //buat dialog videonya
        final TextView noman = hvideo.findViewById(R.id.nama_anime);
        final TextView namaker  = hvideo.findViewById(R.id.nama_karakter);
        Button tutupin     = hvideo.findViewById(R.id.tutup);
        //set teks nama karakter pada dialog
        namaker.setText(getResources().getString(R.string.lagu_video7));
        tutupin.setOnClickListener(new View.OnClickListener() {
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

    /**
     * A failed AdMob load is not retried here; the help dialog then falls back to Unity when the
     * player asks for a video.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Receives Unity Ads events; only the finish callback acts, serving as the Unity counterpart
     * of onRewarded.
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
            // Skipped or failed videos give no hint; only a COMPLETED finish shows the clue and
            // changes the buttons.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu7.this,"Good Job!", Toast.LENGTH_SHORT).show();

            //buat alert dialog video clue
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu7.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);

            //buat dialog videonya
            final TextView noman = hvideo.findViewById(R.id.nama_anime);
            final TextView namaker  = hvideo.findViewById(R.id.nama_karakter);
            Button tutupin     = hvideo.findViewById(R.id.tutup);
            //set teks nama karakter pada dialog
            namaker.setText(getResources().getString(R.string.lagu_video7));
            tutupin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // As in onRewarded, hiding help leaves bvideo as the only way back to the clue.
            bantuan.setVisibility(View.GONE);
            // dialog hanya ditampilkan jika activity belum selesai
            if (!isFinishing()){
                buildervideo.show();
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }




}
