/*
 * Runs one quiz level where the player guesses a name and types it into a field that uppercases
 * letters as they are typed. The check button compares the text with fixed strings. A correct
 * answer opens AllLevelMata and sets status "true" on the level row whose id is '2', through
 * DBHelper3. A near answer and a wrong answer each show their own custom toast. The help button
 * opens a dialog offering either a rewarded video (AdMob first, Unity Ads as the fallback) or a
 * plain clue. A finished video from either network reveals the video-clue button, hides the help
 * button and shows the clue dialog.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.annotation.SuppressLint;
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
 * The activity is its own AdMob rewarded-video listener, so reward callbacks arrive on it
 * directly; only onRewarded has a body.
 */
public class Mata1 extends AppCompatActivity implements RewardedVideoAdListener{
    /**
     * cek checks the answer and bantuan opens the help dialog. bvideo and bbiasa reopen the two
     * clue dialogs once they have been earned; onCreate hides both.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Holds the Unity banner view while one is loaded and is null after it unloads;
     * onPlacementContentReady reads it to choose between loading and destroying the banner.
     */
    private View bannerView;
    /**
     * Passed to both Unity initialisations; false asks for live ads rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata1);

        //deklarasi
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        //jawaban selalu huruf kapital
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //fungsi ads
        UnityAdsListener listener = new UnityAdsListener();
        // The listener's onUnityAdsFinish is what grants the video clue when the Unity fallback
        // video is watched to the end.
        UnityAds.initialize(Mata1.this, getResources().getString(R.string.gameId), listener, testMode);

        // setup banner dan content listeners
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A View can have only one parent, and addView on a view that still has one throws
                // IllegalStateException. Detaching it first lets a reloaded banner be placed
                // again.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                UnityBanners.setBannerPosition (BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerClick(String placementId) {
            }

            @Override
            public void onUnityBannerHide(String placementId) {
            }

            @Override
            public void onUnityBannerShow(String placementId) {
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady load a fresh banner
                // instead of destroying one.
                bannerView = null;
            }

            @Override
            public void onUnityBannerError(String message) {
            }
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, final PlacementContent placementContent) {
                // With no banner present, this loads the "iklanBanner" placement into the
                // top-centre slot. If a banner already exists, this call destroys it instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition (BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner (Mata1.this, "iklanBanner");
                } else {
                    UnityBanners.destroy ();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent content, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };


        // The banner listener is registered before monetization starts, so it is in place when the
        // placement-ready callback triggers loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition (BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata1.this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        //clue sebelum ditapping
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //tampilkan Ads admob
        MobileAds.initialize(Mata1.this,
                getResources().getString(R.string.app_iklan));
        adView = new AdView(Mata1.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The request below loads into the banner view declared in the layout under R.id.baner.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new
                AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(Mata1.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest2 = new
                AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest2);
        // The listener shows the interstitial as soon as it finishes loading, so it appears
        // without any user action at whatever moment loading completes.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        // The rewarded ad object comes from MobileAds with this activity as its listener.
        // loadReward starts the only load this class makes; it is called nowhere else.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Mata1.this);
        rewardedVideoAd.setRewardedVideoAdListener(Mata1.this);
        loadReward();

        //kumpulan dialog bantuan
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") final View hvideo = inflater.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflater2 = getLayoutInflater();
        @SuppressLint("InflateParams") final View hbiasa = inflater2.inflate(R.layout.dialog_clue_biasa,
                (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //onclick tombol bantuan
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are set on every click from string resources: the title from
                // mata_anime1 and the clue from mata_video1.
                TextView namaPemilik = hvideo.findViewById(R.id.nama_anime);
                TextView namaMember = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                namaPemilik.setText(getResources().getString(R.string.mata_anime1));
                namaMember.setText(getResources().getString(R.string.mata_video1));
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
            public void onClick(View view) {
                TextView namaPemilik = hbiasa.findViewById(R.id.nama_anime);
                TextView namaMember = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                // Only the nama_karakter text is filled for the plain clue; nama_anime keeps
                // whatever the layout defines.
                namaMember.setText(getResources().getString(R.string.mata_biasa1));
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
            public void onClick(View view) {
                // The help dialog is rebuilt and re-inflated on each press, so the button
                // listeners below attach to this press's instance only.
                final AlertDialog builder = new AlertDialog.Builder(Mata1.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                @SuppressLint("InflateParams") final View layout = inflater.inflate(R.layout.dialog_bantuan,
                        (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(layout);
                builder.show();

                Button videob = layout.findViewById(R.id.video_bantuan);
                Button biasab = layout.findViewById(R.id.beli_jawaban);
                videob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement. The help
                        // dialog closes only when an ad is actually shown; otherwise a toast
                        // appears and the dialog stays open.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata1.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata1.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                biasab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This path reveals the plain-clue button, shows its dialog and closes the
                        // help dialog, with no ad involved.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView namaPemilik = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaMember = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        namaMember.setText(getResources().getString(R.string.mata_biasa1));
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

        //cek jawaban
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is compared exactly as entered, without trimming, so a trailing space
                // makes any answer count as wrong.
                String tjawaban = jawaban.getText().toString();

                //Toast Benar (handle status DB)
                View toastbenar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast benar = new Toast(Mata1.this);
                benar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benar.setView(toastbenar);
                benar.setDuration(Toast.LENGTH_SHORT);

                //Toast Salah
                View toastsalah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast salah = new Toast(Mata1.this);
                salah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salah.setView(toastsalah);
                salah.setDuration(Toast.LENGTH_SHORT);

                //Toast Hampir
                View toasthampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast hampir = new Toast(Mata1.this);
                hampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampir.setView(toasthampir);
                hampir.setDuration(Toast.LENGTH_SHORT);

                //fungsi Toast (handle status DB)
                if (tjawaban.equals("AMY LEE") || tjawaban.equals("AILEE")){
                    // startActivity only queues the launch, and the new activity's onCreate runs
                    // after this click handler returns. The database update below therefore
                    // finishes before AllLevelMata starts.
                    Intent intent = new Intent(Mata1.this, AllLevelMata.class);
                    startActivity(intent);
                    DBHelper3 handler = new DBHelper3(Mata1.this);
                    SQLiteDatabase db = handler.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    // All three columns are written as strings. The where clause limits the change
                    // to the row with id '2'; if no such row exists, update changes nothing and no
                    // error is raised.
                    cv.put("id", "2");
                    cv.put("nama","2");
                    cv.put("status","true");
                    db.update("level", cv, "id='2'", null);
                    // Closing the helper also closes the writable database obtained from it.
                    handler.close();
                    benar.show();

                }else if(tjawaban.equals("AMY") || tjawaban.equals("AMY LI") || tjawaban.equals("AI")){
                    hampir.show();
                }else{
                    salah.show();
                }
            }
        });

    }

    //fungsi ads (Admob)

    private void loadReward(){
        // Requests a rewarded ad for the reward_iklan unit; videob in the help dialog checks
        // isLoaded before showing it.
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
     * Builds a new video-clue dialog, because the one from onCreate is local to that method. It
     * makes bvideo visible so the clue can be reopened, and hides bantuan so the help dialog
     * cannot be opened again.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater vinflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") final View layoutvideo = vinflater.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(layoutvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namaPemilik = layoutvideo.findViewById(R.id.nama_anime);
        TextView namaMember = layoutvideo.findViewById(R.id.nama_karakter);
        Button tutup = layoutvideo.findViewById(R.id.tutup);
        namaPemilik.setText(getResources().getString(R.string.mata_anime1));
        namaMember.setText(getResources().getString(R.string.mata_video1));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });

        // The reward can arrive after the activity has begun closing, and showing a dialog then
        // would fail; the check skips the dialog in that case.
        if (!isFinishing()){
            buildervideo.show();
        }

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


    //fungsi ads (Unity Ads)

    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only a COMPLETED finish grants the clue; SKIPPED or ERROR returns without changes.
            // The placement id is not checked, so a completed show of any placement counts.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata1.this, "Good Job!", Toast.LENGTH_SHORT).show();

            //handle clue
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata1.this).create();
            LayoutInflater vinflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            @SuppressLint("InflateParams") final View layoutvideo = vinflater.inflate(R.layout.dialog_clue_video,
                    (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(layoutvideo);

            //handle status
            bvideo.setVisibility(View.VISIBLE);

            // Mirrors onRewarded: the help button is hidden and the video clue is shown in a new
            // dialog, so both ad networks give the same result.
            bantuan.setVisibility(View.GONE);
            TextView namaPemilik = layoutvideo.findViewById(R.id.nama_anime);
            TextView namaMember = layoutvideo.findViewById(R.id.nama_karakter);
            Button tutup = layoutvideo.findViewById(R.id.tutup);
            namaPemilik.setText(getResources().getString(R.string.mata_anime1));
            namaMember.setText(getResources().getString(R.string.mata_video1));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            if (!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
