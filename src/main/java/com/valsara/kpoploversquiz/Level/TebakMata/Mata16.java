/*
 * Runs one quiz question as an Android screen: the player types a name, which is forced to upper
 * case, and taps check to compare it with fixed strings. A correct name opens the level list and
 * sets status "true" on row id "17" of the "level" table. A near-miss name and a wrong name each
 * show their own custom toast. A help dialog offers either a rewarded video (AdMob first, Unity
 * Ads as fallback) or an instant answer reveal; each reveal un-hides a clue button that reopens
 * the matching clue dialog. Banners come from both AdMob and Unity, and the Unity banner and
 * monetization listeners share the bannerView field to decide whether to load or destroy a banner.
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
 * Implements the AdMob rewarded-video callbacks so they arrive on this activity; of these, only
 * onRewarded has a body.
 */
public class Mata16 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * bvideo and bbiasa are hidden in onCreate and shown only after a finished video or a bought
     * answer; bantuan is hidden once a video reward is granted.
     */
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;

    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    private AdView adView;
    /**
     * Passed as the test flag to both UnityAds.initialize and UnityMonetization.initialize.
     */
    private Boolean testMode = false;
    /**
     * The Unity banner view currently loaded, or null before the first load and after an unload;
     * the monetization listener reads it to choose between loading a banner and destroying it.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below, including the unityBanner and baner
        // containers.
        setContentView(R.layout.mata16);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        //auto kapital
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        //unity ads
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Completion of the "rewardedVideo" placement is handled by UnityAdsListener, which
        // reveals the video clue just as onRewarded does.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A view can have only one parent, so a reloaded banner is detached from its old
                // container first; addView would throw IllegalStateException otherwise.
                if (bannerView.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }

                // Attaches the banner to the unityBanner container in this activity's layout.
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(bannerView);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Resetting to null lets the next placement-ready callback load a new banner
                // instead of destroying one.
                bannerView = null;
            }

            @Override
            public void onUnityBannerShow(String placementId) {
                // Called when the banner is shown on the screen.
            }

            @Override
            public void onUnityBannerClick(String placementId) {
                // Called when the banner is clicked.
            }

            @Override
            public void onUnityBannerHide(String placementId) {
                // Called when the banner is hidden from the screen.
            }

            /**
             * Listener for Banner Error events.
             *
             * @param message error description
             */
            @Override
            public void onUnityBannerError(String message) {
                // Error occurred when loading the Banner.
            }
        };
        /**
         * Listener for Monetization events.
         */
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            /**
             * Called when the specified placement content is ready.
             *
             * @param placementId The placement ID used to distinguish the placement content
             * @param placementContent The placement content object
             */
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // load the banner if none is shown yet, otherwise destroy it
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    // The loaded view comes back through onUnityBannerLoaded in bannerListener,
                    // which stores it in bannerView.
                    UnityBanners.loadBanner(Mata16.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            /**
             * A callback listener that is invoked when Unity services encounters an error condition.
             *
             * @param unityServicesError A UnityServicesError enumeration that defines the error condition
             * @param message A human-readable error description
             */
            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {
                // Unity Ads service ran into an unrecoverable error
            }

            /**
             * A callback listener that is invoked when the content state changes for the specified placement object.
             *
             * @param placement The placement ID used to distinguish the placement content
             * @param placementContent The placement content object
             * @param oldState The previous state of the placement content
             * @param newState The new state of the placement content
             */
            @Override
            public void onPlacementContentStateChange(String placement, PlacementContent placementContent,
                    UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {
            }

        };
        // The banner listener is registered before UnityMonetization.initialize, whose ready
        // callback is what triggers loadBanner.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        //clue video - lari kalau udah liat iklan video
        bvideo.setVisibility(View.GONE);

        //clue biasa - lari kalau udah beli jawaban
        bbiasa.setVisibility(View.GONE);

        //admob
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        //banner
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        adView = this.findViewById(R.id.baner);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        //interstisial
        interstitialAd = new InterstitialAd(this);
        // The listener shows the interstitial as soon as it finishes loading, so it appears right
        // after the screen opens.
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        //reward video
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before loadReward so that every rewarded-video callback reaches
        // this activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        //buat dialog
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        final LayoutInflater hvideo = getLayoutInflater();
        // Window features must be requested before the dialog creates its content, so this comes
        // ahead of setView and show.
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view2 = hvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) this.findViewById(R.id.video_root));
        // A transparent decor background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(view2);

        // The video and plain clue dialogs are built once here and reused by each tap on bvideo
        // and bbiasa, while the help dialog is rebuilt on every tap.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final LayoutInflater hbiasa = getLayoutInflater();
        final View view3 = hbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) this.findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(view3);

        //gratis clue video
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is reset from the mata_anime16 and mata_video16 resources on each tap
                // before the shared dialog is shown.
                TextView namaAnime = view2.findViewById(R.id.nama_anime);
                final TextView namaKarakter = view2.findViewById(R.id.nama_karakter);
                final Button tutup = view2.findViewById(R.id.tutup);

                namaAnime.setText(getResources().getString(R.string.mata_anime16));
                namaKarakter.setText(getResources().getString(R.string.mata_video16));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        //gratis clue biasa
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaAnime = view3.findViewById(R.id.nama_anime);
                final TextView namaKarakter = view3.findViewById(R.id.nama_karakter);
                final Button tutup = view3.findViewById(R.id.tutup);

                // Only the character line is filled for the plain clue, from mata_biasa16; the
                // anime line keeps whatever text the layout gives it.
                namaKarakter.setText(getResources().getString(R.string.mata_biasa16));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        //klik help bantuan
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog is created on every tap on bantuan, each with its own two
                // button listeners.
                final AlertDialog builder = new AlertDialog.Builder(Mata16.this).create();
                final LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View view = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) Mata16.this.findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(view);
                builder.show();

                final Button videobantuan = view.findViewById(R.id.video_bantuan);
                final Button bantuanbeli = view.findViewById(R.id.beli_jawaban);

                //tonton video
                videobantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The AdMob video is tried first and the Unity "rewardedVideo" placement
                        // second; the help dialog closes only when one of them actually shows, so
                        // the player can retry after the toast.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata16.this,"rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata16.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                //beli jawaban
                bantuanbeli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //jawaban keluar
                        bbiasa.setVisibility(View.VISIBLE);

                        // Buying the answer makes bbiasa visible for the rest of this activity's
                        // life and opens the same plain clue dialog that bbiasa opens.
                        TextView namaAnime = view3.findViewById(R.id.nama_anime);
                        final TextView namaKarakter = view3.findViewById(R.id.nama_karakter);
                        final Button tutup = view3.findViewById(R.id.tutup);

                        namaKarakter.setText(getResources().getString(R.string.mata_biasa16));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();

                        // The help dialog closes after the clue dialog has been shown over it.
                        builder.dismiss();
                    }
                });
            }
        });

        //klik answer
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AllCaps filter upper-cases input as it is typed, so the checks below use
                // upper-case literals. Matching is exact: typed "heize" becomes "HEIZE" and
                // matches, but "HEIZE " with a trailing space falls through to the wrong-answer
                // toast.
                String answer = jawaban.getText().toString();
                final Toast benar, salah, hampirBenar;

                // All three result toasts are inflated and configured on every tap, though only
                // one of them is shown.
                final View kalobenar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) Mata16.this.findViewById(R.id.benar_root));
                benar = new Toast(Mata16.this);
                benar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benar.setView(kalobenar);
                benar.setDuration(Toast.LENGTH_SHORT);

                final View kaloSalah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) Mata16.this.findViewById(R.id.salah_root));
                salah = new Toast(Mata16.this);
                salah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salah.setView(kaloSalah);
                salah.setDuration(Toast.LENGTH_SHORT);

                final View kaloHampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) Mata16.this.findViewById(R.id.hampir_root));
                hampirBenar = new Toast(Mata16.this);
                hampirBenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampirBenar.setView(kaloHampir);
                hampirBenar.setDuration(Toast.LENGTH_SHORT);

                //kalau bener
                if (answer.equals("JANG DA HYE") || answer.equals("HEIZE")) {
                    // The level list is started before the database write below, and this activity
                    // is still running while the write happens.
                    Intent next = new Intent(Mata16.this, AllLevelMata.class);
                    startActivity(next);

                    DBHelper3 dbHelper = new DBHelper3(Mata16.this);
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues cvsoal = new ContentValues();
                    // The where-clause limits the write to the row with id '17'. If that row is
                    // missing, update changes nothing and no row is inserted.
                    cvsoal.put("id", "17");
                    cvsoal.put("nama", "17");
                    cvsoal.put("status", "true");
                    database.update("level", cvsoal, "id=" + "'17'", null);
                    // The helper is closed right after the single update, and each correct answer
                    // opens a fresh one.
                    dbHelper.close();
                    benar.show();
                }
                //kalau hampir benar
                else if(answer.equals("HACHIMAN") || answer.equals("HIKIGAYA")) {
                    // The near-miss names only show the hint toast; no database row is changed.
                    hampirBenar.show();
                }
                //kalau salah
                else {
                    salah.show();
                }
            }
        });
    }

    //Reward Video
    private void loadReward() {
        // Loads the AdMob rewarded video using the reward_iklan unit id; in this code it is called
        // only from onCreate.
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
        // The reward is handled in three steps: a toast, revealing the video clue button, and
        // opening the clue. A new dialog is built here because the one from onCreate is a local
        // variable there.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        //buat dialog
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        final LayoutInflater hvideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view2 = hvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(view2);

        //kalau udah tonton video, clue video muncul dan bantuan hilang
        bvideo.setVisibility(View.VISIBLE);
        // After a reward, bvideo becomes the way back to the clue and the help button is hidden,
        // which removes both the video and the buy-answer options.
        bantuan.setVisibility(View.GONE);

        TextView namaAnime = view2.findViewById(R.id.nama_anime);
        final TextView namaKarakter = view2.findViewById(R.id.nama_karakter);
        final Button tutup = view2.findViewById(R.id.tutup);

        namaAnime.setText(getResources().getString(R.string.mata_anime16));
        // These are the same resources that bvideo's click fills in, so the dialog reopened later
        // shows identical text.
        namaKarakter.setText(getResources().getString(R.string.mata_video16));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        // Showing a dialog on an activity that is finishing throws BadTokenException, which this
        // check avoids when the reward arrives late.
        if (!isFinishing())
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
     * The Unity Ads counterpart to onRewarded; among these callbacks only onUnityAdsFinish does
     * anything.
     */
    public class UnityAdsListener implements  IUnityAdsListener {
        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState completeState) {
            // Skipped or errored finish states return early, so only a fully watched video reveals
            // the clue. This check applies to every placement id, not just "rewardedVideo".
            if (completeState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata16.this, "Good Job!", Toast.LENGTH_SHORT).show();
            //buat dialog
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata16.this).create();
            final LayoutInflater hvideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View view2 = hvideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(view2);

            //kalau udah tonton video, clue video muncul dan bantuan hilang
            bvideo.setVisibility(View.VISIBLE);
            // Like onRewarded, the video clue button is shown and the help button is hidden so
            // both reward paths leave the screen in the same state.
            bantuan.setVisibility(View.GONE);

            TextView namaAnime = view2.findViewById(R.id.nama_anime);
            final TextView namaKarakter = view2.findViewById(R.id.nama_karakter);
            final Button tutup = view2.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime16));
            namaKarakter.setText(getResources().getString(R.string.mata_video16));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // Same finishing check as in onRewarded, since the Unity callback can arrive after the
            // activity has started closing.
            if (!isFinishing())
                buildervideo.show();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }

        @Override
        public void onUnityAdsReady(String placementId) {

        }
    }

}
