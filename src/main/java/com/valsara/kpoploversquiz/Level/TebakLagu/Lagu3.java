/*
 * Runs one song-guessing level: it plays a bundled audio clip with play/pause and stop controls,
 * takes a typed answer and checks it against fixed strings. On a match it opens Alllevellagu and
 * marks a row in the "level1" table through DBHelper2. A help dialog unlocks clues in one of two
 * ways. The first is watching a rewarded video, with AdMob tried first and Unity Ads as fallback,
 * where the reward callbacks reveal the video-clue button and hide help. The second is a button
 * that directly reveals the plain-clue button. Banners and an interstitial from both ad libraries
 * are loaded in onCreate, and all listeners share the one-slot player array and the klik play
 * flag.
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
 * Implements RewardedVideoAdListener so the AdMob rewarded ad registered in onCreate reports back
 * to this activity, most importantly through onRewarded.
 */
public class Lagu3 extends AppCompatActivity implements RewardedVideoAdListener {

    Button cek, bantuan, bvideo, bbiasa, stop;
    EditText jawaban;
    ImageView lmulai;
    /**
     * A one-element array so anonymous listeners, which can only capture effectively final locals,
     * can swap in a new player after stop/release. Every replacement must get the selesai
     * completion listener again.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * True while the song is playing. The play button toggles it, and it is reset to false on
     * completion, on stop and before a rewarded ad is shown.
     */
    private Boolean klik=false;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Passed to both Unity initializations; false asks for live rather than test ads.
     */
    private Boolean testMode=false;

    //IKIAN UNITY
    private View bannerView;

