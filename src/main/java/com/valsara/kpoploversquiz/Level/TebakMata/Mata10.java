/*
 * Runs one quiz level screen. The player types an answer that is forced to upper case, and the
 * check button compares it with fixed strings, showing a correct, near-miss or wrong toast. A
 * correct answer opens the level list and marks level 11 unlocked in the level table. Help comes
 * either from a rewarded video, tried through AdMob first and Unity Ads second, whose reward
 * callbacks reveal the video clue button and hide help, or from the dialog's other option, which
 * reveals the plain clue button at no cost. AdMob banner and interstitial ads and a Unity banner
 * are all started during onCreate.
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
 * The activity itself receives AdMob rewarded-video callbacks, so onRewarded below is where an
 * AdMob reward reaches the screen.
 */
public class Mata10 extends AppCompatActivity implements RewardedVideoAdListener {
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * bvideo and bbiasa are hidden in onCreate and made visible only by a reward callback or by
     * the second option in the help dialog.
     */
    Button cek,bantuan,bvideo,bbiasa;
    private AdView adView;
    EditText jawaban;
    /**
     * Passed to both Unity initializers; false requests live ads rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata10);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // The AllCaps filter upper-cases text as it is typed, so the check handler compares only
        // against upper-case literals and lower-case typing still matches.
        jawaban.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        UnityAdsListener listener = new UnityAdsListener();
        // Unity Ads must be initialized before UnityAds.isReady and UnityAds.show in the help
        // dialog can succeed; the listener's onUnityAdsFinish is what grants the clue.
        UnityAds.initialize(this, getResources().getString(R.string.gameId),listener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Stored in the field so the monetization callback can tell whether a banner is
                // already held.
                bannerView = view;
                // Adding a view that still has a parent to another ViewGroup throws, so the view
                // is detached first.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup viewGroup = ((ViewGroup) findViewById(R.id.unityBanner));
                viewGroup.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the field lets the next onPlacementContentReady load a fresh banner.
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementId) { }

            @Override
            public void onUnityBannerClick(String placementId) { }

            @Override
            public void onUnityBannerHide(String placementId) { }

            @Override
            public void onUnityBannerError(String message) { }
        };

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener () {
            @Override
            public void onPlacementContentReady (String placementId, PlacementContent placementContent){
                // Loads a banner only when none is held; when one is held, the Unity banners are
                // destroyed instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata10.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange (String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState){
            }

            @Override
            public void onUnityServicesError (UnityServices.UnityServicesError error, String message){
            }
        };

        // The listener is registered before UnityMonetization.initialize, so banner results
        // triggered from the ready callback reach it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this,getResources().getString(R.string.gameId),monetizationListener, testMode);

        // Both clue buttons start hidden until the player earns them.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the layout's banner AdView with a default request.
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        // When the interstitial finishes loading it is shown at once, without any user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        // Registering the activity as listener routes a completed AdMob reward to onRewarded;
        // loadReward starts the load that the help dialog's isLoaded check depends on.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused on every bvideo click; its content view is inflated once, so each
        // show reuses the same text views.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // The plain clue dialog follows the same pattern and is shared by the bbiasa button and
        // the help dialog's second option.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView video = hvideo.findViewById(R.id.nama_anime);
                final TextView videon = hvideo.findViewById(R.id.nama_karakter);
                final Button getvideo = hvideo.findViewById(R.id.tutup);

                // Both texts are set on each click from string resources.
                video.setText(getResources().getString(R.string.mata_anime10));
                videon.setText(getResources().getString(R.string.mata_video10));

                getvideo.setOnClickListener(new View.OnClickListener() {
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
                final TextView biasa = hbiasa.findViewById(R.id.nama_anime);
                final TextView biasan = hbiasa.findViewById(R.id.nama_karakter);
                final Button getbiasa = hbiasa.findViewById(R.id.tutup);

                // Only the second text view is set here; the first keeps whatever the layout gives
                // it.
                biasan.setText(getResources().getString(R.string.mata_biasa10));

                getbiasa.setOnClickListener(new View.OnClickListener() {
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
                // A new help dialog is built on each click, so its two buttons are wired again
                // every time.
                final AlertDialog builder = new AlertDialog.Builder(Mata10.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                final Button clue = h.findViewById(R.id.video_bantuan);
                final Button beli = h.findViewById(R.id.beli_jawaban);

                clue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first and the Unity "rewardedVideo" placement second; if
                        // neither is ready, a toast is shown and the help dialog stays open so the
                        // player can try again.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }else{
                            if (UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(Mata10.this,"rewardedVideo");
                                builder.dismiss();
                            }
                            else{
                                Toast.makeText(Mata10.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals the plain clue button with no ad, shows the clue dialog at once,
                        // then closes the help dialog; the dialog setup repeats the bbiasa handler
                        // so the clue appears without a second tap.
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView biasa1 = hbiasa.findViewById(R.id.nama_anime);
                        final TextView biasan1 = hbiasa.findViewById(R.id.nama_karakter);
                        final Button getbiasa1 = hbiasa.findViewById(R.id.tutup);
                        biasan1.setText(getResources().getString(R.string.mata_biasa10));
                        getbiasa1.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                // Already upper case because of the input filter; no trimming is applied.
                String jb = jawaban.getText().toString();

                // All three toasts are built on every click, though only one of them is shown.
                View benar = getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata10.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(benar);
                toast.setDuration(Toast.LENGTH_SHORT);

                View salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup)findViewById(R.id.salah_root));
                Toast toast1 = new Toast(Mata10.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast1.setView(salah);
                toast1.setDuration(Toast.LENGTH_SHORT);

                View hampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup)findViewById(R.id.hampir_root));
                Toast toast2 = new Toast(Mata10.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(hampir);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // Matches the answer exactly, or the answer followed by one trailing space; two
                // trailing spaces or a leading space fall through to the wrong toast.
                if (jb.equals("KANG DANIEL") || jb.equals("KANG DANIEL ")) {
                    // The level list is started before the database write, and this activity is
                    // not finished, so Back returns to it.
                    Intent intent = new Intent(Mata10.this, AllLevelMata.class);
                    startActivity(intent);
                    // Unlock the next level
                    SQLiteDatabase db = new DBHelper3(Mata10.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id", "11");
                    values.put("nama", "11");
                    values.put("status", "true");
                    // Sets status to "true" on the row whose id is '11'; SQLiteDatabase.update
                    // changes no rows and inserts nothing if that row is absent.
                    db.update("level", values, "id='11'", null);
                    db.close();
                    toast.show();
                }else if (jb.equals("KANGDANIEL") || jb.equals("DANIEL")){
                    toast2.show();
                }
                else{
                    toast1.show();
                }
            }
        });
    }

    /**
     * Written by the Unity banner listener and read by the monetization listener; null means no
     * banner is held.
     */
    private View bannerView;

