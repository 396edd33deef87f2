/*
 * Runs one level of a guess-by-the-eyes quiz. The player types a name, and the check button
 * compares it against fixed accepted spellings; a match unlocks the next level's row in the local
 * SQLite table through DBHelper3 and opens the level list. Alongside, onCreate starts two ad
 * libraries: Unity Ads banners and rewarded video, and AdMob banner, interstitial and rewarded
 * video. The help dialog offers a clue either after a rewarded video from whichever network has
 * one ready, or directly through beli_jawaban. Both reward paths, onRewarded and
 * UnityAdsListener.onUnityAdsFinish, hide the help button and reveal a clue button that reopens
 * the video clue dialog.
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
 * Implements RewardedVideoAdListener so AdMob's rewarded-video events, above all onRewarded, are
 * delivered to this activity.
 */
public class Mata24 extends AppCompatActivity implements RewardedVideoAdListener{

    Button cek;
    EditText jawaban;
    Button bantuan;
    /**
     * bvideo and bbiasa are hidden in onCreate; bvideo becomes visible only after a completed
     * rewarded video, and bbiasa only after beli_jawaban is tapped.
     */
    Button bvideo; Button bbiasa;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private View bannerView;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Passed to both UnityAds.initialize and UnityMonetization.initialize; false requests live ads
     * rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata24);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);



        //jawaban caps semua
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


        // The listener's onUnityAdsFinish grants the clue when a Unity rewarded video completes,
        // mirroring onRewarded on the AdMob side.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        // Places each loaded Unity banner into the R.id.unityBanner container and forgets it when
        // it is unloaded.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A View can have only one parent, and addView throws IllegalStateException if the
                // banner is still attached elsewhere, so it is detached first.
                if (bannerView.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(bannerView);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady load a fresh banner
                // instead of destroying one.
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
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, this requests the "iklanBanner" placement; if a banner
                // already exists, UnityBanners.destroy() is called instead.
                if(bannerView==null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata24.this, "iklanBanner");

                } else{
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

            }
        };

        // The banner listener is registered before initialize, because banner loads are triggered
        // from the monetization callback that initialize leads to.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);


        // Both clue buttons start hidden, so a clue can only be reached through the help dialog or
        // a reward.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //admob banner
        MobileAds.initialize(this,  getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here on adView refers to the banner declared in the layout under R.id.baner, and
        // loadAd acts on that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        //admob inter
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest1);
        // The interstitial is shown as soon as it finishes loading, so it appears without any user
        // action shortly after the level opens.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Mata24.this.interstitialAd.show();
            }
        });


        //admob reward
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts loading the AdMob rewarded video so video_bantuan can show it once isLoaded()
        // reports true.
        loadReward();

        // The video and plain clue dialogs are built once, and their inflated views hvideo and
        // hbiasa are captured by the click listeners below, so repeated taps reuse the same
        // dialog.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

        // Refills the video clue's two texts and its close button on each tap before showing the
        // dialog.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaanime.setText(getResources().getString(R.string.mata_anime24));
                namakarakter.setText(getResources().getString(R.string.mata_video24));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        buildervideo.dismiss();

                    }
                });

                buildervideo.show();
            }
        });

        // The plain clue fills only nama_karakter, while the video clue also fills nama_anime, so
        // the plain clue gives less information.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                namakarakter.setText(getResources().getString(R.string.mata_biasa24));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        builderbiasa.dismiss();

                    }
                });

                builderbiasa.show();
            }
        });

        // A new help dialog is inflated on each tap, so its buttons are wired afresh each time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new AlertDialog.Builder(Mata24.this).create();
                LayoutInflater inflater = getLayoutInflater();
                View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));

                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button video_bantuan = h.findViewById(R.id.video_bantuan);
                Button beli_jawaban = h.findViewById(R.id.beli_jawaban);

                video_bantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement. The help
                        // dialog is dismissed only when an ad actually starts, so with neither
                        // ready it stays open behind the toast.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                        else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata24.this, "rewardedVideo");
                            builder.dismiss();
                        }
                         else {
                            Toast.makeText(Mata24.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Reveals bbiasa so the plain clue stays reachable later, opens that clue at once
                // and closes the help dialog.
                beli_jawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namakarakter.setText(getResources().getString(R.string.mata_biasa24));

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
                // The AllCaps filter has already upper-cased the input, so it can be compared with
                // upper-case literals. Nothing is trimmed, so a trailing space makes a correct
                // name fail.
                String jawabannya = jawaban.getText().toString();

                // All three result toasts are built on every tap, though only one of them is
                // shown.
                LayoutInflater inflaterbenar = getLayoutInflater();
                View benar = inflaterbenar.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toastbenar = new Toast(Mata24.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
                toastbenar.setView(benar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatersalah = getLayoutInflater();
                View salah = inflatersalah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toastsalah = new Toast(Mata24.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
                toastsalah.setView(salah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaterhampir = getLayoutInflater();
                View hampir = inflaterhampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toasthampir = new Toast(Mata24.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
                toasthampir.setView(hampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);



                // Exact string equality. For example, typing "kim jennie" becomes "KIM JENNIE"
                // through the filter and matches the second alternative.
                if (jawabannya.equals("JENNIE") || jawabannya.equals("KIM JENNIE")){

                    // The level list is started before the database write, and finish() is not
                    // called in this handler.
                    Intent intent = new Intent(Mata24.this, AllLevelMata.class);
                    startActivity(intent);
                    DBHelper3 helper = new DBHelper3(Mata24.this);
                    SQLiteDatabase db = helper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    // Only the row whose id is '25' is updated, with status set to "true" to
                    // unlock the next level; if no such row exists, update changes nothing and
                    // reports zero rows.
                    values.put("id", "25");
                    values.put("nama", "25");
                    values.put("status","true");
                    db.update("level",values,"id="+"'25'", null);
                    helper.close();

                    toastbenar.show();

                } else if (jawabannya.equals("JENIE")||jawabannya.equals("JENNY")) {
                    toasthampir.show();

                }
                else{
                    toastsalah.show();
                }

            }
        });

    }

    /**
     * Builds a plain AdRequest and asks AdMob for a rewarded video under the reward_iklan unit;
     * the result arrives through the listener callbacks below.
     */
    private void loadReward() {


        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                adRequest);

    }

    /**
     * Runs when an AdMob video earns its reward. It shows a toast, builds a new video clue dialog,
     * swaps the help button for bvideo and opens the clue.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View h = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(h);

        bvideo.setVisibility(View.VISIBLE);
        // Hiding bantuan after a reward leaves bvideo as the only way back to the clue.
        bantuan.setVisibility(View.GONE);

        TextView namaanime = h.findViewById(R.id.nama_anime);
        TextView namakarakter = h.findViewById(R.id.nama_karakter);
        Button tutup = h.findViewById(R.id.tutup);

        namaanime.setText(getResources().getString(R.string.mata_anime24));
        namakarakter.setText(getResources().getString(R.string.mata_video24));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buildervideo.dismiss();

            }
        });

        // Showing a dialog on a finishing activity raises WindowManager.BadTokenException, so the
        // dialog is shown only while the activity is alive.
        if (!isFinishing()){
            buildervideo.show();}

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
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load leaves isLoaded() false, so video_bantuan falls through to the Unity placement
     * or to the "not ready" toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int code) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * A non-static inner class, so it can reach the activity's buttons and Mata24.this from SDK
     * callbacks.
     */
    public class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or errored videos grant nothing; only a COMPLETED finish shows the clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata24.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Mata24.this).create();
            LayoutInflater inflater = getLayoutInflater();
            View h = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(h);

            // The same button swap as in onRewarded, so both networks leave the screen in the same
            // state after a reward.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView namaanime = h.findViewById(R.id.nama_anime);
            TextView namakarakter = h.findViewById(R.id.nama_karakter);
            Button tutup = h.findViewById(R.id.tutup);

            namaanime.setText(getResources().getString(R.string.mata_anime24));
            namakarakter.setText(getResources().getString(R.string.mata_video24));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    buildervideo.dismiss();

                }
            });

            if (!isFinishing()){
                buildervideo.show();}

        }

        /**
         * Errors are ignored, so the help button stays visible and the player can retry through
         * video_bantuan.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

}
