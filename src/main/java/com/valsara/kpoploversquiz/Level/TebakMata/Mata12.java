/*
 * Runs one guessing level: the player types an answer, and a check button compares it with fixed
 * uppercase strings and shows a correct, near-miss or wrong toast. A correct answer opens
 * AllLevelMata and writes status "true" into row '13' of the level table through DBHelper3. The
 * help button offers two kinds of hint. One plays a rewarded video, from AdMob first and Unity as
 * fallback, and the reward callbacks then reveal bvideo and show the video hint dialog. The other
 * reveals bbiasa and shows its hint dialog at once. Ads and dialogs are set up in onCreate, and
 * hint progress lives only in view visibility on this activity instance.
 */
package com.valsara.kpoploversquiz.Level.TebakMata;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Mata12 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the answer and bantuan opens the help dialog. bvideo and bbiasa reopen the two
     * hint dialogs; they start hidden and are shown only after the matching hint is earned.
     */
    Button cek,bvideo,bantuan,bbiasa;
    EditText jawaban;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Shared AdMob rewarded-video instance: loaded in onCreate, checked with isLoaded in the help
     * dialog, and its callbacks arrive on this activity.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Unity banner currently held, or null. The banner listener sets and clears it, and the
     * monetization listener reads it to decide between loading and destroying banners.
     */
    private View bannerView;

    /**
     * Passed to both Unity initializations, so Unity serves live rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata12);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        // equals is case-sensitive, so typed letters are forced to uppercase to match the
        // uppercase literals in the check; spaces are not trimmed, so leading or trailing blanks
        // still fail.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        final UnityAdsListener listener = new UnityAdsListener();
        // Initializes the Unity placement used for the fallback rewarded video; only
        // onUnityAdsFinish in UnityAdsListener acts on its results.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        // Moves each loaded Unity banner view into the unityBanner container of this layout.
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view that already has a parent cannot be added to another ViewGroup, so it is
                // detached first; otherwise addView would throw.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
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

        // Once Unity monetization reports ready content, this requests the "iklanBanner" banner if
        // none is held; if one is already held, banners are destroyed instead.
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata12.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String mPlacementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };

        // The banner listener is registered before initialization, so a load triggered by the
        // monetization callback reports back to it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);


        // Both hint buttons stay hidden until onRewarded, onUnityAdsFinish or the beliJawaban
        // button reveals them.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
        // The interstitial is shown as soon as it loads, so it pops up over the level shortly
        // after the screen opens, whenever loading finishes.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(Mata12.this);
        // Requests the first rewarded video; if it fails to load, isLoaded stays false and the
        // help dialog falls back to Unity or the not-ready toast.
        loadReward();

        // Video hint dialog, built once and reused by the bvideo button; the window feature is
        // requested before any content is shown, as Android requires.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater li = getLayoutInflater();
        buildervideo.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        final View hvideo = li.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Plain hint dialog, built once and shared by the bbiasa button and by beliJawaban in the
        // help dialog.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater lihbiasa = getLayoutInflater();
        final View hbiasa = lihbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);


        // Reopens the video hint, which is reachable only after a reward has made bvideo visible.
        // Its texts and close handler are set on every click.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                final TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);

                Button tutup = hvideo.findViewById(R.id.tutup);

                namaAnime.setText(getResources().getString(R.string.mata_anime12));
                namaKarakter.setText(getResources().getString(R.string.mata_video12));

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
            public void onClick(View view) {

                final TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                final TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);

                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Only the nama_karakter text is set for this dialog; nama_anime keeps whatever
                // its layout holds.
                namaKarakter.setText(getResources().getString(R.string.mata_biasa12));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });

        // Builds a fresh help dialog on every click, with two choices: watch a rewarded video or
        // reveal the plain hint directly.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new AlertDialog.Builder(Mata12.this).create();
                LayoutInflater li = getLayoutInflater();

                builder.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
                final View dialogView = li.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(dialogView);

                builder.show();

                Button videoBantuan = dialogView.findViewById(R.id.video_bantuan);
                Button beliJawaban = dialogView.findViewById(R.id.beli_jawaban);

                videoBantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first; the help dialog is dismissed only when an ad
                        // actually starts, so the player can retry after the not-ready toast.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        }
                       else  if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Mata12.this, "rewardedVideo");
                            builder.dismiss();
                        }
                       else {
                           Toast.makeText(Mata12.this, "Sorry, Ads not ready yet. Please try again later",
                                   Toast.LENGTH_SHORT).show();
                        }


                    }
                });

                // Reveals bbiasa for the rest of this activity's life, then swaps the help dialog
                // for the plain hint dialog. bantuan stays visible here, unlike after a video
                // reward.
                beliJawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);

                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namaKarakter.setText(getResources().getString(R.string.mata_biasa12));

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

        // All three toasts are inflated on every click, but only one is shown, chosen by the
        // answer string.
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String coba = jawaban.getText().toString();

                View toastView = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata12.this);
                toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast.setView(toastView);
                toast.setDuration(Toast.LENGTH_SHORT);

                View toastView1 = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast1 = new Toast(Mata12.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast1.setView(toastView1);
                toast1.setDuration(Toast.LENGTH_SHORT);

                View toastView2 = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast2 = new Toast(Mata12.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toast2.setView(toastView2);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // Exact match against three accepted spellings. Any other input, including empty
                // text, falls through to the near-miss check and then to the wrong toast.
                if(coba.equals("IRENE") || coba.equals("BAE JOOHYUN") || coba.equals("BAE JOO HYUN")) {
                    // The new activity is started without finishing this one, so Back returns to
                    // this level.
                    Intent intent = new Intent(Mata12.this, AllLevelMata.class);
                    startActivity(intent);
                    // Unlock the next level
                    SQLiteDatabase db = new DBHelper3(Mata12.this).getWritableDatabase();
                    ContentValues newvalues = new ContentValues();
                    newvalues.put("id","13");
                    newvalues.put("nama", "13");
                    newvalues.put("status", "true");
                    // Only an existing row whose id is '13' is changed; if none exists, update
                    // affects 0 rows and nothing is inserted.
                    db.update("level", newvalues, "id='13'", null);
                    db.close();
                    toast.show();
                } else if(coba.equals("IREN") || coba.equals("JOOHYUN")) {
                    toast2.show();
                } else{
                    toast1.show();
                }
            }
        });
    }

    /**
     * Loads the rewarded video for the reward_iklan unit; readiness is reported through the
     * listener callbacks below.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    /**
     * AdMob reward callback. It builds a new video hint dialog instead of reusing the one from
     * onCreate, reveals bvideo so the hint can be reopened, and hides bantuan so no further help
     * is offered.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater li = getLayoutInflater();
        buildervideo.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        View hvideo = li.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        final TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);

        Button tutup = hvideo.findViewById(R.id.tutup);

        namaAnime.setText(getResources().getString(R.string.mata_anime12));
        namaKarakter.setText(getResources().getString(R.string.mata_video12));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });

        // The reward can arrive while the activity is closing, and showing a dialog then can fail,
        // so it is shown only if the activity is not finishing.
        if (!this.isFinishing()) {
            buildervideo.show();
        }
    }

    /**
     * The remaining AdMob callbacks take no action; failures and closes leave the hint buttons
     * unchanged.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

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
    public void onRewardedVideoCompleted() {

    }

    /**
     * Listener for the Unity rewarded fallback. Only onUnityAdsFinish acts, mirroring onRewarded.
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
            // Skipped or errored plays end here with no hint, so a reward needs
            // FinishState.COMPLETED; the steps below then match onRewarded, including hiding
            // bantuan.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata12.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata12.this).create();
            LayoutInflater li = getLayoutInflater();
            buildervideo.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
            View hvideo = li.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            final TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            final TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);

            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime12));
            namaKarakter.setText(getResources().getString(R.string.mata_video12));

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

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
