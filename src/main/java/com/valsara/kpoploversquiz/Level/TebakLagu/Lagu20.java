/*
 * Runs one song-guessing level screen: it plays a bundled audio clip, takes a typed answer, and
 * opens the level list when the answer matches. onCreate sets everything up: Unity and Google ad
 * SDKs, two clue dialogs that are reused while the screen lives, play/pause and stop controls over
 * one MediaPlayer, and a help dialog that offers a rewarded video or a plain clue. A completed
 * reward from either ad network, in onRewarded or UnityAdsListener.onUnityAdsFinish, reveals the
 * video-clue button and hides the help button. The klik flag and the lmulai icon track whether the
 * clip is playing.
 */
package com.valsara.kpoploversquiz.Level.TebakLagu;

import android.content.Intent;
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
 * Implements RewardedVideoAdListener itself, so the Google rewarded video callbacks below arrive
 * on this activity; of those, only onRewarded does anything.
 */
public class Lagu20 extends AppCompatActivity implements RewardedVideoAdListener {
    private InterstitialAd interstitialAd;
    Button cek, bantuan, bvideo, bbiasa;
    EditText jawaban;
    private RewardedVideoAd rewardedVideoAd;
    ImageView lmulai;
    /**
     * Slot 0 always holds the current player. The stop button and both ad paths release it and put
     * a freshly created player for the same clip in that slot, so code must read mediaPlayer[0]
     * each time instead of keeping its own reference.
     */
    private MediaPlayer[] mediaPlayer;
    Button stop;
    /**
     * True while the clip is playing after a tap on lmulai. Pause, stop, natural completion and
     * the ad paths set it back to false.
     */
    private Boolean klik = false;
    /**
     * Passed to both Unity initialisations; false asks for live rather than test ads.
     */
    private Boolean testMode = false;
    private AdView adView;
    /**
     * The Unity banner view currently attached, or null after it unloads. onPlacementContentReady
     * reads it to choose between loading a banner and destroying the existing one.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu20);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // Letters are upper-cased as they are typed, which the answer check depends on because it
        // compares with equals against an uppercase literal.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        IUnityAdsListener listener = new UnityAdsListener();
        // UnityAdsListener is the only Unity Ads callback that acts: a completed rewarded view
        // grants the video clue.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        // When a banner loads, it is first detached from any previous parent and then added to the
        // unityBanner container. An Android View can have only one parent, so addView would throw
        // if the view were still attached elsewhere.
        IUnityBannerListener listener1 = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                ViewGroup parentView = (ViewGroup) view.getParent();
                if(parentView != null)
                {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    parentView.removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ViewGroup bannerContainer = findViewById(R.id.unityBanner);
                bannerContainer.addView(view);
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

        IUnityMonetizationListener listener2 = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Each time monetization content becomes ready, a banner is loaded if none is
                // attached; otherwise the existing banners are destroyed.
                if (bannerView == null)
                {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu20.this, "iklanBanner");
                }
                else
                {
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

        // The banner listener is registered before UnityMonetization.initialize below, because
        // banners are only loaded from listener2 after that initialisation reports content ready.
        UnityBanners.setBannerListener(listener1);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), listener2, testMode);

        // Both clue buttons start hidden. bvideo appears after a completed rewarded video, and
        // bbiasa after the buy option in the help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // From here on adView refers to the banner declared in the layout, so the loadAd call
        // below fills that on-screen view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);


        // The interstitial is shown from onAdLoaded, so it appears as soon as its load finishes
        // after the screen is created.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        //iklan reward
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Requests the rewarded video up front so that isLoaded can already be true when the help
        // dialog's video button is tapped.
        loadReward();
        // The video-clue dialog is built once and reused by bvideo. It has no title bar and a
        // transparent decor, so only the inflated layout shows, and back or an outside tap closes
        // it.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // The plain-clue dialog is built the same way and is shared by bbiasa and the help
        // dialog's buy button.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(Lagu20.this, R.raw.lagu20)};
        // When the clip ends on its own, this resets the flag and icon so the next tap starts
        // playback again. Each replacement player gets this same listener attached.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);

        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback. On the first tap klik is false, so the clip starts, the pause
                // icon shows and klik becomes true; the second tap pauses it and klik returns to
                // false. A start after a pause resumes from the paused position.
                if(klik)
                {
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
            public void onClick(View view) {
                // A stopped MediaPlayer cannot start again without being prepared, so it is
                // released and replaced with a newly created player for the same clip. The
                // completion listener is attached again because the new instance has none.
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu20.this,R.raw.lagu20);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the clue text from lagu_video20 and the close handler on each tap before
                // showing the shared dialog. Setting the listener again replaces the previous one,
                // so handlers do not pile up.
                TextView anime = hvideo.findViewById(R.id.nama_anime);
                TextView lagu = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                final String kodeA = getResources().getString(R.string.lagu_video20);
                lagu.setText(kodeA);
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
                // Same as the video clue, but uses the plain dialog and the lagu_biasa20 text.
                TextView anime = hbiasa.findViewById(R.id.nama_anime);
                TextView lagu = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);
                final String kodeA = getResources().getString(R.string.lagu_biasa20);
                lagu.setText(kodeA);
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
            public void onClick(View view) {
                // Unlike the clue dialogs, the help dialog is inflated and built fresh on every
                // tap of bantuan.
                final AlertDialog builder = new AlertDialog.Builder(Lagu20.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                Button lihat = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);
                lihat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Prefers the Google rewarded video when it is loaded and falls back to
                        // the Unity rewardedVideo placement; if neither is ready, only a toast
                        // appears. On either ad path the clip is stopped, the player is replaced
                        // as the stop button does, klik is reset, and the help dialog closes, so
                        // no audio plays under the ad.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu20.this,R.raw.lagu20);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }else{
                            if(UnityAds.isReady("rewardedVideo"))
                            {
                                UnityAds.show(Lagu20.this, "rewardedVideo");
                                mediaPlayer[0].stop();
                                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                                mediaPlayer[0].release();
                                mediaPlayer[0] = MediaPlayer.create(Lagu20.this,R.raw.lagu20);
                                mediaPlayer[0].setOnCompletionListener(selesai);
                                klik = false;
                                builder.dismiss();
                            }
                            else
                            {
                                Toast.makeText(Lagu20.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals bbiasa for the rest of this screen's life and shows the plain
                        // clue at once, closing the help dialog after the clue dialog opens.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView anime = hbiasa.findViewById(R.id.nama_anime);
                        TextView lagu = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        final String kodeA = getResources().getString(R.string.lagu_biasa20);
                        lagu.setText(kodeA);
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
                // Builds custom-layout toasts centred vertically on every tap; the comparison
                // below decides which one is shown.
                final String coba = jawaban.getText().toString();
                LayoutInflater benar = getLayoutInflater();
                View layout = benar.inflate(R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Lagu20.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salah = getLayoutInflater();
                View layout2 = salah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast2 = new Toast(Lagu20.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast2.setView(layout2);
                toast2.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampir = getLayoutInflater();
                View layout3 = hampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast3 = new Toast(Lagu20.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0,0);
                toast3.setView(layout3);
                toast3.setDuration(Toast.LENGTH_SHORT);

                // Accepts exactly "ITS YOU" or the same text with one trailing space. Because of
                // the AllCaps filter, typing "its you" becomes "ITS YOU" and matches, while a
                // leading space or a double space between the words goes to the wrong-answer
                // toast.
                if( coba.equals("ITS YOU")||(coba.equals("ITS YOU ")))
                {
                    // On a match, this opens Alllevellagu, stops the clip and shows the
                    // correct-answer toast.
                    Intent lanjut = new Intent(Lagu20.this, Alllevellagu.class);
                    startActivity(lanjut);
                    mediaPlayer[0].stop();
                    toast.show();
                }
                else
                {
                    toast2.show();
                }
            }
        });
    }

    /**
     * Of these Unity Ads callbacks, only onUnityAdsFinish acts; the others are left empty.
     */
    public class UnityAdsListener implements IUnityAdsListener
    {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Skipped or failed views return here without a reward, and only COMPLETED goes on.
            // Each completion builds a new video-clue dialog instead of reusing the one from
            // onCreate.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu20.this,"Good Job!",Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu20.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Reveals the video-clue button so the clue can be reopened later, and hides the help
            // button on the next lines so no second reward is offered on this screen.
            bvideo.setVisibility(View.VISIBLE);

