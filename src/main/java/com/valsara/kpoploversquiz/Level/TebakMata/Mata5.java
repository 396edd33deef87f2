/*
 * A quiz level screen where the player types an answer, which is compared against a fixed set of
 * uppercase spellings; a correct answer opens AllLevelMata and sets the level table row with id
 * '6' to status "true". Clue dialogs are built once in onCreate and reused by several click
 * listeners. A help dialog offers either a rewarded video, tried through Google Mobile Ads first
 * and Unity Ads second, or direct access to the plain clue. Either reward path hides the help
 * button, reveals the video clue button and opens the video clue dialog. Banners from both ad SDKs
 * and a Google interstitial load alongside the game.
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
 * The activity is itself the Google rewarded video listener, while Unity Ads results arrive
 * through the inner UnityAdsListener. Both paths change the same buttons.
 */
public class Mata5 extends AppCompatActivity implements RewardedVideoAdListener {
    Button bantuan, bvideo, bbiasa;
    Button cek;
    EditText jawaban;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set when a Unity banner loads and cleared when it unloads. The monetization listener reads
     * it to decide whether to load a banner or destroy the current one.
     */
    private View bannerView;
    /**
     * Passed to both Unity initializations; false means live ads are requested rather than test
     * ads.
     */
    private Boolean testMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata5);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // The AllCaps filter uppercases everything typed, which is why the answer check compares
        // only uppercase strings.
        jawaban.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });

        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The inner listener's finish callback is the Unity half of the reward flow, so it must be
        // registered here at initialization.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A View may have only one parent, and addView on a still-attached view throws
                // IllegalStateException, so the banner is detached before it is placed into the
                // unityBanner container.
                if (bannerView.getParent() != null) {
                    UnityBanners.setBannerPosition( BannerPosition.TOP_CENTER);
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }
                UnityBanners.setBannerPosition( BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(bannerView);
            }
            @Override
            public void onUnityBannerUnloaded(String placementId) {
                bannerView = null;
            }
            @Override
            public void onUnityBannerShow(String placementId) {
            }
            @Override
            public void onUnityBannerClick(String placementId) {
            }
            @Override
            public void onUnityBannerError(String message) {
            }
            @Override
            public void onUnityBannerHide(String placementId) {
            }
        };


        // Create the Listener class.
        IUnityMonetizationListener listener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, a banner is loaded into the "iklanBanner" placement. If one
                // is already held, all Unity banners are destroyed instead, so a later ready event
                // removes the current banner rather than adding a second one.
                if(bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata5.this, "iklanBanner");
                }
                else
                {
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

        // The banner listener and position are registered before UnityMonetization.initialize, so
        // they are already in place when the ready callback triggers loadBanner.
        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition( BannerPosition.TOP_CENTER);

        // Initialize the SDK.
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        //Button Video dan Clue Default Gone
        bvideo.setVisibility(View.GONE);
        // Both clue buttons start hidden. bvideo appears only after a completed rewarded ad, and
        // bbiasa only after the beli button in the help dialog is tapped.
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        adView = findViewById(R.id.baner);

        AdRequest adRequestbawah = new AdRequest.Builder().build();
        adView.loadAd(adRequestbawah);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

        AdRequest adRequestinter = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequestinter);

        // Calling show() inside onAdLoaded makes the interstitial appear as soon as loading
        // finishes, over the level screen. No further interstitial is requested afterwards.
        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });


        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // The rewarded ad is requested at creation so it may be ready when the player opens help.
        // The help dialog checks isLoaded() before trying to show it.
        loadReward();

        //Tombol Video Yang Muncul Pertama Kali
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //Tombol Jawaban Biasa Yang Muncul Pertama Kali
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The texts and the close listener are set again on each tap. Setting a listener
                // again replaces the earlier one, so repeated taps do not stack handlers.
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaAnime.setText(getResources().getString(R.string.mata_anime5));
                namaKarakter.setText(getResources().getString(R.string.mata_video5));

                tutup.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        bbiasa.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Only the nama_karakter view is filled for this dialog; nama_anime keeps whatever
                // the layout defines.
                namaKarakter.setText(getResources().getString(R.string.mata_biasa5));

                tutup.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Unlike the clue dialogs, the help dialog and its view are inflated fresh on
                // every tap, so its button listeners are attached to the new view each time.
                final AlertDialog builder = new AlertDialog.Builder(Mata5.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button video = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Google's rewarded ad is tried first and Unity's "rewardedVideo"
                        // placement second, with a toast when neither is ready. The help dialog
                        // closes only when an ad is actually shown, so the player can retry from
                        // the same dialog.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                        else if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Mata5.this, "rewardedVideo");
                            builder.dismiss();
                        }
                        else{
                            Toast.makeText(Mata5.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                beli.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reveals bbiasa for the rest of this activity's life so the plain clue
                        // can be reopened later, then shows the same dialog that bbiasa opens.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namaKarakter.setText(getResources().getString(R.string.mata_biasa5));

                        tutup.setOnClickListener(new Button.OnClickListener() {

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

        cek.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so an answer with a trailing space matches none of the
                // accepted spellings. For example, typing "park jiyeon" is stored as "PARK JIYEON"
                // by the filter and matches the second alternative.
                String value = jawaban.getText().toString();

                // Each toast uses its own inflated custom layout and is centred vertically. They
                // are rebuilt on every tap of cek.
                LayoutInflater benar = getLayoutInflater();
                View benarr = benar.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata5.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(benarr);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salah = getLayoutInflater();
                View salahh = salah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast2 = new Toast(Mata5.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(salahh);
                toast2.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampir = getLayoutInflater();
                View hampirr = hampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast3 = new Toast(Mata5.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast3.setView(hampirr);
                toast3.setDuration(Toast.LENGTH_SHORT);

                if (value.equals("JIYEON") || value.equals("PARK JIYEON")|| value.equals("PARK JI-YEON")) {
                    // startActivity only queues the navigation, so the database update and the
                    // success toast below still run within this click.
                    Intent intent = new Intent(Mata5.this, AllLevelMata.class);
                    startActivity(intent);

                    // Writes "6" to id and nama and "true" to status in the row whose id is '6'.
                    // update() changes only existing rows, so nothing is written if no such row
                    // exists. The database is opened and closed on each correct answer.
                    SQLiteDatabase sqLiteDatabase = new DBHelper3(Mata5.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id", "6");
                    values.put("nama", "6");
                    values.put("status", "true");
                    sqLiteDatabase.update("level", values, "id='6'", null);
                    sqLiteDatabase.close();
                    toast.show();
                } else {
                    toast2.show();
                }
            }
        });

    }
    /**
     * The ad unit id comes from resources. The help dialog later checks the loaded ad with
     * isLoaded() before showing it.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    /**
     * The remaining rewarded-ad callbacks are empty; only onRewarded changes the screen.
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
     * Builds a new video clue dialog, because the one from onCreate is a local there and cannot be
     * reached here. It swaps bantuan for bvideo so the clue stays reachable without another ad.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        //Tombol Video Yang Muncul Pertama Kali
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime5));
            namaKarakter.setText(getResources().getString(R.string.mata_video5));

            tutup.setOnClickListener(new Button.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

        // Showing a dialog for an activity that is finishing can throw
        // WindowManager.BadTokenException, and the reward can arrive after the player has left the
        // screen.
        if(!isFinishing()){
            buildervideo.show();}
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
     * A non-static inner class, so it can reach the activity's buttons, isFinishing() and
     * findViewById directly.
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
            // Only a COMPLETED finish grants the clue. Skipped or failed playback returns without
            // changing the buttons or showing a dialog.
            if (finishState != UnityAds.FinishState.COMPLETED) return;

            Toast.makeText(Mata5.this, "Good Job!", Toast.LENGTH_SHORT).show();

            //Tombol Video Yang Muncul Pertama Kali
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata5.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime5));
            namaKarakter.setText(getResources().getString(R.string.mata_video5));

            tutup.setOnClickListener(new Button.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            // The same finishing check as in onRewarded, since the Unity ad can also finish after
            // the activity has begun closing.
            if(!isFinishing()){
                buildervideo.show();}

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
