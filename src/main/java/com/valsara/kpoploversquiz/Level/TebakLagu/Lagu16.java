/*
 * Runs one song-guessing quiz level: the player plays a bundled clip, types the title and checks
 * it, and a correct answer marks the next level unlocked in a local SQLite table and opens the
 * level list. Playback is driven by the klik flag and slot 0 of a MediaPlayer array, which the
 * stop and help-video handlers release and refill with a fresh player. Help is either a rewarded
 * video, tried with Google Mobile Ads first and Unity Ads second, whose reward reveals a video
 * clue and hides the help button, or a direct plain clue. Banner and interstitial ads are
 * requested while the screen is created, and the Unity banner is only requested after Unity
 * monetization reports placement content ready.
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
 * Quiz screen for one song that also receives the Google rewarded-video callbacks itself; Unity
 * rewarded callbacks go to the inner UnityAdsListener instead.
 */
public class Lagu16 extends AppCompatActivity implements RewardedVideoAdListener  {

    EditText jawaban;
    Button cek, bantuan, bvideo, bbiasa, stop;
    ImageView lmulai;
    /**
     * Slot 0 always holds the current player, and several handlers put a new player there after
     * releasing the old one, so code must read mediaPlayer[0] each time instead of keeping its own
     * reference.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * True only while the clip is playing; the play button flips it, and completion, stop and the
     * help-video paths set it back to false so the icon and state agree.
     */
    private Boolean klik = false;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * Unity banner view once loaded, null before loading and after unloading;
     * onPlacementContentReady reads it to decide between loading and destroying the banner.
     */
    private View bannerView;

