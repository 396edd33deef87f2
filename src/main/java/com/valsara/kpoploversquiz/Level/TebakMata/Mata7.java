/*
 * Runs one level of an image-guessing quiz: the player types a name, and the screen judges it,
 * shows hint dialogs and shows ads from both AdMob and Unity. onCreate wires everything: it starts
 * both ad SDKs, hides the two hint buttons, builds two reusable hint dialogs and attaches click
 * handlers. A correct answer opens the level list and writes a status flag into the local level
 * table, while a near or wrong answer only shows a custom toast. The help dialog offers a rewarded
 * video, and a finished video from either network reveals the video hint button and hides help.
 * Buying the answer reveals the plain hint button.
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
 * Listens for AdMob rewarded-video events itself, while Unity rewarded events go to the inner
 * UnityAdsListener, so a reward from either path runs the same hint-reveal steps.
 */
public class Mata7 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the answer and bantuan opens the help dialog. bvideo and bbiasa reopen the video
     * and plain hint dialogs once each hint has been earned.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private View bannerView;

    /**
     * Passed as the test flag to both UnityAds.initialize and UnityMonetization.initialize, so
     * changing it switches both Unity SDK calls together.
     */
    private Boolean testMode = false;

    /**
     * Order matters here: the views must be found before listeners are attached, and the two hint
     * dialogs must exist before the handlers that capture them as final locals are created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata7);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // AllCaps upper-cases typed text, which lets the answer check compare against uppercase
        // literals only; for example, typing "kim" reaches the check as "KIM".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps() });

        // Unity rewarded-video results arrive through this listener and are handled in
        // onUnityAdsFinish.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        // The banner view can arrive still attached to a parent, and Android lets a view have only
        // one parent. It is removed from the old parent before being added to the unityBanner
        // container, or addView would throw.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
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

        // Banner loading is driven from here. When placement content is ready and no banner view
        // is held, a banner for placement "iklanBanner" is requested; if one is already held,
        // UnityBanners.destroy is called instead.
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata7.this, "iklanBanner");
                }
                else {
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

        // The banner listener is set before UnityMonetization.initialize so that a banner loaded
        // from onPlacementContentReady reports back to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata7.this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both hint buttons start hidden. They are shown only by the reward callbacks (bvideo) or
        // by the buy-answer handler in the help dialog (bbiasa).
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(this.getResources().getString(R.string.banner_iklan));
        // From here on, adView refers to the layout's banner view, which is the one that receives
        // the load request below.
        adView = findViewById(R.id.baner);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.inter_iklan));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, so it appears with no user
        // action once this screen's single load request completes.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The activity itself is the rewarded-video listener, so onRewarded below runs when the
        // AdMob reward is granted.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused by the bvideo button, with its texts filled on each click. The
        // no-title window feature is requested before the dialog is ever shown.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Plain-hint dialog shared by the bbiasa button and the buy-answer handler in the help
        // dialog. Both fill only the nama_karakter text.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Reopens the video hint. The close button's listener is set again on each click, which
        // replaces the previous one.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namanya = hvideo.findViewById(R.id.nama_anime);
                TextView namavideo = hvideo.findViewById(R.id.nama_karakter);
                Button tombol = hvideo.findViewById(R.id.tutup);
                namanya.setText(getResources().getString(R.string.mata_anime7));
                namavideo.setText(getResources().getString(R.string.mata_video7));
                tombol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Same pattern as the video hint, but only the nama_karakter text is set, from
        // mata_biasa7.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namanya = hbiasa.findViewById(R.id.nama_anime);
                TextView namavideo = hbiasa.findViewById(R.id.nama_karakter);
                Button tombol = hbiasa.findViewById(R.id.tutup);
                namavideo.setText(getResources().getString(R.string.mata_biasa7));
                tombol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        // The help dialog is built fresh on each tap, and its buttons are looked up after show()
        // from the inflated view h.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Mata7.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                // These locals shadow the bvideo and bbiasa fields, which is why the buy-answer
                // handler reaches the screen's button through Mata7.this.bbiasa.
                Button bvideo = h.findViewById(R.id.video_bantuan);
                Button bbiasa = h.findViewById(R.id.beli_jawaban);
                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first and Unity's "rewardedVideo" placement second. The
                        // help dialog closes only when an ad actually starts, so after the
                        // not-ready toast the player stays in the dialog and can retry.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                        else if(UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata7.this, "rewardedVideo");
                            builder.dismiss();
                        }
                        else {
                            Toast.makeText(Mata7.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                bbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the plain hint reachable later from the main screen, then shows it
                        // right away and closes the help dialog.
                        Mata7.this.bbiasa.setVisibility(View.VISIBLE);
                        TextView namanya = hbiasa.findViewById(R.id.nama_anime);
                        TextView namavideo = hbiasa.findViewById(R.id.nama_karakter);
                        Button tombol = hbiasa.findViewById(R.id.tutup);
                        namavideo.setText(getResources().getString(R.string.mata_biasa7));
                        tombol.setOnClickListener(new View.OnClickListener() {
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

        // Three custom toasts are inflated on each tap (correct, almost, wrong), and only the one
        // matching the answer is shown.
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jawab = jawaban.getText().toString();
                View toastt = getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                final Toast toast = new Toast(Mata7.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(toastt);
                toast.setDuration(Toast.LENGTH_SHORT);

                View toastsalah = getLayoutInflater().inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                final Toast toastsalah1 = new Toast(Mata7.this);
                toastsalah1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah1.setView(toastsalah);
                toastsalah1.setDuration(Toast.LENGTH_SHORT);

                View toasthalf = getLayoutInflater().inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                final Toast toasthalf1 = new Toast(Mata7.this);
                toasthalf1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthalf1.setView(toasthalf);
                toasthalf1.setDuration(Toast.LENGTH_SHORT);

                // The comparison is exact and case-sensitive after the AllCaps filter, with no
                // trimming, so a trailing space sends a correct answer to the wrong branch. Two
                // full forms are accepted.
                if (jawab.equals("JAEKYUNG") || jawab.equals("KIM JAEKYUNG")) {
                    // The level list is started before the database write. This activity is not
                    // finished here, so it stays on the back stack.
                    Intent intent = new Intent(Mata7.this, AllLevelMata.class);
                    startActivity(intent);
                    // Sets status to "true" on the row whose id is '8' in the level table, also
                    // writing id and nama as "8", so the id itself stays the same. If no such row
                    // exists, update changes nothing and no row is inserted.
                    DBHelper3 myDB = new DBHelper3(Mata7.this);
                    SQLiteDatabase sqldb = myDB.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id","8");
                    values.put("nama","8");
                    values.put("status","true");
                    sqldb.update("level",values,"id='8'",null);
                    myDB.close();
                    toast.show();
                }
                else {
                    // Either of two partial forms counts as close and shows the "almost" toast.
                    // Any other input, including an empty field, shows the wrong-answer toast.
                    if (jawab.equals("KIM") || jawab.equals("HYO")) {
                        toasthalf1.show();
                    }
                    else {
                        toastsalah1.show();
                    }
                }
            }
        });
    }

    /**
     * Handles Unity Ads events, and only the finish event does any work.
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
            // Skipped or errored videos end here with no reward; only FinishState.COMPLETED
            // unlocks the hint.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata7.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata7.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View h = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(h);
            // Reveals the hint button and hides help, so after one rewarded video the help dialog
            // can no longer be opened from this screen instance.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView namanya = h.findViewById(R.id.nama_anime);
            TextView namavideo = h.findViewById(R.id.nama_karakter);
            Button tombol = h.findViewById(R.id.tutup);
            namanya.setText(getResources().getString(R.string.mata_anime7));
            namavideo.setText(getResources().getString(R.string.mata_video7));
            tombol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // A dialog needs a live window, so showing it is skipped when the activity is already
            // finishing.
            if (!Mata7.this.isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    /**
     * Requests an AdMob rewarded video with the unit id from resources. The help dialog later
     * checks the result with isLoaded.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
    }

    /**
     * AdMob reward path, doing the same steps as onUnityAdsFinish with a COMPLETED result: a
     * toast, a fresh video-hint dialog, then bvideo revealed and bantuan hidden.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Mata7.this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata7.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View h = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(h);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namanya = h.findViewById(R.id.nama_anime);
        TextView namavideo = h.findViewById(R.id.nama_karakter);
        Button tombol = h.findViewById(R.id.tutup);
        namanya.setText(getResources().getString(R.string.mata_anime7));
        namavideo.setText(getResources().getString(R.string.mata_video7));
        tombol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        if (!Mata7.this.isFinishing()) {
            buildervideo.show();
        }
    }

    /**
     * The remaining AdMob callbacks are required by RewardedVideoAdListener and do nothing, so
     * load failures surface only as the not-ready toast in the help dialog.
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
}
