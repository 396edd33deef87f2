/*
 * A single quiz screen where the player types an answer and gets upper-case text, help dialogs and
 * ads. Checking the answer has three outcomes. A match marks row 29 of the local SQLite "level"
 * table as unlocked and opens AllLevelMata. Two near-miss answers show a "hampir" toast, and
 * anything else shows a "salah" toast. The help dialog either plays a rewarded video (AdMob first,
 * then Unity Ads) or reveals the plain clue straight away. Either reward callback reveals the
 * video-clue button and hides the help button. onCreate wires every listener, and the bannerView
 * field is shared between the Unity banner listener and the monetization listener.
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
 * The activity is also the AdMob rewarded-video listener, so onRewarded runs on this same instance
 * and can change the visibility of its buttons.
 */
public class Mata28 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * cek checks the answer and bantuan opens the help dialog. bvideo and bbiasa reopen the video
     * clue and the plain clue, and both start hidden until a reward or the buy button reveals
     * them.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the Unity banner view while one is loaded. Null means none is loaded, and
     * onPlacementContentReady uses that to decide between loading a banner and destroying the
     * current one.
     */
    private View bannerView;
    /**
     * Passed to both Unity initialize calls, so false asks both Unity services for live ads.
     */
    private Boolean testMode = false;
    /**
     * Receives Unity Ads playback events, and only onUnityAdsFinish acts on them, granting the
     * video clue after a full watch.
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
            // Skipped or errored plays return here, so only a completed video grants the clue.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata28.this, "Good Job!", Toast.LENGTH_SHORT).show();
            // Builds a new dialog because the video-clue dialog from onCreate is a local there and
            // cannot be reached from this listener.
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata28.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Swapping the buttons keeps the reward for the rest of this activity instance. The
            // clue can be reopened, but help is gone, so no second ad can be started from this
            // screen.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            final TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
            final TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            nama_anime.setText(getResources().getString(R.string.mata_anime28));
            nama_karakter.setText(getResources().getString(R.string.mata_video28));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // Ad callbacks can arrive while the activity is closing, and showing a dialog on a
            // finishing activity's window can throw, so the dialog is only shown when the activity
            // is not finishing.
            if (!Mata28.this.isFinishing())
            {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata28);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // AllCaps turns typed letters upper case, which is why every answer comparison in the cek
        // handler uses upper-case literals.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        UnityAdsListener listener = new UnityAdsListener();
        // Registers the listener above with Unity Ads, so a completed "rewardedVideo" play reaches
        // onUnityAdsFinish.
        UnityAds.initialize(Mata28.this, getResources().getString(R.string.gameId), listener, testMode);

        // Places each loaded Unity banner into the unityBanner container. A View can have only one
        // parent and addView throws otherwise, so a banner that is already attached is detached
        // first.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                if (view.getParent() != null)
                {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the field lets the next ready event load a fresh banner instead of
                // destroying one.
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
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener()
        {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, the ready event loads the "iklanBanner" placement; with one
                // held, it destroys the Unity banners instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata28.this, "iklanBanner");
                } else {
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

        // The banner listener is registered before monetization starts, so a banner loaded from
        // the ready callback is delivered to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata28.this, getResources().getString(R.string.gameId), monetizationListener, testMode);
        // Both clue buttons stay hidden until a reward callback or the buy-answer button makes
        // them visible.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        // Initializes Mobile Ads with the app id resource before any AdMob banner, interstitial or
        // rewarded request is made.
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here adView refers to the layout's baner view, and the request below loads into
        // that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialreq = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialreq);
        // The interstitial is shown as soon as it finishes loading, so it appears over this screen
        // shortly after it opens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // This activity receives the rewarded callbacks, and loadReward starts the fetch that the
        // help dialog later checks with isLoaded.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();
        // Video-clue dialog built once and reused by the bvideo button. The transparent decor
        // background lets the inflated layout's own background show.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // Plain-clue dialog shared by the bbiasa button and the buy-answer button inside the help
        // dialog.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);
        // Each click refills the texts and sets the close listener again on the same inflated
        // view. setOnClickListener replaces the old listener, so listeners do not pile up.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
                final TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                nama_anime.setText(getResources().getString(R.string.mata_anime28));
                nama_karakter.setText(getResources().getString(R.string.mata_video28));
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
            @Override
            public void onClick(View view) {
                final TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                final TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                // Only the character line is set for the plain clue, so nama_anime keeps whatever
                // text its layout gives it.
                nama_karakter.setText(getResources().getString(R.string.mata_biasa28));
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
            @Override
            public void onClick(View view) {
                // A new help dialog is inflated on every click, so its buttons are wired again
                // each time it opens.
                final AlertDialog builder = new AlertDialog.Builder(Mata28.this).create();
                LayoutInflater i = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = i.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();
                // This local bvideo shadows the field and means the dialog's video-help button,
                // not the screen's clue button.
                final Button bvideo = hbantuan.findViewById(R.id.video_bantuan);
                final Button bbeli = hbantuan.findViewById(R.id.beli_jawaban);
                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Prefer the AdMob rewarded video, fall back to Unity Ads
                        if (rewardedVideoAd.isLoaded())
                        {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                        else if (UnityAds.isReady("rewardedVideo"))
                        {
                            // A Unity-served reward is granted later in
                            // UnityAdsListener.onUnityAdsFinish, not here.
                            UnityAds.show(Mata28.this, "rewardedVideo");
                            builder.dismiss();
                        }
                        else
                        {
                            // The help dialog stays open in this case, so the player can retry
                            // once an ad has loaded.
                            Toast.makeText(Mata28.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                bbeli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buying the answer reveals the plain-clue button and shows the clue at
                        // once. Unlike the video path, the help button stays visible.
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_karakter.setText(getResources().getString(R.string.mata_biasa28));
                        tutup.setOnClickListener(new View.OnClickListener() {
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
                // The comparisons below are exact and case-sensitive, and the filter changes case
                // but not spaces. For example, "MYOUI RENA" with two trailing spaces matches
                // neither correct literal and gets the wrong-answer toast.
                String cocok = jawaban.getText().toString();
                View benar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                // Three custom toasts are built on every click but only one is shown, chosen by
                // the branch below.
                final Toast toast = new Toast(Mata28.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(benar);
                toast.setDuration(Toast.LENGTH_SHORT);

                View salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast toast2 = new Toast(Mata28.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(salah);
                toast2.setDuration(Toast.LENGTH_SHORT);

                View hampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast toast3 = new Toast(Mata28.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast3.setView(hampir);
                toast3.setDuration(Toast.LENGTH_SHORT);
                if (cocok.equals("MYOUI RENA") || cocok.equals("MYOUI RENA "))
                {
                    // startActivity does not block, so the database write below still runs in this
                    // same click after the level list is requested.
                    Intent myintent = new Intent(Mata28.this, AllLevelMata.class);
                    startActivity(myintent);
                    // Unlock the next level
                    SQLiteDatabase db = new DBHelper3(Mata28.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Only an existing row with id '29' changes. update inserts nothing, so if
                    // that row is absent no level is unlocked.
                    values.put("id", "29");
                    values.put("nama", "29");
                    values.put("status", "true");
                    db.update("level", values, "id='29'", null);
                    db.close();
                    toast.show();
                }
                else if (cocok.equals("RENA") || cocok.equals("DJ")){
                    toast3.show();
                }
                else{
                    toast2.show();
                }
            }
        });
    }
    /**
     * Requests a rewarded ad for the unit id resource. It is called only from onCreate, so the
     * shown code makes no further request after an ad is shown.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata28.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
		bvideo.setVisibility(View.VISIBLE);
		bantuan.setVisibility(View.GONE);
        final TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
        final TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        nama_anime.setText(getResources().getString(R.string.mata_anime28));
        nama_karakter.setText(getResources().getString(R.string.mata_video28));
        tutup.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View view) {
        		buildervideo.dismiss();
        	}
        });
        // The same finishing guard as the Unity path, because the reward can arrive while the
        // activity is closing.
        if (!this.isFinishing())
        {
            buildervideo.show();
        }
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
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Left empty, so after a failed load isLoaded stays false and the help dialog's video button
     * falls back to Unity Ads.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
