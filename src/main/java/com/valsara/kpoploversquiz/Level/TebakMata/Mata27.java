/*
 * Runs one quiz level. The player types a guess into an all-caps text field, and a check button
 * compares it with fixed strings, showing a custom toast for a right, close or wrong guess. A
 * right guess opens AllLevelMata and sets the status of row '28' in the level table to "true"
 * through DBHelper3. Help goes through a dialog that either plays a rewarded video (AdMob first,
 * Unity Ads second) or reveals a text clue. A completed video from either network shows the video
 * clue dialog, reveals bvideo and hides bantuan, while Unity and AdMob banners and a self-showing
 * AdMob interstitial are loaded in onCreate.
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
 * Implements the AdMob rewarded listener itself so that onRewarded can reach the screen's buttons,
 * while Unity finish events arrive through the inner UnityAdsListener.
 */
public class Mata27 extends AppCompatActivity implements RewardedVideoAdListener{
    EditText jawaban;
    /**
     * cek runs the answer check and bantuan opens the help dialog; bvideo and bbiasa reopen clues
     * and stay hidden until a reward or a purchase reveals them.
     */
    Button cek, bantuan, bvideo, bbiasa;
    /**
     * Passed to both UnityAds.initialize and UnityMonetization.initialize, so one flag switches
     * both between test and live ads.
     */
    private Boolean testMode = false;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the Unity banner between its loaded and unloaded callbacks; onPlacementContentReady
     * treats null as "no banner yet" and loads one, otherwise it destroys the current one.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata27);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // AllCaps uppercases text as it is typed, so the answer check only needs uppercase
        // literals: typing "leeteuk" yields "LEETEUK".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        //Unity Ads
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener's onUnityAdsFinish is what grants the clue after a completed Unity rewarded
        // video.
        UnityAds.initialize(this, getResources().getString(R.string.gameId),unityAdsListener,testMode);
        IUnityBannerListener listener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A View can have only one parent, so a banner still attached elsewhere is
                // detached first; addView would otherwise throw IllegalStateException.
                if(bannerView.getParent()!=null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                }
                // Places the banner into this screen's R.id.unityBanner container.
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(bannerView);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady load a fresh banner
                // instead of destroying.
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
                // Loads the "iklanBanner" placement only when no banner is held; if one is already
                // present the banners are destroyed instead.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata27.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override // Implement the IUnityMonetizationListener.onPlacementContentStateChange() callback method.
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };
        // The banner listener and position are set before UnityMonetization.initialize, whose
        // ready callback is what triggers loadBanner.
        UnityBanners.setBannerListener(listener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), iUnityMonetizationListener, testMode);

        // Both clue buttons start hidden; bvideo appears after a completed rewarded video and
        // bbiasa after the buy-answer button in the help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        // Ads
        //AdMob
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here adView refers to the banner view in the layout, and that view receives the ad
        // loaded below.
        adView = this.findViewById(R.id.baner);
        AdRequest adRequest =new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adBuild = new AdRequest.Builder().build();
        interstitialAd.loadAd(adBuild);
        // The interstitial shows itself as soon as it finishes loading, so it appears shortly
        // after the level opens without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // This activity receives the rewarded callbacks; loading starts right away so isLoaded may
        // already be true when the player asks for help.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        //Video AlertBuilder

        final AlertDialog buildervideo = new AlertDialog.Builder(this)
                .create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated once; every bvideo click reuses this same view and dialog.
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //Biasa Alert Builder
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata27.this)
                .create();
        LayoutInflater inflater3 = getLayoutInflater();
        final View hbiasa = inflater3.inflate(R.layout.dialog_clue_biasa,
                (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Reopens the video clue without another ad; the two texts are set again on each click.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);

                namaanime.setText(getResources().getString(R.string.mata_anime27));
                namakarakter.setText(getResources().getString(R.string.mata_video27));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Only nama_karakter is filled for this clue; nama_anime keeps whatever the
        // dialog_clue_biasa layout holds.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView namaanime2 = hbiasa.findViewById(R.id.nama_anime);
                final TextView namakarakter2 = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup2 = hbiasa.findViewById(R.id.tutup);


                namakarakter2.setText(getResources().getString(R.string.mata_biasa27));
                tutup2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        // The help dialog is built fresh on every click, so its buttons get new listeners each
        // time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Mata27.this)
                        .create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan,
                        (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView()
                        .setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                // These locals shadow the fields of the same name and refer to buttons inside the
                // help dialog; the handler below reaches the screen's field through
                // Mata27.this.bbiasa.
                final Button bvideo = h.findViewById(R.id.video_bantuan);
                final Button bbiasa = h.findViewById(R.id.beli_jawaban);

                bvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first and Unity's "rewardedVideo" placement second; the
                        // help dialog is dismissed only when an ad actually starts, otherwise it
                        // stays open behind the toast.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Mata27.this,"rewardedVideo");
                            builder.dismiss();
                        }else {
                            Toast.makeText(Mata27.this, "Sorry, Ads not ready yet. Please try again later",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reveals the screen's bbiasa so the text clue can be reopened later
                        // without going through help again.
                        Mata27.this.bbiasa.setVisibility(View.VISIBLE);

                        final TextView namaanime2 = hbiasa.findViewById(R.id.nama_anime);
                        final TextView namakarakter2 = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup2 = hbiasa.findViewById(R.id.tutup);


                        namakarakter2.setText(getResources().getString(R.string.mata_biasa27));
                        tutup2.setOnClickListener(new View.OnClickListener() {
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
                // The text is not trimmed, so whitespace the player types is part of the
                // comparison.
                String s = jawaban.getText().toString();
                LayoutInflater inflaterb = getLayoutInflater();
                // All three result toasts are inflated on every click, though exactly one of them
                // is shown.
                View viewb = inflaterb.inflate(R.layout.dialog_benar,
                        (ViewGroup) findViewById(R.id.benar_root));
                final Toast toasta = new Toast(Mata27.this);
                toasta.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasta.setView(viewb);
                toasta.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaters = getLayoutInflater();
                View views = inflaters.inflate(R.layout.dialog_salah,
                        (ViewGroup) findViewById(R.id.salah_root));
                final Toast toastc = new Toast(Mata27.this);
                toastc.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastc.setView(views);
                toastc.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaterd = getLayoutInflater();
                View viewd = inflaterd.inflate(R.layout.dialog_hampir,
                        (ViewGroup) findViewById(R.id.hampir_root));
                final Toast toastd = new Toast(Mata27.this);
                toastd.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastd.setView(viewd);
                toastd.setDuration(Toast.LENGTH_SHORT);

                // Only the exact string or one with a single trailing space matches: "LEETEUK "
                // passes, while " LEETEUK" or "LEETEUK  " shows the wrong-answer toast.
                if (s.equals("LEETEUK") || s.equals("LEETEUK ")) {
                    // startActivity only queues the next screen, so the database update below runs
                    // to completion within this click before AllLevelMata is created.
                    Intent i = new Intent(Mata27.this, AllLevelMata.class);
                    startActivity(i);
                    DBHelper3 dbKarakter = new DBHelper3(Mata27.this);
                    SQLiteDatabase sqLiteDatabase = dbKarakter.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", "28");
                    contentValues.put("nama", "28");
                    contentValues.put("status", "true");
                    // Writes to the row whose id is '28' and leaves any other row untouched; if no
                    // such row exists nothing is changed, because update inserts nothing.
                    sqLiteDatabase.update("level", contentValues, "id='28'", null);
                    dbKarakter.close();
                    toasta.show();
                } else if (s.equals("GINTOKI") || s.equals("SAKATA")){
                    toastd.show();
                }else {
                    // Any other input, including an empty field, shows the wrong-answer toast.
                    toastc.show();
                }
            }
        });
    }

    //RewardedVideoAd initialization
    private void loadReward(){
        // Requests an ad for the reward_iklan unit; it is called only from onCreate, so each visit
        // to this screen loads one rewarded ad.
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

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Builds its own dialog because the one from onCreate is local to that method and not
        // reachable here.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this)
                .create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Swaps the buttons: bvideo lets the clue be reopened later, and hiding bantuan stops help
        // from being offered again on this screen.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
        final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);

        namaanime.setText(getResources().getString(R.string.mata_anime27));
        namakarakter.setText(getResources().getString(R.string.mata_video27));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        // The reward can arrive while the activity is closing; showing a dialog on a finishing
        // activity can raise WindowManager.BadTokenException.
        if(!isFinishing()) {
            buildervideo.show();
        }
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
     * Non-static inner class so that its callbacks can reach the activity's buttons, resources and
     * isFinishing.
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
            // Skipped or failed plays return here and give no clue; only COMPLETED leads on to the
            // same clue display as onRewarded.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata27.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata27.this)
                    .create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,
                    (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // Applies the same button swap as onRewarded, so either ad network leaves the screen
            // in the same state.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
            final TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);

            namaanime.setText(getResources().getString(R.string.mata_anime27));
            namakarakter.setText(getResources().getString(R.string.mata_video27));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // Guards against showing the dialog after the activity has begun finishing, as in
            // onRewarded.
            if(!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
