/*
 * Runs one song-guessing quiz level. It plays a bundled audio clip and takes a typed answer. A
 * correct answer opens the level list and sets the status of row 13 in the SQLite table level1.
 * Hints come from a help dialog: finishing a rewarded video from AdMob or Unity shows and unhides
 * a video clue, and the other help button unhides a plain clue. AdMob and Unity banners and an
 * interstitial load during onCreate. The play button, stop button, hint flow and completion
 * listener share the player slot lagu[0] and the klik flag, so they stay consistent only if each
 * one resets both together.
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
 * Implements RewardedVideoAdListener so AdMob rewarded callbacks come back to this activity; it is
 * registered as the listener in onCreate before the first load.
 */
public class Lagu12 extends AppCompatActivity implements RewardedVideoAdListener {
    Button cek, bantuan, bvideo, bbiasa, stop;
    EditText jawaban;
    ImageView lmulai;
    /**
     * Single slot holding the current player. The stop button and the hint-video path release it
     * and store a fresh MediaPlayer in slot 0, so code must read lagu[0] each time rather than
     * keep an old reference.
     */
    private MediaPlayer[] lagu;
    /**
     * Set when a Unity banner loads and cleared when it unloads; onPlacementContentReady reads it
     * to choose between loading a banner and destroying the current one.
     */
    private View bannerView;

    /*Jawaban yang benar*/
    private String benar1="CHAINED UP";

