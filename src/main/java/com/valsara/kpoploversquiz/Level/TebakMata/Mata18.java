/*
 * An Android quiz screen for one question. The player types an answer, which is forced to upper
 * case, and it is compared with two fixed strings. On a match the screen opens the level list,
 * marks row id 19 of the "level" table with status "true" and shows a success toast. A help dialog
 * offers two paths. One is a rewarded video, from AdMob first and Unity as a fallback, and its
 * completion reveals a video-clue button and hides help. The other gives an immediate plain clue.
 * Unity and AdMob banners and an AdMob interstitial are loaded alongside. The field bannerView
 * links the Unity banner and monetization callbacks.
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
 * Implements RewardedVideoAdListener so AdMob rewarded-video callbacks arrive on this activity; of
 * those, only onRewarded does anything.
 */
public class Mata18 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Loaded once from onCreate through loadReward, and checked before Unity when the player asks
     * for a video clue.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Shown from its own onAdLoaded callback, so it appears as soon as the ad arrives rather than
     * at a chosen moment.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the Unity banner view, which is null until onUnityBannerLoaded and null again after
     * onUnityBannerUnloaded; onPlacementContentReady reads it to decide between loading and
     * destroying a banner.
     */
    private View bannerView;
    Button cek;
    Button bantuan;
    Button bvideo;
    EditText jawaban;
    Button bbiasa;
    /**
     * Passed to both UnityAds.initialize and UnityMonetization.initialize; with false, both run in
     * live mode.
     */
    private Boolean testMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata18);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // AllCaps turns typed letters upper case, which lets the case-sensitive equals check in
        // the cek handler accept "sojin" typed in lower case as "SOJIN".
        InputFilter filter = new InputFilter.AllCaps();
        jawaban.setFilters(new InputFilter[]{filter});

        // Receives the Unity rewarded-video result; onUnityAdsFinish is where the video clue is
        // granted on that path.
        final UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        IUnityBannerListener iUnityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A View can have only one parent, and addView throws IllegalStateException for a
                // view that is still attached, so the banner is first detached from any previous
                // container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ( (ViewGroup) view.getParent() ).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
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
            public void onUnityBannerHide(String placementId) {
            }
            @Override
            public void onUnityBannerError(String message) {
            }
        };
        IUnityMonetizationListener iUnityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Each ready placement either requests the "iklanBanner" banner when none is held,
                // or destroys the Unity banner when one is already held.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata18.this, "iklanBanner");
                }else {
                    UnityBanners.destroy();
                }

            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {

            }
        };
        // The banner listener and position are set before monetization starts, so callbacks from a
        // banner loaded by onPlacementContentReady reach the listener above.
        UnityBanners.setBannerListener(iUnityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), iUnityMonetizationListener, testMode);
        // Both clue buttons start hidden. bvideo appears after a completed rewarded video, and
        // bbiasa appears after the buy-answer choice in the help dialog.
        bvideo.setVisibility(View.GONE); bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest request = new AdRequest.Builder().build();
        // Requests an ad for the banner view from the layout, which is the object adView refers to
        // after the findViewById assignment.
        adView.loadAd(request);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(request1);
        // The listener is attached after loadAd, and show() runs on every load, so the
        // interstitial can cover the question as soon as it is ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });


        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused by the bvideo button; the transparent decor background lets the
        // custom layout draw its own shape without the default dialog frame.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        final LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Shared by the bbiasa button and the help dialog's buy-answer button, so both fill and
        // show the same dialog instance.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each tap refills the texts from the mata_anime18 and mata_video18 resources and
        // re-registers the close listener before showing the dialog.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textanime = hvideo.findViewById(R.id.nama_anime);
                TextView textkarakter = hvideo.findViewById(R.id.nama_karakter);
                Button btutup = hvideo.findViewById(R.id.tutup);
                textanime.setText(getResources().getString(R.string.mata_anime18));
                textkarakter.setText(getResources().getString(R.string.mata_video18));
                btutup.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                TextView textanime = hbiasa.findViewById(R.id.nama_anime);
                TextView textkarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button btutup = hbiasa.findViewById(R.id.tutup);
                textkarakter.setText(getResources().getString(R.string.mata_biasa18));
                btutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });
        // The help dialog is rebuilt with a freshly inflated layout on each tap, so its buttons
        // are wired again every time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Mata18.this).create();
                final LayoutInflater layoutInflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = layoutInflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();
                Button vbantuan = hbantuan.findViewById(R.id.video_bantuan);
                Button biasa = hbantuan.findViewById(R.id.beli_jawaban);
                vbantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, with Unity's "rewardedVideo" placement as the
                        // fallback. If neither is ready, only a toast appears and the help dialog
                        // stays open. The reward itself arrives later through onRewarded or
                        // onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata18.this, "rewardedVideo");
                            builder.dismiss();
                        }else {
                            Toast.makeText(Mata18.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // This path reveals bbiasa for the rest of this activity instance and opens the
                // plain clue without any ad, then closes the help dialog.
                biasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView textanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView textkarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button btutup = hbiasa.findViewById(R.id.tutup);
                        textkarakter.setText(getResources().getString(R.string.mata_biasa18));
                        btutup.setOnClickListener(new View.OnClickListener() {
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
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is already upper case because of the AllCaps filter set in onCreate.
                final String jawabanbenar = jawaban.getText().toString();
                // All three feedback toasts are inflated on every check, but at most one is shown.
                // In the shown code, the "hampir" toast is built but never displayed.
                View benar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast benarr = new Toast(Mata18.this);
                benarr.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                benarr.setView(benar);
                benarr.setDuration(Toast.LENGTH_SHORT);

                View salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast salahh = new Toast(Mata18.this);
                salahh.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                salahh.setView(salah);
                salahh.setDuration(Toast.LENGTH_SHORT);

                View hamper = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast hamperr = new Toast(Mata18.this);
                hamperr.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                hamperr.setView(hamper);
                hamperr.setDuration(Toast.LENGTH_SHORT);

                // The match is exact with no trimming. "PARK SOJIN" passes, but "SOJIN " with a
                // trailing space or "PARK  SOJIN" with a double space shows the wrong-answer
                // toast.
                if (jawabanbenar.equals("SOJIN") || jawabanbenar.equals("PARK SOJIN")){

                    // startActivity only queues the level list, which is created after this
                    // handler returns, so the synchronous update below has already written the row
                    // by then.
                    Intent intent = new Intent(Mata18.this, AllLevelMata.class);
                    startActivity(intent);
                    // Unlock the next level
                    SQLiteDatabase db = new DBHelper3(Mata18.this).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The update rewrites id and nama with the same "19" and sets status to "true"
                    // for rows matching id='19'. If no such row exists, update changes nothing and
                    // nothing is inserted.
                    values.put("id", "19");
                    values.put("nama", "19");
                    values.put("status", "true");
                    String kondisi = "id='19'";
                    db.update("level", values, kondisi, null);
                    // The database is closed right after the single update because a new helper is
                    // opened on each correct answer.
                    db.close();
                    benarr.show();
                }else
                    salahh.show();
            }
        });
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's buttons, resources and
     * isFinishing().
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
            // Skipped or errored Unity videos give no clue; only a COMPLETED finish continues.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata18.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata18.this).create();
            final LayoutInflater layoutInflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Showing bvideo and hiding the help button means a clue earned once stays reachable
            // by a tap, without another ad, until the activity is recreated.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView textanime = hvideo.findViewById(R.id.nama_anime);
            TextView textkarakter = hvideo.findViewById(R.id.nama_karakter);
            Button btutup = hvideo.findViewById(R.id.tutup);
            textanime.setText(getResources().getString(R.string.mata_anime18));
            textkarakter.setText(getResources().getString(R.string.mata_video18));
            btutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // The callback can arrive while the activity is closing, and showing a dialog on a
            // finishing activity can fail, so the dialog is shown only while the activity is still
            // active.
            if (!isFinishing())
                buildervideo.show();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }

    }
    /**
     * Called once from onCreate with the ad unit from reward_iklan. Nothing in the shown callbacks
     * loads again after a video is closed or fails.
     */
    private void loadReward() {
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
     * Mirrors the Unity completion path: it builds a fresh video-clue dialog, shows bvideo, hides
     * help and shows the dialog only if the activity is not finishing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Mata18.this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata18.this).create();
        final LayoutInflater layoutInflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView textanime = hvideo.findViewById(R.id.nama_anime);
        TextView textkarakter = hvideo.findViewById(R.id.nama_karakter);
        Button btutup = hvideo.findViewById(R.id.tutup);
        textanime.setText(getResources().getString(R.string.mata_anime18));
        textkarakter.setText(getResources().getString(R.string.mata_video18));
        btutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        if (!isFinishing())
            buildervideo.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * A failed load is not retried, so later help requests fall through to the Unity placement or
     * the "not ready" toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