            TextView anime = hvideo.findViewById(R.id.nama_anime);
            TextView lagu = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);
            final String kodeA = getResources().getString(R.string.lagu_video20);
            lagu.setText(kodeA);
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // The ad finishes while another screen is in front, so the activity may already be
            // closing; showing a dialog on a finishing activity can fail for lack of a valid
            // window.
            if(!isFinishing())
            {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because every replacement player goes into slot 0, this releases whichever player is
        // current when the screen is destroyed.
        mediaPlayer[0].release();
    }

    private void loadReward() {
        // Loads the rewarded ad unit whose id comes from resources; the result is checked later
        // through isLoaded rather than through onRewardedVideoAdLoaded.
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

    /**
     * Gives the same result as a completed Unity view: a toast, bvideo revealed, bantuan hidden,
     * and a newly built video-clue dialog filled from lagu_video20 and shown at once.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this,"Good Job!",Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView anime = hvideo.findViewById(R.id.nama_anime);
        TextView lagu = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);
        final String kodeA = getResources().getString(R.string.lagu_video20);
        lagu.setText(kodeA);
        tutup.setOnClickListener(new View.OnClickListener() {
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

    /**
     * A failed load takes no action here, so isLoaded stays false and the help dialog falls back
     * to Unity or shows the not-ready toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }


    @Override
    public void onRewardedVideoCompleted() {

    }

}
