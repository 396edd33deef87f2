/*
 * A quiz screen plays one bundled audio clip and checks the player's typed answer against a fixed
 * title. On creation it starts two ad networks: Unity Ads and Unity Monetization load a top
 * banner, while Google Mobile Ads loads a banner, an interstitial that shows as soon as it
 * arrives, and a rewarded video. The help dialog offers two clue paths. One plays a rewarded
 * video: the Google ad if it is loaded, otherwise the Unity ad. Its completion callback reveals
 * the bvideo clue button and hides bantuan. The other reveals the bbiasa clue at once. A correct
 * answer opens Alllevellagu and writes status "true" into row id '20' of table level1 through
 * DBHelper2.
 */
package com.valsara.kpoploversquiz.Level.TebakLagu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsara.kpoploversquiz.DBHelper2;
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

public class Lagu19 extends AppCompatActivity implements RewardedVideoAdListener{

    ImageView lmulai;
    /**
     * One-element array so the final-captured anonymous listeners can swap in a new player; every
     * replacement must reattach the completion listener selesai, or the play icon and klik are no
     * longer reset when the clip ends.
     */
    private MediaPlayer[] mediaPlayer;
    Button cek, bantuan, bvideo, bbiasa, stop;
    EditText jawaban;
    /**
     * klik flips on each tap of lmulai and is forced back to false when the clip ends, on stop,
     * and before a rewarded ad; testMode is passed to both Unity initialise calls.
     */
    private Boolean klik = false, testMode = false;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Unity placement ids: rewardedVideo is checked and shown from the help dialog, and
     * bannerPlacementId is loaded from the monetization ready callback.
     */
    private static final String rewardedVideo = "rewardedVideo";
    private static final String bannerPlacementId = "iklanBanner";
    /**
     * Holds the Unity banner view between onUnityBannerLoaded and onUnityBannerUnloaded, and is
     * null otherwise; onPlacementContentReady uses it to choose between loading and destroying a
     * banner.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu19);
        cek = findViewById(R.id.cek_jawaban);
        bantuan  = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // Upper-cases typed text, so an answer typed in lower case still matches the upper-case
        // comparison in the cek handler.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.initialize(this,getResources().getString(R.string.gameId), unityAdsListener, testMode);

        //banner
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A View can have only one parent and addView throws if it already has one, so a
                // banner view still attached elsewhere is detached before it goes into
                // R.id.unityBanner.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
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

        IUnityMonetizationListener placementContentListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementID, PlacementContent placementContent) {
                // Each ready notification toggles the banner. The first one, with bannerView null,
                // loads a banner. Once onUnityBannerLoaded has stored the view, the next ready
                // notification destroys the banners instead.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu19.this, bannerPlacementId);
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementID, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {

            }
        };

        // The banner listener is registered before UnityMonetization.initialize, whose ready
        // callback is what calls loadBanner, so the load result always has a receiver.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), placementContentListener, testMode);

        // Both clue buttons start hidden; bvideo is revealed only by a completed rewarded video,
        // bbiasa only by the beli button in the help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        // The banner request is sent to the AdView that adView refers to after the findViewById
        // assignment, the layout's R.id.baner view.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        //interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest ad = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(ad);
        // The listener shows the interstitial as soon as loading finishes, with no user action;
        // the interstitial is requested only once per onCreate.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // The Google rewarded video is requested once here; none of the rewarded callbacks below
        // request another one.
        loadReward();
        // The video and plain clue dialogs are built once and reused by the clue buttons; the help
        // dialog and the reward callbacks build their own instead.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) this.findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = this.getLayoutInflater().inflate(R.layout.dialog_clue_biasa,(ViewGroup) this.findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(Lagu19.this, R.raw.lagu19)};
        // Resets the toggle state and icon when the clip plays to its end, so the next tap on
        // lmulai calls start again.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // klik true means the last tap started playback, so this tap pauses; pause keeps
                // the position and a later start resumes from it.
                if (klik)
                {
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }
                else
                {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot start again without being prepared, so the player
                // is released and recreated from R.raw.lagu19. The next play therefore begins at
                // the start of the clip.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu19.this, R.raw.lagu19);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                TextView kr = hvideo.findViewById(R.id.nama_karakter);
                Button button = hvideo.findViewById(R.id.tutup);
                // The clue text is set on every tap from the string resource, so the reused dialog
                // always shows the current value.
                kr.setText(getResources().getString(R.string.lagu_video19));
                button.setOnClickListener(new View.OnClickListener() {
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
                TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                TextView kr = hbiasa.findViewById(R.id.nama_karakter);
                Button button = hbiasa.findViewById(R.id.tutup);
                kr.setText(getResources().getString(R.string.lagu_biasa19));
                button.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                // A new help dialog is inflated on each tap of bantuan, and its two buttons close
                // over this instance.
                final AlertDialog builder = new AlertDialog.Builder(Lagu19.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button vidbantuan = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);

                vidbantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ads are tried in order: Google if loaded, then Unity if its placement is
                        // ready, otherwise a toast. In both ad branches the song is stopped and
                        // replaced so it does not play under the ad, and the help dialog closes.
                        // The clue itself arrives later, in onRewarded or onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu19.this, R.raw.lagu19);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady(rewardedVideo)) {
                            UnityAds.show(Lagu19.this, rewardedVideo);
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu19.this, R.raw.lagu19);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu19.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This path reveals bbiasa and shows the plain clue at once, with no ad
                        // shown; the help dialog is dismissed after the clue dialog opens.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView kr = hbiasa.findViewById(R.id.nama_karakter);
                        Button button = hbiasa.findViewById(R.id.tutup);
                        kr.setText(getResources().getString(R.string.lagu_biasa19));
                        button.setOnClickListener(new View.OnClickListener() {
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
                String j = jawaban.getText().toString();

                // Three vertically centred custom toasts are inflated on every check; this handler
                // shows tb on a correct answer and ts otherwise.
                LayoutInflater li = getLayoutInflater();
                final View layoutbenar = li.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast tb = new Toast(Lagu19.this);
                tb.setGravity(Gravity.CENTER_VERTICAL,0,0);
                tb.setView(layoutbenar);
                tb.setDuration(Toast.LENGTH_SHORT);

                li = getLayoutInflater();
                final View layoutsalah = li.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast ts = new Toast(Lagu19.this);
                ts.setGravity(Gravity.CENTER_VERTICAL,0,0);
                ts.setView(layoutsalah);
                ts.setDuration(Toast.LENGTH_SHORT);

                li = getLayoutInflater();
                final View layouthampir = li.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast th = new Toast(Lagu19.this);
                th.setGravity(Gravity.CENTER_VERTICAL,0,0);
                th.setView(layouthampir);
                th.setDuration(Toast.LENGTH_SHORT);

                // Matches only the exact title or the title with one trailing space. "FOREVER
                // YOUNG " passes, while "FOREVER YOUNG  " or a leading space goes to the
                // wrong-answer toast.
                if(j.equals("FOREVER YOUNG") || j.equals("FOREVER YOUNG ")) {
                    // The next screen is started before the database write, and this activity is
                    // not finished, so it stays on the back stack.
                    Intent intent = new Intent(Lagu19.this,Alllevellagu.class);
                    startActivity(intent);
                    mediaPlayer[0].stop();
                    // SQLiteDatabase.update changes only existing rows. If level1 has no row with
                    // id '20', nothing is written, and the toast still shows. The id and nama
                    // values are rewritten with the same "20".
                    DBHelper2 db = new DBHelper2(Lagu19.this);
                    SQLiteDatabase sdb = db.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "20");
                    cv.put("nama", "20");
                    cv.put("status", "true");
                    sdb.update("level1",cv,"id='20'", null);
                    db.close();
                    tb.show();
                }
                else {
                    ts.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player the array holds when the activity is destroyed.
        mediaPlayer[0].release();
    }

    /**
     * Requests a rewarded video for the ad unit in R.string.reward_iklan; success or failure is
     * reported to this activity's RewardedVideoAdListener methods.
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

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Grants the Google reward: it builds a fresh video clue dialog, reveals bvideo so the
        // clue can be reopened, and hides bantuan so the help dialog cannot be opened again.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu19.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namaanime = hvideo.findViewById(R.id.nama_anime);
        TextView kr = hvideo.findViewById(R.id.nama_karakter);
        Button button = hvideo.findViewById(R.id.tutup);
        kr.setText(getResources().getString(R.string.lagu_video19));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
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
     * Receives Unity Ads events for the rewardedVideo placement; only onUnityAdsFinish acts.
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
            // Only a video watched to the end grants the clue; a skipped or failed playback
            // returns without changing the screen.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu19.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu19.this).create();
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Same unlock as onRewarded: bvideo becomes visible and bantuan is hidden.
            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);
            TextView namaanime = hvideo.findViewById(R.id.nama_anime);
            TextView kr = hvideo.findViewById(R.id.nama_karakter);
            Button button = hvideo.findViewById(R.id.tutup);
            kr.setText(getResources().getString(R.string.lagu_video19));
            // The finish callback can arrive while the activity is closing, and showing a dialog
            // then would attach a window to an activity that is going away, so the dialog is shown
            // only while it is not finishing.
            if(!isFinishing()){
                buildervideo.show();
            }
            // The close button is wired after show, which is enough because its click can only
            // arrive later on the UI thread.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

}
