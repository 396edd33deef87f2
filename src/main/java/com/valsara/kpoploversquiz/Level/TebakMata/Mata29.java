/*
 * Runs one level of a guessing quiz. The player types an answer into a field that forces upper
 * case, and the check button compares it with fixed strings. A correct answer opens the level list
 * and unlocks the next level in the local database. A partial answer or a wrong answer shows its
 * own custom toast. A help dialog offers a clue in two ways: after a rewarded video (AdMob first,
 * Unity as fallback), or straight away as a plain clue. Either way a clue button that starts out
 * hidden becomes visible. Banner and full-screen ads are requested as soon as the screen is
 * created.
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
 * Implements RewardedVideoAdListener so AdMob rewarded-video callbacks land here. Of those
 * callbacks, only onRewarded has a body.
 */
public class Mata29 extends AppCompatActivity implements RewardedVideoAdListener {
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    Button cek;
    Button bantuan;
    Button bvideo;
    Button bbiasa;
    EditText jawaban;
    private View bannerView;
    /**
     * Passed as false to both Unity initialize calls, so Unity ads are requested in live rather
     * than test mode.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata29);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // AllCaps turns typed letters into capitals, so the upper-case comparisons in the check
        // handler match whatever case the player types. For example, typing "hyo jin" is stored as
        // "HYO JIN" and reaches the partial-answer branch.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener unityListener = new UnityAdsListener();
        // Unity Ads reports finished plays through this listener's onUnityAdsFinish. That is the
        // Unity route by which a completed rewarded video reveals the clue.
        UnityAds.initialize(this,getResources().getString(R.string.gameId),unityListener,testMode);

        //unity banner
        IUnityBannerListener iBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Keeping the view lets onPlacementContentReady tell whether a banner is already
                // held.
                bannerView = view;
                // A view can have only one parent, and adding an attached view elsewhere throws
                // IllegalStateException. So the banner is detached from its old container before
                // it goes into the unityBanner container.
                if (view.getParent() != null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next ready callback load a fresh banner.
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
            public void onUnityBannerError(String placementId) {

            } };


        //unity ads monetization
        IUnityMonetizationListener  iUnityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner held, this requests the "iklanBanner" placement at the top
                // centre. With one already held, it destroys it instead.
                if (bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata29.this,"iklanBanner");
                }else{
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

        //init unity banner
        UnityBanners.setBannerListener(iBannerListener);
        // The banner listener is registered before monetization starts, because loadBanner is only
        // called from the monetization ready callback. The load result therefore always has a
        // receiver.
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        //init unity monetization
        UnityMonetization.initialize(this,getResources().getString(R.string.gameId),iUnityMonetizationListener,testMode);

        // Both clue buttons start hidden. bvideo appears after a completed rewarded video, and
        // bbiasa appears after the help dialog's second button is pressed.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //inisialisasi admob banner
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The banner that receives the load request is the view with id baner taken from the
        // layout.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //inisialisasi admob fullscreen
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        // The interstitial is shown as soon as it finishes loading, so it appears on entry to the
        // level without waiting for player input.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        //inisialisasi admob rewarded video
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Starting the load here gives the isLoaded check in the help dialog a chance to pass by
        // the time the player asks.
        loadReward();

        // This video-clue dialog is built once and reused on every bvideo click. The transparent
        // decor background lets the inflated layout supply its own visible shape.
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata29.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // This plain-clue dialog is built once and shared by the bbiasa button and the help
        // dialog's second button.
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata29.this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same two resource strings are written on every click, so reopening the
                // dialog always shows the same clue.
                final TextView text_anime = hvideo.findViewById(R.id.nama_anime);
                final TextView text_karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                text_anime.setText(getResources().getString(R.string.mata_anime29));
                text_karakter.setText(getResources().getString(R.string.mata_video29));

                // Setting the close listener again on each click replaces the earlier one, so only
                // one listener is ever attached.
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
                final TextView text_anime = hbiasa.findViewById(R.id.nama_anime);
                final TextView text_karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Only the character text is set here, so the other text view keeps whatever the
                // layout gives it.
                text_karakter.setText(getResources().getString(R.string.mata_biasa29));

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

                // Unlike the clue dialogs, the help dialog is inflated and created fresh on each
                // click of bantuan.
                final AlertDialog builder = new AlertDialog.Builder(Mata29.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();

                Button bvideobantuan = hbantuan.findViewById(R.id.video_bantuan);
                Button bbiasabantuan = hbantuan.findViewById(R.id.beli_jawaban);

                bvideobantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob takes priority, and the Unity "rewardedVideo" placement is used
                        // only when AdMob has nothing loaded. The help dialog closes only when an
                        // ad actually starts; otherwise it stays open behind the toast so the
                        // player can try again.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                        else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Mata29.this,"rewardedVideo");
                            builder.dismiss();
                        }
                        else{
                            Toast.makeText(Mata29.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                bbiasabantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This makes bbiasa visible for the rest of this activity's life, then
                        // opens the shared plain-clue dialog. This handler makes no ad or other
                        // check first.
                        bbiasa.setVisibility(View.VISIBLE);

                        final TextView text_anime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView text_karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        text_karakter.setText(getResources().getString(R.string.mata_biasa29));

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

                // The text is already upper case because of the filter, but it is not trimmed.
                String coba = jawaban.getText().toString();

                // All three toasts are inflated and configured on every press, even though only
                // one of them is shown.
                LayoutInflater bener = getLayoutInflater();
                View benar = bener.inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                Toast toast_benar = new Toast(Mata29.this);
                toast_benar.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast_benar.setView(benar);
                toast_benar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salah = getLayoutInflater();
                View salahh = salah.inflate(R.layout.dialog_salah,(ViewGroup)findViewById(R.id.salah_root));
                Toast toast_salah = new Toast(Mata29.this);
                toast_salah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast_salah.setView(salahh);
                toast_salah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampir = getLayoutInflater();
                View hampirr = hampir.inflate(R.layout.dialog_hampir,(ViewGroup)findViewById(R.id.hampir_root));
                Toast toast_hampir = new Toast(Mata29.this);
                toast_hampir.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast_hampir.setView(hampirr);
                toast_hampir.setDuration(Toast.LENGTH_SHORT);

                // Only one trailing space is accepted. For example, " PARK HYO JIN" with a leading
                // space, or the name followed by two trailing spaces, falls through to the
                // wrong-answer toast.
                if(coba.equals("PARK HYO JIN") || coba.equals("PARK HYO JIN ")){
                    //tampil toast dan dialog toast
                    Intent i = new Intent(Mata29.this, AllLevelMata.class);
                    startActivity(i);

                    // The update targets the row whose id is '30' and sets its status to "true";
                    // id and nama are written with the same value "30". If no such row exists,
                    // update changes zero rows and nothing is inserted.
                    SQLiteDatabase db = new DBHelper3(Mata29.this).getWritableDatabase();
                    ContentValues cv2 = new ContentValues();
                    cv2.put("id","30");
                    cv2.put("nama","30");
                    cv2.put("status","true");

                    db.update("level",cv2,"id='30'",null);
                    // The database is closed right after this single write, so each correct answer
                    // opens and closes its own connection.
                    db.close();

                    toast_benar.show();
                }
                else if(coba.equals("HYO JIN")){
                    toast_hampir.show();
                } else{
                    toast_salah.show();
                }

            }
        });
    }

    private void loadReward(){
        // The ad unit id comes from resources. The load outcome is reported through the listener
        // methods below, which leave both success and failure empty.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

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
     * A completed AdMob video shows a toast and builds a new video-clue dialog filled with the
     * same strings as bvideo's dialog. It also swaps bantuan for bvideo, so from then on the clue
     * is reached without the help dialog.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata29.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup)
                findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView text_anime = hvideo.findViewById(R.id.nama_anime);
        final TextView text_karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        text_anime.setText(getResources().getString(R.string.mata_anime29));
        text_karakter.setText(getResources().getString(R.string.mata_video29));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });

        // Showing a dialog on an activity that is finishing can throw BadTokenException. That
        // matters because the reward can arrive after the player has left.
        if (!isFinishing()){
            buildervideo.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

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
            // Skipped or errored plays return here with no reward, so only a COMPLETED finish
            // reveals the clue. This matches the AdMob path in onRewarded.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata29.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata29.this).create();
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflater.inflate(R.layout.dialog_clue_video,(ViewGroup)
                    findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // This is the same swap as in the AdMob reward path, so both ad providers leave the
            // screen in the same state.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            final TextView text_anime = hvideo.findViewById(R.id.nama_anime);
            final TextView text_karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            text_anime.setText(getResources().getString(R.string.mata_anime29));
            text_karakter.setText(getResources().getString(R.string.mata_video29));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });

            // This guard does the same job as the one in onRewarded, because the Unity finish
            // callback can also arrive while the activity is closing.
            if (!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
