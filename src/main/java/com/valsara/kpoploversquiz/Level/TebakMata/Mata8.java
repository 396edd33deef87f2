/*
 * Runs one eye-guessing quiz level: the player types a name, and a match against three accepted
 * spellings updates the level table through DBHelper3 and opens AllLevelMata. onCreate wires
 * everything in one pass: it starts Unity Ads, Unity banners and monetization, then the AdMob
 * banner, interstitial and rewarded video, builds two reusable clue dialogs, and sets the button
 * handlers. The help dialog offers two paths. One is a rewarded video, and a completed reward from
 * either ad network reveals the video clue button and hides help. The other reveals the plain clue
 * button and its dialog at once. Both clue buttons start hidden, and only these help paths make
 * them visible.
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

public class Mata8 extends AppCompatActivity implements RewardedVideoAdListener {
    Button bantuan, bvideo, cek, bbiasa;
    EditText jawaban;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Holds the Unity banner view while one is loaded, and null otherwise; the monetization ready
     * callback reads it to decide between loading a banner and destroying the current one.
     */
    private View bannerView;
    /**
     * Passed as the test flag to both Unity initialize calls, so they run with test mode off.
     */
    private Boolean testMode = false;
    /**
     * AdMob rewarded video instance, loaded once from onCreate; this activity is registered as its
     * listener and receives onRewarded.
     */
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata8);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // Typed letters are uppercased as they are entered, which the case-sensitive equals checks
        // in the answer handler rely on.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        //unity ads initialize
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener created here is the one whose onUnityAdsFinish reveals the video clue after
        // a Unity rewarded ad.
        UnityAds.initialize(Mata8.this, getResources().getString(R.string.gameId),unityAdsListener,testMode);
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view that already has a parent cannot be added to another ViewGroup, so
                // addView would throw; detaching it first lets the banner be moved into the
                // unityBanner container.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference means the next ready callback loads a fresh banner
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
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // With no banner loaded, this requests the "iklanBanner" placement; if a banner is
                // already held, it destroys the banners instead, and bannerView is reset only when
                // the unloaded callback fires.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata8.this,
                            "iklanBanner"
                    );
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String s) {

            }
        };
        // The listener has to be registered before monetization initializes, because a banner load
        // started from the ready callback reports through it.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Mata8.this, getResources().getString(R.string.gameId), monetizationListener, testMode);

        // Both clue buttons stay hidden until a help path reveals them.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //admob set up
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // adView is reassigned here to the banner declared in the layout, so the request below
        // loads into that on-screen view.
        adView = findViewById(R.id.baner);
        AdRequest adRequesta = new AdRequest.Builder().build();
        adView.loadAd(adRequesta);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, so it appears once per
        // creation of this activity unless loading fails.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Built once and reused on each click of the video clue button; requestWindowFeature is
        // called before setView and show because window features must be requested before content
        // is added.
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata8.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(Mata8.this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // Each click sets the same two texts again and replaces the close listener rather than
        // adding one, so repeated clicks do not stack handlers.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                namaAnime.setText(getResources().getString(R.string.mata_anime8));
                namaKarakter.setText(getResources().getString(R.string.mata_video8));

                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        // Only the nama_karakter text is filled for the plain clue; nama_anime keeps whatever its
        // layout gives it.
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                namaKarakter.setText(getResources().getString(R.string.mata_biasa8));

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
                // Unlike the clue dialogs, the help dialog is inflated and built again on every
                // click.
                final AlertDialog builder = new AlertDialog.Builder(Mata8.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button video = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement, and
                        // otherwise a toast; help is dismissed only when an ad is actually shown,
                        // so the player can try again from the same dialog.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Mata8.this, "rewardedVideo");
                            builder.dismiss();
                        } else {
                            Toast.makeText(Mata8.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This path reveals the plain clue button and opens its dialog right away,
                        // but leaves the help button visible, whereas the reward path hides it.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namaKarakter.setText(getResources().getString(R.string.mata_biasa8));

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
                // The raw text is compared without trimming, so leading or trailing spaces make
                // every check fail.
                String jawaban1 = jawaban.getText().toString();
                String jawaban2 = "CHANYEOL";
                String jawaban3 = "PARK CHANYEOL";
                String jawaban4 = "PARK CHAN-YEOL";
                LayoutInflater layoutInflater = getLayoutInflater();
                View layoutBenar = layoutInflater.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast benar = new Toast(Mata8.this);
                benar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benar.setView(layoutBenar);
                benar.setDuration(Toast.LENGTH_SHORT);
                View layoutSalah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast salah = new Toast(Mata8.this);
                salah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salah.setView(layoutSalah);
                salah.setDuration(Toast.LENGTH_SHORT);
                View layoutHampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast hampir = new Toast(Mata8.this);
                hampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampir.setView(layoutHampir);
                hampir.setDuration(Toast.LENGTH_SHORT);


                // Matching is exact string equality: a lowercase entry still matches because the
                // filter uppercased it, but "PARK  CHANYEOL" with two spaces, or a different dash
                // than the one in the third form, falls through to the wrong-answer toast.
                if (jawaban1.equals(jawaban2) || jawaban1.equals(jawaban3) || jawaban1.equals(jawaban4)) {
                    Intent selanjut = new Intent(Mata8.this, AllLevelMata.class);
                    startActivity(selanjut);
                    // On a correct answer the helper opens a writable database and sets id, nama
                    // and status in the level row whose id is '9'; update inserts nothing, so with
                    // no such row it changes zero rows.
                    DBHelper3 helper3 = new DBHelper3(Mata8.this);
                    SQLiteDatabase db3 = helper3.getWritableDatabase();
                    ContentValues cv3 = new ContentValues();
                    cv3.put("id", "9");
                    cv3.put("nama", "9");
                    cv3.put("status", "true");
                    db3.update("level", cv3, "id=" + "'" + "9" + "'", null);
                    helper3.close();
                    // The success toast follows the start request, and since this activity is not
                    // finished here, it stays on the back stack under AllLevelMata.
                    benar.show();

                } else {
                    // Only the wrong-answer toast is shown on a miss; the "hampir" toast built
                    // above is not shown by either branch.
                    salah.show();
                }

            }
        });
    }

    /**
     * Requests a rewarded ad for the reward_iklan unit; onCreate is the only caller in this class.
     */
    private void loadReward() {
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
     * Called by AdMob once the viewer earns the reward; it builds a fresh video clue dialog, swaps
     * the help button for the video clue button, and shows the clue.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Mata8.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        namaAnime.setText(getResources().getString(R.string.mata_anime8));
        namaKarakter.setText(getResources().getString(R.string.mata_video8));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        // Showing a dialog while the activity is finishing can fail with a bad window token, so
        // the clue dialog is skipped in that case; the button state above is still updated.
        if (!isFinishing()) {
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
     * Unity Ads callback target created in onCreate; only the finish callback has behaviour, and
     * it mirrors onRewarded for the Unity path.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            // whenever ads are ready for your placement ID
        }

        @Override
        public void onUnityAdsStart(String s) {
            // whenever ads begin playing
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or errored playback returns here with no clue, so only a COMPLETED finish
            // reveals the video clue button and dialog.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            // when ads finished playing, reveal the video clue
            Toast.makeText(Mata8.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Mata8.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // As in onRewarded, help is hidden once a reward is earned, and the video clue button
            // stays reachable to reopen the clue through the dialog built in onCreate.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            namaAnime.setText(getResources().getString(R.string.mata_anime8));
            namaKarakter.setText(getResources().getString(R.string.mata_video8));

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
            // when ads has an error
        }
    }
}
