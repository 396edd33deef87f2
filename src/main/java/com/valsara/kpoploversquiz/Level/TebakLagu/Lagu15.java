/*
 * Runs one song-guessing quiz level. The user plays a bundled audio clip and types the title, and
 * a correct answer marks a row in a local SQLite table before the level list opens. onCreate sets
 * everything up: it starts the Google and Unity ad SDKs, builds the two clue dialogs once, creates
 * the MediaPlayer, and attaches click handlers that share the klik flag and the one-slot mp array.
 * The help dialog offers a rewarded video, trying Google first and Unity second, or a plain text
 * clue with no ad. A completed reward from either network runs the same steps, which reveal the
 * video clue button and hide the help button. Stopping, or leaving for an ad, rebuilds the player
 * from the raw resource so the clip starts again from the beginning.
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
 * Implements the Google rewarded-video listener itself, so the rewarded ad set up in onCreate
 * calls onRewarded and the other callbacks below on this activity.
 */
public class Lagu15 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * bvideo and bbiasa start hidden. They become visible only after a clue is earned or taken,
     * and then act as a way back into that clue.
     */
    Button bantuan, bvideo, bbiasa, cek, stop;
    EditText jawaban;
    ImageView lmulai;
    /**
     * A one-element array so the anonymous listeners in onCreate can swap in a fresh player. Every
     * handler reads mp[0] when it runs rather than keeping its own reference, so all of them see
     * the current instance.
     */
    private MediaPlayer[] mp;
    /**
     * True while the clip is playing. It is set by a play tap and cleared by pause, stop,
     * completion or the start of a reward video, and the play/pause icon on lmulai is kept in step
     * with it.
     */
    private Boolean klik = false;

    private AdView adView;
    private InterstitialAd interstitialAd;

    private RewardedVideoAd rewardedVideoAd;
    //Unity Ads
    private View bannerView;
    //Change this condition when releasing your app in the Google Play/Unity Ads
    //unity iklan
    private Boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lagu15);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);


        //UPPERCASE EDITTEXT
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        //Unity Ads
        final UnityAdsListener listener = new UnityAdsListener();
        // The listener ignores every event except a completed rewarded ad, which unlocks the video
        // clue.
        UnityAds.initialize(Lagu15.this, getResources().getString(R.string.gameId), listener, testMode);

        //unity banner iklan
        IUnityBannerListener iklanbanner = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Kept so the monetization callback can tell whether a banner is already showing;
                // it is cleared again in onUnityBannerUnloaded.
                bannerView = view;
                //Check if view has parent and remove parent if it does have it.
                if (view.getParent() != null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                //Set banner position
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                //Add the banner to the app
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
        IUnityMonetizationListener iunmonetizationlistener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
            }

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                //Check if Banner is loaded. If not, load the banner and if is load, then destroy it
                if (bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu15.this,"iklanBanner");
                }else{
                    UnityBanners.destroy();
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
            }
        };
        UnityBanners.setBannerListener(iklanbanner);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(Lagu15.this, getResources().getString(R.string.gameId), iunmonetizationlistener, testMode);
        // Both clue buttons stay hidden until a clue exists. onRewarded and UnityAdsListener
        // reveal bvideo, and the buy handler reveals bbiasa.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);

        //BANNER
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The AdView declared in the layout with id baner is the one that receives the banner
        // request on the next lines.
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //INTERSTITIAL
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequests = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequests);

        // Shows the interstitial as soon as it finishes loading, so it appears once per creation
        // of this activity, whenever the load completes.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                interstitialAd.show();
            }
        });

        //REWARD VIDEO
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Requests the first rewarded video. The help dialog checks isLoaded before showing it and
        // falls back to Unity when it is not ready.
        loadReward();
        //------------------------------------------------------------------------------------------

        //DIALOG & LAYOUT VIDEO
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View viewvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) this.findViewById(R.id.video_root));

        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent); //hilangkan background
        buildervideo.setCancelable(true);
        buildervideo.setView(viewvideo);

        //------------------------------------------------------------------------------------------

        //DIALOG & LAYOUT BIASA
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View viewbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) this.findViewById(R.id.biasa_root));

        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(viewbiasa);

        //------------------------------------------------------------------------------------------

        //MUSIC PLAYER
        mp = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu15)};
        //------------------------------------------------------------------------------------------

        //PERINTAH SELESAI MUSIC
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        };
        mp[0].setOnCompletionListener(selesai);
        //------------------------------------------------------------------------------------------

        //PERINTAH MULAI/PAUSE MUSIC
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When playing, pause keeps the position so the next tap resumes from there;
                // otherwise start begins or resumes. The flag flips after either branch.
                if (klik) {
                    //sedang diputar, jeda
                    lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    mp[0].pause();
                } else {
                    //klik ganjil, mulai
                    lmulai.setImageResource(R.drawable.ic_pause_black_24dp);
                    mp[0].start();
                }
                klik = !klik;
            }
        });

        //PERINTAH STOP
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                mp[0].stop();
                mp[0].release();
                mp[0] =  MediaPlayer.create(Lagu15.this, R.raw.lagu15);
                mp[0].setOnCompletionListener(selesai);
            }
        });
        //------------------------------------------------------------------------------------------

        //PERINTAH VIDEO CLUE
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView animeev=viewvideo.findViewById(R.id.nama_anime);
                TextView namakarakterv=viewvideo.findViewById(R.id.nama_karakter);
                Button tutupv = viewvideo.findViewById(R.id.tutup);

                namakarakterv.setText(getResources().getString(R.string.lagu_video15));

                // The close listener is assigned again on each open; it only dismisses the shared
                // dialog.
                tutupv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildervideo.dismiss();
                    }
                });
                buildervideo.show();
            }
        });
        //------------------------------------------------------------------------------------------

        //PERINTAH BIASA CLUE
        bbiasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView animeev=viewbiasa.findViewById(R.id.nama_anime);
                TextView namakarakterv=viewbiasa.findViewById(R.id.nama_karakter);
                Button tutupv = viewbiasa.findViewById(R.id.tutup);

                namakarakterv.setText(getResources().getString(R.string.lagu_biasa15));

                tutupv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderbiasa.dismiss();
                    }
                });
                builderbiasa.show();
            }
        });
        //------------------------------------------------------------------------------------------


        //PERINTAH BANTUAN
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog builder = new AlertDialog.Builder(Lagu15.this).create();
                LayoutInflater inflater = getLayoutInflater();

                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View view = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root)); //Ambil layout untuk dialog

                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent); //hilangkan background
                builder.setCancelable(true); //set bisa diclose
                builder.setView(view); //set view
                builder.show(); //show dialog

                final Button videoclue, beli;
                videoclue = view.findViewById(R.id.video_bantuan);
                beli = view.findViewById(R.id.beli_jawaban);

                videoclue.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Google's rewarded video is tried first and Unity's rewardedVideo
                        // placement second. Only when neither is ready does the toast appear, and
                        // the help dialog then stays open.
                        if (rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                            // Playback is reset the same way as the stop button, so the song does
                            // not keep playing under the ad and the icon shows play again.
                            mp[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mp[0].release();
                            mp[0] = MediaPlayer.create(Lagu15.this, R.raw.lagu15);
                            mp[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();

                        }else if (UnityAds.isReady("rewardedVideo")){
                                // Same reset as the Google branch. The reward itself arrives later
                                // through UnityAdsListener.onUnityAdsFinish.
                                UnityAds.show(Lagu15.this,"rewardedVideo");
                                mp[0].stop();
                                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                                mp[0].release();
                                mp[0] = MediaPlayer.create(Lagu15.this, R.raw.lagu15);
                                mp[0].setOnCompletionListener(selesai);
                                klik = false;
                                builder.dismiss();
                        }else{
                            Toast.makeText(Lagu15.this, "Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();}
                   }
                    });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taking the plain clue needs no ad. It reveals bbiasa for later use,
                        // opens the shared plain clue dialog and then closes the help dialog.
                        bbiasa.setVisibility(View.VISIBLE);

                        TextView animeek=viewbiasa.findViewById(R.id.nama_anime);
                        TextView namakarakterk=viewbiasa.findViewById(R.id.nama_karakter);
                        Button tutupk = viewbiasa.findViewById(R.id.tutup);

                        namakarakterk.setText(getResources().getString(R.string.lagu_biasa15));

                        tutupk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builderbiasa.dismiss();
                            }
                        });
                        builderbiasa.show();
                        builder.dismiss();
                    }});
                }
            });

        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared exactly. AllCaps upper-cases letters as they are typed, so only the two
                // accepted spellings pass, one of them with a single trailing space. Example:
                // typing dont leave me becomes DONT LEAVE ME and matches, while DON'T LEAVE ME,
                // with an apostrophe, does not.
                String jwb = jawaban.getText().toString();

                LayoutInflater benarinf = getLayoutInflater();
                final View viewbenar = benarinf.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root)); //Ambil layout untuk dialog
                // The result toasts use custom layouts and are centered vertically on the screen.
                Toast toastbenar=new Toast(Lagu15.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastbenar.setView(viewbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salahinf = getLayoutInflater();
                final View viewsalah = salahinf.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root)); //Ambil layout untuk dialog
                Toast toastsalah=new Toast(Lagu15.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toastsalah.setView(viewsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampirinf = getLayoutInflater();
                final View viewhampir = hampirinf.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root)); //Ambil layout untuk dialog
                Toast toasthampir=new Toast(Lagu15.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toasthampir.setView(viewhampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);


                if (jwb.equals("DONT LEAVE ME") || jwb.equals("DONT LEAVE ME ")) {
                    // The level list is started before the database write. The write still runs,
                    // because startActivity only queues the new screen and this handler finishes
                    // first.
                    Intent intent = new Intent(Lagu15.this, Alllevellagu.class);
                    startActivity(intent);
                    mp[0].stop();

                    DBHelper2 database = new DBHelper2(Lagu15.this); //pemanggilan DATABASE yang dibuat
                    SQLiteDatabase db = database.getWritableDatabase(); //set database menjadi WRITABLE (ditambahi, dikurangi, diganti)
                    ContentValues values = new ContentValues(); //ngatur insert

                    // Rewrites id and nama with the same value and sets status to the string true
                    // for the matched row.
                    values.put("id","16"); //masukkin ke database
                    values.put("nama","16"); //masukkin ke database
                    values.put("status","true"); //masukkin ke database

                    // Changes only the row whose id is '16' in table level1. If that row does not
                    // exist, nothing is written, since update never inserts.
                    db.update("level1",values,"id='16'",null); //ngatur dimana yang harus diganti
                    // Closing the helper also closes the database returned by getWritableDatabase.
                    database.close();

                    toastbenar.show(); //munculin pemberitahuan klo bener
                } else {
                    toastsalah.show(); //munculin pemberitahuan klo salah
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player currently sits in mp[0]. After a stop or an ad, the older
        // instance was already released and replaced.
        mp[0].release();
    }

    /**
     * Requests a rewarded video for the ad unit named in reward_iklan; it is called once, from
     * onCreate.
     */
    private void loadReward() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded(){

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
     * Called by the Google rewarded ad when the user earns the reward. It inflates its own video
     * clue dialog, reveals bvideo so the clue can be reopened later, and hides bantuan so no
     * further clue is requested. UnityAdsListener.onUnityAdsFinish repeats these steps, so both
     * networks unlock the clue in the same way.
     */
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, "Good Job!",Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View viewvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) this.findViewById(R.id.video_root));

        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent); //hilangkan background
        buildervideo.setCancelable(true);
        buildervideo.setView(viewvideo);

        //-----------------
        bvideo.setVisibility(View.VISIBLE);

        TextView animeev=viewvideo.findViewById(R.id.nama_anime);
        TextView namakarakterv=viewvideo.findViewById(R.id.nama_karakter);
        Button tutupv = viewvideo.findViewById(R.id.tutup);

        namakarakterv.setText(getResources().getString(R.string.lagu_video15));

        tutupv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        bantuan.setVisibility(View.GONE);
        buildervideo.show();
        //---------------------
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    //Create UnityAdsListener class
    public class UnityAdsListener implements IUnityAdsListener {
        @Override public void onUnityAdsReady(String placementId) {
        }
        @Override public void onUnityAdsError(UnityAds.UnityAdsError error, final String message) {
        }
        @Override public void onUnityAdsStart(String placementId) {
        }
        @Override public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState state) {
            // A skipped or errored view gives no clue; only the COMPLETED state unlocks it.
            if (state != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu15.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu15.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);

            final View viewvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));

            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent); //hilangkan background
            buildervideo.setCancelable(true);
            buildervideo.setView(viewvideo);

            //-----------------
            bvideo.setVisibility(View.VISIBLE);

            TextView animeev=viewvideo.findViewById(R.id.nama_anime);
            TextView namakarakterv=viewvideo.findViewById(R.id.nama_karakter);
            Button tutupv = viewvideo.findViewById(R.id.tutup);

            namakarakterv.setText(getResources().getString(R.string.lagu_video15));

            tutupv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // The finish callback can arrive after the activity has started closing, and a dialog
            // needs a live activity window, so the dialog is shown only while the activity is
            // still active.
            if (!isFinishing())
            buildervideo.show();
            //---------------------
        }
    }
}
