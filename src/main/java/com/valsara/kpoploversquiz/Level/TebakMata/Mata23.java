/*
 * Runs one quiz level: the player types an answer, and the check button compares it with fixed
 * upper-case strings. A correct answer marks the level row with id '24' in the database as open
 * and starts the level list, a near miss shows one toast, and anything else shows another. Around
 * the quiz it loads Google and Unity banners, an interstitial and rewarded videos. The help dialog
 * either plays a rewarded video, whose completion callback (Google's onRewarded or Unity's
 * onUnityAdsFinish) reveals the video clue button and hides help, or shows the plain clue and
 * reveals its button.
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
 * Implements RewardedVideoAdListener so the Google rewarded instance created in onCreate reports
 * back here; only onRewarded does any work.
 */
public class Mata23 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the answer and bantuan opens the help dialog; bvideo and bbiasa reopen earned
     * clues and start hidden.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Holds the Unity banner currently attached, or null when none is loaded; the monetization
     * listener reads it to decide between loading and destroying banners.
     */
    private View bannerView;
    /**
     * Passed as the test flag to both Unity initializers, so these run in live mode.
     */
    private Boolean testMode = false;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata23);
        //init
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // Every typed letter is upper-cased, which lets the exact equals checks in cek's listener
        // match input typed in any case.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // The inner UnityAdsListener passed here is what grants the video clue when a Unity video
        // finishes.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), new UnityAdsListener(), testMode);

        IUnityBannerListener bannerListenerUnity = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A view can only have one parent, so detaching it from any earlier parent keeps
                // the addView below from throwing IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // The banner is placed inside the layout's unityBanner container rather than
                // floating over the screen.
                ViewGroup bannerWrapper = findViewById(R.id.unityBanner);
                bannerWrapper.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                // Clearing the field lets the next ready callback load a fresh banner.
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {

            }
        };

        // When placement content is ready, a banner named "iklanBanner" is loaded if none is
        // attached; if one already is, the Unity banners are destroyed instead.
        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                if(bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata23.this,"iklanBanner");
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

        // The banner listener is registered before UnityMonetization.initialize, so a banner
        // loaded from the ready callback already reports to it.
        UnityBanners.setBannerListener(bannerListenerUnity);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        // Both clue buttons stay hidden until earned: bvideo after a completed rewarded video,
        // bbiasa after the plain clue is taken from help.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // adView now refers to the banner declared in the layout, and that view receives the
        // request below.
        adView = findViewById(R.id.baner);

        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

        AdRequest adRequestInter = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequestInter);
        // The interstitial is shown as soon as it finishes loading, so it appears once per
        // onCreate without any tap.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The rewarded ad starts loading right away so isLoaded can already be true when the help
        // video button is pressed.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // The plain clue dialog is built once and shared by bbiasa and the help dialog's buy
        // button, so both show and dismiss the same instance.
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata23.this).create();
        LayoutInflater li2 = Mata23.this.getLayoutInflater();
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hbiasa= li2.inflate(R.layout.dialog_clue_biasa,
                (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // The video clue dialog built here serves only bvideo; the two reward callbacks build
        // their own copies.
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata23.this).create();
        LayoutInflater li3 = Mata23.this.getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo= li3.inflate(R.layout.dialog_clue_video,
                (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Texts and the close listener are set again on every click, each new listener replacing
        // the last, before the shared dialog is shown.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView nam = hvideo.findViewById(R.id.nama_anime);
                final TextView clue = hvideo.findViewById(R.id.nama_karakter);
                Button bt = hvideo.findViewById(R.id.tutup);
                nam.setText(getResources().getString(R.string.mata_anime23));
                clue.setText(getResources().getString(R.string.mata_video23));

                bt.setOnClickListener(new View.OnClickListener() {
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
                TextView nam = hbiasa.findViewById(R.id.nama_anime);
                final TextView clue = hbiasa.findViewById(R.id.nama_karakter);
                Button bt = hbiasa.findViewById(R.id.tutup);
                // Only the clue text is set for the plain clue; nama_anime keeps whatever the
                // dialog layout gives it.
                clue.setText(getResources().getString(R.string.mata_biasa23));
                bt.setOnClickListener(new View.OnClickListener() {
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
                // The help dialog is inflated anew on each press, so its button listeners are
                // attached to a fresh view each time.
                final AlertDialog builder = new AlertDialog.Builder(Mata23.this).create();
                LayoutInflater li = Mata23.this.getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View bantuan_root = li.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(bantuan_root);
                builder.show();

                Button beli_clue = bantuan_root.findViewById(R.id.beli_jawaban);
                Button video = bantuan_root.findViewById(R.id.video_bantuan);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Google's rewarded video is preferred, Unity's "rewardedVideo" placement
                       // is the fallback, and otherwise a toast is shown. Help is dismissed only
                       // when an ad actually starts, so the player can try again.
                       if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if(UnityAds.isReady("rewardedVideo")) {
                           UnityAds.show(Mata23.this, "rewardedVideo");
                           builder.dismiss();
                       } else {
                           Toast.makeText(Mata23.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                       }
                    }
                });

                beli_clue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taking the plain clue reveals bbiasa for the rest of this activity's
                        // life, then shows the clue at once and closes help.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView nam = hbiasa.findViewById(R.id.nama_anime);
                        final TextView clue = hbiasa.findViewById(R.id.nama_karakter);
                        Button bt = hbiasa.findViewById(R.id.tutup);
                        clue.setText(getResources().getString(R.string.mata_biasa23));
                        bt.setOnClickListener(new View.OnClickListener() {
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
                // The comparison is exact, so extra spaces before, after or inside the text make
                // an otherwise right answer count as wrong; only letter case is handled by the
                // filter.
                String getJawab = jawaban.getText().toString();

                // All three result toasts are built on every press, although only one of them is
                // shown.
                View layout = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata23.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(layout);//setting the view of custom toast layout
                toast.setDuration(Toast.LENGTH_SHORT);

                View layout2 = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast2 = new Toast(Mata23.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(layout2);//setting the view of custom toast layout
                toast2.setDuration(Toast.LENGTH_SHORT);

                View layout3 = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast3 = new Toast(Mata23.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast3.setView(layout3);//setting the view of custom toast layout
                toast3.setDuration(Toast.LENGTH_SHORT);

                // The two accepted answers differ only by the space inside the given name; for
                // example "HAN SEUNGYEON" and "HAN SEUNG YEON" both pass.
                if (getJawab.equals("HAN SEUNG YEON") || getJawab.equals("HAN SEUNGYEON")) {

                    // The level list is started before the database write; this activity is not
                    // finished, so it stays below the list.
                    Intent intent = new Intent(Mata23.this, AllLevelMata.class);
                    startActivity(intent);
                    DBHelper3 dbHelper = new DBHelper3(Mata23.this);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // unlock the next level
                    ContentValues values = new ContentValues();
                    values.put("id", "24");
                    values.put("nama", "24");
                    values.put("status", "true");
                    // update changes only an existing row whose id is '24'; if there is none it
                    // returns 0 and nothing is inserted.
                    db.update("level", values, "id='24'", null);
                    dbHelper.close();
                    toast.show();

                }else if(getJawab.equals("SEUNGYEON")){
                    toast3.show();
                }else{
                    toast2.show();
                }
            }
        });
    }

    /**
     * Loads the rewarded video with the reward_iklan unit id; it is called only from onCreate, so
     * one video is loaded per activity start.
     */
    private void loadReward(){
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
     * Runs when the Google video grants its reward: it shows the video clue in a freshly built
     * dialog, reveals bvideo so the clue can be reopened, and hides bantuan so help cannot be used
     * again.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata23.this).create();
        LayoutInflater li = Mata23.this.getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo= li.inflate(R.layout.dialog_clue_video,
                (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView nam = hvideo.findViewById(R.id.nama_anime);
        final TextView clue = hvideo.findViewById(R.id.nama_karakter);
        Button bt = hvideo.findViewById(R.id.tutup);
        nam.setText(getResources().getString(R.string.mata_anime23));
        clue.setText(getResources().getString(R.string.mata_video23));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });

        // Showing a dialog while the activity is finishing would fail with a bad window token, so
        // in that case the clue is only unlocked through bvideo's visibility.
        if(!isFinishing())
            buildervideo.show();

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
     * A non-static inner class, so its callbacks can reach the activity's buttons, resources and
     * findViewById.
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
            // Only a fully watched video grants the clue; skipped or failed ones return early. The
            // placement name is not checked, so any Unity ad that completes grants it.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata23.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata23.this).create();
            LayoutInflater li = Mata23.this.getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo= li.inflate(R.layout.dialog_clue_video,
                    (ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Mirrors onRewarded: bvideo appears for reopening the clue and bantuan is hidden so
            // the reward cannot be claimed twice in this activity.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView nam = hvideo.findViewById(R.id.nama_anime);
            final TextView clue = hvideo.findViewById(R.id.nama_karakter);
            Button bt = hvideo.findViewById(R.id.tutup);
            nam.setText(getResources().getString(R.string.mata_anime23));
            clue.setText(getResources().getString(R.string.mata_video23));

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });

            // Same guard as in onRewarded, since this callback can arrive after the player has
            // left the activity.
            if(!isFinishing())
                buildervideo.show();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
