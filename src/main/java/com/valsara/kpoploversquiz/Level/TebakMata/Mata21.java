/*
 * Runs one level of a guessing quiz: the player types a name, and a correct entry marks this
 * level's row as solved in the local database and opens the level list. Help comes from a dialog
 * that either plays a rewarded video, trying AdMob first and Unity second, or opens the plain clue
 * directly. A completed video from either network is handled the same way: the video-clue button
 * appears, the help button is hidden and the video clue dialog opens. Banner and interstitial ads
 * from both networks are set up in onCreate, and the interstitial shows itself as soon as it
 * loads.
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

/**
 * Implements the AdMob rewarded listener itself so onRewarded can change this screen's buttons
 * directly; Unity video results arrive through the inner UnityAdsListener instead.
 */
public class Mata21 extends AppCompatActivity implements RewardedVideoAdListener {
    AdView adView;
   private InterstitialAd interstitialAd;
   private RewardedVideoAd rewardedVideoAd;

    EditText jawaban;
    /**
     * bvideo and bbiasa start hidden and are revealed only after a help path succeeds; bantuan,
     * the help button, is hidden once a video reward arrives.
     */
    Button  bvideo, bbiasa,bantuan,cek;
    /**
     * Passed to both Unity initialise calls; false requests live rather than test ads.
     */
    private Boolean testMode = false;
    /**
     * Holds the Unity banner view once it has loaded and is cleared on unload; the monetization
     * callback reads it to choose between loading a banner and destroying banners.
     */
    private View bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout, otherwise findViewById returns
        // null and the listener setup that follows throws.
        setContentView(R.layout.mata21);
        //referensi pada layout
        cek = findViewById (R.id.cek_jawaban);
        bantuan = findViewById (R.id.help);
        bvideo = findViewById (R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        //agar huruf pada edittext auto kapital
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // inisialisasi unity ads
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        // Unity ad events, including the end of a rewarded video, go to the inner
        // UnityAdsListener, which builds the same clue dialog as onRewarded.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), unityAdsListener, testMode);


        IUnityBannerListener iUnityBannerListener = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;
                // A view can have only one parent, so it is detached from any earlier container
                // first; adding it to R.id.unityBanner while still attached would throw.
                if (view.getParent() != null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                ((ViewGroup) findViewById(R.id.unityBanner)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                // Clearing the reference lets the next ready placement load a fresh banner instead
                // of destroying banners.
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


        IUnityMonetizationListener iUnityMonetizationListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

            }

            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {

                // With no banner yet, a banner is requested for placement "iklanBanner"; if one
                // already exists, all Unity banners are destroyed instead, so a second ready event
                // removes the banner.
                if (bannerView == null) {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata21.this, "iklanBanner");

                } else {
                    UnityBanners.destroy();
                }

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {

            }
        };
        // The banner listener and position are set before monetization starts, so a banner loaded
        // from the ready callback is placed by onUnityBannerLoaded.
        UnityBanners.setBannerListener(iUnityBannerListener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), iUnityMonetizationListener, testMode);

        //sembunyikan button clue sampai bantuan dipilih
        bvideo.setVisibility (View.GONE);
        bbiasa.setVisibility (View.GONE);

