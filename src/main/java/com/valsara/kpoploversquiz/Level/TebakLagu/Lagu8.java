/*
 * Runs one song-guessing quiz level. It plays a bundled clip with play, pause and stop controls,
 * checks the typed answer, and on a match marks the level1 row with id 9 as unlocked through
 * DBHelper2 and opens the level list. Help comes from a dialog that either plays a rewarded video
 * (AdMob first, Unity Ads second) or reveals the plain clue at once. A finished video reveals the
 * video clue and hides the help button. The shared mediaPlayer slot, the klik flag and the play
 * icon must stay in step whenever playback is stopped or reset.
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

public class Lagu8 extends AppCompatActivity implements RewardedVideoAdListener{
    Button cek,bantuan,bvideo,bbiasa,stop;
    ImageView lmulai;
    /**
     * Always holds exactly one player in slot 0; onDestroy releases whatever instance is there at
     * that time.
     */
    private MediaPlayer[] mediaPlayer;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * True only while the clip is playing; the lmulai tap toggles it, and completion, the stop
     * button and both ad paths reset it to false.
     */
    private Boolean klik = false;
    EditText jawaban;
    /**
     * Holds the loaded Unity banner; onPlacementContentReady checks it for null to decide between
     * loading a banner and destroying the current one.
     */
    private View bannerView;
    /**
     * Passed to both Unity initializers.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu8);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // Typed letters are upper-cased as they are entered, so the all-caps comparison in the
        // answer check does not depend on how the player typed.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener passed here is the one whose onUnityAdsFinish grants the video clue after a
        // completed Unity rewarded ad.
        UnityAds.initialize(this,getResources().getString(R.string.gameId), unityAdsListener,testMode);
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view can have only one parent, so a banner still attached elsewhere is
                // detached first; otherwise addView below would throw IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next ready callback load a banner again.
                bannerView = null;
            }
            @Override
            public void onUnityBannerError(String message) {}

            @Override
            public void onUnityBannerShow(String placementId) {}

            @Override
            public void onUnityBannerClick(String placementId) {}

            @Override
            public void onUnityBannerHide(String placementId) {}
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener()  {
            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState previousState,
                                                      UnityMonetization.PlacementContentState newState) {}

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner yet, the "iklanBanner" placement is loaded; if one already
                // exists, a later ready callback destroys it instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu8.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };

        // The listener is registered before UnityMonetization starts, so a banner loaded from the
        // first ready callback is already routed to onUnityBannerLoaded.
        UnityBanners.setBannerListener(unityBannerListener);


        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this,getResources().getString(R.string.gameId),monetizationListener,testMode);
        // Both clue buttons stay hidden until a clue is earned through a rewarded video or the buy
        // option in the help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // The request below goes to the AdView from the layout (id baner), which replaces the
        // instance built just above, so the layout supplies its size and unit id.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        interstitialAd.setAdListener(new AdListener(){
            // The interstitial is shown as soon as it finishes loading, so it pops up over the
            // level once the ad arrives.
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts the first AdMob rewarded load; the help dialog's isLoaded check depends on it.
        loadReward();

        // Built once here and reused every time bvideo is tapped; the reward handlers build their
        // own copies instead.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflaterAndroid.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Held in an array so the listeners below can swap in a fresh player after stopping
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu8)};
        // Resets the flag and icon when the clip ends, so the next tap on lmulai goes through the
        // start branch and plays the clip again from the beginning.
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
                // Pause keeps the position, so the next tap resumes where it left off instead of
                // restarting.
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
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot be started again without preparing it, so the
                // player is released and replaced with a new one from MediaPlayer.create; the
                // completion listener belongs to the old instance and must be attached again.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu8.this, R.raw.lagu8);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });


        bvideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only nama_karakter is filled; it receives the lagu_video8 string in the shared
                // video dialog.
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                String data = getResources().getString(R.string.lagu_video8);
                namaKarakter.setText(data);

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
            public void onClick(View view) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                // Reads the plain clue text, the same string the buy option shows.
                String data = getResources().getString(R.string.lagu_biasa8);
                namaKarakter.setText(data);


                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A fresh help dialog is inflated on each tap, so the two buttons below are wired
                // again each time.
                final AlertDialog builder = new AlertDialog.Builder(Lagu8.this).create();
                LayoutInflater layoutInflaterAndroid = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view1 = layoutInflaterAndroid.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(view1);
                builder.show();

                Button video_bantuan = view1.findViewById(R.id.video_bantuan);
                Button beli_jawaban = view1.findViewById(R.id.beli_jawaban);

                // Try the AdMob rewarded video first, then fall back to Unity Ads
                video_bantuan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // If AdMob has a loaded video it wins; Unity's "rewardedVideo" placement
                        // is used only when AdMob is not ready, and a toast appears when neither
                        // is.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            // Playback is stopped and the player rebuilt, as the stop button does,
                            // so the song does not keep playing under the ad and is ready to start
                            // again afterwards.
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu8.this, R.raw.lagu8);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu8.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu8.this, R.raw.lagu8);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu8.this,"Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                beli_jawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals the plain clue right away and makes bbiasa visible, so the
                        // player can reopen the same clue later without the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        String data = getResources().getString(R.string.lagu_biasa8);
                        namaKarakter.setText(data);

                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        // The help dialog closes after the clue dialog opens, leaving only the
                        // clue on screen.
                        builder.dismiss();
                    }
                });
            }
        });


        cek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Text arrives already upper-cased by the AllCaps filter set in onCreate.
                String jawabann = jawaban.getText().toString();
                // Three custom-view toasts are built for each check: correct, wrong and near miss.
                View benar = getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                Toast sukses = new Toast(Lagu8.this);
                sukses.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                sukses.setView(benar);
                sukses.setDuration(Toast.LENGTH_SHORT);

                View salah = getLayoutInflater().inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                Toast gagal = new Toast(Lagu8.this);
                gagal.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                gagal.setView(salah);
                gagal.setDuration(Toast.LENGTH_SHORT);

                View hampir = getLayoutInflater().inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                Toast nyaris = new Toast(Lagu8.this);
                nyaris.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                nyaris.setView(hampir);
                nyaris.setDuration(Toast.LENGTH_SHORT);

                // Correct answer unlocks the next level
                if(jawabann.equals("CROW TIT TRY HARD ") || jawabann.equals("CROW TIT TRY HARD")){
                    // Only two exact strings pass, with or without one trailing space; leading
                    // spaces, doubled spaces or other punctuation fall to the wrong-answer toast.
                    Intent pindah = new Intent(Lagu8.this, Alllevellagu.class);
                    startActivity(pindah);
                    // The clip is stopped but not released here; onDestroy releases it when the
                    // activity goes away.
                    mediaPlayer[0].stop();

                    DBHelper2 mydb = new DBHelper2(Lagu8.this);
                    SQLiteDatabase db=mydb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id", "9");
                    values.put("nama", "9");
                    values.put("status", "true");
                    // Writes status "true" to the level1 row whose id is '9';
                    // SQLiteDatabase.update changes nothing and returns 0 if no such row exists.
                    String where = "id='9'";db.update("level1", values, where, null);
                    mydb.close();
                    sukses.show();
                }  else {
                    gagal.show();
                }
            }
        });
    }


    /**
     * Receives Unity Ads events; only the finish callback acts, granting the video clue after a
     * completed view.
     */
    public class UnityAdsListener implements IUnityAdsListener{
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Skipped or failed views return here, so only a fully watched ad reveals the clue.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu8.this,"Good Job!",Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu8.this).create();
            LayoutInflater layoutInflaterAndroid = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = layoutInflaterAndroid.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // Making bvideo visible lets the player reopen the clue later through the dialog built
            // in onCreate.
            bvideo.setVisibility(View.VISIBLE);

            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            String data = getResources().getString(R.string.lagu_video8);
            namaKarakter.setText(data);

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // Hiding help stops the player from requesting another video once the clue is granted.
            bantuan.setVisibility(View.GONE);
            // The ad can finish after the activity has started closing; showing a dialog on a
            // finishing activity would fail to attach its window.
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in slot 0, including one that was only stopped
        // by a correct answer.
        mediaPlayer[0].release();
    }

    private void loadReward(){
        // Requests the rewarded video for the reward_iklan unit into the shared instance; its
        // result is what isLoaded reports in the help dialog.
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
        Toast.makeText(Lagu8.this,"Good Job!",Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu8.this).create();
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflaterAndroid.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bantuan.setVisibility(View.GONE);
        bvideo.setVisibility(View.VISIBLE);


        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        String data = getResources().getString(R.string.lagu_video8);
        namaKarakter.setText(data);

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
