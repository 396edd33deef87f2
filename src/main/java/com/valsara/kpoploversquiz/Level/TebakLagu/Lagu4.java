/*
 * Runs one song-guessing quiz screen. The player plays, pauses or stops a bundled audio track,
 * types an answer in uppercase and checks it. A correct answer opens the level list and writes a
 * status flag to the database. Help comes as two clue dialogs. The plain clue is shown straight
 * from the help dialog. The video clue button appears only after a rewarded ad completes, reported
 * through onRewarded for AdMob or UnityAdsListener.onUnityAdsFinish for Unity Ads. All click
 * listeners share the one-slot mediaPlayer array and the klik flag. Banner and interstitial ads
 * from both networks are set up in onCreate.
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
 * Implements RewardedVideoAdListener so the AdMob rewarded ad reports straight to this activity;
 * of those callbacks only onRewarded has a body.
 */
public class Lagu4 extends AppCompatActivity implements RewardedVideoAdListener
{
    /**
     * bvideo and bbiasa start hidden and are shown once their clue has been earned or taken;
     * bantuan is hidden after a video reward so help cannot be asked for again.
     */
    Button cek, bvideo, bbiasa, bantuan, stop;
    ImageView lmulai;
    /**
     * Holds a single player at index 0. Stop and the ad branches replace that slot with a newly
     * created player, so code must read mediaPlayer[0] each time and never keep its own reference.
     */
    private MediaPlayer[] mediaPlayer;
    EditText jawaban;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    private View bannerView;
    /**
     * True while the track is playing and the pause icon shows. Every path that finishes, stops or
     * replaces the player resets it to false, so the next tap on lmulai starts playback.
     */
    private Boolean klik = false;
    /**
     * Passed to both Unity initializers below.
     */
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu4);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);

        // Uppercases typed text, which the answer check depends on because it compares with equals
        // against uppercase strings.
        jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Registers UnityAdsListener, whose onUnityAdsFinish grants the video clue when the Unity
        // rewarded video completes.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), new UnityAdsListener(), testMode);

        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                // Keeping the view lets onPlacementContentReady tell whether a banner is already
                // held.
                bannerView = view;
                // A view can have only one parent, so it is detached from any earlier container
                // first; otherwise addView on the unityBanner layout would throw.
                if(view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                // Clearing it lets the next onPlacementContentReady load a banner again.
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
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // With no banner held, the "iklanBanner" placement is loaded, and its view arrives
                // later in onUnityBannerLoaded; if a banner is already held, the Unity banner is
                // destroyed instead.
                if(bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu4.this, "iklanBanner");
                } else {
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {

            }
        };

        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        // Banner loading waits for onPlacementContentReady from this initialization, which is why
        // the banner listener and position are set just before it.
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);
        // Both clue buttons stay hidden until a clue is earned through an ad or taken from the
        // help dialog.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //-------------------Admob--------------------
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        //---------------------Banner-----------------------
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        // adView is rebound to the banner view declared in the layout, so the request below is
        // loaded into that on-screen view.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //-------------------Interstitial Ads--------------------
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequeste = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequeste);
        // The interstitial is shown as soon as it finishes loading, with no user action needed.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                interstitialAd.show();
            }
        });

        //--------------------Reward Ads-----------------------
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Preloading lets isLoaded be true by the time the help dialog's video button is pressed.
        loadReward();

        // Built once and reused by every tap on bvideo; onRewarded and onUnityAdsFinish build
        // their own copies of this dialog.
        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu4.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // Shared by the bbiasa button and the plain-clue button inside the help dialog, so both
        // show the same dialog instance.
        final AlertDialog builderbiasa = new AlertDialog.Builder(Lagu4.this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu4)};
        // When the track ends on its own, the flag and icon are reset so the next tap plays again
        // instead of trying to pause.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mediaPlayer[0].setOnCompletionListener(selesai);
        lmulai.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Example: the first tap sees klik false, starts playback, shows the pause icon
                // and sets klik true; the second tap pauses and sets it back to false. pause keeps
                // the position, so the next start resumes from there.
                if(klik)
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

        stop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                // A stopped player cannot be started again without preparing it, so it is released
                // and replaced. The completion listener is attached again because it belonged to
                // the released instance.
                mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu4.this, R.raw.lagu4);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }
        });

        bvideo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TextView idol = hvideo.findViewById(R.id.nama_anime);
                TextView nama = hvideo.findViewById(R.id.nama_karakter);
                Button btutup = hvideo.findViewById(R.id.tutup);
                // Only the nama text view is filled, with this level's video clue string, before
                // the dialog is shown.
                nama.setText(getResources().getString(R.string.lagu_video4));
                btutup.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });

        bbiasa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TextView idol = hbiasa.findViewById(R.id.nama_anime);
                TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                Button btutup = hbiasa.findViewById(R.id.tutup);
                nama.setText(getResources().getString(R.string.lagu_biasa4));
                btutup.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });

        bantuan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The help dialog is built afresh on each tap and offers two choices: watch an ad
                // or take the plain clue.
                final AlertDialog builder = new AlertDialog.Builder(Lagu4.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();
                Button bhmenu = hbantuan.findViewById(R.id.video_bantuan);
                Button bstage = hbantuan.findViewById(R.id.beli_jawaban);
                bhmenu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // AdMob is tried first and Unity's "rewardedVideo" placement is the
                        // fallback; if neither is ready, only a toast appears and the dialog stays
                        // open. In both ad branches the track is stopped and the player replaced,
                        // so it does not keep playing during the ad. The clue itself comes later,
                        // in onRewarded or onUnityAdsFinish.
                        if (rewardedVideoAd.isLoaded())
                        {
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu4.this, R.raw.lagu4);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else if (UnityAds.isReady("rewardedVideo")) {
                            UnityAds.show(Lagu4.this, "rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu4.this, R.raw.lagu4);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        } else {
                            Toast.makeText(Lagu4.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                bstage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The plain clue is shown at once, and bbiasa is made visible so it can be
                        // reopened later without this dialog.
                        bbiasa.setVisibility(View.VISIBLE);
                        TextView idol = hbiasa.findViewById(R.id.nama_anime);
                        TextView nama = hbiasa.findViewById(R.id.nama_karakter);
                        Button btutup = hbiasa.findViewById(R.id.tutup);
                        nama.setText(getResources().getString(R.string.lagu_biasa4));
                        btutup.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        builder.dismiss();
                    }
                });
            }
        });

        cek.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The answer is read as it stands, with no trimming, so leading or trailing spaces
                // make it fail.
                String teks = jawaban.getText().toString();

                LayoutInflater layoutInflater = getLayoutInflater();
                // The correct and wrong result toasts use custom layouts inflated again on every
                // press.
                View layout = layoutInflater.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toast = new Toast(Lagu4.this);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater layoutInflater1 = getLayoutInflater();
                View layout1 = layoutInflater1.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toast1 = new Toast(Lagu4.this);
                toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast1.setView(layout1);
                toast1.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater layoutInflater2 = getLayoutInflater();
                View layout2 = layoutInflater2.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toast2 = new Toast(Lagu4.this);
                toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast2.setView(layout2);
                toast2.setDuration(Toast.LENGTH_SHORT);

                // Only these two exact strings pass. For example, "BEAUTIFUL NIGHT" and the
                // spelling with a double L both succeed, while "BEAUTIFUL NIGHT " with a trailing
                // space goes to the wrong-answer toast.
                if (teks.equals("BEAUTIFUL NIGHT") || teks.equals("BEAUTIFULL NIGHT"))
                {
                    // The level list is started first, then the track is stopped, the database row
                    // is updated and the success toast is shown.
                    Intent intent = new Intent(Lagu4.this, Alllevellagu.class);
                    startActivity(intent);
                    mediaPlayer[0].stop();
                    DBHelper2 mydb = new DBHelper2(Lagu4.this);
                    SQLiteDatabase db = mydb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The update changes only rows whose id is '5' in table level1, setting status
                    // to "true". If no such row exists, nothing is written, since update does not
                    // insert.
                    values.put("id","5");
                    values.put("nama","5");
                    values.put("status","true");
                    db.update("level1",values,"id='5'",null);
                    mydb.close();
                    toast.show();
                }
                else
                {
                    toast1.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases whichever player currently sits in slot 0, including one created by stop or an
        // ad branch.
        mediaPlayer[0].release();
    }

    private void loadReward()
    {
        // Loads the reward_iklan unit; within this class it is called only from onCreate.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
    }

    /**
     * Grants the video clue for a finished AdMob rewarded ad. It shows a toast, builds a new clue
     * dialog, reveals bvideo, hides bantuan and shows the clue.
     */
    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(Lagu4.this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        TextView idol = hvideo.findViewById(R.id.nama_anime);
        TextView nama = hvideo.findViewById(R.id.nama_karakter);
        Button btutup = hvideo.findViewById(R.id.tutup);
        nama.setText(getResources().getString(R.string.lagu_video4));
        btutup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
    }

    @Override
    public void onRewardedVideoCompleted()
    {
    }

    /**
     * Receives Unity Ads events; only onUnityAdsFinish acts, and it mirrors onRewarded for the
     * Unity fallback.
     */
    public class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or errored ads return here without granting anything; only a COMPLETED view
            // reveals the clue.
            if (finishState != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu4.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu4.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);

            TextView idol = hvideo.findViewById(R.id.nama_anime);
            TextView nama = hvideo.findViewById(R.id.nama_karakter);
            Button btutup = hvideo.findViewById(R.id.tutup);
            nama.setText(getResources().getString(R.string.lagu_video4));
            btutup.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // The dialog needs a live activity window, so it is not shown when the activity is
            // finishing. The button visibility changes above still apply.
            if(!isFinishing()) {
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