    //IKIAN ADMOB
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu3);

        cek=findViewById(R.id.cek_jawaban);
        bantuan=findViewById(R.id.help);
        bvideo=findViewById(R.id.clue);
        jawaban=findViewById(R.id.edt_jawaban);
        bbiasa=findViewById(R.id.clue_biasa);
        stop=findViewById(R.id.berhenti);
        lmulai=findViewById(R.id.mulai_lagu);

        // Typed text is forced to upper case, so the case-sensitive comparison with the upper-case
        // answer strings still matches whatever case the player types.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //IKLAN UNITY
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // UnityAds must be initialized with UnityAdsListener for the later
        // UnityAds.show("rewardedVideo") call to deliver its finish callback, which grants the
        // clue.
        UnityAds.initialize(Lagu3.this, getResources().getString(R.string.gameId), unityAdsListener, testMode);


        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // bannerView holds the currently loaded Unity banner, or null when none is loaded;
                // onPlacementContentReady reads it to choose between loading and destroying.
                bannerView = view;
                // An Android View that already has a parent cannot be added to another ViewGroup
                // (addView throws), so it is detached first and then placed in the unityBanner
                // container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next placement-ready event load a banner again.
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

        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner loaded, the "iklanBanner" placement is requested; if one is
                // already shown, a further ready event destroys it instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu3.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }

        };
        // The banner listener and position are set before UnityMonetization is initialized below,
        // because initialization leads to onPlacementContentReady, which calls loadBanner and
        // relies on this listener to receive the view.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(Lagu3.this, getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        //HIDE CLUE BUTTONS UNTIL UNLOCKED
        bvideo.setVisibility(View.GONE);
        // bvideo is revealed only by the reward callbacks, and bbiasa only by the help dialog's
        // second button.
        bbiasa.setVisibility(View.GONE);

        //IKLAN ADMOB
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView=findViewById(R.id.baner);
        // The AdMob banner request goes to the AdView found in the layout under id baner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

        // The interstitial is shown as soon as loading finishes, so it appears on its own shortly
        // after the level opens.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        //REWARD VIDEO ADMOB
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The rewarded-ad callbacks come to this activity. loadReward is called only here, so each
        // creation of the activity requests one rewarded ad.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        //DIALOG VIDEO
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        // The video-clue dialog and its view hvideo are built once and reused on every bvideo tap.
        // The transparent decor lets the layout's own background show.
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //DIALOG BIASA
        final AlertDialog builderbiasa= new AlertDialog.Builder(this).create();
        // Reused by both the bbiasa button and the help dialog's second button; both write the
        // clue text into the same hbiasa view.
        LayoutInflater inflaterbiasa=getLayoutInflater();
        final View hbiasa=inflaterbiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);


        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu3)};
        // When the clip ends, the flag and icon go back to "not playing" so the next tap starts
        // playback instead of calling pause on a finished player.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paused MediaPlayer resumes from where it stopped when start is called again.
                if (klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik=!klik;
            }

        });

        // After stop() a MediaPlayer has to be prepared again before it can start. Instead, the
        // instance is released and a new one is created from R.raw.lagu3, so the next play tap
        // starts from the beginning. The new instance has no listener until selesai is attached.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] =MediaPlayer.create(Lagu3.this, R.raw.lagu3);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nama_karakter text is set, with the lagu_video3 string. Setting the
                // close listener on every tap replaces the earlier one rather than adding another.
                TextView textVideo=hvideo.findViewById(R.id.nama_anime);
                TextView textVideo2=hvideo.findViewById(R.id.nama_karakter);
                Button tutupvideo=hvideo.findViewById(R.id.tutup);
                textVideo2.setText(getResources().getString(R.string.lagu_video3));

                tutupvideo.setOnClickListener(new View.OnClickListener() {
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
                // Same pattern as the video clue, using the shared plain-clue dialog and the
                // lagu_biasa3 string.
                TextView textDiff=hbiasa.findViewById(R.id.nama_anime);
                TextView textBiasa=hbiasa.findViewById(R.id.nama_karakter);
                Button tutupdiff=hbiasa.findViewById(R.id.tutup);
                textBiasa.setText(getResources().getString(R.string.lagu_biasa3));
                tutupdiff.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // The help dialog is inflated anew on each tap and offers two ways to unlock a
                // clue.
                final AlertDialog builder = new AlertDialog.Builder(Lagu3.this).create();
                LayoutInflater inflater=getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View h=inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                final Button btnvideo=h.findViewById(R.id.video_bantuan);
                Button btnpoin=h.findViewById(R.id.beli_jawaban);

                btnvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The AdMob ad is tried first if loaded, then the Unity "rewardedVideo"
                        // placement if ready, otherwise a toast is shown. In both show branches
                        // the song is stopped and replaced by a fresh player with klik reset, so
                        // audio does not play over the ad and restarts from the top afterwards.
                        // The clue itself is granted later, by onRewarded or onUnityAdsFinish, not
                        // here.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] =MediaPlayer.create(Lagu3.this, R.raw.lagu3);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik=false;
                            builder.dismiss();
                        } else if (!UnityAds.isReady("rewardedVideo")){
                            Toast.makeText(Lagu3.this,"Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        } else{
                            UnityAds.show(Lagu3.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] =MediaPlayer.create(Lagu3.this, R.raw.lagu3);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik=false;
                            builder.dismiss();
                        }
                    }
                });

                btnpoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals the plain-clue button for the rest of this activity's life, then
                        // opens the clue dialog at once and closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView textBiasa=hbiasa.findViewById(R.id.nama_anime);
                        TextView textDiff=hbiasa.findViewById(R.id.nama_karakter);
                        Button tutupbiasa=hbiasa.findViewById(R.id.tutup);
                        textDiff.setText(getResources().getString(R.string.lagu_biasa3));
                        tutupbiasa.setOnClickListener(new View.OnClickListener() {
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

        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three custom centred toasts are inflated on every tap. Only benark is shown on a
                // correct answer, and only salahk on a wrong one.
                String njawab = jawaban.getText().toString();
                //TOAST
                LayoutInflater inflat = getLayoutInflater();
                View benar = inflat.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast benark = new Toast(Lagu3.this);
                benark.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benark.setView(benar);
                benark.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater infle = getLayoutInflater();
                View salah = infle.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast salahk = new Toast(Lagu3.this);
                salahk.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salahk.setView(salah);
                salahk.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater1 = getLayoutInflater();
                View hampir = inflater1.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast hampirk = new Toast(Lagu3.this);
                hampirk.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampirk.setView(hampir);
                hampirk.setDuration(Toast.LENGTH_SHORT);

                // Accepted answers are the exact string or the same with a single trailing space.
                // For example, typing "burn it up" becomes "BURN IT UP" through the caps filter
                // and matches. "BURN IT UP" followed by two spaces, or any leading space, does
                // not.
                String jwban1="BURN IT UP";
                String jwban2="BURN IT UP ";
                if (njawab.equals(jwban1) || njawab.equals(jwban2)){
                    // On a correct answer the level list is started and the song stopped, then
                    // progress is written to the database.
                    Intent i=new Intent(Lagu3.this, Alllevellagu.class);
                    startActivity(i);
                    mediaPlayer[0].stop();

                    DBHelper2 dbHelper2 = new DBHelper2(Lagu3.this);

                    // Gets the data repository in write mode
                    SQLiteDatabase db1 = dbHelper2.getWritableDatabase();

                    // Create a new map of values, where column names are the keys
                    ContentValues values = new ContentValues();
                    // All three columns are written into the existing row whose id is '4'. SQLite
                    // update only changes rows matching the selection, so if no such row exists
                    // nothing is written and update returns 0.
                    values.put("id", "4");
                    values.put("nama", "4");
                    values.put("status", "true");

                    // Which row to update, based on the id
                    String selection = "id='4'";


                    db1.update(
                            "level1",
                            values,
                            selection,
                            null);
                    // The helper is closed right after the single update, so no database handle
                    // outlives this click.
                    dbHelper2.close();
                    benark.show();
                }else{
                    salahk.show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in slot 0, which may be a replacement created
        // by stop or the help dialog.
        mediaPlayer[0].release();
    }

    private void loadReward() {
        // Uses the reward_iklan unit id. The load result is not handled in
        // onRewardedVideoAdLoaded; the help dialog checks isLoaded at click time instead.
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

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Called by AdMob when the user earns the reward. A fresh clue dialog is built here,
        // because the one from onCreate is a local there. bvideo is shown so the clue can be
        // reopened, and help is hidden so it cannot be used again.
        Toast.makeText(this,"Good Job!",Toast.LENGTH_SHORT).show();
        //POPUP VIDEO
        final AlertDialog buildervideo=new AlertDialog.Builder(this).create();
        final LayoutInflater inflaterVideo=getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View h=inflaterVideo.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(h);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView text=h.findViewById(R.id.nama_anime);
        TextView t=h.findViewById(R.id.nama_karakter);
        Button but=h.findViewById(R.id.tutup);
        t.setText(getResources().getString(R.string.lagu_video3));
        but.setOnClickListener(new View.OnClickListener() {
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


    //UNITY ADS
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a COMPLETED finish grants the clue; a skipped or errored Unity ad returns
            // without changing anything. Otherwise this mirrors onRewarded, as an inner class so
            // it can reach the activity's views.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu3.this,"Good Job!",Toast.LENGTH_SHORT).show();
            //POPUP VIDEO
            final AlertDialog buildervideo=new AlertDialog.Builder(Lagu3.this).create();
            final LayoutInflater inflaterVideo=getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View h=inflaterVideo.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(h);
            bvideo.setVisibility(View.VISIBLE);
            TextView text=h.findViewById(R.id.nama_anime);
            TextView t=h.findViewById(R.id.nama_karakter);
            Button but=h.findViewById(R.id.tutup);
            t.setText(getResources().getString(R.string.lagu_video3));
            but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // Showing a dialog on a finishing activity can throw a BadTokenException, and the
            // Unity callback may arrive after the user has left, so the dialog is shown only while
            // the activity is alive.
            if (!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