    /**
     * klik mirrors the play button: true after a tap starts playback, false after pause, stop,
     * completion or an ad reset. testMode is passed to both Unity initialize calls.
     */
    private Boolean testMode=false, klik=false;


    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById lookups below, or they find nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu12);

        /*buton*/
        cek=findViewById(R.id.cek_jawaban);
        bantuan=findViewById(R.id.help);
        bvideo=findViewById(R.id.clue);
        jawaban=findViewById(R.id.edt_jawaban);
        bbiasa=findViewById(R.id.clue_biasa);
        stop=findViewById(R.id.berhenti);
        lmulai=findViewById(R.id.mulai_lagu);

        /*kapitalkan semua text*/
        jawaban.setFilters(new InputFilter[] {
                new InputFilter.AllCaps()
        });

        /*Unity ads init*/
        UnityAdsListener listener=new UnityAdsListener();
        // The listener passed here is the inner UnityAdsListener, whose onUnityAdsFinish grants
        // the video clue after a completed Unity ad.
        UnityAds.initialize(Lagu12.this,
                getResources().getString(R.string.gameId),
                listener,
                testMode);

        /*banner unity ads*/
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A view that already has a parent cannot be added to another ViewGroup (addView
                // throws IllegalStateException), so it is detached first.
                if (view.getParent() != null) {
                    /*Set the banner's position to the top center of the screen.*/
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                /* Set the banner's position to the top center of the screen. */
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                /* Add the banner view to our ViewGroup */
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady request a new
                // banner.
                bannerView = null;

            }
            /*wajib override*/
            @Override
            public void onUnityBannerShow(String placementId) { }
            @Override
            public void onUnityBannerClick(String placementId) { }
            @Override
            public void onUnityBannerHide(String placementId) { }
            @Override
            public void onUnityBannerError(String message) { }

        };
        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) { }
            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String i) { }

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, this requests one for placement "iklanBanner", and the
                // result arrives in onUnityBannerLoaded; with a banner already held, it destroys
                // the Unity banners instead.
                if (bannerView == null) {
                    /*Set the banner's position to the top center of the screen.*/
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    /*Request a banner view for the banner placement. When this banner view is ready to display, the
                     * IUnityBannerListener.onUnityBannerLoaded(String,View) method is called.*/
                    UnityBanners.loadBanner(Lagu12.this, "iklanBanner");
                }else{
                    UnityBanners.destroy();
                }
            }
        };

        // The banner listener is registered before UnityMonetization.initialize, so it is already
        // in place when the ready callback calls loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Lagu12.this,
                getResources().getString(R.string.gameId),
                unityMonetizationListener,
                testMode);

        /*awalnya disembunyikan, dimunculkan setelah bantuan dipakai*/
        bvideo.setVisibility(View.GONE);
        // Both clue buttons start hidden; bvideo is revealed after a completed rewarded ad, bbiasa
        // after the buy button in the help dialog.
        bbiasa.setVisibility(View.GONE);

        /*AdMob init*/
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        /*Dynamic Banner*/
        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        /*baner*/
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // This lookup replaces the AdView built above with the banner declared in the layout under
        // id baner, and the ad request below goes to that layout view.
        adView=findViewById(R.id.baner);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /*Interstitial*/
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        // The interstitial is shown as soon as it finishes loading, so it can appear over the
        // level at any point after onCreate.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        /*RewardedVideoAd*/
        rewardedVideoAd= MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Only one rewarded load is requested here; loadReward is not called again anywhere in
        // this activity.
        loadReward();

        /*DialogShow*/

        /*bantuan video*/
        final AlertDialog.Builder Dialogbuilder=new AlertDialog.Builder(this);
        // Built once and reused by every bvideo tap; the clue text is filled in on each tap.
        final AlertDialog dialog=Dialogbuilder.create();
        LayoutInflater inflater=getLayoutInflater();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View popupView=inflater.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setView(popupView);

        /*bantuan biasa*/
        final AlertDialog.Builder dBuilder=new AlertDialog.Builder(this);
        // Shared by the bbiasa button and the buy button in the help dialog, so both open the same
        // dialog instance.
        final AlertDialog dialog1=dBuilder.create();
        LayoutInflater inflater1=getLayoutInflater();
        final View popupView1=inflater1.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog1.setCancelable(true);
        dialog1.setView(popupView1);


        /*init media*/
        lagu = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu12)};

        /*mainkan lagu*/
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            // After completion, the next start() replays from the beginning, so klik and the icon
            // are reset to the idle state to match.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        // A completion listener belongs to one player, so it is attached again every time slot 0
        // is replaced.
        lagu[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: if klik is false, a tap starts the clip and klik becomes true; the next
                // tap pauses it and klik returns to false. Pausing keeps the position, so a third
                // tap resumes.
                if(klik == true){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    lagu[0].pause();
                } else {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    lagu[0].start();
                }
                klik=!klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik=false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // After stop() a MediaPlayer must be prepared again before start() works.
                // Releasing it and using MediaPlayer.create, which returns a prepared player, lets
                // the play button start the clip from the beginning.
                lagu[0].stop();
                lagu[0].release();
                lagu[0]=MediaPlayer.create(Lagu12.this,R.raw.lagu12);
                lagu[0].setOnCompletionListener(selesai);
            }
        });

        /*clue video*/
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView nama_anime, nama_karakter;
                Button tutup;

                nama_anime=popupView.findViewById(R.id.nama_anime);
                nama_karakter=popupView.findViewById(R.id.nama_karakter);
                tutup=popupView.findViewById(R.id.tutup);

                // Fills the shared video clue view with the lagu_video12 text; the close listener
                // is replaced on each tap, so repeat taps do not stack listeners.
                nama_karakter.setText(getResources().getString(R.string.lagu_video12));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        /*clue biasa*/
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView nama_anime, nama_karakter;
                Button tutup;

                nama_anime=popupView1.findViewById(R.id.nama_anime);
                nama_karakter=popupView1.findViewById(R.id.nama_karakter);
                tutup=popupView1.findViewById(R.id.tutup);

                // Same pattern as the video clue, but with lagu_biasa12 text in the plain clue
                // dialog.
                nama_karakter.setText(getResources().getString(R.string.lagu_biasa12));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                /*Clue*/
                dialog1.show();
            }
        });

        /*bantuan*/
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*dialog help*/
                final AlertDialog.Builder builder=new AlertDialog.Builder(Lagu12.this);
                // The help dialog is built and inflated again on every tap, so its buttons get
                // fresh listeners each time it opens.
                final AlertDialog dialog=builder.create();
                LayoutInflater inflater=getLayoutInflater();

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View popupView=inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));

                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.setView(popupView);
                dialog.show();

                Button video1=popupView.findViewById(R.id.video_bantuan);
                Button buy_jawaban=popupView.findViewById(R.id.beli_jawaban);
                video1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tries the AdMob rewarded ad first, then the Unity placement
                        // "rewardedVideo", and shows a toast if neither is ready. Both ad branches
                        // stop the song and replace the player so it is silent and rewound when
                        // the ad closes.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            lagu[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            lagu[0].release();
                            lagu[0] =MediaPlayer.create(Lagu12.this,R.raw.lagu12);
                            lagu[0].setOnCompletionListener(selesai);
                            klik=false;
                            dialog.dismiss();
                        }else if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu12.this,"rewardedVideo");
                            lagu[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            lagu[0].release();
                            lagu[0] =MediaPlayer.create(Lagu12.this,R.raw.lagu12);
                            lagu[0].setOnCompletionListener(selesai);
                            klik=false;
                            dialog.dismiss();
                        }else{
                            Toast.makeText(Lagu12.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                buy_jawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unhides the plain clue button and opens the plain clue dialog at once;
                        // nothing in this handler checks or spends anything first.
                        bbiasa.setVisibility(View.VISIBLE);
                        /*Clue*/
                        TextView nama_anime, nama_karakter;
                        Button tutup;

                        nama_anime=popupView1.findViewById(R.id.nama_anime);
                        nama_karakter=popupView1.findViewById(R.id.nama_karakter);
                        tutup=popupView1.findViewById(R.id.tutup);

                        nama_karakter.setText(getResources().getString(R.string.lagu_biasa12));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog1.dismiss();
                            }
                        });

                        dialog1.show();
                        // The help dialog closes after the clue dialog opens, leaving only the
                        // clue dialog on screen.
                        dialog.dismiss();
                    }
                });
            }
        });

        /*cek jawaban*/
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The AllCaps filter has already uppercased typed text, so "chained up" typed by
                // the user arrives here as "CHAINED UP".
                String user_answer = jawaban.getText().toString();
                /*Dialog jika benar*/
                View benarLayouts=getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                // The result toasts use custom layouts and are built fresh on every check.
                Toast Benar=new Toast(Lagu12.this);
                Benar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                Benar.setView(benarLayouts);
                Benar.setDuration(Toast.LENGTH_SHORT);

                /*Dialog jika salah*/
                View salahLayouts=getLayoutInflater().inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                Toast Salah=new Toast(Lagu12.this);
                Salah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                Salah.setView(salahLayouts);
                Salah.setDuration(Toast.LENGTH_SHORT);

                /*Dialog jika hampir benar*/
                View hampirLayouts=getLayoutInflater().inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                Toast Hampir=new Toast(Lagu12.this);
                Hampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                Hampir.setView(hampirLayouts);
                Hampir.setDuration(Toast.LENGTH_SHORT);

                /*Cek jawaban salah*/
                if (!(user_answer.equals(benar1)||user_answer.equals(benar1+" "))){
                    Salah.show();
                } else{
                    // The level list starts on top, and this activity is not finished, so it stays
                    // on the back stack with its player stopped.
                    Intent allevel =new Intent(Lagu12.this, Alllevellagu.class);
                    startActivity(allevel);
                    lagu[0].stop();
                    /*tambah update*/
                    SQLiteDatabase db;
                    // Sets id, nama and status to "13", "13" and "true" on rows of level1 whose id
                    // is '13'. An update inserts nothing, so if no such row exists, zero rows
                    // change.
                    DBHelper2 mDBHelper=new DBHelper2(Lagu12.this);
                    db=mDBHelper.getWritableDatabase();
                    ContentValues nilai=new ContentValues();

                    nilai.put("id","13");
                    nilai.put("nama","13");
                    nilai.put("status","true");

                    /*ubah status*/
                    db.update("level1",nilai,
                            "id='13'", null);
                    // Closing the helper also closes the database obtained from it.
                    mDBHelper.close();

                    // The toast is shown after the new activity starts; a toast is not tied to a
                    // window, so it still appears over the level list.
                    Benar.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // lagu[0] is assigned in onCreate and every replacement assigns a new player right after
        // release, so the player released here is the current one.
        super.onDestroy();
        lagu[0].release();
    }

    /*Reward ads*/
    private void loadReward(){
        // The ad unit comes from the reward_iklan string resource; the outcome is reported through
        // the callbacks below.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
    }

    /**
     * Empty callbacks satisfy the listener interface; the only AdMob rewarded event acted on is
     * onRewarded.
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

    /**
     * Runs when AdMob grants the reward. It builds a new video clue dialog, unhides bvideo so the
     * clue can be reopened, hides the help button so no further help dialog opens, and shows the
     * clue.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Lagu12.this);
        final AlertDialog dialog = dialogBuilder.create();
        LayoutInflater inflater = getLayoutInflater();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated separately from the popupView in onCreate, so this dialog does not share the
        // view held by the onCreate video clue dialog.
        final View popupView = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setView(popupView);
        /*muncul bantuan/clue*/
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        /*Dialog Show*/
        TextView nama_anime, nama_karakter;
        Button tutup;

        nama_anime = popupView.findViewById(R.id.nama_anime);
        nama_karakter = popupView.findViewById(R.id.nama_karakter);
        tutup = popupView.findViewById(R.id.tutup);

        nama_karakter.setText(getResources().getString(R.string.lagu_video12));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is ignored; isLoaded stays false, so later help taps fall through to Unity or
     * the not-ready toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /*unityads listener*/
    public class UnityAdsListener implements IUnityAdsListener {
        /**
         * Only onUnityAdsFinish acts; readiness is polled with UnityAds.isReady in the help dialog
         * rather than tracked here.
         */
        @Override
        public void onUnityAdsReady(String zoneId) {

        }

        @Override
        public void onUnityAdsStart(String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // Only COMPLETED grants the clue; SKIPPED and ERROR finishes return without changing
            // any buttons.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            /*Memberikan clue setelah reward*/
            Toast.makeText(Lagu12.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Lagu12.this);
            final AlertDialog dialog = dialogBuilder.create();
            LayoutInflater inflater = getLayoutInflater();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View popupView = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setCancelable(true);
            dialog.setView(popupView);
            bvideo.setVisibility(View.VISIBLE);
             /*Dialog Show*/
            TextView nama_anime, nama_karakter;
            Button tutup;

            nama_anime = popupView.findViewById(R.id.nama_anime);
            nama_karakter = popupView.findViewById(R.id.nama_karakter);
            tutup = popupView.findViewById(R.id.tutup);

            nama_karakter.setText(getResources().getString(R.string.lagu_video12));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // As in onRewarded, the help button is hidden once the reward is granted, leaving
            // bvideo as the way to see the clue again.
            bantuan.setVisibility(View.GONE);
            // This callback can arrive after the activity begins finishing, and showing a dialog
            // then can fail because its window is gone, so the dialog is shown only while the
            // activity is alive.
            if (!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
