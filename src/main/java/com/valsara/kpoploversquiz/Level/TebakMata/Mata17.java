/*
 * Runs one level of the eye-guessing quiz. The player types an answer, which is forced to upper
 * case and compared with fixed strings; a correct answer opens AllLevelMata and marks row "18" of
 * the "level" table as unlocked through DBHelper3. Alongside the quiz, onCreate sets up an AdMob
 * banner, an interstitial and a rewarded video, plus Unity Ads and Unity banners. The help dialog
 * offers a rewarded video, with AdMob tried first and Unity as the fallback, or a plain clue.
 * Finishing a video through either onRewarded or UnityAdsListener.onUnityAdsFinish reveals the
 * video clue button and hides the help button.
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
 * Implements RewardedVideoAdListener so the AdMob rewarded ad reports back to this activity; of
 * those callbacks only onRewarded does any work.
 */
public class Mata17 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * cek checks the answer and bantuan opens the help dialog; bvideo and bbiasa reopen the video
     * and plain clues, start hidden, and are only made visible by the reward callbacks and the
     * plain-clue button respectively.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * Holds the Unity banner view while one is loaded; null means no banner, and
     * onPlacementContentReady uses that to choose between loading a banner and destroying the
     * current one.
     */
    private View bannerView;
    /**
     * Passed to both Unity initialisations; false requests live rather than test ads.
     */
    private Boolean testMode = false;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata17);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // With the AllCaps filter, text reaches the answer check in upper case, so the comparisons
        // only need upper-case literals; spacing is not normalised, which is why both spellings of
        // the answer are listed below.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // The listener instance carries the Unity reward path: its onUnityAdsFinish unlocks the
        // video clue when the "rewardedVideo" placement completes.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view handed over by Unity may still be attached elsewhere, and
                // ViewGroup.addView throws for a child that already has a parent, so it is
                // detached before being placed in the unityBanner container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady request a fresh
                // banner.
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

        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // No banner yet means one is requested for the "iklanBanner" placement; if one is
                // already held, the Unity banner is destroyed instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata17.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }
            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
            }
        };

        // The banner listener is registered before UnityMonetization starts, so a banner loaded
        // from onPlacementContentReady is delivered to onUnityBannerLoaded.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);
        // Both clue buttons stay hidden until the player earns or asks for a clue through the help
        // dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        // The interstitial is shown as soon as it finishes loading, without any user action,
        // because this listener calls show from onAdLoaded.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The rewarded ad is loaded up front so that rewardedVideoAd.isLoaded() can already be
        // true when the player opens the help dialog.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // The video clue dialog and its view are built once here and reused by every bvideo click;
        // the reward callbacks build their own copies instead.
        final AlertDialog buildervideo = new AlertDialog.Builder(
                Mata17.this).create();
        LayoutInflater infls = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = infls.inflate(
                R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // The plain clue dialog is shared by the bbiasa button and the plain-clue button inside
        // the help dialog, so both show the same view and text.
        final AlertDialog builderbiasa = new AlertDialog.Builder(
                Mata17.this).create();
        LayoutInflater infls2 = getLayoutInflater();
        final View hbiasa = infls2.inflate(
                R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click looks the views up again, resets both texts and the close listener, then
        // shows the same dialog instance.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaAnime.setText(getResources().getString(R.string.mata_anime17));
                namaKarakter.setText(getResources().getString(R.string.mata_video17));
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
            public void onClick(View v) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                // Only the character text is set for the plain clue; the nama_anime view keeps
                // whatever the dialog_clue_biasa layout gives it.
                namaKarakter.setText(getResources().getString(R.string.mata_biasa17));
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
            public void onClick(View v) {
                // Unlike the clue dialogs, the help dialog is inflated anew on every click of
                // bantuan.
                final AlertDialog builder = new AlertDialog.Builder(
                        Mata17.this).create();
                LayoutInflater infls = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = infls.inflate(
                        R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView()
                        .setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);

                builder.show();

                Button bvideobantuan = h.findViewById(R.id.video_bantuan);
                Button bbiasabantuan = h.findViewById(R.id.beli_jawaban);
                bvideobantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement; the help
                        // dialog is dismissed only when an ad actually starts, so after the toast
                        // the player can try again from the same dialog.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if(UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata17.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata17.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bbiasabantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Revealing bbiasa lets the player reopen the plain clue later without
                        // going through help, and the clue is also shown at once while the help
                        // dialog closes.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        namaKarakter.setText(getResources().getString(R.string.mata_biasa17));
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
            public void onClick(View v) {
                // All three result toasts are built on every check even though only one of them is
                // shown.
                String text = jawaban.getText().toString();

                LayoutInflater inflater = getLayoutInflater();
                View viewbenar = inflater.inflate(R.layout.dialog_benar, (ViewGroup)findViewById(R.id.benar_root));
                Toast toastbenar = new Toast(Mata17.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastbenar.setView(viewbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaters = getLayoutInflater();
                View viewsalah = inflaters.inflate(R.layout.dialog_salah, (ViewGroup)findViewById(R.id.salah_root));
                Toast toastsalah = new Toast(Mata17.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah.setView(viewsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater layoutInflater = getLayoutInflater();
                View viewhampir = layoutInflater.inflate(R.layout.dialog_hampir, (ViewGroup)findViewById(R.id.hampir_root));
                Toast toasthampir = new Toast(Mata17.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthampir.setView(viewhampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);


                // Matching is exact on the upper-cased text: typing "baek hyun" becomes "BAEK
                // HYUN" and matches, while a trailing space or a double space between the words
                // falls through to the wrong-answer toast.
                if (text.equals("BAEK HYUN") ||text.equals("BAEKHYUN")) {
                    // AllLevelMata is started without finishing this activity, so going back
                    // returns to this level.
                    Intent intent = new Intent(Mata17.this, AllLevelMata.class);
                    startActivity(intent);
                    DBHelper3 dbHelper;
                    dbHelper = new DBHelper3(Mata17.this);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Writes status "true" to the row whose id is '18', which unlocks it; id and
                    // nama are rewritten with the same value "18", so the row keeps its key.
                    ContentValues content = new ContentValues();
                    content.put("id", "18");
                    content.put("nama", "18");
                    content.put("status", "true");
                    db.update("level", content, "id='18'", null);
                    // The helper is closed after the single update, so each correct answer opens
                    // and closes its own database connection.
                    dbHelper.close();

                    toastbenar.show();
                } else if (text.equals("SASUKE") || text.equals("UCHIHA")) {
                    toasthampir.show();
                } else {
                    toastsalah.show();
                }
            }
        });
    }

    /**
     * Requests a rewarded ad for the reward_iklan unit; it is called only from onCreate.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    /**
     * Grants the video clue: a fresh clue dialog is built, bvideo is revealed and bantuan is
     * hidden, so help cannot be requested again on this screen.
     */
    @Override
    public void onRewarded(final RewardItem item) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(
                Mata17.this).create();
        LayoutInflater infls = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = infls.inflate(
                R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        namaAnime.setText(getResources().getString(R.string.mata_anime17));
        namaKarakter.setText(getResources().getString(R.string.mata_video17));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        // Showing a dialog on an activity that is already closing fails with a window token error,
        // so the clue is only shown while the activity is still alive.
        if (!isFinishing()) {
            buildervideo.show();
        }
    }

    /**
     * The remaining rewarded-ad callbacks are empty; a failed load only shows up as isLoaded()
     * being false when the player asks for help.
     */
    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoCompleted() { }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's buttons, resources and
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
            // Skipped or errored Unity videos grant nothing; only a COMPLETED finish reveals the
            // clue, using the same steps as onRewarded.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata17.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(
                    Mata17.this).create();
            LayoutInflater infls = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = infls.inflate(
                    R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime17));
            namaKarakter.setText(getResources().getString(R.string.mata_video17));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        /**
         * Unity errors are ignored here; when no ad is ready, the help button's toast tells the
         * player instead.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
