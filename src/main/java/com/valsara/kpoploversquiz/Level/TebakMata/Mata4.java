/*
 * Runs one guessing-quiz question: the player types an answer, and an exact match against the
 * accepted spellings marks row "5" of the "level" table as done through DBHelper3 and opens
 * AllLevelMata. onCreate also starts Unity banner ads, an AdMob banner, an AdMob interstitial and
 * an AdMob rewarded video, and it builds the clue dialogs. The help dialog opens the plain clue
 * straight away, or plays a rewarded video from AdMob and falls back to Unity. A completed video
 * from either network reaches onRewarded or UnityAdsListener.onUnityAdsFinish. Both reveal the
 * video-clue button and hide the help button, so clue access is carried entirely in button
 * visibility within this activity instance.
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
 * Screen for this question; the activity is its own AdMob rewarded-video listener, so a finished
 * AdMob video calls onRewarded here.
 */
public class Mata4 extends AppCompatActivity implements RewardedVideoAdListener{
    /**
     * Holds the Unity banner view after onUnityBannerLoaded and is reset to null on unload;
     * onPlacementContentReady reads it to decide between loading a banner and destroying the
     * current one.
     */
    private View bannerView;

    /**
     * jawaban is the answer input; bvideo and bbiasa open the video and plain clues and stay
     * hidden until earned.
     */
    EditText jawaban;
    Button cek;
    Button bantuan;
    Button bvideo;
    Button bbiasa;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Passed to both Unity initialize calls; false requests live rather than test ads.
     */
    private Boolean testMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata4);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // Uppercases typed text as it is entered, so typing "kim heechul" yields "KIM HEECHUL",
        // which the case-sensitive equals checks in the cek handler can match.
        jawaban.setFilters(new InputFilter[] {
                new InputFilter.AllCaps()
        });

        //unity ads banner
        UnityAdsListener listener = new UnityAdsListener();
        // The UnityAdsListener registered here is how a completed Unity rewarded video reaches
        // onUnityAdsFinish.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Keeps the view so the monetization listener knows a banner exists.
                bannerView = view;
                // An Android view can have only one parent, so the banner is detached from any
                // previous parent before addView; otherwise addView would throw
                // IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }
            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the field lets the next onPlacementContentReady load a fresh banner.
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
                // The banner loads only when none is held; with a banner already present, this
                // callback destroys it instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata4.this, "iklanBanner");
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
        // The banner listener and position are set before UnityMonetization.initialize, whose
        // readiness callback triggers loadBanner, so the loaded banner reaches
        // onUnityBannerLoaded.
        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);
        //akhir unity ads banner

        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

