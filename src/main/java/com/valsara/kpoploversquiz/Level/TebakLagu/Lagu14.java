/*
 * Runs one song-guessing quiz level: the player plays a bundled audio clip, types the title and
 * checks it against a fixed answer. onCreate wires every button and starts the Google Mobile Ads
 * and Unity Ads libraries, whose callbacks come back into this activity. The mediaPlayer slot and
 * the klik flag are shared by the play, stop, help and completion handlers, so any path that stops
 * playback also rebuilds the player and resets the play icon. A completed rewarded video from
 * either library, or the buy-answer button, reveals a clue dialog. A correct answer marks a row in
 * a local SQLite table and opens the level list.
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
 * Implements the Google rewarded-video listener itself, so onRewarded and the other callbacks
 * below run on this activity after rewardedVideoAd.show().
 */
public class Lagu14 extends AppCompatActivity implements RewardedVideoAdListener {
    //deklarasi
    Button cek, bantuan, bvideo, bbiasa, stop;
    /**
     * Input is forced to upper case by a filter set in onCreate, which is why the answer check
     * compares against capital letters only.
     */
    EditText jawaban;
    /**
     * Acts as the play/pause toggle; its icon is swapped between play and pause to mirror klik.
     */
    ImageView lmulai;
    /**
     * Slot 0 always holds the current player. Every stop is followed by release and a fresh
     * MediaPlayer.create, because a stopped MediaPlayer cannot start again until it is prepared.
     */
    private MediaPlayer[] mediaPlayer;
    /**
     * testMode is passed to both Unity initialize calls; klik is true while the clip is playing
     * and decides whether a tap pauses or starts it.
     */
    private Boolean testMode,klik;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the loaded Unity banner view, or null once it unloads; onPlacementContentReady reads
     * it to choose between loading and destroying a banner.
     */
    private View bannerView;

    /**
     * Both flags are Boolean objects that are unboxed in if(klik) and the play/pause logic, so
     * they must be non-null before any listener runs or unboxing would throw.
     */
    public Lagu14(){
        testMode = false;
        klik = false;
    }


