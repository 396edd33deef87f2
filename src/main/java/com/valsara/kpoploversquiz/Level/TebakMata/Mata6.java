/*
 * A single guessing level: the player types a name, and a matching answer opens the level list,
 * marks level row "7" as unlocked in the local database and shows a success toast, while any other
 * answer shows a failure toast. The same screen also sets up AdMob and Unity ads: two banners, an
 * interstitial that appears as soon as it loads, and rewarded videos from both networks. The help
 * dialog offers either a rewarded video or an immediate plain clue. A completed video, reported by
 * onRewarded or by UnityAdsListener.onUnityAdsFinish, reveals the video-clue button and hides the
 * help button, so the clue buttons' visibility is the state these callbacks share.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.TextView;
import android.widget.Toast;

import com.valsara.kpoploversquiz.DBHelper3;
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
 * The activity is its own AdMob rewarded-video listener: onCreate registers it, and the reward
 * callback then unlocks the video clue on this screen.
 */
public class Mata6 extends AppCompatActivity implements RewardedVideoAdListener {

    EditText jawaban;
    /**
     * cek runs the answer check and bantuan opens the help dialog. bvideo and bbiasa reopen the
     * two clue dialogs and stay hidden until the matching clue is earned.
     */
    Button cek,bantuan,bvideo,bbiasa;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the Unity banner view while one is loaded and is reset to null on unload. The
     * monetization ready callback reads it to choose between loading and destroying a banner.
     */
    private View bannerView;
    private AdView adView;
    /**
     * Passed to both Unity initialisations; it is false here.
     */
    private Boolean testMode = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata6);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);


        //agar semua huruf kapital
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        //unity ads
        IUnityAdsListener iUnityAdsListener = new UnityAdsListener();
        // The listener passed here is the one whose onUnityAdsFinish grants the clue after a
        // completed Unity rewarded video. The same game id is used again for the monetization
        // initialisation below.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), iUnityAdsListener,testMode);

        IUnityBannerListener iUnityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // A view can have only one parent, and ViewGroup.addView throws if the child is
                // still attached elsewhere. A banner that arrives already attached is therefore
                // detached before it is added to the unityBanner container.
                bannerView = view;
                if (view.getParent() != null) {
                    // Set position for the banner
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Set position for the banner
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup bannerContainer = findViewById(R.id.unityBanner);
                // Add the banner view to our layout
                bannerContainer.addView(view);

            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next ready callback take the load branch again.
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

        //unity banner
        IUnityMonetizationListener iUnityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Requests the "iklanBanner" placement only when no banner is held. When one is
                // already held, destroys it instead.
                if(bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata6.this,"iklanBanner");
                }else{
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
        // The banner listener is registered before UnityMonetization.initialize, so it is already
        // in place when the ready callback loads a banner.
        UnityBanners.setBannerListener(iUnityBannerListener);

        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), iUnityMonetizationListener,testMode);

        // Both clue buttons start hidden. bvideo becomes visible only after a completed rewarded
        // video, and bbiasa only after the help dialog's answer button is pressed.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        // inisiasi iklan
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        //Iklan Banner,
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        //interstitial, tampil begitu selesai dimuat
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(request1);
        // Shows the interstitial the moment it finishes loading, so it appears over the level
        // without any user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        //Iklan Reward Video
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Mata6.this);
        // Loading starts straight away so that the help dialog's video button can find the ad
        // already loaded.
        rewardedVideoAd.setRewardedVideoAdListener(Mata6.this);
        loadReward();


        // dialog petunjuk video dan petunjuk biasa
        final AlertDialog videoDialog = new AlertDialog.Builder(Mata6.this).create();
        LayoutInflater videoInflater = getLayoutInflater();
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View videoView = videoInflater.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        videoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        videoDialog.setCancelable(true);
        videoDialog.setView(videoView);

        final AlertDialog bDialog = new AlertDialog.Builder(this).create();
        LayoutInflater bInflater = getLayoutInflater();
        final View bView = bInflater.inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        bDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        bDialog.setCancelable(true);
        bDialog.setView(bView);


        // Each click fills the clue texts and rebinds the close button before showing, so the
        // dialog always shows this level's anime and video-clue strings.
        bvideo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                TextView anime = videoView.findViewById(R.id.nama_anime);
                TextView karakter = videoView.findViewById(R.id.nama_karakter);
                Button tutup = videoView.findViewById(R.id.tutup);
                anime.setText(getResources().getString(R.string.mata_anime6));
                karakter.setText(getResources().getString(R.string.mata_video6));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoDialog.dismiss();
                    }
                });
                videoDialog.show();
            }
        });

        // Reopens the plain-clue dialog shared with the help dialog's answer button. Only the
        // character text is filled here.
        bbiasa.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                TextView anime = bView.findViewById(R.id.nama_anime);
                TextView karakter = bView.findViewById(R.id.nama_karakter);
                Button tutup = bView.findViewById(R.id.tutup);
                karakter.setText(getResources().getString(R.string.mata_biasa6));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bDialog.dismiss();
                    }
                });
                bDialog.show();
            }
        });


        // Unlike the clue dialogs, the help dialog is inflated and created again on every click.
        // Its two buttons are bound after show() on that fresh view.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //munculkan notif atau video iklan di sini ...
                final AlertDialog builder = new AlertDialog.Builder(Mata6.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View v = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(v);
                builder.show();

                Button video = v.findViewById(R.id.video_bantuan);
                Button jawab = v.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // AdMob is tried first and the Unity "rewardedVideo" placement is the
                       // fallback. If neither is ready, a toast is shown and the help dialog stays
                       // open so the player can try again.
                       if(rewardedVideoAd.isLoaded()){
                           rewardedVideoAd.show();
                           builder.dismiss();
                       }else if (UnityAds.isReady("rewardedVideo")) {
                           UnityAds.show(Mata6.this, "rewardedVideo");
                           builder.dismiss();
                       }else{
                           Toast.makeText(Mata6.this,"Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                       }

                    }
                });

                // Buying the answer needs no ad. It makes bbiasa visible for the rest of this
                // activity's life, shows the plain clue at once, and then closes the help dialog.
                jawab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bbiasa.setVisibility(View.VISIBLE);
                        TextView anime = bView.findViewById(R.id.nama_anime);
                        TextView karakter = bView.findViewById(R.id.nama_karakter);
                        Button tutup = bView.findViewById(R.id.tutup);
                        karakter.setText(getResources().getString(R.string.mata_biasa6));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bDialog.dismiss();
                            }
                        });
                        bDialog.show();
                        builder.dismiss();
                    }
                });
            }
        });

        //button cek jawaban
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The AllCaps filter turns typed letters into capitals, so the comparisons below
                // use uppercase literals. The match is exact, with no trimming: for example "EUNJI
                // " with a trailing space fails.
                String a = jawaban.getText().toString();

                //untuk menampilkan notif
                LayoutInflater inflater = getLayoutInflater();
                // The result toasts are built from custom layouts on every click, centred
                // vertically, and only one of them is shown per check.
                View benar = inflater.inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata6.this);
                toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast.setView(benar);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater1 = getLayoutInflater();
                View salah = inflater1.inflate(R.layout.dialog_salah,(ViewGroup)findViewById(R.id.salah_root));
                Toast toast1 = new Toast(Mata6.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast1.setView(salah);
                toast1.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater2 = getLayoutInflater();
                View hampir = inflater2.inflate(R.layout.dialog_hampir,(ViewGroup)findViewById(R.id.hampir_root));
                Toast toast2 = new Toast(Mata6.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast2.setView(hampir);
                toast2.setDuration(Toast.LENGTH_SHORT);

                //jawaban benar: buka level berikutnya
                if(a.equals("JUNG EUN JI") || a.equals("EUN JI") || a.equals("EUNJI") || a.equals("JUNG EUNJI")){
                    // The level list is started before the database write, but the write still
                    // runs on this thread before the click handler returns.
                    Intent setelahnya = new Intent(Mata6.this,AllLevelMata.class);
                    startActivity(setelahnya);
                    DBHelper3 myDBHelper3 = new DBHelper3(Mata6.this);
                    SQLiteDatabase db = myDBHelper3.getWritableDatabase();
                    ContentValues val = new ContentValues();
                    val.put("id","7");
                    val.put("nama","7");
                    val.put("status","true");
                    // Sets status to "true" only in the row whose id is '7', rewriting id and nama
                    // with the same value. If no such row exists, update changes zero rows and
                    // nothing is inserted.
                    db.update("level",val,"id='7'",null);
                    // The helper is closed right after the single update, so no database handle
                    // stays open.
                    myDBHelper3.close();
                    //benar sip
                    toast.show();
                }else {
                    //kalau salah keluar notif ini
                    toast1.show();
                }
            }
        });
    }

    /**
     * Requests one rewarded ad using the reward_iklan unit id. It is called only from onCreate, so
     * one rewarded ad is requested per launch of this screen.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // This runs when AdMob grants the reward. A fresh clue dialog is built here instead of
        // reusing the one from onCreate, which is local to that method.
        Toast.makeText(Mata6.this,"Good Job!",Toast.LENGTH_SHORT).show();
        final AlertDialog videoDialog = new AlertDialog.Builder(Mata6.this).create();
        LayoutInflater videoInflater = getLayoutInflater();
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View videoView = videoInflater.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        videoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        videoDialog.setCancelable(true);
        videoDialog.setView(videoView);
        // Showing bvideo lets the player reopen the video clue later. Hiding bantuan stops the
        // help dialog from being opened again on this screen.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView anime = videoView.findViewById(R.id.nama_anime);
        TextView karakter = videoView.findViewById(R.id.nama_karakter);
        Button tutup = videoView.findViewById(R.id.tutup);
        anime.setText(getResources().getString(R.string.mata_anime6));
        karakter.setText(getResources().getString(R.string.mata_video6));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoDialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity can fail because its window is being torn down,
        // so the dialog appears only while the activity is still active.
        if(!isFinishing()){
            videoDialog.show();
        }

    }

    /**
     * The remaining AdMob callbacks are empty, so nothing reacts to open, close, failure or
     * completion apart from onRewarded.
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
    public void onRewardedVideoAdLoaded() {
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
     * Unity's counterpart to the AdMob reward path. Its finish handler repeats the same
     * unlock-and-show steps as onRewarded.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a COMPLETED finish grants the clue, so a skipped or errored video shows nothing
            // and leaves the help button visible.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata6.this,"Good Job!",Toast.LENGTH_SHORT).show();
            final AlertDialog videoDialog = new AlertDialog.Builder(Mata6.this).create();
            LayoutInflater videoInflater = getLayoutInflater();
            videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View videoView = videoInflater.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
            videoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            videoDialog.setCancelable(true);
            videoDialog.setView(videoView);
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView anime = videoView.findViewById(R.id.nama_anime);
            TextView karakter = videoView.findViewById(R.id.nama_karakter);
            Button tutup = videoView.findViewById(R.id.tutup);
            anime.setText(getResources().getString(R.string.mata_anime6));
            karakter.setText(getResources().getString(R.string.mata_video6));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoDialog.dismiss();
                }
            });
            // The same guard as in onRewarded: the dialog is shown only while the activity is not
            // finishing.
            if(!isFinishing()){
                videoDialog.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
