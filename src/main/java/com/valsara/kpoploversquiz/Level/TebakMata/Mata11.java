/*
 * A quiz level screen where the player types a name, taps check, and is judged against fixed
 * answer strings. A correct answer opens AllLevelMata and writes status "true" to the row with id
 * '12' of the level table through DBHelper3. The help dialog offers a rewarded video (AdMob first,
 * Unity Ads as fallback) or a plain clue. Finishing a reward through either network reveals the
 * video-clue button and hides the help button. Unity and AdMob banners and an AdMob interstitial
 * are also requested when the screen is created.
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
 * Implements RewardedVideoAdListener so the activity itself receives AdMob reward callbacks, and
 * onRewarded grants the video clue; Unity rewards arrive through the inner UnityAdsListener
 * instead.
 */
public class Mata11 extends AppCompatActivity implements RewardedVideoAdListener {


    Button cek;
    Button bantuan;
    /**
     * Video-clue button, hidden in onCreate and made visible only when a rewarded ad from either
     * network completes.
     */
    Button bvideo;
    /**
     * Plain-clue button, hidden in onCreate and made visible only after the player picks the plain
     * clue in the help dialog.
     */
    Button bbiasa;
    EditText jawaban;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * Holds the Unity banner view while one is loaded and is null otherwise;
     * onPlacementContentReady reads it to choose between loading a banner and destroying the
     * current one.
     */
    private View bannerView;
    /**
     * Passed to both UnityAds.initialize and UnityMonetization.initialize, so both run in the same
     * mode.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata11);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        //configuring huruf kapital
        InputFilter[] filters = new InputFilter[1];
        // AllCaps turns typed letters into upper case, so the exact equals checks in the check
        // handler match lower-case typing, but spaces and punctuation pass through unchanged; a
        // trailing space still fails the match.
        filters[0] = new InputFilter.AllCaps();
        jawaban.setFilters(filters);

        //initialize unity ads
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener given here is the one whose onUnityAdsFinish grants the video clue after a
        // completed Unity rewarded ad.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view that already has a parent cannot be added to another ViewGroup (addView
                // throws IllegalStateException), so the banner is detached first and then placed
                // in the unityBanner container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup bannerContainer = findViewById(R.id.unityBanner);
                bannerContainer.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady call load a fresh
                // banner instead of destroying one.
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {
            }

            @Override
            public void onUnityBannerError(String s) {

            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }
        };

        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // When no Unity banner is held, one is loaded for placement "iklanBanner"; when
                // one is already held, the call destroys it instead, so successive ready events
                // alternate between the two actions.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata11.this, "iklanBanner");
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
        // The banner listener and position are set before monetization is initialized, so banner
        // callbacks that follow the ready event find the listener in place.
        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        //disable button video dan biasa
        bvideo.setVisibility(View.GONE);
        // Both clue buttons start hidden; the rest of this class reveals them only through a
        // reward or the plain-clue choice.
        bbiasa.setVisibility(View.GONE);

        //Initailize ads admob
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        //Initialize banner ads admob
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // This assignment replaces the AdView built just above with the layout's view (id baner),
        // so the loadAd call below goes to the layout's view, whose size and unit come from the
        // layout.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Initialize intertesttial ads admob
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        // The interstitial is shown as soon as it finishes loading, so it appears shortly after
        // the screen opens without any user action.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        //Initialize reward ads admob
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Preloads the AdMob rewarded video so isLoaded can already be true when the help dialog's
        // video button is tapped; in this class this is the only call that loads it.
        loadReward();

        //initialize clue berbentuk video
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata11.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //initialize clue biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata11.this).create();
        final LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //onclick tombol video
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child views are looked up on each tap, and setting the close listener again
                // replaces the previous one instead of adding another.
                TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaanime.setText(getResources().getString(R.string.mata_anime11));
                namakarakter.setText(getResources().getString(R.string.mata_video11));

                //tutup
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        //onclick tombol biasa
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Only nama_karakter is filled for the plain clue; nama_anime keeps whatever text
                // the dialog_clue_biasa layout gives it.
                namakarakter.setText(getResources().getString(R.string.mata_biasa11));
                //tutup
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        //onclick tombol bantuan
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is created anew on every tap, unlike the two clue dialogs, so
                // its button listeners are bound to that one instance.
                final AlertDialog builder = new AlertDialog.Builder(Mata11.this).create();
                final LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button video = h.findViewById(R.id.video_bantuan);
                Button biasa = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity placement "rewardedVideo"; the help
                        // dialog is dismissed only when an ad actually starts, so after the
                        // not-ready toast the player can tap again.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Mata11.this, "rewardedVideo");
                            builder.dismiss();
                        }else {
                            Toast.makeText(Mata11.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                biasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing the plain clue reveals bbiasa so it can be reopened later, then
                        // immediately opens the shared plain-clue dialog and closes the help
                        // dialog.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namakarakter.setText(getResources().getString(R.string.mata_biasa11));
                        //tutup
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

        //onclick tombol cek jawaban
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text as typed, already upper-cased by the AllCaps filter; it is not trimmed
                // before comparison.
                String kata = jawaban.getText().toString();

                //configure alert benar
                View viewtoastbenar = getLayoutInflater().inflate(R.layout.dialog_benar,
                        (ViewGroup) findViewById(R.id.benar_root));
                // All three result toasts are inflated and configured on every check tap, but only
                // one of them is shown per tap.
                Toast toastbenar = new Toast(Mata11.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastbenar.setView(viewtoastbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                //configure alert salah
                View viewtoastsalah = getLayoutInflater().inflate(R.layout.dialog_salah,
                        (ViewGroup) findViewById(R.id.salah_root));
                Toast toastsalah = new Toast(Mata11.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah.setView(viewtoastsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                //configure alert hampir
                View viewtoasthampir = getLayoutInflater().inflate(R.layout.dialog_hampir,
                        (ViewGroup) findViewById(R.id.hampir_root));
                Toast toasthampir = new Toast(Mata11.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthampir.setView(viewtoasthampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);

                // mencocokan sama jawabannya
                if (kata.equals("KIM YURA") || kata.equals("KIM AH-YOUNG") || (kata.equals("YURA"))) { // jika benar
                    //pindah ke halaman selanjutnya
                    Intent intent = new Intent(Mata11.this, AllLevelMata.class);
                    // The next screen is started before the database write below, and this
                    // activity is not finished, so it stays on the back stack.
                    startActivity(intent);

                    // Update level status
                    DBHelper3 helper = new DBHelper3(Mata11.this);
                    SQLiteDatabase database = helper.getWritableDatabase();

                    ContentValues values = new ContentValues();

                    values.put("id", "12");
                    values.put("nama", "12");
                    values.put("status", "true");

                    database.update("level", values,"id='12'", null);
                    // Closing the helper also closes the database obtained from it, so database
                    // must not be used after this line.
                    helper.close();

                    //show dialog alert benar
                    toastbenar.show();
                }
                //jika jawaban hampir benar
                else if (kata.equals("KIM") || kata.equals("KURUMI")) {
                    toasthampir.show();
                }
                //jika salah
                else {
                    toastsalah.show();
                }
            }
        });
    }

    /**
     * Requests an AdMob rewarded video with the reward_iklan unit; once that ad has been shown, a
     * later help tap finds it not loaded and falls through to Unity or the toast.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    @Override //rewarded pakai admob
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Mata11.this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(Mata11.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView namaanime = hvideo.findViewById(R.id.nama_anime);
        TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        namaanime.setText(getResources().getString(R.string.mata_anime11));
        namakarakter.setText(getResources().getString(R.string.mata_video11));

        //tutup
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        if (!isFinishing()) {
            buildervideo.show();
        }
    }

    /**
     * These remaining AdMob callbacks are required by RewardedVideoAdListener; none of them
     * changes any state here.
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

    //rewarded unity ads
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Skipped or errored Unity ads grant nothing; only a COMPLETED finish state unlocks
            // the clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata11.this, "Good Job!", Toast.LENGTH_SHORT).show();

            // Repeats the reward handling of onRewarded for Unity: a fresh clue dialog, bvideo
            // shown, help hidden, texts filled, and the dialog shown only while the activity is
            // not finishing.
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata11.this).create();
            final LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView namaanime = hvideo.findViewById(R.id.nama_anime);
            TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaanime.setText(getResources().getString(R.string.mata_anime11));
            namakarakter.setText(getResources().getString(R.string.mata_video11));

            //tutup
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
