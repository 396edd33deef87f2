/*
 * Runs one level of the guess-the-eyes quiz: the player types a name, and a matching answer marks
 * the level with id 16 in the database and returns to the level list. onCreate wires everything.
 * It starts the Unity Ads, Unity banner and AdMob SDKs, and it builds the two clue dialogs that
 * are reused across clicks. It also attaches the click handlers for checking the answer, opening
 * the help dialog and showing clues. A clue is earned in one of two ways: watching a rewarded
 * video (AdMob first, Unity as fallback), whose completion callback reveals the video clue, or the
 * help dialog's other button, which reveals the plain clue. The Unity banner toggles between load
 * and destroy, driven by the shared bannerView field.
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
 * Implements RewardedVideoAdListener so the activity itself receives AdMob rewarded-video
 * callbacks; onRewarded is the only one that acts, the others are empty.
 */
public class Mata15 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * cek checks the answer and bantuan opens the help dialog, while bvideo and bbiasa reopen the
     * video and plain clue dialogs and stay hidden until a clue has been earned.
     */
    Button cek, bantuan, bvideo, bbiasa;
    private InterstitialAd interstitialAd;
    EditText jawaban;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;

    /* INIT */

    private Boolean testMode = false;   // menentukan apakah mode aplikasi real atau test
    /**
     * Non-null only between onUnityBannerLoaded and onUnityBannerUnloaded; onPlacementContentReady
     * reads it to choose between loading a banner and destroying the current one.
     */
    private View bannerView;    // menyimpan data UnityBanners sebagai property

    /* INIT */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata15);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // Because every typed character is uppercased, the answer check further down can compare
        // against uppercase literals only, so typing mingyu still matches.
        InputFilter inputFilterAllCaps = new InputFilter.AllCaps(); // menjadikan input jadi huruf kapital

        jawaban.setFilters(new InputFilter[] {inputFilterAllCaps});

        /* INIT UNITY ADS */
        UnityAdsListener unityAdsListener = new UnityAdsListener();

        // The listener passed here is the inner UnityAdsListener, whose onUnityAdsFinish grants
        // the video clue when the Unity fallback video is watched to completion.
        UnityAds.initialize(this,
                getResources().getString(R.string.gameId),
                unityAdsListener,
                testMode);
        /* INIT UNITY ADS */

        /* INIT UNITY BANNERS LISTENER */
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementID, View view) {
                // Stored so the monetization listener knows a banner is already up the next time
                // content becomes ready.
                bannerView = view; // menyimpan data sebagai property

                // A View can have only one parent and addView throws if it already has one, so a
                // reloaded banner view is detached from its old container first.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // ini stor view yang telah di load ke dalam frameLayout yang kita siapkan
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementID) {
                // hapus reference lama ketika banner di unload/destroy
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementID) {
                // untuk trigger ketika banner muncul
            }

            @Override
            public void onUnityBannerClick(String placementID) {
                // untuk trigger ketika banner diklik
            }

            @Override
            public void onUnityBannerHide(String placementID) {
                // untuk trigger ketika banner di hide
            }

            @Override
            public void onUnityBannerError(String message) {
                // trigger ketika ada error
            }
        };
        /* INIT UNITY BANNERS LISTENER */

        /* INIT UNITY MONETIZATION LISTENER */
        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // kita bisa trigger ketika content sudah siap untuk ditampilkan

                if (bannerView == null) { // jika tidak ada banner yang ditampilkan, show banner
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata15.this, "iklanBanner");
                } else { // jika sudah ada, destroy
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState from, UnityMonetization.PlacementContentState to) {
                // kita bisa melakukan tracking perpindahan state disini
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                // kita bisa check error disini saat load content
            }
        };
        /* INIT UNITY MONETIZATION LISTENER */

        UnityBanners.setBannerListener(unityBannerListener);    // set listener secara static
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

        UnityMonetization.initialize(this,
                getResources().getString(R.string.gameId),
                unityMonetizationListener,
                testMode);

        /* DISABLE */
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        /* DISABLE */

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The banner actually loaded is the AdView from the layout under id baner; the request
        // below goes to that view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

        // The listener shows the interstitial as soon as loading finishes, so it appears on entry
        // without any user action; setting it after loadAd still works because loading completes
        // asynchronously.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The activity is its own listener, and loadReward starts fetching right away so a video
        // may be ready by the time the player asks for help.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and kept in final locals so the bvideo click handler can reshow the same
        // dialog; the reward callbacks build their own copies instead.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();

        LayoutInflater layoutInflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click refills the clue texts and rebinds the close button before showing, so the
        // dialog content is correct even on the first show.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView namaAnime2 = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter2 = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaAnime2.setText(getResources().getString(R.string.mata_anime15));
                namaKarakter2.setText(getResources().getString(R.string.mata_video15));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });



                buildervideo.show();
            }
        });

        // Only the character field is filled here, so the anime field keeps whatever the
        // dialog_clue_biasa layout defines.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TextView namaAnime3 = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter3 = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup1 = hbiasa.findViewById(R.id.tutup);

                namaKarakter3.setText(getResources().getString(R.string.mata_biasa15));

                tutup1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });



                builderbiasa.show();
            }
        });

        // A fresh help dialog is inflated on every click, so its two buttons always close the
        // dialog instance that was just shown.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog builder = new AlertDialog.Builder(Mata15.this).create();
                LayoutInflater layoutInflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View h = layoutInflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();


                final Button videochoose = h.findViewById(R.id.video_bantuan);
                final Button beli = h.findViewById(R.id.beli_jawaban);

                videochoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first, the Unity placement "rewardedVideo" second, and
                        // only when neither is ready does the player get a toast; the help dialog
                        // stays open in that case so they can retry.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata15.this,"rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata15.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reveals the plain clue immediately, makes bbiasa visible for later
                        // reopening, and closes the help dialog; it reuses builderbiasa from
                        // onCreate, so it shows the same dialog as the bbiasa button.
                        Mata15.this.bbiasa.setVisibility(View.VISIBLE);

                        TextView namaAnime3 = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter3 = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup1 = hbiasa.findViewById(R.id.tutup);

                        namaKarakter3.setText(getResources().getString(R.string.mata_biasa15));

                        tutup1.setOnClickListener(new View.OnClickListener() {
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

                // The text is compared as typed apart from uppercasing, with no trimming, so a
                // trailing space makes an otherwise correct answer count as wrong.
                String sjawaban = jawaban.getText().toString();

                // The feedback toasts use custom layouts and are centred vertically; they are
                // built before the comparison so either branch can simply show one.
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Mata15.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater br = getLayoutInflater();
                View layout1 = br.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast1 = new Toast(Mata15.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast1.setView(layout1);
                toast1.setDuration(Toast.LENGTH_SHORT);


                LayoutInflater br1 = getLayoutInflater();
                View layout2 = br1.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast2 = new Toast(Mata15.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast2.setView(layout2);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // Exactly two spellings are accepted, for example "MINGYU" or "KIM MINGYU";
                // anything else, including an empty field, goes to the wrong-answer toast.
                if ( sjawaban.equals("MINGYU") || sjawaban.equals("KIM MINGYU") ) {

                    // Returns the player to the level list for this quiz mode; this activity is
                    // not finished, so it stays on the back stack.
                    Intent intent = new Intent(Mata15.this,AllLevelMata.class);
                    startActivity(intent);

                    // Sets status to "true" on the row whose id is '16' in the level table; the
                    // update changes only existing rows, so nothing is written if that row is
                    // absent.
                    DBHelper3 dbHelper = new DBHelper3(Mata15.this);
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id", "16");
                    values.put("nama", "16");
                    values.put("status", "true");


                    database.update("level", values, "id='16'", null);
                    // Closing the helper right after the single update keeps the database from
                    // staying open across clicks.
                    dbHelper.close();

                    toast.show();

                } else {
                    toast1.show();
                }
                }
        });

        } // CLOSE ONCREATE

    /**
     * Receives Unity Ads events; only the finish callback acts, as the fallback path for earning
     * the video clue.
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
            // Skipped or errored videos end here, so the clue is granted only for a COMPLETED
            // finish state.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata15.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Mata15.this).create();

            LayoutInflater layoutInflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = layoutInflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Once the video clue is earned, bvideo becomes the way to reopen it and the help
            // button is hidden, so no second reward can be requested.
            Mata15.this.bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView namaAnime2 = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter2 = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime2.setText(getResources().getString(R.string.mata_anime15));
            namaKarakter2.setText(getResources().getString(R.string.mata_video15));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });

            // Showing a dialog on an activity that is finishing can throw a window token error, so
            // the show is skipped in that case, after the visibility changes have already been
            // applied.
            if (isFinishing()) return ;

            buildervideo.show();            }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    /**
     * Requests a rewarded video for the ad unit in reward_iklan; it is called only once from
     * onCreate, so after one video is shown no new one is loaded.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
        new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Mirrors the Unity completion path: it builds a fresh video clue dialog, reveals bvideo,
     * hides the help button and shows the clue unless the activity is finishing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata15.this).create();

        LayoutInflater layoutInflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = layoutInflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView namaAnime2 = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter2 = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        namaAnime2.setText(getResources().getString(R.string.mata_anime15));
        namaKarakter2.setText(getResources().getString(R.string.mata_video15));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });

        if (isFinishing()) return ;

        buildervideo.show();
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
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