// Ads
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here adView refers to the banner declared in the layout, and the request below
        // loads into that view.
        adView = findViewById(R.id.baner);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        // The interstitial is shown as soon as it finishes loading, with no user action, so it
        // appears shortly after the screen opens.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        //rewarded
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before loadReward so the load and reward callbacks reach this
        // activity.
        rewardedVideoAd.setRewardedVideoAdListener(Mata4.this);

        // Called only from onCreate, so each instance of this screen requests one AdMob rewarded
        // ad.
        loadReward();




        // Clue Video
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata4.this).create();
        LayoutInflater layoutInflaterClue = this.getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View hvideo = layoutInflaterClue.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        ////////////////////////////////////////////////////////// Clue Biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata4.this).create();
        LayoutInflater layoutCluebiasa = this.getLayoutInflater();
        final View hbiasa = layoutCluebiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click sets both clue texts and rebinds the close button on the reused view before
        // showing the dialog again.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clue Video
                final TextView nama_anime= hvideo.findViewById(R.id.nama_anime);
                final TextView nama_karakter= hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                nama_anime.setText(getResources().getString(R.string.mata_anime4));
                nama_karakter.setText(getResources().getString(R.string.mata_video4));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }

                });
                buildervideo.show();
            }
        });

        // Only nama_karakter is set here, so nama_anime keeps whatever text its layout defines.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clue Biasa
                final TextView nama_anime= hbiasa.findViewById(R.id.nama_anime);
                final TextView nama_karakter= hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                nama_karakter.setText(getResources().getString(R.string.mata_biasa4));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }

                });
                builderbiasa.show();

            }
        });

        // A new help dialog is inflated on every click, so its button listeners are bound fresh
        // each time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new AlertDialog.Builder(Mata4.this).create();
                LayoutInflater layoutInflaterAndroid = Mata4.this.getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);

                View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

                builder.setCancelable(true);
                builder.setView(dialogView);

                builder.show();
                // The buttons are looked up in dialogView itself, so the lookup works whether or
                // not the dialog is showing.
                final Button video = dialogView.findViewById(R.id.video_bantuan);

                final Button beli = dialogView.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first and the Unity "rewardedVideo" placement second; the
                        // help dialog closes only when an ad actually starts, so after the toast
                        // the player can tap again.
                        if  (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata4.this, "rewardedVideo");
                            builder.dismiss();
                        }else {
                            Toast.makeText(Mata4.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals the plain-clue button for the rest of this activity's life and
                        // opens the plain clue immediately, then closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        // Clue Biasa
                        final TextView nama_anime= hbiasa.findViewById(R.id.nama_anime);
                        final TextView nama_karakter= hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_karakter.setText(getResources().getString(R.string.mata_biasa4));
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
                // The comparison is exact and case-sensitive, with case already forced by the
                // AllCaps filter; any other spacing, e.g. "KIM  HEECHUL" with two spaces, falls
                // through to the salah toast.
                String getJawab = jawaban.getText().toString();
                LayoutInflater layoutInflaterBenar = getLayoutInflater();
                final View Abenar = layoutInflaterBenar.inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                // Each check builds Toasts with custom layouts, centred vertically, for the
                // outcomes.
                final Toast benar = new Toast(Mata4.this);
                benar.setGravity(Gravity.CENTER_VERTICAL,0,0);
                benar.setView(Abenar);
                benar.setDuration(Toast.LENGTH_SHORT);

                //Salah
                LayoutInflater layoutInflaterSalah = getLayoutInflater();
                final View Asalah = layoutInflaterSalah.inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                final Toast salah = new Toast(Mata4.this);
                salah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                salah.setView(Asalah);
                salah.setDuration(Toast.LENGTH_SHORT);

                // Hampir
                LayoutInflater layoutInflaterHampir = getLayoutInflater();
                final View Ahampir = layoutInflaterHampir.inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                final Toast hampir = new Toast(Mata4.this);
                hampir.setGravity(Gravity.CENTER_VERTICAL,0,0);
                hampir.setView(Ahampir);
                hampir.setDuration(Toast.LENGTH_SHORT);

                if (getJawab.equals("KIM HEECHUL") || getJawab.equals("KIM HEE-CHUL") || getJawab.equals("KIM HEECHUL ")){
                    // AllLevelMata is started first; the database write below still runs in this
                    // handler before it returns.
                    Intent intentBenar = new Intent(Mata4.this, AllLevelMata.class);
                    startActivity(intentBenar);
                    // Sets status to the string "true" on the row whose id is '5' in table
                    // "level", also rewriting id and nama to "5"; if no such row exists, the
                    // update changes nothing.
                    SQLiteDatabase db = new DBHelper3(Mata4.this).getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "5");
                    cv.put("nama", "5");
                    cv.put("status", "true");
                    db.update("level",cv,"id='5'",null);
                    db.close();
                    benar.show();
                }
                else{
                    salah.show();
                }
            }
        });

    }
    /**
     * Requests an AdMob rewarded ad with the unit id from resources; the result is reported
     * through this activity's listener methods.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    /**
     * Builds a fresh video-clue dialog instead of reusing the one from onCreate, reveals bvideo
     * and hides the help button so no further video can be requested from this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata4.this).create();
        LayoutInflater layoutInflaterClue = this.getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View hvideo = layoutInflaterClue.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // Clue Video
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        final TextView nama_anime= hvideo.findViewById(R.id.nama_anime);
        final TextView nama_karakter= hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        nama_anime.setText(getResources().getString(R.string.mata_anime4));
        nama_karakter.setText(getResources().getString(R.string.mata_video4));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }

        });
        // Skips showing when the activity is already finishing, since the reward can arrive after
        // the player has left the screen.
        if (!isFinishing()){
            buildervideo.show();
        }

    }

    /**
     * The remaining RewardedVideoAdListener callbacks are required by the interface and have no
     * effect here.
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

    /**
     * Inner, non-static class, so it can reach the activity's buttons, resources and layout
     * inflater.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only a fully watched ad counts; a skipped or failed ad returns here. The placementId
            // is not checked, so a completed ad from any Unity placement grants the clue.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata4.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata4.this).create();
            LayoutInflater layoutInflaterClue = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Repeats the steps of onRewarded, so a completed Unity video unlocks the video clue
            // exactly as a completed AdMob video does.
            final View hvideo = layoutInflaterClue.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Clue Video
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            final TextView nama_anime= hvideo.findViewById(R.id.nama_anime);
            final TextView nama_karakter= hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            nama_anime.setText(getResources().getString(R.string.mata_anime4));
            nama_karakter.setText(getResources().getString(R.string.mata_video4));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }

            });
            if (!isFinishing()){
                buildervideo.show();
            }
        }

        /**
         * The remaining Unity callbacks are empty; whether an ad can be shown is checked at click
         * time with UnityAds.isReady instead.
         */
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }



    }


}
