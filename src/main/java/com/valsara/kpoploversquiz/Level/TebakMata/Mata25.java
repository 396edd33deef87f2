/*
 * A single quiz level screen: the player types an answer into an uppercase-only field and presses
 * check, which compares the text with fixed accepted strings and shows a correct, near-miss or
 * wrong toast. A correct answer opens AllLevelMata and sets status "true" on the row with id '26'
 * of table "level", through DBHelper3. A help dialog either plays a rewarded video (Google Mobile
 * Ads first, Unity Ads as the fallback) or reveals the plain clue at once. A completed video from
 * either network shows the video clue button, hides help and opens the video clue dialog.
 * Alongside this, a Unity banner is loaded into the unityBanner container once monetization
 * reports ready content, and a Google banner and an interstitial are requested, the interstitial
 * showing as soon as it loads.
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
 * Implementing RewardedVideoAdListener lets the activity itself receive the Google rewarded-video
 * callbacks, of which only onRewarded does work.
 */
public class Mata25 extends AppCompatActivity implements RewardedVideoAdListener {
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    /**
     * Stays null until the Unity banner loads and is reset to null on unload;
     * onPlacementContentReady reads it to choose between loading a banner and destroying banners.
     */
    private View bannerView;
    private InterstitialAd interstitialAd;
    /**
     * Passed to both Unity initialize calls; false asks for live ads rather than test ads.
     */
    private Boolean testMode = false;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata25);


        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // The AllCaps filter uppercases text as it is entered, so the answer checks below only
        // need uppercase literals: typing "xiumin" is held as "XIUMIN" and matches.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        IUnityAdsListener unityAdsListener = new UnityAdsListener();
        // Registers UnityAdsListener, whose onUnityAdsFinish is the Unity route to the reward that
        // onRewarded gives for Google ads.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        // Places a loaded Unity banner into the R.id.unityBanner container, and forgets it on
        // unload so a later ready callback can load another.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Keep a reference to the loaded banner view
                bannerView = view;

                // Check if bannerView is already added to some parent view
                if (bannerView.getParent() != null) {
                    // An Android view may have only one parent, so a banner that is already
                    // attached is detached here; otherwise the addView below would throw
                    // IllegalStateException.
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }

                // Place the view on the layout
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // With the reference cleared, the next onPlacementContentReady goes down the load
                // branch instead of the destroy branch.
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
                // The first ready callback with no banner held asks for the "iklanBanner"
                // placement; a ready callback that arrives while a banner is held destroys the
                // banners instead.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata25.this, "iklanBanner");
                }
                else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };
        // The banner listener is set before monetization starts, so it is in place before the
        // ready callback can call loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata25.this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both clue buttons start hidden: bvideo appears only after a completed rewarded video and
        // bbiasa only after the buy button in the help dialog. Nothing stores these flags, so a
        // new activity instance hides them again.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //iklan
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // From here adView refers to the banner view in the layout, and that is the view whose
        // loadAd is called.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
        // As soon as the interstitial finishes loading it is shown over the level, with no user
        // action needed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });



        // MobileAds supplies the rewarded-video instance, and this activity is registered to
        // receive its callbacks.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Preloads the rewarded video so that isLoaded can be true when the help dialog's video
        // button is pressed. loadReward is called only here, so each activity instance makes one
        // request.
        loadReward();

        //dialog
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        // The plain clue view is inflated once and shared by the clue button and the help dialog's
        // buy button, so both fill and show the same dialog.
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //cek_jawaban
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The text is read on each press, already uppercased by the input filter.
                final String input = jawaban.getText().toString();

                //toast_benar
                View toast_benar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup)findViewById(R.id.benar_root));
                final Toast tbenar = new Toast(Mata25.this);
                tbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                tbenar.setView(toast_benar);
                tbenar.setDuration(Toast.LENGTH_SHORT);

                //toast_salah
                View toast_salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup)findViewById(R.id.salah_root));
                final Toast tsalah = new Toast(Mata25.this);
                tsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                tsalah.setView(toast_salah);
                tsalah.setDuration(Toast.LENGTH_SHORT);

                //toast_hampir_benar
                View toast_hampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup)findViewById(R.id.hampir_root));
                final Toast thampir = new Toast(Mata25.this);
                thampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                thampir.setView(toast_hampir);
                thampir.setDuration(Toast.LENGTH_SHORT);

                // Matching is exact and case-sensitive after the filter, so extra spaces fail:
                // "XIUMIN " and empty input both reach the wrong-answer toast.
                if (input.equals("XIUMIN") || input.equals("SIUMIN") || input.equals("KIM MIN SEOK")){
                    // The next activity is started before the database write below; both run in
                    // this same click handler.
                    final Intent intent = new Intent(Mata25.this, AllLevelMata.class);
                    startActivity(intent);

                    DBHelper3 mhelper = new DBHelper3(Mata25.this);
                    SQLiteDatabase db = mhelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    // Only rows matching the where clause id='26' are changed; if no such row
                    // exists, update changes nothing and returns 0, and the correct toast still
                    // shows.
                    values.put("id","26");
                    values.put("nama","26");
                    values.put("status","true");
                    db.update("level",values,"id='26'",null);
                    // The helper is closed straight after the single update, so each correct
                    // answer opens and closes its own connection.
                    mhelper.close();

                    tbenar.show();
                }
                else if (input.equals("KIM") || input.equals("XIMIN")){
                    thampir.show();
                }
                else tsalah.show();

            }
        };

        cek.setOnClickListener(clickListener);

        //ClueVideo
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Each press looks up the video clue views again, fills in the two clue strings and sets a
        // fresh close listener before showing the reused dialog.
        View.OnClickListener vb = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
                TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                nama_anime.setText(getResources().getString(R.string.mata_anime25));
                nama_karakter.setText(getResources().getString(R.string.mata_video25));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        };

        bvideo.setOnClickListener(vb);

        //ClueBiasa
        View.OnClickListener clueBiasa = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the karakter text is set for the plain clue; the nama_anime view keeps
                // whatever the layout gives it.
                TextView anime = hbiasa.findViewById(R.id.nama_anime);
                TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                karakter.setText(getResources().getString(R.string.mata_biasa25));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        };
        bbiasa.setOnClickListener(clueBiasa);

        //bantuan
        View.OnClickListener bantuanOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog is inflated on each press of bantuan, so its two buttons get
                // new listeners every time it opens.
                final AlertDialog dialogBantuan = new AlertDialog.Builder(Mata25.this).create();
                final LayoutInflater layoutInflater = Mata25.this.getLayoutInflater();
                dialogBantuan.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View bantuan_view = layoutInflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                dialogBantuan.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialogBantuan.setCancelable(true);
                dialogBantuan.setView(bantuan_view);
                dialogBantuan.show();

                Button videobantuan = bantuan_view.findViewById(R.id.video_bantuan);
                Button bbelijawab = bantuan_view.findViewById(R.id.beli_jawaban);


                videobantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Google's ad is tried first and Unity's "rewardedVideo" placement second.
                        // If neither is ready, a toast appears and the help dialog stays open so
                        // the player can try again.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            dialogBantuan.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata25.this, "rewardedVideo");
                            dialogBantuan.dismiss();
                        } else {
                            Toast.makeText(Mata25.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bbelijawab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buying makes the plain clue button visible for the rest of this activity
                        // instance and opens the shared clue dialog right away, then closes the
                        // help dialog.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        karakter.setText(getResources().getString(R.string.mata_biasa25));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        dialogBantuan.dismiss();
                    }
                });
            }
        };
        bantuan.setOnClickListener(bantuanOnClick);
    }

    /**
     * Requests one rewarded video for the reward_iklan unit; its readiness is later checked with
     * isLoaded.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
    }

    /**
     * Left empty: readiness is polled through isLoaded in the help dialog instead of being pushed
     * from here.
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
     * Google's reward path builds a new video clue dialog rather than reusing the one from
     * onCreate. It shows the video clue button and hides help, so the reward cannot be requested
     * again from this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
        TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        nama_anime.setText(getResources().getString(R.string.mata_anime25));
        nama_karakter.setText(getResources().getString(R.string.mata_video25));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        // Showing a dialog on an activity that is finishing can throw a BadTokenException, so the
        // dialog is shown only while the activity is still alive.
        if (!isFinishing()) {
            buildervideo.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is not retried, so the video button falls back to Unity or shows the not-ready
     * toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's buttons, resources and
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
            // Only a COMPLETED finish gives the reward; a skipped or errored ad returns without
            // revealing the clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata25.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata25.this).create();
            final LayoutInflater layoutInflater = Mata25.this.getLayoutInflater();
            // Repeats onRewarded's steps for the Unity route: a new video clue dialog, bvideo
            // shown and bantuan hidden.
            final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
            TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            nama_anime.setText(getResources().getString(R.string.mata_anime25));
            nama_karakter.setText(getResources().getString(R.string.mata_video25));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // Same guard as in onRewarded: the dialog is skipped if the activity is already
            // finishing when the ad ends.
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }
}