        // inisialisasi admob ads
        MobileAds.initialize(this, getResources().getString(R.string.app_iklan));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));

        // The banner that is actually loaded is the AdView declared in the layout under
        // R.id.baner.
        adView = findViewById(R.id.baner);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        // The listener shows the interstitial as soon as loading completes, so it appears over
        // this level without any user action.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });


        // loadReward is called only here, so the help dialog's isLoaded check decides whether
        // AdMob or the Unity fallback serves a video.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        //fitur postad ketika video telah selesai
        AlertDialog.Builder buildervideo = new AlertDialog.Builder(this);
        LayoutInflater inflatervideo = getLayoutInflater();
        // This dialog and its view are built once and reused by every click on bvideo.
        final AlertDialog buildervideo1 = buildervideo.create();
        // Menghilangkan Title pada layout dialog
        buildervideo1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Menginfilate Layout dialog
        final View hvideo = inflatervideo.inflate (R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo1.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo1.setCancelable(true);
        buildervideo1.setView(hvideo);

        //fitur postad ketika clue biasa ingin ditampilkan
        AlertDialog.Builder builderbiasa = new AlertDialog.Builder(this);
        final LayoutInflater inflaterbiasa = getLayoutInflater();
        final AlertDialog builderbiasa1 = builderbiasa.create();
        // The same plain-clue view and dialog are shared by the bbiasa button and the beli option
        // in the help dialog.
        final View hbiasa = inflaterbiasa.inflate (R.layout.dialog_clue_biasa,(ViewGroup) findViewById(R.id.biasa_root));
        // Menghilangkan Title pada layout dialog
        builderbiasa1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa1.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa1.setCancelable(true);
        builderbiasa1.setView(hbiasa);

        //button clue video ketika ingin menampilkan informasi
        bvideo.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Text and the close listener are set again on every click; on the reused view
                // this simply overwrites the previous values.
                final TextView nama_a = hvideo.findViewById(R.id.nama_anime);
                final TextView nama_k = hvideo.findViewById (R.id.nama_karakter);
                final Button tutup = hvideo.findViewById(R.id.tutup);
                nama_a.setText(getResources().getString(R.string.mata_anime21));
                nama_k.setText(getResources().getString(R.string.mata_video21));
                tutup.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        buildervideo1.dismiss();
                    }
                });
                buildervideo1.show();
            }
        });

        //button clue biasa ketika ingin menampilkan informasi
        bbiasa.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                final TextView nama_a = hbiasa.findViewById(R.id.nama_anime);
                final TextView nama_k = hbiasa.findViewById (R.id.nama_karakter);
                final Button tutup = hbiasa.findViewById(R.id.tutup);
                // Only the character field is filled for the plain clue; the other field keeps
                // whatever the dialog layout defines.
                nama_k.setText(getResources().getString(R.string.mata_biasa21));
                tutup.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        builderbiasa1.dismiss();
                    }
                });

                builderbiasa1.show();
            }
        });

        //button bantuan untuk menampilkan opsi mendapatkan bantuan
        bantuan.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // A new help dialog is built on every click; inside this listener the local name
                // bantuan refers to this dialog, not to the help button field.
                final AlertDialog.Builder builder = new AlertDialog.Builder(Mata21.this);
                final LayoutInflater inflater = getLayoutInflater();
                final AlertDialog bantuan = builder.create();
                // Menghilangkan Title pada layout dialog
                bantuan.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View h = inflater.inflate (R.layout.dialog_bantuan,(ViewGroup) findViewById(R.id.bantuan_root));
                bantuan.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                bantuan.setCancelable(true);
                bantuan.setView(h);
                bantuan.show();
                Button video = h.findViewById (R.id.video_bantuan);
                Button beli = h.findViewById (R.id.beli_jawaban);

                //ketika ingin mencoba menonton video
                video.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        //video admob jika sudah di load
                        if(rewardedVideoAd.isLoaded()){
                            rewardedVideoAd.show();
                            bantuan.dismiss();
                        }else{
                            //video unity jika sudah di load
                            if(UnityAds.isReady("rewardedVideo")){
                                UnityAds.show(Mata21.this,"rewardedVideo");
                                bantuan.dismiss();
                            } else {
                                Toast.makeText(Mata21.this, "Sorry, Ads not ready yet. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                //jika ingin menampilkan clue biasa
                beli.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        // Reveals bbiasa so the plain clue can be reopened later, then shows it at
                        // once; no ad is involved on this path.
                        bbiasa.setVisibility (View.VISIBLE);
                        final TextView nama_a = hbiasa.findViewById(R.id.nama_anime);
                        final TextView nama_k = hbiasa.findViewById (R.id.nama_karakter);
                        final Button tutup = hbiasa.findViewById(R.id.tutup);
                        nama_k.setText(getResources().getString(R.string.mata_biasa21));
                        tutup.setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                builderbiasa1.dismiss();
                            }
                        });

                        builderbiasa1.show();
                        bantuan.dismiss();
                    }
                });
            }
        });

        //button cek jawaban
        cek.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The text is already uppercase because of the AllCaps filter; one trailing space
                // is also accepted, while a leading space or any other spacing counts as wrong.
                final String answer = jawaban.getText().toString();
                LayoutInflater benar = getLayoutInflater();
                // Each result toast uses its own layout, is centred vertically with no offset and
                // lasts LENGTH_SHORT.
                final Toast benar1 = new Toast(Mata21.this);
                View benar2 = benar.inflate (R.layout.dialog_benar,(ViewGroup) findViewById(R.id.benar_root));
                benar1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benar1.setView (benar2);
                benar1.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater salah = getLayoutInflater();
                final Toast salah1 = new Toast(Mata21.this);
                View salah2 = salah.inflate (R.layout.dialog_salah,(ViewGroup ) findViewById(R.id.salah_root));
                salah1.setGravity(Gravity.CENTER_VERTICAL,0,0);
                salah1.setView (salah2);
                salah1.setDuration(Toast.LENGTH_SHORT);

                LayoutInflater hampir = getLayoutInflater();
                final Toast hampir1 = new Toast(Mata21.this);
                View hampir2 = hampir.inflate (R.layout.dialog_hampir,(ViewGroup) findViewById(R.id.hampir_root));
                hampir1.setGravity(Gravity.CENTER_VERTICAL,0,0);
                hampir1.setView (hampir2);
                hampir1.setDuration(Toast.LENGTH_SHORT);

                //jika jawaban benar
                if (answer.equals ("SEOLHYUN") || answer.equals ("SEOLHYUN ")){
                    //pindah ke activity all level
                    Intent main = new Intent(Mata21.this, AllLevelMata.class);
                    // startActivity does not end this screen, so the database update and success
                    // toast below still run after the level list is requested.
                    startActivity(main);

                    // mengupdate status jawaban menjadi true pada database
                    //lalu, toast success pada layout dialog_benar.xml muncul
                    DBHelper3 dbmgr = new DBHelper3(Mata21.this);
                    SQLiteDatabase db = dbmgr.getWritableDatabase();
                    ContentValues update = new ContentValues();
                    // Writes id and nama as "22" and status as "true" into the level row whose id
                    // is 22; update touches only rows matching the where clause, so nothing
                    // changes if that row is missing.
                    update.put("id","22");
                    update.put ("nama","22");
                    update.put("status","true");
                    db.update("level",update,"id='22'",null);
                    // Closing the helper also closes the database it handed out, so db must not be
                    // used after this line.
                    dbmgr.close();
                    benar1.show();

                } else {
                    salah1.show();
                }
            }
        });
    }

    //untuk melakukan load video
    private void loadReward(){
        // Requests one AdMob rewarded video for the unit in R.string.reward_iklan; its readiness
        // is checked later through isLoaded in the help dialog.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),new AdRequest.Builder().build());
    }

    //ketika video selesai
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // AdMob reward callback: builds a new video-clue dialog rather than reusing the one from
        // onCreate, reveals bvideo so the clue can be reopened and hides the help button so help
        // is not offered again.
        Toast.makeText(this,"Good Job!",Toast.LENGTH_SHORT).show();

        AlertDialog.Builder buildervideo = new AlertDialog.Builder(this);
        LayoutInflater inflatervideo = getLayoutInflater();
        final AlertDialog buildervideo1 = buildervideo.create();
        // Menghilangkan Title pada layout dialog
        buildervideo1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Menginfilate Layout dialog
        final View hvideo = inflatervideo.inflate (R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
        buildervideo1.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo1.setCancelable(true);
        buildervideo1.setView(hvideo);
        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView nama_a = hvideo.findViewById(R.id.nama_anime);
        final TextView nama_k = hvideo.findViewById (R.id.nama_karakter);
        final Button tutup = hvideo.findViewById(R.id.tutup);
        nama_a.setText(getResources().getString(R.string.mata_anime21));
        nama_k.setText(getResources().getString(R.string.mata_video21));
        tutup.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                buildervideo1.dismiss();
            }
        });

        // The reward can arrive while the activity is closing, and showing a dialog on a finishing
        // activity can throw, so the dialog is shown only while the activity is still active.
        if(!isFinishing()){
            buildervideo1.show();
        }

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Unity counterpart of the AdMob reward callbacks; only onUnityAdsFinish acts, the other
     * callbacks are empty.
     */
    public class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {


        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Skipped or failed videos return here, so only a completed video unlocks the clue.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata21.this,"Good Job!",Toast.LENGTH_SHORT).show();

            // Repeats onRewarded's steps, with Mata21.this as the context because this code runs
            // inside the inner class.
            AlertDialog.Builder buildervideo = new AlertDialog.Builder(Mata21.this);
            LayoutInflater inflatervideo = getLayoutInflater();
            final AlertDialog buildervideo1 = buildervideo.create();
            // Menghilangkan Title pada layout dialog
            buildervideo1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Menginfilate Layout dialog
            final View hvideo = inflatervideo.inflate (R.layout.dialog_clue_video,(ViewGroup) findViewById(R.id.video_root));
            buildervideo1.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo1.setCancelable(true);
            buildervideo1.setView(hvideo);
            bvideo.setVisibility(View.VISIBLE);
            // bantuan here is the activity's help button field, not the dialog local from the help
            // click listener.
            bantuan.setVisibility(View.GONE);

            final TextView nama_a = hvideo.findViewById(R.id.nama_anime);
            final TextView nama_k = hvideo.findViewById (R.id.nama_karakter);
            final Button tutup = hvideo.findViewById(R.id.tutup);
            nama_a.setText(getResources().getString(R.string.mata_anime21));
            nama_k.setText(getResources().getString(R.string.mata_video21));
            tutup.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    buildervideo1.dismiss();
                }
            });

            if(!isFinishing()){
                buildervideo1.show();
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }


}