    /**
     * A non-static inner class, so its callbacks can reach the activity's buttons, resources and
     * isFinishing.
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
            // Skipped or errored ads return here with no clue; only a COMPLETED finish reveals it.
            if (finishState != UnityAds.FinishState.COMPLETED) return;

            Toast.makeText(Mata10.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog builder = new AlertDialog.Builder(Mata10.this).create();
            LayoutInflater inflater = getLayoutInflater();
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Unlike the shared dialog behind bvideo, a new dialog and view are built for each
            // reward.
            final View v = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
            builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            builder.setCancelable(true);
            builder.setView(v);
            // After the reward, help is hidden and the video clue button is shown, so the clue can
            // be reopened later.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView nama_anime = v.findViewById(R.id.nama_anime);
            TextView nama_karakter = v.findViewById(R.id.nama_karakter);
            Button tutup = v.findViewById(R.id.tutup);

            nama_anime.setText(getResources().getString(R.string.mata_anime10));
            nama_karakter.setText(getResources().getString(R.string.mata_video10));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();
                }
            });

            // The callback can arrive after the activity has begun finishing, and showing a dialog
            // on a finishing activity can throw, so the dialog is shown only while the activity is
            // still live.
            if (!Mata10.this.isFinishing()) {
                builder.show();
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * Requests a rewarded video for the unit in the resources; rewardedVideoAd.isLoaded in the
     * help dialog becomes true only after this load succeeds.
     */
    private void loadReward(){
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

    /**
     * Called by AdMob when the user earns the reward; it grants the same clue as the Unity finish
     * handler: toast, hide help, show the video clue button and open a fresh clue dialog.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Mata10.this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog builder = new AlertDialog.Builder(Mata10.this).create();
        LayoutInflater inflater = getLayoutInflater();
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View v = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builder.setCancelable(true);
        builder.setView(v);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView nama_anime = v.findViewById(R.id.nama_anime);
        TextView nama_karakter = v.findViewById(R.id.nama_karakter);
        Button tutup = v.findViewById(R.id.tutup);

        nama_anime.setText(getResources().getString(R.string.mata_anime10));
        nama_karakter.setText(getResources().getString(R.string.mata_video10));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        // Same guard as the Unity path against showing a dialog on a finishing activity.
        if (!Mata10.this.isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load leaves isLoaded false, so the help dialog falls back to Unity Ads.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
