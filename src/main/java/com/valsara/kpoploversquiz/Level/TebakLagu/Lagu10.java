/*
 * Runs one song-guessing level. It plays a bundled clip, takes a typed uppercase answer, and on a
 * match opens the level list and sets a status flag in a local SQLite table. A help dialog offers
 * either a rewarded video or a plain clue. The video comes from Google first, with Unity Ads as
 * the fallback, and finishing it reaches onRewarded or UnityAdsListener.onUnityAdsFinish, which
 * both reveal the video clue button and hide help. The mediaPlayer slot and the klik flag are
 * shared by every playback handler, which keep them in step with the play/pause icon. Banners from
 * both ad networks and an interstitial are set up in onCreate.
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
 * The activity is itself the listener for rewardedVideoAd, so the Google reward callbacks further
 * down are delivered to this class.
 */
public class Lagu10 extends AppCompatActivity implements RewardedVideoAdListener{
    Button bantuan;
    Button bvideo;
    Button bbiasa;
    Button cek;
    EditText jawaban;
    Button stop;
    ImageView lmulai;
    /**
     * Slot 0 holds the current player. The stop and video-help handlers release it and store a
     * fresh player in the same slot, so code must always read mediaPlayer[0] and never keep its
     * own reference.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * True only while the clip is playing. It picks pause or start in the lmulai toggle, and every
     * path that completes, stops or replaces the player sets it back to false.
     */
    private Boolean klik;
    /**
     * Passed to both Unity initialisations below.
     */
    private Boolean testMode =  false;

    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    /**
     * Holds the Unity banner view while it is loaded and null after unload.
     * onPlacementContentReady reads it to choose between loading a banner and destroying the
     * current one.
     */
    private View bannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu10);
        klik = false;

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // Letters are forced to uppercase as they are typed, so the answer check can compare
        // against an uppercase literal; typing "purpose" arrives as "PURPOSE".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        UnityAdsListener listener = new UnityAdsListener();
        // Registers UnityAdsListener, whose onUnityAdsFinish grants the video clue after a
        // completed Unity rewarded video.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);

        IUnityBannerListener UIBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view can have only one parent, so a banner already attached elsewhere is
                // detached first; otherwise addView into the unityBanner container would throw.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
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
        IUnityMonetizationListener UIListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // With no banner loaded, one is requested for the "iklanBanner" placement; if a
                // banner already exists, the banners are destroyed instead.
                if (bannerView==null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu10.this,"iklanBanner");
                }
                else {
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

        // The banner listener is registered before UnityMonetization starts, so a banner that
        // loads from onPlacementContentReady is already routed into the layout container.
        UnityBanners.setBannerListener(UIBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this,getResources().getString(R.string.gameId),UIListener,testMode);



        //Untuk jawaban biasa dan button biasa disembunyikan
        bvideo.setVisibility(View.GONE);
        // bbiasa is shown later by the buy-answer button, and bvideo by the two reward callbacks.
        bbiasa.setVisibility(View.GONE);

        //inisialisasi banner ads
        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //inisialisasi interstitial ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        // The interstitial is shown as soon as it finishes loading, so it appears over the level
        // shortly after the screen opens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();

            }
        });
        //reward video ads
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // The rewarded video is requested once here; the help dialog checks isLoaded before
        // showing it.
        loadReward();
        //dialog untuk jawaban yang biasa
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflater2 = getLayoutInflater();
        final  View hbiasa = inflater2.inflate(R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        //dialog untuk jawaban yang bayar
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater3 = getLayoutInflater();
        final View hvideo = inflater3.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // The player is created already prepared from the raw resource, so the first start needs
        // no prepare call.
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu10)};
        // A newly created MediaPlayer carries no completion listener, so every place that replaces
        // the player attaches this same listener again; it resets klik and the icon when the clip
        // ends on its own.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);
        //ketika tombol lmulai diklik
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause keeps the position, so the next press resumes. Example: klik false means
                // the icon turns to pause, start runs, and klik flips to true.
                if (klik) {
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }else {
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();

                }
                klik = !klik;
            }
        });

        //ketika button stop diklik
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped MediaPlayer cannot start again without prepare, so the player is
                // released and recreated; the next play then begins at the start of the clip.
                mediaPlayer[0].stop();
                //untuk mengulang musik ketika button dipencet
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu10.this,R.raw.lagu10);
                mediaPlayer[0].setOnCompletionListener(selesai);

            }
        });

        //ketika button video clue diklik
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
                TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutupButton = hvideo.findViewById(R.id.tutup);

                // Only nama_karakter is filled; the video clue text comes from the lagu_video10
                // string.
                namaKarakter.setText(getResources().getString(R.string.lagu_video10));
                // The close listener is set again on each click, replacing the previous one on the
                // same button.
                tutupButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });


        //ketika button biasa diklik
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutupButton = hbiasa.findViewById(R.id.tutup);

                namaKarakter.setText(getResources().getString(R.string.lagu_biasa10));
                tutupButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });


        //membuat untuk button bantuan
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new help dialog is built and inflated on every press of bantuan.
                final AlertDialog builder = new AlertDialog.Builder(Lagu10.this).create();
                LayoutInflater inflater = getLayoutInflater();
                final View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                Button videoBantuan = h.findViewById(R.id.video_bantuan);
                Button beliJawaban = h.findViewById(R.id.beli_jawaban);
                videoBantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Google's rewarded video is tried first. In both show branches the clip
                        // is stopped and replaced with a fresh player, and the icon and klik are
                        // reset, so no audio plays over the ad and playback restarts from the
                        // beginning.
                        if (rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu10.this,R.raw.lagu10);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;

                            builder.dismiss();
                        }
                        else {
                            // Falls back to the Unity "rewardedVideo" placement; the clue itself
                            // is granted only later, by onUnityAdsFinish.
                            if (UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(Lagu10.this,"rewardedVideo");
                                mediaPlayer[0].stop();
                                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                                mediaPlayer[0].release();
                                mediaPlayer[0] = MediaPlayer.create(Lagu10.this,R.raw.lagu10);
                                mediaPlayer[0].setOnCompletionListener(selesai);
                                klik = false;

                                builder.dismiss();
                            }
                            else {
                                // Reached only when neither network has a video ready; the help
                                // dialog stays open so the player can try again.
                                Toast.makeText(Lagu10.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }

                        }


                    }

                });
                beliJawaban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Revealing bbiasa lets the plain clue be reopened later from the main
                        // screen, and the clue dialog opens straight away while the help dialog
                        // closes.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaAnime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namaKarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutupButton = hbiasa.findViewById(R.id.tutup);

                        namaKarakter.setText(getResources().getString(R.string.lagu_biasa10));
                        tutupButton.setOnClickListener(new View.OnClickListener() {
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
        //tombol cek
        // cek kebenaran dari jawaban
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is compared as typed, already uppercased by the input filter.
                String j = jawaban.getText().toString();

                LayoutInflater inflater1 = getLayoutInflater();
                // The custom toasts are inflated on every check, and the outcome below picks which
                // one to show.
                final View ben = inflater1.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast toast1 = new Toast(Lagu10.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast1.setView(ben);
                toast1.setDuration(Toast.LENGTH_SHORT);

                // UNTUK BUAT TOAST KLO SALAH
                LayoutInflater inflater2 = getLayoutInflater();
                View sal = inflater2.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast toast2 = new Toast(Lagu10.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(sal);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // BUAT TOAST KLO HAMPIR BENER
                LayoutInflater inflater3 = getLayoutInflater();
                View hamp = inflater3.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast toast3 = new Toast(Lagu10.this);
                toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast3.setView(hamp);
                toast3.setDuration(Toast.LENGTH_SHORT);

                // Only an exact match, with at most one trailing space, counts. "PURPOSE" and
                // "PURPOSE " pass, while " PURPOSE" or "PURPOSE  " (two spaces) show the
                // wrong-answer toast.
                if (j.equals("PURPOSE")||j.equals("PURPOSE ")) {

                    // The level list is started and playback stopped, but this activity is not
                    // finished, so it stays on the back stack.
                    Intent keAllLevel = new Intent(Lagu10.this, Alllevellagu.class);
                    startActivity(keAllLevel);
                    mediaPlayer[0].stop();


                    // update changes only an existing row and inserts nothing: the row with id
                    // '11' in level1 gets status "true", and id and nama are rewritten with the
                    // same value. If no such row exists, nothing changes.
                    SQLiteDatabase db = new DBHelper2(Lagu10.this).getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "11");
                    cv.put("nama", "11");
                    cv.put("status", "true");
                    String id = "11";
                    db.update("level1", cv, "id=" + "'" + id + "'", null);
                    db.close();
                    toast1.show();

                } else {

                    toast2.show();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in slot 0, which after a stop or video-help
        // press is the replacement instance.
        mediaPlayer[0].release();
    }

    /**
     * Requests the rewarded video unit from the reward_iklan string; its result arrives through
     * the listener callbacks below.
     */
    private void loadReward(){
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
        // Called when the Google rewarded video grants its reward. The clue dialog is built fresh
        // here because the one from onCreate is local to that method.
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater3 = getLayoutInflater();
        final View hvideo = inflater3.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        // Showing bvideo keeps the video clue reachable after this dialog closes, and hiding
        // bantuan stops the help dialog from being opened again.
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
        TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutupButton = hvideo.findViewById(R.id.tutup);
        namaKarakter.setText(getResources().getString(R.string.lagu_video10));
        tutupButton.setOnClickListener(new View.OnClickListener() {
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
     * Receives Unity Ads events; only the finish callback acts, granting the same clue as
     * onRewarded.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsReady(String placementId) {
        }

        public void onUnityAdsStart(String placementId) {
        }

        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Skipped or errored views return here, so only a completed video grants the clue.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu10.this, "Good Job!", Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu10.this).create();
            LayoutInflater inflater3 = getLayoutInflater();
            final View hvideo = inflater3.inflate(R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            TextView namaAnime = hvideo.findViewById(R.id.nama_anime);
            TextView namaKarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutupButton = hvideo.findViewById(R.id.tutup);
            namaKarakter.setText(getResources().getString(R.string.lagu_video10));
            tutupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            // As in onRewarded, help is hidden once the clue has been earned.
            bantuan.setVisibility(View.GONE);
            // The dialog is shown only while the activity is not finishing, since the ad may end
            // after the screen has started closing.
            if (!isFinishing()) {
                buildervideo.show();
            }
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

}