    /**
     * Passed to both Unity initialize calls to choose test or live ads.
     */
    private Boolean testMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu16);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // AllCaps upper-cases every typed character, so the answer check only has to compare
        // against upper-case literals.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        UnityAdsListener listener = new UnityAdsListener();

        // The listener passed here is the one whose onUnityAdsFinish grants the video clue after a
        // completed Unity ad.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            /**
             * Method called when the Unity Ads SDK has successfully loaded the {@code placementId} banner ad.
             *
             * @param placementId The placement id that was loaded.
             * @param view        The banner View that was created
             */
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Kept so a later placement-ready event knows a banner already exists.
                bannerView = view;
                // A View can have only one parent and addView throws IllegalStateException
                // otherwise, so the banner is detached from any earlier container before it goes
                // into the unityBanner layout.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            /**
             * Method called when the Unity Ads SDK encounters an error trying to load the {@code placementId} banner ad.
             *
             * @param placementId The placement id that encountered an error.
             */
            @Override
            public void onUnityBannerError(String placementId) {

            }

            /**
             * Method called when the Unity Ads SDK has successfully unloaded the {@code placementId} banner ad.
             *
             * @param placementId The placement id that was unloaded.
             */
            @Override
            public void onUnityBannerUnloaded(String placementId) {
                bannerView = null;
            }

            /**
             * Method called when the user has clicked on the {@code placementId} banner ad.
             *
             * @param placementId The placement id that was clicked.
             */
            @Override
            public void onUnityBannerClick(String placementId) {

            }

            /**
             * Method called when the {@code placementId} banner has finished showing.
             *
             * @param placementId The placement id that has hidden.
             */
            @Override
            public void onUnityBannerHide(String placementId) {

            }

            /**
             * Method called when the {@code placementId} banner has finished shown.
             *
             * @param placementId The placement id that was shown.
             */
            @Override
            public void onUnityBannerShow(String placementId) {

            }
        };

        IUnityMonetizationListener mMonetizationListener = new IUnityMonetizationListener(){
            /**
             * Called by the SDK when content is ready.
             *
             * @param s           The mPlacementId that the content is ready for.
             * @param placementContent The instance of the placement content ready to be shown.
             */
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // A banner is requested only when none is held; when one is already present the
                // Unity banners are destroyed instead.
                if (bannerView==null)
                {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu16.this,"iklanBanner");
                }else {
                    UnityBanners.destroy();
                }

            }

            /**
             * Called by the SDK if placement fails with an error that's fatal to showing content until update.
             *
             * @param unityServicesError The type of error that occurred.
             * @param s                  The error message.
             */
            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }

            /**
             * Called when the state of a piece of placement content changes.
             *
             * @param s                   The mPlacementId for which the state changed.
             * @param placementContent    The placement content instance for which the state changed.
             * @param previousContentState The previous state.
             * @param newContentState      The new state.
             */
            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState previousContentState, UnityMonetization.PlacementContentState newContentState) {

            }
        };

        // The banner listener is registered before monetization starts, because loadBanner is only
        // reached through the monetization callback below and its result must arrive at
        // onUnityBannerLoaded.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), mMonetizationListener, testMode);

        // Both clue buttons stay hidden until a clue is earned; the reward callbacks show bvideo
        // and the buy path shows bbiasa, so each can reopen its clue later.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);


        // The interstitial is shown the moment it finishes loading, so it appears each time this
        // screen is created and an ad is available.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest request1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(request1);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The activity is its own listener, so onRewarded below runs when a Google rewarded video
        // grants its reward; loadReward starts the single request made here.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // Video clue dialog built once and reused by the bvideo button; the two reward callbacks
        // build their own copy instead of using this one.
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu16.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Plain clue dialog shared by the bbiasa button and the buy path in the help dialog, so
        // both show the same view and text.
        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu16.this).create();
        final LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu16)};
        // One completion listener reused for every new player so the icon and klik reset when the
        // clip ends, whichever player instance is current.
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
                // klik decides the action: playing pauses and shows the play icon, otherwise
                // playback starts or resumes and the pause icon is shown; the flag is then
                // inverted.
                if (klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }

                klik = !klik;
            }
        });
        // A stopped MediaPlayer cannot start again without being prepared, so stop releases it and
        // creates a new one with create, which returns a prepared player; the next play therefore
        // starts from the beginning.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu16.this, R.raw.lagu16);
                // The new player gets the same completion listener, otherwise the icon would not
                // reset at the end of the clip.
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });


        // Fills the clue text and binds the close button each time before showing; rebinding
        // replaces the earlier click listener, so no duplicates build up.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView level = hvideo.findViewById(R.id.nama_anime);
                TextView nama = hvideo.findViewById(R.id.nama_karakter);
                Button back = hvideo.findViewById(R.id.tutup);
                nama.setText(getResources().getString(R.string.lagu_video16));
                back.setOnClickListener(new View.OnClickListener() {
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
                TextView level = hbiasa.findViewById(R.id.nama_anime);
                TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                Button back = hbiasa.findViewById(R.id.tutup);
                nama.setText(getResources().getString(R.string.lagu_biasa16));
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });
        // A new help dialog is inflated for every click, so its two buttons are bound fresh each
        // time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Lagu16.this).create();
                final LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);

                final View hadvideo = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hadvideo);
                builder.show();

                final Button video = hadvideo.findViewById(R.id.video_bantuan);
                final Button beli = hadvideo.findViewById(R.id.beli_jawaban);
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Google's rewarded video is used when loaded, Unity's rewardedVideo
                        // placement when ready, and a toast otherwise; in both ad cases the clip
                        // is stopped and the player replaced, as in the stop handler, so audio
                        // does not run under the ad.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu16.this, R.raw.lagu16);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu16.this, "rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu16.this, R.raw.lagu16);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }

                        else {
                            Toast.makeText(Lagu16.this, "Sorry, Ads not ready yet. Please try again later",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Buying the answer shows the plain clue at once without an ad, makes bbiasa
                // visible so it can be reopened, and closes the help dialog.
                beli.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView level = hbiasa.findViewById(R.id.nama_anime);
                        TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                        Button back = hbiasa.findViewById(R.id.tutup);
                        nama.setText(getResources().getString(R.string.lagu_biasa16));
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        builder.dismiss();
                    }
                }));


            }

        });



        // Builds the correct and wrong feedback toasts from custom layouts on each click, then
        // compares the typed text and shows one of them.
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isi = jawaban.getText().toString();
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                final Toast t = new Toast(Lagu16.this);
                t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                t.setView(layout);
                t.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaters = getLayoutInflater();
                View layouts = inflaters.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                final Toast ts = new Toast(Lagu16.this);
                ts.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                ts.setView(layouts);
                ts.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatershampir = getLayoutInflater();
                View layoutshampir = inflatershampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                final Toast thampir = new Toast(Lagu16.this);
                thampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                thampir.setView(layoutshampir);
                thampir.setDuration(Toast.LENGTH_SHORT);

                // Exact string match against four spellings, two of them with one trailing space;
                // with AllCaps, typing eror followed by a space becomes EROR with the space and
                // matches, while a leading space or two trailing spaces fall to the wrong branch.
                if (isi.equals("ERROR") || isi.equals("EROR") || isi.equals("ERROR ") || isi.equals("EROR ")  ) {
                    // The level list is started before the clip is stopped; this activity is not
                    // finished here, so it stays on the back stack.
                    Intent i = new Intent(Lagu16.this, Alllevellagu.class);

                    startActivity(i);
                    mediaPlayer[0].stop();

                    // unlock the next level
                    DBHelper2 help = new DBHelper2(Lagu16.this);
                    SQLiteDatabase sdb = help.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("id", "17");
                    cv.put("nama", "17");
                    cv.put("status", "true");
                    sdb.update("level1", cv, "id='17'", null);
                    help.close();

                    // Correct-answer toast; shown after the level list is started, so it appears
                    // over that screen.
                    t.show();

                }
                else {
                    // Any other text, including an empty field, gets the wrong-answer toast and
                    // leaves the level locked.
                    ts.show();
                }

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is in slot 0 at that moment, which after a stop or help video
        // is the replacement player.
        mediaPlayer[0].release();
    }

    /**
     * Requests one rewarded video for the reward unit id; shown code calls it from onCreate only.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());

    }
    /**
     * Called when the user should be rewarded for watching a video.
     *
     * @param rewardItem The reward.
     */

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Builds its own copy of the video clue dialog, makes bvideo visible so the clue can be
        // reopened, and hides the help button so no further help is offered on this screen.
        Toast.makeText(this, "Good Job!",
                Toast.LENGTH_SHORT).show();
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu16.this).create();
        final LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);

        TextView level = hvideo.findViewById(R.id.nama_anime);
        TextView nama = hvideo.findViewById(R.id.nama_karakter);
        Button back = hvideo.findViewById(R.id.tutup);
        nama.setText(getResources().getString(R.string.lagu_video16));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });
        bantuan.setVisibility(View.GONE);
        buildervideo.show();
    }

    /**
     * Called when an ad is clicked and a user will be taken outside the application.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Called when the reward video ad has been closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Called when the reward video ad has failed to load.
     *
     * @param i Error code for the failure.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Called when the reward video ad has been loaded.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /**
     * Called when the reward video ad has been opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Called when the reward video ad has started playing.
     */
    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Called when a reward video ad has completed.
     */
    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Only onUnityAdsFinish acts; it grants the same video clue as onRewarded, for Unity-served
     * rewarded videos.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zonedId) {
        }

        @Override
        public void onUnityAdsStart(String zonedId) {
        }

        @Override
        public void onUnityAdsFinish(String zonedId, UnityAds.FinishState finishState) {
            // Skipped or failed views return early, so only a fully watched Unity ad reveals the
            // clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu16.this, "Good Job!",
                    Toast.LENGTH_SHORT).show();
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu16.this).create();
            final LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            // Same reward result as onRewarded: bvideo becomes visible and help is hidden before
            // the dialog is shown.
            bvideo.setVisibility(View.VISIBLE);

            TextView level = hvideo.findViewById(R.id.nama_anime);
            TextView nama = hvideo.findViewById(R.id.nama_karakter);
            Button back = hvideo.findViewById(R.id.tutup);
            nama.setText(getResources().getString(R.string.lagu_video16));
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // The ad can finish after the activity has started finishing, and showing a dialog on
            // a finishing activity can fail with a window token error, so the dialog is shown only
            // while the activity is still live.
            if(!isFinishing()){
                buildervideo.show();
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }
}
