/*
 * Runs one song-guessing quiz level: a bundled audio clip plays on demand, the player types an
 * answer that is forced to upper case, and a matching answer writes a completed status to a local
 * SQLite table and opens the level list. Clues come in two dialogs. A plain clue is opened from
 * the help dialog's buy button, and a video clue is revealed only after a rewarded ad from AdMob
 * or Unity Ads completes. onCreate wires every view, ad network and listener, while onRewarded and
 * the inner UnityAdsListener share the activity's buttons and the clue layout. Playback state is
 * kept in klik and in slot 0 of mediaPlayer, which each stop path rebuilds so the clip can be
 * started again.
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

/**
 * Implements the AdMob rewarded-video callbacks itself; onCreate registers this instance with
 * setRewardedVideoAdListener(this), so reward events arrive at onRewarded below.
 */
public class Lagu11 extends AppCompatActivity implements RewardedVideoAdListener {
    Button cek, bantuan, bvideo, bbiasa, stop;
    private AdView adView;
    private View bannerView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    EditText jawaban;
    ImageView lmulai;
    /**
     * Holds exactly one player in slot 0; the stop button and both ad paths release it and store a
     * fresh player for R.raw.lagu11, so handlers that read mediaPlayer[0] always reach the current
     * one.
     */
    private MediaPlayer[] mediaPlayer;