    //mulai
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.lagu14);
        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);
        stop = findViewById(R.id.berhenti);
        lmulai = findViewById(R.id.mulai_lagu);
        // AllCaps converts letters as they are typed, so "when night falls" is stored as "WHEN
        // NIGHT FALLS" and can match the answer.
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


        //Inisiasi Unity listener video
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // The listener passed here receives onUnityAdsFinish, which grants the clue after the
        // "rewardedVideo" placement that the help dialog checks with isReady.
        UnityAds.initialize(this,getResources().getString(R.string.gameId), unityAdsListener, testMode);

        //Inisiasi Unity baner
        IUnityBannerListener unityBannerListener = new IUnityBannerListener() {

            @Override
            public void onUnityBannerLoaded(String s, View view) {
                bannerView = view;
                // A view can have only one parent, so a banner that is still attached elsewhere is
                // detached first; addView into R.id.unityBanner would throw IllegalStateException
                // otherwise.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);

                ((ViewGroup)findViewById(R.id.unityBanner)).addView(view);}

            // Clearing bannerView lets the next onPlacementContentReady request a banner again.
            @Override
            public void onUnityBannerUnloaded(String s) {bannerView = null;}

            @Override
            public void onUnityBannerShow(String s) {}

            @Override
            public void onUnityBannerClick(String s) {}

            @Override
            public void onUnityBannerHide(String s) {}

            @Override
            public void onUnityBannerError(String s) {}
        };

        IUnityMonetizationListener unityMonetizationListener = new IUnityMonetizationListener() {

            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                // With no banner held, the "iklanBanner" placement is requested and arrives
                // through onUnityBannerLoaded; when one is already held, the banner is destroyed
                // instead.
                if(bannerView == null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Lagu14.this,"iklanBanner");
                }
                else{UnityBanners.destroy();}
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {}

            @Override
            public void onPlacementContentStateChange(String s,
                                                      PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState placementContentState,
                                                      UnityMonetization.PlacementContentState placementContentState2) {}};

        UnityBanners.setBannerListener(unityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        // Initializing monetization is what later triggers onPlacementContentReady above, so the
        // banner listener and position are set before this call.
        UnityMonetization.initialize(this,getResources().getString(R.string.gameId), unityMonetizationListener, testMode);

        //hilangkan tombol walau tanpa ads
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);


        //Inisiasi banner
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The ad request below is loaded into the AdView declared in the layout, found by this
        // lookup.
        adView = findViewById(R.id.baner);
        AdRequest bAdRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(bAdRequest);

        //Inisiasi interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(interstitialAdRequest);
        // The interstitial is shown the moment it finishes loading, so it appears over the level
        // without any user action.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitialAd.show();}});
        //Inisiasi Reward
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Preloading here lets rewardedVideoAd.isLoaded() be true by the time the player opens the
        // help dialog.
        loadReward();

        //Inisiasi Dialog
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // hvideo is captured by the bvideo listener, so its TextView is looked up on every click
        // rather than kept in a field.
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        LayoutInflater inflaterbiasa = getLayoutInflater();
        final View hbiasa = inflaterbiasa.inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);


        //Nyalakan mediaplayer
        mediaPlayer = new MediaPlayer[]{MediaPlayer.create(this, R.raw.lagu14)};
        // The completion handler resets klik and the icon when the clip ends; it is reattached to
        // each replacement player, since a new MediaPlayer has no listener.
        final MediaPlayer.OnCompletionListener selesai = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                klik = false;
                lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);}};
        mediaPlayer[0].setOnCompletionListener(selesai);
        lmulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: first tap with klik false starts playback and shows the pause icon,
                // then klik flips to true; the next tap pauses and flips it back to false.
                if(klik){lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);mediaPlayer[0].pause();}
                else{lmulai.setImageResource(R.drawable.ic_pause_black_24dp);mediaPlayer[0].start();}
                klik = !klik;}});
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping resets playback to the beginning by releasing the player and creating a
                // new one from R.raw.lagu14; only pause keeps the position.
                klik = false;lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);mediaPlayer[0].stop();
                mediaPlayer[0].release();
                mediaPlayer[0] = MediaPlayer.create(Lagu14.this,R.raw.lagu14);
                mediaPlayer[0].setOnCompletionListener(selesai);
            }});


        //Buka Dialog yang telah di inisiasi
        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clue text is read from R.string.lagu_video14 on each click; namaanime is
                // looked up but never changed here.
                final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                final TextView namalagu = hvideo.findViewById(R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                namalagu.setText(getResources().getString(R.string.lagu_video14));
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
            public void onClick(View view) {
                final TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                final TextView namalagu = hbiasa.findViewById(R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                namalagu.setText(getResources().getString(R.string.lagu_biasa14));
                tutup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {builderbiasa.dismiss();}});
                builderbiasa.show();
            }
        });
        // The help dialog is inflated anew on every tap, so its two buttons get fresh listeners
        // each time.
        bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog builder = new AlertDialog.Builder(Lagu14.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View hbantuan = inflater.inflate(R.layout.dialog_bantuan,(ViewGroup)findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(hbantuan);
                builder.show();
                final Button videokan = hbantuan.findViewById(R.id.video_bantuan);
                final Button belikan = hbantuan.findViewById(R.id.beli_jawaban);
                videokan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //kondisi admob
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu14.this,R.raw.lagu14);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }
                        //kondisi unity
                        else if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(Lagu14.this,"rewardedVideo");
                            mediaPlayer[0].stop();
                            lmulai.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            mediaPlayer[0].release();
                            mediaPlayer[0] = MediaPlayer.create(Lagu14.this,R.raw.lagu14);
                            mediaPlayer[0].setOnCompletionListener(selesai);
                            klik = false;
                            builder.dismiss();
                        }
                        else {
                            Toast.makeText(Lagu14.this,
                                    "Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        }}});

                // Reveals bbiasa for the rest of this activity and immediately shows the plain
                // clue, then closes the help dialog.
                belikan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bbiasa.setVisibility(View.VISIBLE);
                        final TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                        final TextView namalagu = hbiasa.findViewById(R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        namalagu.setText(getResources().getString(R.string.lagu_biasa14));
                        tutup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {builderbiasa.dismiss();}});
                        builderbiasa.show();
                        builder.dismiss();
                    }
                });
            }});

        //Logika Menjawab dan ke depannya
        cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is already upper case because of the AllCaps filter.
                final String answer = jawaban.getText().toString();
                String correct ="WHEN NIGHT FALLS";

                // Three centered custom-view toasts are inflated on every check; which one is
                // shown depends on the comparison below.
                LayoutInflater inflaterbenar = getLayoutInflater();
                View viewbenar = inflaterbenar.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                Toast toastbenar = new Toast(Lagu14.this);
                toastbenar.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastbenar.setView(viewbenar);
                toastbenar.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflatersalah = getLayoutInflater();
                View viewsalah = inflatersalah.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                Toast toastsalah = new Toast(Lagu14.this);
                toastsalah.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toastsalah.setView(viewsalah);
                toastsalah.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater inflaterhampir = getLayoutInflater();
                View viewhampir = inflaterhampir.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                Toast toasthampir = new Toast(Lagu14.this);
                toasthampir.setGravity(Gravity.CENTER_VERTICAL,0,0);
                toasthampir.setView(viewhampir);
                toasthampir.setDuration(Toast.LENGTH_SHORT);




                // Accepts the exact title or the same title with one trailing space. "WHEN NIGHT
                // FALLS " passes, but a leading space or a double space between words is shown as
                // wrong.
                if(answer.equals(correct) || answer.equals("WHEN NIGHT FALLS ")){
                    // The level list is started before the song is stopped and the result is
                    // saved, so all of this runs while the next activity launches.
                    Intent intent = new Intent(Lagu14.this,Alllevellagu.class);
                    startActivity(intent);
                    mediaPlayer[0].stop();

                    //save data
                    DBHelper2 mydb =new DBHelper2(Lagu14.this);
                    SQLiteDatabase db = mydb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("id","15");
                    values.put("nama","15");
                    values.put("status","true");
                    String id = "id='15'";
                    db.update("level1", values, id, null);
                    mydb.close();
                    toastbenar.show();
                }
                else{
                    toastsalah.show();
                }

            }});
    }

    /**
     * Releases whichever player currently sits in slot 0; each stop path replaces it with a
     * created player, so the slot holds a player at this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer[0].release();
    }

    //fungsi rewardvideo
    private void loadReward(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),
                new AdRequest.Builder().build());}
    //fungsi reward pada video akan ditonton
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Good Job!", Toast.LENGTH_SHORT).show();


        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflatervideo = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);
        //tambahkan cara untuk tombol tambahan
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);
        final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
        final TextView namalagu = hvideo.findViewById(R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        namalagu.setText(getResources().getString(R.string.lagu_video14));
        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildervideo.dismiss();
            }
        });
        buildervideo.show();
    }

    //Button x pada ads video akan dibuka
    @Override
    public void onRewardedVideoAdOpened() {}
    //fungsi reward pada video akan dilihat
    @Override
    public void onRewardedVideoStarted() {}
    //Button x pada ads video akan ditutup
    @Override
    public void onRewardedVideoAdClosed() {}

    //iklan gagal diunduh
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}
    //iklan berhasil diunduh
    @Override
    public void onRewardedVideoAdLoaded() {}
    //fungsi reward pada video ada lalu ditutup
    @Override
    public void onRewardedVideoCompleted() {}
    @Override
    public void onRewardedVideoAdLeftApplication() {}


    //Kondisi Unity Ads Video
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String pemanggil) {}
        //fungsi reward pada video ads ditonton
        @Override
        public void onUnityAdsStart(String placementId) {}
        //keterangan iklan sudah selesai dilihat
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState fianishStats){
            // Only a view that finished as COMPLETED earns the clue; skipped or errored finishes
            // return without any change.
            if (fianishStats != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Lagu14.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Lagu14.this).create();
            LayoutInflater inflatervideo = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            //tambahkan cara untuk tombol tambahan
            bvideo.setVisibility(View.VISIBLE);
            final TextView namaanime = hvideo.findViewById(R.id.nama_anime);
            final TextView namalagu = hvideo.findViewById(R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            namalagu.setText(getResources().getString(R.string.lagu_video14));
            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildervideo.dismiss();
                }
            });
            bantuan.setVisibility(View.GONE);
            // Showing a dialog on a finishing activity can throw BadTokenException, so the clue is
            // only shown while the activity is still alive.
            if(!isFinishing()){
                buildervideo.show();}
        }
        //iklan gagal diputar
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String s) {}}
}
