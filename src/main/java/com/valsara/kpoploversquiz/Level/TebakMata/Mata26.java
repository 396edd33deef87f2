/*
 * Runs one quiz level screen. The player types an answer, which is forced to upper case, and the
 * check button compares it exactly with two accepted spellings. A match unlocks row '27' of the
 * SQLite "level" table and opens the level list. A given-name-only answer shows a "close" toast,
 * and anything else shows a "wrong" toast. The help dialog offers a rewarded video, tried on AdMob
 * first and Unity Ads second, or a plain clue. A completed video on either network runs the same
 * reward steps, which reveal the video-clue button and hide the help button, while banners and an
 * interstitial load in onCreate.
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
 * Registered with the AdMob rewarded ad, so its callbacks arrive here. onRewarded is the only one
 * with a body, and the rest are left empty.
 */
public class Mata26 extends AppCompatActivity implements RewardedVideoAdListener {
    EditText jawaban;
    /**
     * cek runs the answer check and bantuan opens the help dialog. bvideo and bbiasa reopen the
     * video clue and plain clue, and both start hidden until they are unlocked.
     */
    Button cek, bantuan, bvideo, bbiasa;

    private InterstitialAd interstitialAd;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Holds the Unity banner while one is loaded. onUnityBannerLoaded sets it and
     * onUnityBannerUnloaded clears it, and the monetization listener reads it to decide between
     * loading a banner and destroying it.
     */
    private View bannerView;
    /**
     * Passed to both UnityAds.initialize and UnityMonetization.initialize, and false requests live
     * rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata26);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // AllCaps upper-cases every typed letter, so the case-sensitive equals checks in the cek
        // listener still match lower-case input: typing "kim yu jin" yields the first accepted
        // literal. Spaces are not trimmed, so a trailing space makes the answer wrong.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The UnityAdsListener below is the Unity half of the reward path, since its
        // onUnityAdsFinish unlocks the clue after a completed video.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Detach the banner from any previous parent and place it in the layout
                ViewGroup placeholder = findViewById(R.id.unityBanner);
                bannerView = view;
                // A View can have only one parent, and Android throws IllegalStateException when
                // adding a view that already has one. The banner is therefore detached from any
                // earlier container before it is added to the unityBanner placeholder.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                placeholder.addView(view);
            }
            @Override
            public void onUnityBannerUnloaded(String placementId) {
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementId) { }

            @Override
            public void onUnityBannerClick(String placementId) { }

            @Override
            public void onUnityBannerError(String message) { }

            @Override
            public void onUnityBannerHide(String placementId) { }
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                //Display ads using Banner Ad Unit
                if(bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata26.this, "iklanBanner");
                } else{
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
                //Called when the state of placement content changed.
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                //Called when UnityServices.initialize encountered error.
            }
        };

        // The banner listener is registered before UnityMonetization.initialize runs, so it is
        // already in place when onPlacementContentReady requests a banner.
        UnityBanners.setBannerListener(bannerListener);

        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both clue buttons start hidden. bbiasa appears when the buy option in the help dialog is
        // chosen, and bvideo appears after a completed rewarded video.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here adView refers to the layout view with id baner, and the loadAd call below is
        // made on that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);

        // The interstitial is shown from onAdLoaded as soon as it finishes loading, so it appears
        // on entering the level without any tap.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // This is the only call to loadReward, so the rewarded ad starts loading once, early
        // enough that isLoaded() may be true by the time help is opened.
        loadReward();

        // The video and plain clue dialogs are built once here and reused. Each click rebinds
        // their texts and close button and shows the same dialog instance again.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                TextView tvanime = hvideo.findViewById(R.id.nama_anime);
                TextView tvkarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                // Both texts come from string resources numbered for this level, so another level
                // needs its own mata_anime and mata_video entries.
                tvanime.setText(getResources().getString(R.string.mata_anime26));
                tvkarakter.setText(getResources().getString(R.string.mata_video26));

                tutup.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        buildervideo.dismiss();
                    }
                });

                buildervideo.show();
            }
        });

        bbiasa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the character line is set for the plain clue, so nama_anime keeps whatever
                // the dialog_clue_biasa layout defines.
                TextView tvanime = hbiasa.findViewById(R.id.nama_anime);
                TextView tvkarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                tvkarakter.setText(getResources().getString(R.string.mata_biasa26));
                tutup.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh help dialog is inflated on every tap of bantuan, so the listeners below
                // are attached to that new layout each time.
                final AlertDialog builder = new AlertDialog.Builder(Mata26.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View layout = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(layout);
                builder.show();

                Button bvideobantuan = layout.findViewById(R.id.video_bantuan);
                Button bbeli = layout.findViewById(R.id.beli_jawaban);

                bvideobantuan.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // AdMob is tried first and Unity's "rewardedVideo" placement second. The
                        // help dialog closes only when one of them is asked to show, otherwise a
                        // toast asks the player to retry and the dialog stays open. The reward
                        // itself comes later, through onRewarded or onUnityAdsFinish.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if(UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata26.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata26.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bbeli.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // This option reveals bbiasa for the rest of this screen's life, opens the
                        // plain clue at once, and then closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);

                        // These lookups and the close listener repeat the bbiasa handler, so both
                        // paths show the same plain clue text.
                        TextView tvanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView tvkarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        tvkarakter.setText(getResources().getString(R.string.mata_biasa26));

                        tutup.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                // The raw text is used as is, without trimming, for the exact comparisons below.
                String j_jawaban = jawaban.getText().toString();

                // All three result toasts are inflated and configured on every click, although
                // only one of them is shown.
                LayoutInflater inflater = getLayoutInflater();
                View layoutbenar = inflater.inflate(R.layout.dialog_benar, (ViewGroup)findViewById(R.id.benar_root));
                final Toast toastbenar = new Toast(Mata26.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastbenar.setView(layoutbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                final LayoutInflater inflatersalah = getLayoutInflater();
                View layoutsalah = inflatersalah.inflate(R.layout.dialog_salah, (ViewGroup)findViewById(R.id.salah_root));
                final Toast toastsalah = new Toast(Mata26.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah.setView(layoutsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                final LayoutInflater inflaterhampir = getLayoutInflater();
                View layouthampir = inflaterhampir.inflate(R.layout.dialog_hampir, (ViewGroup)findViewById(R.id.hampir_root));
                final Toast toasthampir = new Toast(Mata26.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthampir.setView(layouthampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);

                // Comparisons are exact, so only the space or hyphen spelling of the full name
                // passes, and "KIMYUJIN" or any extra space counts as wrong. The level list
                // activity is started before the database write, but the write runs synchronously
                // inside this click handler.
                if (j_jawaban.equals("KIM YU JIN") || j_jawaban.equals("KIM YU-JIN")) {
                    Intent i =  new Intent(Mata26.this, AllLevelMata.class);
                    startActivity(i);

                    // Unlock the next level
                    SQLiteDatabase db = new DBHelper3(Mata26.this).getWritableDatabase();
                    ContentValues values = new ContentValues();

                    values.put("id", "27");
                    values.put("nama", "27");
                    values.put("status", "true");
                    db.update("level", values, "id='27'", null);
                    db.close();
                    toastbenar.show();

                } else if(j_jawaban.equals("YU JIN") || j_jawaban.equals("YU-JIN")) {
                    toasthampir.show();
                } else {
                    toastsalah.show();
                }
            }
        });
    }

    /**
     * Loads the ad unit named by R.string.reward_iklan. The help dialog checks readiness later
     * through isLoaded().
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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
     * AdMob calls this when the viewer earns the reward. A new clue dialog is built rather than
     * reusing the one from onCreate. The video-clue button is shown and help is hidden, so the
     * player can reopen the clue freely and cannot ask for another reward on this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(Mata26.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView tvanime = hvideo.findViewById(R.id.nama_anime);
        TextView tvkarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        tvanime.setText(getResources().getString(R.string.mata_anime26));
        tvkarakter.setText(getResources().getString(R.string.mata_video26));

        tutup.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                buildervideo.dismiss();
            }
        });

        // Showing a dialog on an activity that is finishing makes Android throw a window token
        // error, and the reward callback can arrive after the player has left.
        if(!isFinishing()){
            buildervideo.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Unity counterpart of onRewarded. On a completed video it runs the same steps, giving the
     * same clue texts and the same button changes.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) { }

        @Override
        public void onUnityAdsStart(String placementId) { }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Skipped or failed plays grant nothing, and only COMPLETED continues. The placementId
            // is not checked, so any Unity placement that finishes completed triggers the reward.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata26.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Mata26.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView tvanime = hvideo.findViewById(R.id.nama_anime);
            TextView tvkarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            tvanime.setText(getResources().getString(R.string.mata_anime26));
            tvkarakter.setText(getResources().getString(R.string.mata_video26));

            tutup.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    buildervideo.dismiss();
                }
            });

            // The same finishing check as in onRewarded applies, because Unity reports the finish
            // after its full-screen ad closes, when this activity may already be closing.
            if(!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
    }
}
