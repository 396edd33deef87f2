/*
 * One quiz level screen. The player types an answer, which is forced to upper case and compared
 * against a fixed set of accepted spellings. A match starts AllLevelMata, sets the status of the
 * "level" row with id 21 to "true" and shows a success toast; anything else shows a failure toast.
 * Two clue dialogs sit behind buttons that start hidden: the plain clue is unlocked by the help
 * dialog's buy button, and the video clue by a finished rewarded video from either AdMob or Unity
 * Ads. All ad setup (Unity banners and monetization, AdMob banner, interstitial and rewarded
 * video) happens in onCreate, and bannerView is the state shared between the two Unity listeners.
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
 * Implementing RewardedVideoAdListener lets the AdMob reward callbacks arrive on the activity
 * itself; only onRewarded does anything, unlocking the video clue.
 */
public class Mata20 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * bvideo and bbiasa are hidden in onCreate and only become visible once their clue is
     * unlocked, while bantuan is hidden again after a reward is earned.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Obtained from MobileAds in onCreate; the help dialog checks isLoaded on it before falling
     * back to Unity Ads.
     */
    private RewardedVideoAd rewardedVideoAd;

    //unity ads
    private Boolean testMode = false;

    /**
     * Set when a Unity banner loads and cleared when it unloads; the monetization listener uses
     * null to decide between loading a banner and destroying the current one.
     */
    private View bannerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata20);
        cek = findViewById (R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);


        // Because AllCaps upper-cases every typed character, the check in the answer handler only
        // needs upper-case spellings; the comparison is otherwise exact, so extra spaces still
        // fail.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //UNITY ADS
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A view with a parent cannot be added to another ViewGroup, as addView would
                // throw, so the banner is detached first before it is placed in the unityBanner
                // container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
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
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Load the banner if none is shown yet, otherwise destroy it
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    // Only loads a banner when none is attached; if bannerView is already set,
                    // this callback destroys the banners instead.
                    UnityBanners.loadBanner(Mata20.this, "iklanBanner");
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

        // The banner listener is registered here, before UnityMonetization is initialized, so it
        // is in place when the placement-ready callback later triggers loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);


        // Initialization leads to onPlacementContentReady, which is where the Unity banner
        // actually gets loaded.
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);


        //HIDE BUTTON clue
        bvideo.setVisibility(View.GONE);
        // Both clue buttons stay hidden until unlocked: bbiasa by the buy button in the help
        // dialog, and bvideo by a completed rewarded video from either ad network.
        bbiasa.setVisibility(View.GONE);


        /////////////////////////SHOW REWARD VIDEO, AND DIALOG///////////////////////

        //INISIALISASI
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        //BANNER//
        adView = findViewById(R.id.baner);
        AdRequest bannerRequest = new AdRequest.Builder()
                .build();
        // The request goes to the banner view found in the layout under the id baner, which adView
        // holds after the findViewById assignment.
        adView.loadAd(bannerRequest);

        //INTERSTISIAL//
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(interstitialRequest);
        // The listener shows the interstitial the moment it finishes loading, so it appears on
        // entering the level without any user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        //REWARD
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // The rewarded video is requested up front so it has a chance to be loaded by the time the
        // player opens the help dialog.
        loadReward();

        //end of show reward video

        //--membuat dialog video//
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata20.this).create();
        LayoutInflater  inflatervideo=getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo=inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        //--membuat dialog biasa//
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata20.this).create();
        LayoutInflater  inflaterbiasa=getLayoutInflater();
        final View hbiasa=inflaterbiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click sets the anime and character texts and the close handler again before
        // showing, so the dialog always shows the mata_anime20 and mata_video20 strings.
        bvideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
                TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                nama_anime.setText(getResources().getString(R.string.mata_anime20));
                nama_karakter.setText(getResources().getString(R.string.mata_video20));
                tutup.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Fills only the character text, from mata_biasa20, then shows the shared plain clue
        // dialog.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                nama_karakter.setText(getResources().getString(R.string.mata_biasa20));
                tutup.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });


        /////////////////////////////////////////////////END OF SHOW REWARD VIDEO/////////////////////////////////////////////////////////////////

        ///////////////////////----BUTTON BANTUAN DIALOG ---///////////////////////////////
        bantuan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new help dialog is inflated on every click, so its two buttons are wired to
                // this specific instance and dismiss only it.
                final AlertDialog builder = new AlertDialog.Builder(Mata20.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                final Button video = h.findViewById(R.id.video_bantuan);
                final Button bbuy = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // AdMob is tried first, then the Unity placement "rewardedVideo"; the help
                        // dialog closes only when one of them actually shows, otherwise the player
                        // gets a toast and the dialog stays open.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else {
                            if (UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(Mata20.this, "rewardedVideo");
                                builder.dismiss();
                            } else {
                                Toast.makeText(Mata20.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                bbuy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reveals bbiasa so the plain clue can be reopened later, opens the plain
                        // clue dialog straight away, and closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView nama_anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView nama_karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_karakter.setText(getResources().getString(R.string.mata_biasa20));
                        tutup.setOnClickListener(new View.OnClickListener() {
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

        //////////////////-----BUTTON RG-----//////////////////////
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is compared as entered, apart from the upper-casing done by the input
                // filter.
                String text1 = jawaban.getText().toString();

                LayoutInflater benar1 = getLayoutInflater();
                View layout1 = benar1.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                // Each custom toast wraps an inflated layout centered vertically; all three are
                // rebuilt on every press of the check button.
                Toast yes = new Toast(Mata20.this);
                yes.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                yes.setView(layout1);
                yes.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salah1 = getLayoutInflater();
                View layout2 = salah1.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast notsame = new Toast(Mata20.this);
                notsame.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                notsame.setView(layout2);
                notsame.setDuration(Toast.LENGTH_SHORT);

                //membuat toast benar salah
                LayoutInflater inflater3 = getLayoutInflater();
                View layout3 = inflater3.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast almost = new Toast(Mata20.this);
                almost.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                almost.setView(layout3);
                almost.setDuration(Toast.LENGTH_SHORT);

                // Five exact spellings are accepted. For example, an accepted spelling typed in
                // lower case is stored in upper case by the filter and matches, while the same
                // spelling with a trailing space matches none and shows notsame.
                if (text1.equals("JUN HYOSEONG") || text1.equals("JUN HYO-SEONG") || text1.equals("HYO-SEONG") || text1.equals("HYOSEONG")||text1.equals("HYOSUNG")) {
                    // startActivity is called without finish, so this activity stays on the back
                    // stack beneath AllLevelMata.
                    Intent i = new Intent(Mata20.this, AllLevelMata.class);
                    startActivity(i);

                    DBHelper3 db3 = new DBHelper3(Mata20.this);
                    SQLiteDatabase db = db3.getWritableDatabase();
                    ContentValues values = new ContentValues();//ini untuk menyimpan sebuah key dan value ke dalam database
                    // The update rewrites id and nama with "21" and sets status to "true" on the
                    // row whose id is '21'; if no such row exists, update changes nothing and
                    // returns 0.
                    values.put("id", "21");
                    values.put("nama", "21");
                    values.put("status", "true");
                    db.update("level", values, "id=" + "'21'", null);
                    // Closing the helper also closes the writable database obtained from it.
                    db3.close();

                    yes.show();


                } else {
                    notsame.show();
                }


            }
        });
    }


    //REWARD VIDEO ADS//

    private void loadReward(){
        // Requests a rewarded video for the reward_iklan unit; the result arrives through the
        // listener methods below.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new
                AdRequest.Builder().build());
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
        // Runs when AdMob grants the reward; it builds a fresh video clue dialog, since the one
        // made in onCreate is local to that method.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        //--membuat dialog video//
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata20.this).create();
        LayoutInflater  inflatervideo=getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo=inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Unlocks the video clue button and hides the help button, so the help dialog cannot be
        // opened again in this activity instance.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
        TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        nama_anime.setText(getResources().getString(R.string.mata_anime20));
        nama_karakter.setText(getResources().getString(R.string.mata_video20));
        tutup.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                buildervideo.dismiss();
            }
        });

        // Showing a dialog on a finishing activity fails because its window is going away, and the
        // reward callback can arrive after the user has left.
        if (!isFinishing()){
            buildervideo.show();}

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
     * A non-static inner class, so its callbacks can reach the activity's views, resources and
     * isFinishing.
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
            // Only a fully watched ad unlocks the clue; skipped or errored plays return without
            // any change.
            if (result != UnityAds.FinishState.COMPLETED) return;

            //reward for playing the ad
            Toast.makeText(Mata20.this, "Good Job!", Toast.LENGTH_SHORT).show();

            //--membuat dialog video//
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata20.this).create();
            LayoutInflater  inflatervideo=getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo=inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // Same unlock as the AdMob path: bvideo appears and bantuan is hidden, whichever ad
            // network paid out.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView nama_anime = hvideo.findViewById(R.id.nama_anime);
            TextView nama_karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            nama_anime.setText(getResources().getString(R.string.mata_anime20));
            nama_karakter.setText(getResources().getString(R.string.mata_video20));
            tutup.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    buildervideo.dismiss();
                }
            });

            // Guards against showing the dialog after the activity has started finishing, for
            // example when the ad is closed as the user leaves the level.
            if (!isFinishing()){
                buildervideo.show();}


        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }




}
