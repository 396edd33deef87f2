/*
 * Runs one guess-the-eyes quiz screen. The player types an answer, which is turned to upper case
 * and compared with fixed strings; a match unlocks row 20 of the local `level` table and opens the
 * level list. Alongside the quiz it loads ads from two networks: Unity banners and rewarded
 * placements, and AdMob banner, interstitial and rewarded video. The help dialog either plays a
 * rewarded video from whichever network is ready or reveals the plain hint straight away. A
 * finished video, reported through `onRewarded` or `UnityAdsListener.onUnityAdsFinish`, shows the
 * video hint button and hides the help button, so both paths share the same button fields.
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
 * Implements `RewardedVideoAdListener` so the AdMob reward callbacks below arrive on this
 * activity; `onCreate` registers it with `setRewardedVideoAdListener(this)`.
 */
public class Mata19 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * `cek` checks the answer and `bantuan` opens help. `bvideo` and `bbiasa` reopen the video and
     * plain hints; both start hidden and are made visible only once that hint has been earned.
     */
    Button cek,bantuan,bvideo,bbiasa;
    EditText jawaban;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Passed to both Unity initializations; false asks for live rather than test ads.
     */
    private Boolean testMode = false;
    /**
     * Holds the Unity banner view while one is loaded and goes back to null on unload;
     * `onPlacementContentReady` reads it to choose between loading and destroying banners.
     */
    private View bannerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mata19);

        cek = findViewById(R.id.cek_jawaban);
        bantuan = findViewById(R.id.help);
        bvideo = findViewById(R.id.clue);
        jawaban = findViewById(R.id.edt_jawaban);
        bbiasa = findViewById(R.id.clue_biasa);

        // The `AllCaps` filter upper-cases typed text, so the upper-case exact matches in the
        // answer handler also accept lower-case typing; for example "sungjae" arrives as
        // "SUNGJAE".
        jawaban.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        IUnityAdsListener RewardIklan = new UnityAdsListener();

        // `RewardIklan` receives the finish callbacks, and its completed case is what grants the
        // video hint for a Unity rewarded ad.
        UnityAds.initialize(this, getResources().getString(R.string.gameId), RewardIklan, testMode);

        //Init Interface
        IUnityBannerListener listener  = new IUnityBannerListener(){

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerView = view;

                // A view can have only one parent, so a banner still attached to an earlier
                // container is detached first; adding it while it still has a parent would make
                // `addView` throw `IllegalStateException`.
                if(view.getParent() != null){
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    ((ViewGroup)view.getParent()).removeView(view);
                }

                UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                // The banner is placed in the layout container `R.id.unityBanner`, not as an
                // overlay.
                ViewGroup viewGroup = findViewById(R.id.unityBanner);
                viewGroup.addView(view);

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

        IUnityMonetizationListener listener2 = new IUnityMonetizationListener(){

            // Called each time placement content becomes ready. With no banner held it loads the
            // "iklanBanner" placement; with a banner already held it destroys the Unity banners
            // instead.
            @Override
            public void onPlacementContentReady(String s, PlacementContent placementContent) {
                if(bannerView==null)
                {
                    UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                    UnityBanners.loadBanner(Mata19.this, "iklanBanner");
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

        // The banner listener is set before monetization starts, so banner loads triggered from
        // `listener2` already report to it.
        UnityBanners.setBannerListener(listener);
        UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
        UnityMonetization.initialize(this, getResources().getString(R.string.gameId), listener2, testMode);

        // Both hint buttons stay hidden until a hint is earned through a video or through the help
        // dialog's direct option.
        bvideo.setVisibility(View.GONE);
        bbiasa.setVisibility(View.GONE);


        MobileAds.initialize(this,getResources().getString(R.string.app_iklan));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
        adView = findViewById(R.id.baner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        // Shows the interstitial as soon as it has loaded, so it appears on its own after this
        // screen opens without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // `isLoaded()` on this instance decides, in the help dialog, whether AdMob or Unity serves
        // the rewarded video; `loadReward` starts the only fetch.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadReward();

        // The video hint dialog is built once here and reused each time `bvideo` is tapped; the
        // reward callbacks build their own copies instead.
        final AlertDialog buildervideo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) this.findViewById(R.id.video_root));
        // A transparent decor background lets the dialog layout's own shape show without the
        // default dialog frame.
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        // The plain hint dialog is shared by the `bbiasa` button and the help dialog's direct
        // option, so both show the same view.
        final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();
        final View hbiasa = this.getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup) this.findViewById(R.id.biasa_root));
        builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        builderbiasa.setCancelable(true);
        builderbiasa.setView(hbiasa);

        bvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texts are set on every tap; setting the close listener again replaces the
                // earlier one rather than adding another.
                final TextView jawananime =  hvideo.findViewById(R.id.nama_anime);
                final TextView jawankarakter =  hvideo.findViewById(R.id.nama_karakter);
                Button tutup = hvideo.findViewById(R.id.tutup);

                jawananime.setText(getResources().getString(R.string.mata_anime19));
                jawankarakter.setText(getResources().getString(R.string.mata_video19));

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
                final TextView jawananime =  hbiasa.findViewById(R.id.nama_anime);
                final TextView jawankarakter = hbiasa.findViewById(R.id.nama_karakter);
                Button tutup = hbiasa.findViewById(R.id.tutup);

                // Only the character text is set for the plain hint; the anime field keeps
                // whatever the layout gives it.
                jawankarakter.setText(getResources().getString(R.string.mata_biasa19));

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
                // The help dialog is rebuilt and inflated on every tap, so its buttons get fresh
                // listeners each time.
                final AlertDialog builder = new AlertDialog.Builder(Mata19.this).create();
                LayoutInflater inflater = getLayoutInflater();
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) Mata19.this.findViewById(R.id.bantuan_root));
                builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                builder.setCancelable(true);
                builder.setView(h);
                builder.show();
                Button video = h.findViewById(R.id.video_bantuan);
                Button beli = h.findViewById(R.id.beli_jawaban);

                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // AdMob is tried first, then the Unity "rewardedVideo" placement, and a
                        // toast appears if neither is ready. Help is dismissed only when an ad
                        // really shows, so the player can retry. The hint is granted later, in
                        // `onRewarded` or `onUnityAdsFinish`, not here.
                        if(rewardedVideoAd.isLoaded())
                        {
                            rewardedVideoAd.show();

                            builder.dismiss();
                        }
                        else if(UnityAds.isReady("rewardedVideo"))
                        {
                            UnityAds.show(Mata19.this, "rewardedVideo");

                            builder.dismiss();
                        }
                        else
                        {
                            Toast.makeText(Mata19.this, "Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                beli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reveals the plain hint button for the rest of this screen, opens the
                        // plain hint at once, then closes help.
                        bbiasa.setVisibility(View.VISIBLE);

                        final TextView jawananime =  hbiasa.findViewById(R.id.nama_anime);
                        final TextView jawankarakter = hbiasa.findViewById(R.id.nama_karakter);
                        Button tutup = hbiasa.findViewById(R.id.tutup);
                        jawankarakter.setText(getResources().getString(R.string.mata_biasa19));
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
                String input = jawaban.getText().toString();

                // All three result toasts are built with custom views on every check, though only
                // one of them is shown.
                final View benar = getLayoutInflater().inflate(R.layout.dialog_benar, (ViewGroup) Mata19.this.findViewById(R.id.benar_root));
                final Toast benarjawab = new Toast(Mata19.this);
                benarjawab.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                benarjawab.setView(benar);
                benarjawab.setDuration(Toast.LENGTH_SHORT);

                final View salah = getLayoutInflater().inflate(R.layout.dialog_salah, (ViewGroup) Mata19.this.findViewById(R.id.salah_root));
                final Toast salahjawab = new Toast(Mata19.this);
                salahjawab.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                salahjawab.setView(salah);
                salahjawab.setDuration(Toast.LENGTH_SHORT);

                final View hampir = getLayoutInflater().inflate(R.layout.dialog_hampir, (ViewGroup) Mata19.this.findViewById(R.id.hampir_root));
                final Toast hampirjawab = new Toast(Mata19.this);
                hampirjawab.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hampirjawab.setView(hampir);
                hampirjawab.setDuration(Toast.LENGTH_SHORT);

                // These are exact whole-string matches: spacing and the hyphen matter, and a
                // leading or trailing space makes the answer wrong. Any one of the three spellings
                // counts as correct.
                if(input.equals("YOOK SUNGJAE")||input.equals("YOOK SUNG-JAE")||input.equals("SUNGJAE")){
                    // `startActivity` returns without leaving this method, so the database update
                    // and toast below still run. This activity is not finished here.
                    Intent i = new Intent(Mata19.this, AllLevelMata.class);
                    startActivity(i);

                    DBHelper3 dbHelper3 = new DBHelper3(Mata19.this);
                    SQLiteDatabase db =dbHelper3.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Updates the row whose id is '20' in table `level`, setting `status` to
                    // "true" and rewriting `id` and `nama` to the same "20". If no such row
                    // exists, `update` changes nothing and nothing is inserted.
                    values.put("id","20");
                    values.put("nama","20");
                    values.put("status","true");
                    db.update("level",values,"id='20'",null);
                    dbHelper3.close();

                    benarjawab.show();
                }else if (input.equals("LELUOCH")||input.equals("LEMPEROUGE")||input.equals("LELOUCH")){
                    hampirjawab.show();
                }else {
                    salahjawab.show();
                }
            }
        });

    }
    /**
     * Requests one AdMob rewarded ad using the `reward_iklan` unit id; it is called only from
     * `onCreate`.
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

    /**
     * Builds a fresh video hint dialog, separate from the one `bvideo` reuses. It shows `bvideo`
     * and hides the help button so no further ad is offered on this screen.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(Mata19.this, "Good Job!", Toast.LENGTH_SHORT).show();

        final AlertDialog buildervideo = new AlertDialog.Builder(Mata19.this).create();
        LayoutInflater inflater = getLayoutInflater();
        buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) Mata19.this.findViewById(R.id.video_root));
        buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        buildervideo.setCancelable(true);
        buildervideo.setView(hvideo);

        bvideo.setVisibility(View.VISIBLE);
        bantuan.setVisibility(View.GONE);

        final TextView jawananime =  hvideo.findViewById(R.id.nama_anime);
        final TextView jawankarakter =  hvideo.findViewById(R.id.nama_karakter);
        Button tutup = hvideo.findViewById(R.id.tutup);

        jawananime.setText(getResources().getString(R.string.mata_anime19));
        jawankarakter.setText(getResources().getString(R.string.mata_video19));

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildervideo.dismiss();
            }
        });

        // Skips showing the dialog if the activity is already closing, since attaching a dialog
        // window to a finishing activity can fail.
        if(!isFinishing()){
            buildervideo.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed AdMob load is ignored here; the help dialog then falls back to Unity because
     * `isLoaded()` stays false.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Mirrors `onRewarded` for Unity ads, so a finished Unity video grants the same hint and
     * button changes as an AdMob reward.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {}

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only a completed view grants the hint; a skipped or failed ad returns without any
            // change.
            if (result != UnityAds.FinishState.COMPLETED) return;
            Toast.makeText(Mata19.this, "Good Job!", Toast.LENGTH_SHORT).show();

            final AlertDialog buildervideo = new AlertDialog.Builder(Mata19.this).create();
            LayoutInflater inflater = getLayoutInflater();
            buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View hvideo = inflater.inflate(R.layout.dialog_clue_video, (ViewGroup) Mata19.this.findViewById(R.id.video_root));
            buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            buildervideo.setCancelable(true);
            buildervideo.setView(hvideo);

            bvideo.setVisibility(View.VISIBLE);
            bantuan.setVisibility(View.GONE);

            final TextView jawananime =  hvideo.findViewById(R.id.nama_anime);
            final TextView jawankarakter =  hvideo.findViewById(R.id.nama_karakter);
            Button tutup = hvideo.findViewById(R.id.tutup);

            jawananime.setText(getResources().getString(R.string.mata_anime19));
            jawankarakter.setText(getResources().getString(R.string.mata_video19));

            tutup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildervideo.dismiss();
                }
            });

            // Uses the same closing-activity guard as `onRewarded` before showing the dialog.
            if(!isFinishing()){
                buildervideo.show();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
