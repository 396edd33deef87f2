/*
 * Runs one quiz screen. The player types an answer, which is forced to capitals, and gets a
 * correct, near-miss or wrong toast. A correct answer opens AllLevelMata and sets row 15 of the
 * local "level" table to status "true". Alongside the quiz it sets up Unity and AdMob banners, an
 * AdMob interstitial that shows as soon as it loads, and rewarded videos from either network. A
 * help dialog offers a rewarded video or a plain clue, and a completed video from either network
 * shows the video clue dialog, reveals the video clue button and hides the help button.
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
 * Implementing RewardedVideoAdListener lets the AdMob rewarded callbacks land on this activity
 * once onCreate registers it with the rewarded ad instance.
 */
public class Mata14 extends AppCompatActivity implements RewardedVideoAdListener{

    EditText jawaban;
    /**
     * bvideo and bbiasa are hidden in onCreate. bvideo becomes visible only after a completed
     * rewarded video, and bbiasa only after the plain-clue choice in the help dialog; bantuan is
     * hidden once a reward completes.
     */
    Button bantuan, bvideo, bbiasa, cek;
    /**
     * Passed to both Unity initialize calls; with false they request live ads.
     */
    private Boolean testMode = false;

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Holds the loaded Unity banner, or null after unload; the monetization listener reads it to
     * choose between loading a banner and destroying the current one.
     */
    private View bannerView;
    /**
     * AdMob's rewarded instance; the help dialog tries it first and falls back to Unity's
     * "rewardedVideo" placement.
     */
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata14);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // The AllCaps filter upper-cases every typed character, so the case-sensitive equals
        // checks in the cek handler still match lowercase typing; typing "abc" yields "ABC".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // Unity Ads reports video results to UnityAdsListener, whose onUnityAdsFinish grants the
        // clue on completion.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // Android throws IllegalStateException when a view that already has a parent is
                // added, so the banner is detached from any old parent before it goes into the
                // unityBanner container.
                if (view.getParent() != null) {
                    // Ensure the banner is not already attached to a different parent
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference means the next onPlacementContentReady loads a fresh
                // banner instead of destroying one.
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

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, the "iklanBanner" placement is loaded at TOP_CENTER; with
                // one held, Unity banners are destroyed instead.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata14.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

            }
        };

        // The banner listener is registered before UnityMonetization.initialize, so banners loaded
        // from onPlacementContentReady report back to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both clue buttons start hidden and are revealed only by the reward or plain-clue paths.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //Menghubungkan dengan AdMob
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        //Banner Iklan atas
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = this.findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request goes to the AdView held in adView, which is the layout's baner view after
        // the previous line.
        adView.loadAd(adRequest);

        //Iklan Fullscreen
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan)); //Nama dari Ad Unit ID (InterstitialAd)
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);
        // onAdLoaded shows the interstitial at once, so it appears as soon as the request
        // completes, with no user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The listener is set before loadReward so the load and reward callbacks reach this
        // activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused by every bvideo click; hvideo is inflated once, so each click only
        // refills its texts.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater getlayoutvideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = getlayoutvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        // The transparent decor background lets the inflated layout's own shape show without the
        // default dialog frame.
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Shared by the bbiasa button and the help dialog's plain-clue button, so both show the
        // same dialog instance.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater getlayoutbiasa = getLayoutInflater();
        final View hbiasa = getlayoutbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click sets the mata_anime14 and mata_video14 texts and replaces the close listener
        // rather than adding another one.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView anime = hvideo.findViewById(R.id.nama_anime);
                TextView karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutupDialog = hvideo.findViewById(R.id.tutup);

                anime.setText(getResources().getString(R.string.mata_anime14));
                karakter.setText(getResources().getString(R.string.mata_video14));
                tutupDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Unlike the video clue, only the karakter text is filled here; nama_anime keeps whatever
        // the layout supplies.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView anime = hbiasa.findViewById(R.id.nama_anime);
                TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutupDialog = hbiasa.findViewById(R.id.tutup);

                karakter.setText(getResources().getString(R.string.mata_biasa14));
                tutupDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View sayside) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        // A new help dialog is built and inflated on each click, unlike the two clue dialogs built
        // once above.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog builder = new AlertDialog.Builder(Mata14.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                // These locals shadow the activity fields and refer to buttons inside the help
                // layout, so the activity's button is reached through Mata14.this.bbiasa below.
                Button bvideo = h.findViewById(R.id.video_bantuan);
                Button bbiasa = h.findViewById(R.id.beli_jawaban);

                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then Unity's "rewardedVideo" placement, and a
                        // toast appears if neither is ready. The help dialog closes only when an
                        // ad actually shows; the clue itself comes later from onRewarded or
                        // onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if(UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata14.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata14.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                bbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Revealing the activity's bbiasa button keeps the plain clue reachable
                        // after this help dialog closes. No check or deduction happens before the
                        // clue is shown.
                        Mata14.this.bbiasa.setVisibility(View.VISIBLE);
                        TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutupDialog = hbiasa.findViewById(R.id.tutup);

                        karakter.setText(getResources().getString(R.string.mata_biasa14));
                        tutupDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View sayside) {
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
                // The text is compared as typed with no trimming, so a trailing space makes an
                // otherwise correct answer count as wrong.
                String ja = jawaban.getText().toString();
                LayoutInflater inf = getLayoutInflater();
                // All three result toasts are inflated and configured on every click, though at
                // most one is shown.
                View layout = inf.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata14.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater sala = getLayoutInflater();
                View layout2 = sala.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast2 = new Toast(Mata14.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(layout2);
                toast2.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater ham = getLayoutInflater();
                View layout3 = ham.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast3 = new Toast(Mata14.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast3.setView(layout3);
                toast3.setDuration(Toast.LENGTH_SHORT);

                // Two spellings are accepted, differing only by a space or a hyphen between the
                // last two words.
                if(ja.equals("SON NA EUN") || ja.equals("SON NA-EUN")){
                    // The level list is started before the database write, but the write still
                    // completes inside this handler.
                    Intent intent = new Intent(Mata14.this, AllLevelMata.class);
                    startActivity(intent);
                    DBHelper3 help = new DBHelper3(Mata14.this);
                    SQLiteDatabase db = help.getWritableDatabase();
                    ContentValues val = new ContentValues();
                    // The values are written as strings, and the where clause matches the row
                    // whose id is '15'. If no such row exists, update changes nothing and inserts
                    // nothing.
                    val.put("id","15");
                    val.put("nama","15");
                    val.put("status","true");
                    db.update("level",val,"id='15'", null);
                    // Closing the helper releases the writable database opened just above.
                    help.close();
                    toast.show();
                } else {
                    // Two specific strings earn the near-miss toast; anything else, including
                    // empty input, gets the wrong-answer toast.
                    if(ja.equals("NAKANO") || ja.equals("MIKU")){
                        toast3.show();
                    } else {
                        toast2.show();
                    }
                }
            }
        });
    }

    /**
     * Called only from onCreate; whether rewardedVideoAd.isLoaded() is true in the help dialog
     * depends on this request having finished.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());

    }
    /**
     * AdMob calls this when the user earns the reward. It builds a new clue dialog, since
     * onCreate's buildervideo is local there, reveals bvideo and hides bantuan so the help dialog
     * can't be reopened.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater getlayoutvideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = getlayoutvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView anime = hvideo.findViewById(R.id.nama_anime);
        TextView karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutupDialog = hvideo.findViewById(R.id.tutup);

        anime.setText(getResources().getString(R.string.mata_anime14));
        karakter.setText(getResources().getString(R.string.mata_video14));
        tutupDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });

        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if(!isFinishing()){
            buildervideo.show();
        }
    }

    /**
     * Required by the interface and left empty; readiness is checked through isLoaded() when the
     * help button is used.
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
     * As an inner class it reaches the activity's views and getLayoutInflater directly.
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
            // Only a COMPLETED finish grants the clue; skipped or errored videos return with no
            // change. The placement id in s isn't checked, so any completed Unity ad counts.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata14.this, "Good Job!", Toast.LENGTH_SHORT).show();

            // Repeats the onRewarded steps so a Unity reward has the same effect as an AdMob one.
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata14.this).create();
            LayoutInflater getlayoutvideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = getlayoutvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView anime = hvideo.findViewById(R.id.nama_anime);
            TextView karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutupDialog = hvideo.findViewById(R.id.tutup);

            anime.setText(getResources().getString(R.string.mata_anime14));
            karakter.setText(getResources().getString(R.string.mata_video14));
            tutupDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            // Same isFinishing guard as in onRewarded, since the ad may finish while the activity
            // is closing.
            if(!isFinishing()){
                buildervideo.show();
            }
        }

        /**
         * Errors are ignored here; the help dialog's readiness check and toast handle an
         * unavailable ad.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
