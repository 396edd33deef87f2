/*
 * A one-song guessing screen. It plays a bundled audio clip, takes a typed answer that is forced
 * to upper case, and compares it with two accepted spellings. A correct answer opens Alllevellagu,
 * stops playback and sets status "true" on row id "7" of table level1 through DBHelper2. Help
 * comes from a dialog that offers either a rewarded video, which earns a video clue, or a plain
 * clue given straight away. The rewarded video tries Google first and falls back to Unity. Banner
 * and interstitial ads from both networks load alongside the quiz.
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
 * Implementing RewardedVideoAdListener is what routes the Google reward to onRewarded in this
 * class.
 */
public class Lagu6 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * bvideo and bbiasa start hidden and become visible only after their clue has been earned, so
     * from then on they reopen clues already given.
     */
    Button cek,bantuan,bvideo,bbiasa;
    EditText jawaban;
    ImageView lmulai;
    /**
     * Holds exactly one player, at index 0. The stop and help handlers swap in a new instance
     * after releasing the old one, so any code must read index 0 at the moment of use instead of
     * keeping a reference.
     */
    private MediaPlayer[] mediaPlayer;
    Button stop;
    /**
     * True while audio is playing. The play button toggles it, and it is reset to false whenever
     * playback ends or the player is rebuilt.
     */
    private Boolean klik = false;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Passed to both Unity initializations; false asks for live ads.
     */
    private boolean testMode = false;
    /**
     * Last banner view handed over by the Unity banner listener. It is null before a load and
     * after an unload, and the monetization ready callback uses it to choose between loading and
     * destroying banners.
     */
    private View bannerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu6);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);


        // AllCaps turns typed letters into upper case, which is why the answer check compares only
        // against upper-case literals; typing "i need u" reaches the check as "I NEED U".
        jawaban.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        UnityAdsListener listener = new UnityAdsListener();
        // The listener passed here receives onUnityAdsFinish, which grants the video clue when the
        // "rewardedVideo" placement completes.
        UnityAds.initialize(Lagu6.this,getResources().getString(R.string.gameId),listener,testMode);
        IUnityBannerListener bannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A view can have only one parent, and addView throws if the child is still
                // attached elsewhere, so a banner delivered again is detached first.
                if(view.getParent() != null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)(view.getParent())).removeView(view);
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
        IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState t1) {

            }

            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // When placement content becomes ready and no banner is held, banner "iklanBanner"
                // is requested; if one is already held, Unity banners are destroyed instead.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu6.this,"iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };
        // The listener and position are set before UnityMonetization.initialize, whose ready
        // callback triggers loadBanner, so the loaded banner reaches onUnityBannerLoaded.
        UnityBanners.setBannerListener(bannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Lagu6.this,getResources().getString(R.string.gameId),monetizationListener,testMode);

        // Clue buttons stay hidden until a clue is earned through the help dialog or a reward
        // callback.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);
        MobileAds.initialize(Lagu6.this,getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        interstitialAd = new InterstitialAd(Lagu6.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest requestIn = new AdRequest.Builder().build();
        interstitialAd.loadAd(requestIn);
        // The listener shows the interstitial as soon as it finishes loading, so it appears
        // unprompted shortly after the screen opens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(Lagu6.this);
        // The rewarded ad is requested once here; the help dialog checks isLoaded before trying to
        // show it.
        loadReward();

        // The video-clue dialog is built once and reused by bvideo; its text is filled each time
        // the button is pressed.
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu6.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu6.this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa,(ViewGroup)findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        // create returns a player that is already prepared, so start can be called on it directly.
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(Lagu6.this, R.raw.lagu6)};
        // This completion listener is shared by every replacement player. It resets the icon and
        // klik, so the next tap calls start again, which replays the clip from the beginning.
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
                // Trace: on the first tap klik is false, so the clip starts, the pause icon shows
                // and klik becomes true; the second tap pauses it and sets klik back to false.
                if (klik){
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mediaPlayer[0].pause();
                }
                else{
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mediaPlayer[0].start();
                }
                klik = !klik;
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped MediaPlayer cannot start again without being prepared, so it is
                // released and replaced by a freshly created one. The completion listener is
                // attached again because the new instance does not have it.
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu6.this, R.raw.lagu6);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        // Reopens the video clue. The button is visible only after a completed reward.
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);
                namakarakter.setText(getResources().getString(R.string.lagu_video6));

                // setOnClickListener replaces any earlier listener, so pressing the button
                // repeatedly does not stack handlers on the shared close button.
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
                TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                namakarakter.setText(getResources().getString(R.string.lagu_biasa6));


                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });

                builderbiasa.show();
            }
        });


        // The help dialog and its view are built anew on every press, so its button listeners
        // never carry over between openings.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Lagu6.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View h = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();

                Button bantuanvideo = h.findViewById(R.id.video_bantuan);
                Button bantuanbiasa = h.findViewById(R.id.beli_jawaban);

                bantuanvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Google's rewarded video is tried first and Unity's "rewardedVideo"
                        // placement is the fallback. In both cases the song is stopped and the
                        // player rebuilt before the ad plays. The clue itself is granted later, by
                        // onRewarded or onUnityAdsFinish, not here.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu6.this, R.raw.lagu6);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu6.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu6.this, R.raw.lagu6);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            // Neither network has an ad ready. The help dialog stays open so the
                            // player can retry or pick the plain clue.
                            Toast.makeText(Lagu6.this, "Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bantuanbiasa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The plain clue costs no ad. bbiasa is made visible so the clue can be
                        // reopened, then the shared plain-clue dialog is filled and shown and the
                        // help dialog is closed.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                        TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);

                        namakarakter.setText(getResources().getString(R.string.lagu_biasa6));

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
                // The raw text is compared exactly and case-sensitively. AllCaps makes the case
                // match, but any extra character fails; "I NEED U " with a trailing space counts
                // as wrong.
                String j = jawaban.getText().toString();



                // These toasts use custom layouts centred vertically and are inflated again on
                // every check.
                View toastbenar = getLayoutInflater().inflate(R.layout.dialog_benar,(ViewGroup)findViewById(R.id.benar_root));
                Toast tbenar = new Toast(Lagu6.this);
                tbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                tbenar.setView(toastbenar);
                tbenar.setDuration(Toast.LENGTH_SHORT);

                View toastsalah = getLayoutInflater().inflate(R.layout.dialog_salah,(ViewGroup)findViewById(R.id.salah_root));
                Toast tsalah = new Toast(Lagu6.this);
                tsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                tsalah.setView(toastsalah);
                tsalah.setDuration(Toast.LENGTH_SHORT);

                View toasthampir = getLayoutInflater().inflate(R.layout.dialog_hampir,(ViewGroup)findViewById(R.id.hampir_root));
                Toast thampir = new Toast(Lagu6.this);
                thampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                thampir.setView(toasthampir);
                thampir.setDuration(Toast.LENGTH_SHORT);

                if (j.equals("I NEED U")||j.equals("I NEED YOU")){
                    // On success the list screen is started and the song stopped. This activity
                    // does not call finish here, so it stays beneath the new one.
                    Intent i = new Intent(Lagu6.this,Alllevellagu.class);
                    startActivity(i);
                    mediaPlayer[0].stop();

                    // The update targets the row whose id is "7" in level1, writing "7" to both id
                    // and nama and the string "true" to status. If no such row exists, update
                    // changes zero rows and raises no error.
                    DBHelper2 mDBHelper =new DBHelper2(Lagu6.this);
                    SQLiteDatabase sqliteDatabase = mDBHelper.getWritableDatabase();
                    String id = "7";
                    ContentValues cv = new ContentValues();
                    cv.put("id",id);
                    cv.put("nama",id);
                    cv.put("status","true");
                    sqliteDatabase.update("level1",cv,"id='"+id+"'",null);
                    mDBHelper.close();

                    tbenar.show();
                } else {
                    tsalah.show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits at index 0, which may be a replacement created
        // by the stop or help handlers.
        mediaPlayer[0].release();
    }

    /**
     * Requests the ad unit named by reward_iklan; it is called only from onCreate.
     */
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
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
     * An inner class, so its callbacks can reach the activity's views and dialogs directly.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Skipped or failed plays grant nothing; only a COMPLETED finish goes on to reveal the
            // clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu6.this, "Good Job!", Toast.LENGTH_SHORT).show();

            // A new dialog is built here because the one made in onCreate is a local variable of
            // that method and cannot be reached from this class.
            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu6.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);

            TextView namaanime = hvideo.findViewById(R.id.nama_anime);
            TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);


            namakarakter.setText(getResources().getString(R.string.lagu_video6));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            // Hiding the help button once the reward is granted means no further rewards can be
            // requested until the activity is recreated.
            bantuan.setVisibility(View.GONE);
            // The finish callback can arrive after the user has left, so the dialog is shown only
            // while the activity is not closing.
            if (!isFinishing()) {
                buildervideo.show();
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }


    }

    /**
     * The Google reward takes the same grant path as a completed Unity ad: it says "Good Job!",
     * shows bvideo, hides bantuan and opens a newly built video-clue dialog. Unlike the Unity
     * path, it shows the dialog without an isFinishing check.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Lagu6.this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu6.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video,(ViewGroup)findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        TextView namaanime = hvideo.findViewById(R.id.nama_anime);
        TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);


        namakarakter.setText(getResources().getString(R.string.lagu_video6));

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
}