    /**
     * True while the clip is playing as far as the play button knows; completion, stop and the ad
     * paths reset it to false so the next tap starts playback.
     */
    private Boolean klik = false;
    /**
     * Passed to both Unity initialize calls; false asks for live rather than test ads.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu11);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // AllCaps upper-cases text as it is entered, so the answer check only needs upper-case
        // strings: typing "best of me" is stored as "BEST OF ME".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener listener = new UnityAdsListener();
        // Completed Unity rewarded videos are reported to UnityAdsListener.onUnityAdsFinish, which
        // reveals the video clue.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Kept so onPlacementContentReady can tell whether a banner is already held.
                bannerView = view;

                // A view can have only one parent, so the banner is detached from any earlier
                // container before being added to R.id.unityBanner; adding an attached view throws
                // IllegalStateException.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }

                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup bannerLayout = findViewById(R.id.unityBanner);
                bannerLayout.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next onPlacementContentReady load a banner
                // again.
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
                // A banner is loaded only when none is held; when one is already held, the banner
                // is destroyed rather than loaded a second time.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu11.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange (String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };

        // Registered before monetization starts, so a banner loaded from onPlacementContentReady
        // reports back to bannerListener.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);
        // Both clue buttons start hidden: bbiasa appears after the help dialog's buy button,
        // bvideo after a completed rewarded ad.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        // The AdMob SDK is initialized with the app id before any AdMob ad is requested below.
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView =  findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);

        // The interstitial is shown as soon as it loads, so it can cover the quiz at any moment
        // after the screen opens.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Requested up front so the help dialog's video button can show the ad at once when
        // isLoaded is true.
        loadReward();

        // Built once and reused by bvideo; onRewarded and the Unity listener each build their own
        // dialog from the same layout.
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu11.this).create();
        LayoutInflater inflater3 = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater3.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu11.this).create();
        LayoutInflater inflater2 = getLayoutInflater();
        final View hbiasa = inflater2.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this,R.raw.lagu11)};
        // Resets the toggle and icon when the clip ends; a completed MediaPlayer restarts from the
        // beginning on the next start().
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);


        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles on klik: while playing, a tap pauses and keeps the position; otherwise
                // it starts or resumes. Example: tap 1 starts (klik false to true), tap 2 pauses
                // (true to false), tap 3 resumes from the paused point.
                if(klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();

                }else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped player cannot start again without being prepared, so it is released
                // and replaced by a new one for the same clip. The completion listener must be
                // reattached to the new player, and klik is reset so the next tap plays from the
                // start.
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu11.this,R.raw.lagu11);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });


        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView anime = hvideo.findViewById(R.id.nama_anime);
                TextView karakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                // Only the karakter text is filled, here with the video clue string; the close
                // button's listener is set again on each open and dismisses the shared dialog.
                karakter.setText(getResources().getString(R.string.lagu_video11));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });

                buildervideo.show();
            }
        });

        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView anime = hbiasa.findViewById(R.id.nama_anime);
                TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Same pattern as the video clue, filled with the plain clue string.
                karakter.setText(getResources().getString(R.string.lagu_biasa11));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });


        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The help dialog is built fresh on each tap, so its buttons dismiss this
                // instance, not a shared one.
                final AlertDialog builder = new AlertDialog.Builder(Lagu11.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v2 = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(v2);
                builder.show();

                Button video = v2.findViewById(R.id.video_bantuan);
                Button beli = v2.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement; if
                        // neither is ready, a toast is shown and the help dialog stays open. When
                        // an ad is shown, the clip is stopped and the player rebuilt as the stop
                        // button does, so the audio does not run over the ad and play starts fresh
                        // afterwards.
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();

                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu11.this,R.raw.lagu11);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;

                            builder.dismiss();
                        }
                        else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu11.this, "rewardedVideo");

                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu11.this,R.raw.lagu11);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;

                            builder.dismiss();
                        }
                        else{
                            Toast.makeText(Lagu11.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Making bbiasa visible lets the plain clue be reopened later; the clue is
                        // then shown straight away and the help dialog is closed.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView karakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        karakter.setText(getResources().getString(R.string.lagu_biasa11));
                        tutup.setOnClickListener(new View.OnClickListener() {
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

                String cekJawaban = jawaban.getText().toString();

                // The result toasts use custom layouts and are built again on every press of the
                // check button.
                LayoutInflater inflater = getLayoutInflater();
                View v2 = inflater.inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                Toast toastBenar = new Toast(Lagu11.this);
                toastBenar.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastBenar.setView(v2);
                toastBenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater1 = getLayoutInflater();
                View v1 = inflater1.inflate(R.layout.dialog_salah,(ViewGroup) findViewById(R.id.salah_root));
                Toast toastSalah = new Toast(Lagu11.this);
                toastSalah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastSalah.setView(v1);
                toastSalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflater3 = getLayoutInflater();
                View v3 = inflater3.inflate(R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                Toast toastHampir = new Toast(Lagu11.this);
                toastHampir.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastHampir.setView(v3);
                toastHampir.setDuration(Toast.LENGTH_SHORT);

                // Accepts exactly "BEST OF ME", or the same with one trailing space. Because of
                // the AllCaps filter, "best of me" passes, but a leading space or two trailing
                // spaces falls through to toastSalah.
                if(cekJawaban.equals("BEST OF ME") || cekJawaban.equals("BEST OF ME ")){
                    // The level list is started before the player is stopped; finish() is not
                    // called here, so this activity stays on the back stack.
                    Intent listlevel = new Intent(Lagu11.this, Alllevellagu.class);
                    startActivity(listlevel);
                    mediaPlayer[0].stop();

                    // Writes status "true", plus id and nama "12", into the row of table level1
                    // whose id is '12'; if no such row exists, update changes nothing and returns
                    // 0.
                    DBHelper2 database = new DBHelper2(Lagu11.this);
                    SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("id", "12");
                    values.put("nama", "12");
                    values.put("status", "true");

                    sqLiteDatabase.update("level1", values, "id='12'", null);
                    database.close();

                    toastBenar.show();
                }
                else{
                    toastSalah.show();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is in slot 0 at that point, including one that was only
        // stopped after a correct answer.
        mediaPlayer[0].release();
    }

    private void loadReward(){
        // The ad unit id comes from R.string.reward_iklan; the result is reported to this
        // activity's listener methods.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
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

        // Runs when AdMob grants the reward. It builds a new video clue dialog, shows bvideo so
        // the clue can be reopened, and hides bantuan so help cannot be used again.
        Toast.makeText(Lagu11.this, "Good Job!", Toast.LENGTH_SHORT).show();


        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu11.this).create();
        LayoutInflater inflater2 = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflater2.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        // Hiding bantuan also removes the route to the buy option, so the plain clue button stays
        // hidden unless it was already revealed.
        bantuan.setVisibility(View.GONE);
        TextView anime = hvideo.findViewById(R.id.nama_anime);
        TextView karakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        karakter.setText(getResources().getString(R.string.lagu_video11));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // Only a fully watched video earns the clue; skipped or failed views return without
            // changing the screen.
            if (finishState != UnityAds.FinishState.COMPLETED) return;

            Toast.makeText(Lagu11.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu11.this).create();
            LayoutInflater inflater2 = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflater2.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            // Mirrors onRewarded: bvideo is revealed, the clue text is filled from
            // R.string.lagu_video11, and bantuan is hidden further down.
            bvideo.setVisibility(View.VISIBLE);
            TextView anime = hvideo.findViewById(R.id.nama_anime);
            TextView karakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            karakter.setText(getResources().getString(R.string.lagu_video11));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });

            bantuan.setVisibility(View.GONE);
            // The dialog is shown only while the activity is not finishing, since showing one on a
            // finishing activity can fail with a bad window token error.
            if (!isFinishing())
                     buildervideo.show();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }


}
