/*
 * Runs one quiz level: the player types an answer into a field that forces capitals, and the check
 * button compares it with fixed strings, marking level row 23 as done in the local database and
 * opening the level list on a match. A help dialog offers either a text clue, shown at once, or a
 * video clue gated behind a rewarded ad, tried through AdMob first and Unity Ads second. A
 * completed ad on either network ends the same way: a fresh video clue dialog opens, the video
 * clue button appears and the help button is hidden. onCreate wires all of this in one pass,
 * starting Unity and AdMob banners, an interstitial that shows itself once loaded, and the
 * rewarded ad that loadReward requests.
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
 * Implements the AdMob rewarded listener itself, so the onRewarded callback below is where an
 * AdMob reward arrives; Unity rewards arrive through the inner UnityAdsListener instead.
 */
public class Mata22 extends AppCompatActivity implements RewardedVideoAdListener
{
        /**
         * bvideo and bbiasa reopen the video and text clue dialogs; both start hidden and only
         * become visible once the player has earned or chosen that clue, while bantuan opens the
         * help dialog and is hidden after a video reward.
         */
        Button bvideo, bantuan, cek, bbiasa;
        EditText jawaban;
        //Iklan
        private AdView adView;
        private View bannerView;
        /**
         * Shared between loadReward, which requests an ad, and the help dialog's video button,
         * which shows it only when isLoaded reports true.
         */
        private RewardedVideoAd rewardedVideoAd;
        private InterstitialAd interstitialAd;
        //Unity
        private Boolean testMode = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
             // Everything below runs once per activity creation, so the dialogs and listeners
             // built here live as long as this screen.
             super.onCreate(savedInstanceState);
             setContentView(R.layout.mata22);
             cek = findViewById(R.id.cek_jawaban);
             bantuan = findViewById(R.id.help);
             bvideo = findViewById(R.id.clue);
             jawaban = findViewById(R.id.edt_jawaban);
             bbiasa = findViewById(R.id.clue_biasa);
             // AllCaps upper-cases typed input, which is why the answer checks below compare only
             // against upper-case strings.
             jawaban.setFilters(new InputFilter[]{new InputFilter.AllCaps()}); //Ini agar pakai CAPS

             //----------------UNITY Advertisment--------------//
             //------------Iklan Unity Video----------------//
             UnityAdsListener listener = new UnityAdsListener();
             // The listener is the inner class below, so a Unity rewarded video that finishes with
             // COMPLETED state triggers the same clue unlock as an AdMob reward.
             UnityAds.initialize(this, getResources().getString(R.string.gameId), listener, testMode);
             //----------Iklan Unity Banner-----------//
             IUnityBannerListener bannerListener = new IUnityBannerListener() {
                 @Override
                 public void onUnityBannerLoaded(String placementId, View view) {
                     bannerView = view;
                     // A view can have only one parent, so adding it to the container while it
                     // still belongs to another would throw; detaching it first lets a reloaded
                     // banner be reattached.
                     if (view.getParent() != null) {
                         UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                         ((ViewGroup) view.getParent()).removeView(view);
                     }
                     UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                     // Add the banner View to the "unityBanner" container of this layout.
                     ViewGroup bannerFrameLayout = findViewById(R.id.unityBanner);
                     // The banner appears inside the layout's unityBanner container, placed at
                     // whatever spot that container occupies.
                     bannerFrameLayout.addView(view);
                 }

                 @Override
                 public void onUnityBannerUnloaded(String placementId) {
                     // Clearing bannerView lets the next ready event in the monetization listener
                     // load a banner again.
                     bannerView = null;
                 }

                 @Override
                 public void onUnityBannerShow(String placementId) {

                 }

                 @Override
                 public void onUnityBannerClick(String placementId) {
                     // Callback that is triggered when the banner is clicked.
                 }

                 @Override
                 public void onUnityBannerHide(String placementId) {
                     // Callback that is triggered when the banner begins to hide.
                 }

                 @Override
                 public void onUnityBannerError(String message) {
                     // Callback that is triggered in case of a banner error.
                 }
             };
             //----------Iklan Unity Banner Listener-----------//
             IUnityMonetizationListener monetizationListener = new IUnityMonetizationListener() {
                 @Override
                 public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                     // Each ready event toggles on bannerView: with no banner attached it asks
                     // Unity for the "iklanBanner" placement, whose loaded view arrives in
                     // onUnityBannerLoaded above; with one already attached it destroys the Unity
                     // banners instead.
                     if (bannerView == null) {
                         UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
                         UnityBanners.loadBanner(Mata22.this, "iklanBanner");
                     } else {
                         UnityBanners.destroy();
                     }
                 }

                 @Override
                 public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
                     // Callback that notifies you of changes to the state of a placement content (ads).
                     // These changes might include a placement content transitioning into a "ready" state
                     // from a previous "not available" state, or a placement content transitioning from "ready" to "not available"
                     // state because some condition has rendered the state invalid.
                 }

                 @Override
                 public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                     // Callback that notifies you of Unity Services-related errors.
                     // For example, listen for errors in the SDK initialization process.
                 }
             };
             //----------Iklan Unity Banner INIT-----------//
             UnityBanners.setBannerListener(bannerListener);
             UnityBanners.setBannerPosition(BannerPosition.TOP_CENTER);
             // The banner listener and position are set before this call, so the first ready event
             // from initialization already finds them in place.
             UnityMonetization.initialize(this, getResources().getString(R.string.gameId), monetizationListener, testMode);

             // Both clue buttons stay hidden until a clue is unlocked, either by the text clue
             // choice in the help dialog or by a completed video ad.
             bvideo.setVisibility(View.GONE);
             bbiasa.setVisibility(View.GONE);

             //----------------Iklan Admob--------------//
             //------------Baner----------------//
             MobileAds.initialize(this, getResources().getString(R.string.app_iklan));
             adView = new AdView(this);
             adView.setAdSize(AdSize.BANNER);
             adView.setAdUnitId(getResources().getString(R.string.banner_iklan));
             adView = findViewById(R.id.baner);
             AdRequest adRequest = new AdRequest.Builder().build();
             // The request is sent to the AdView found in the layout, so the size and ad unit it
             // shows come from that layout definition.
             adView.loadAd(adRequest);

             //------------Iklan Inter----------------//
             interstitialAd = new InterstitialAd(this);
             interstitialAd.setAdUnitId(getResources().getString(R.string.inter_iklan));

             AdRequest adRequest1 = new AdRequest.Builder().build();
             interstitialAd.loadAd(adRequest1);

             // The listener makes the interstitial pop up as soon as it finishes loading, without
             // waiting for any player action.
             interstitialAd.setAdListener(new AdListener() {
                 @Override
                 public void onAdLoaded() {
                     // onAdLoaded fires for each successful load; only the single load made just
                     // above is requested here.
                     interstitialAd.show();
                 }
             });

             //------------Iklan Video----------------//
             rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
             rewardedVideoAd.setRewardedVideoAdListener(this);
             // The reward ad is requested only here, so after it has been shown once the video
             // button falls back to Unity or the not ready toast for the rest of this screen.
             loadReward();

             // ----------------------- Dialog pertama akan muncul
             final AlertDialog buildervideo = new AlertDialog.Builder(this).create();  //Ini wajib
             LayoutInflater inflatervideo  = getLayoutInflater();
             // The title feature must be requested before the dialog builds its content, which
             // happens on the first show, so this comes ahead of any show call.
             buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);// remove the dialog's title/frame
             final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
             buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
             buildervideo.setCancelable(true);
             // This dialog and the text clue dialog below are built once and reused on every
             // button press, so their views keep any text set by earlier presses.
             buildervideo.setView(hvideo); //Ini wajib

             final AlertDialog builderbiasa = new AlertDialog.Builder(this).create();  //Ini wajib
             final View hbiasa = getLayoutInflater().inflate(R.layout.dialog_clue_biasa, (ViewGroup) findViewById(R.id.biasa_root));
             builderbiasa.requestWindowFeature(Window.FEATURE_NO_TITLE);// remove the dialog's title/frame
             builderbiasa.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
             builderbiasa.setCancelable(true);
             builderbiasa.setView(hbiasa); //Ini wajib


             // Fills the reusable video clue dialog with the level's two clue strings and shows
             // it; the close listener is set again on each press, replacing the previous one.
             bvideo.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                     TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                     Button tombolOke = hvideo.findViewById(R.id.tutup);

                     namaanime.setText(getResources().getString(R.string.mata_anime22));
                     namakarakter.setText(getResources().getString(R.string.mata_video22));

                     tombolOke.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             buildervideo.dismiss();
                         }
                     });
                     buildervideo.show();
                 }
             });

             // Only the character text is set here, so the nama_anime field of the text clue
             // dialog keeps whatever its layout holds.
             bbiasa.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                     TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                     Button tombolOke = hbiasa.findViewById(R.id.tutup);

                     namakarakter.setText(getResources().getString(R.string.mata_biasa22));

                     tombolOke.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             builderbiasa.dismiss();
                         }
                     });
                     builderbiasa.show();
                 }
             });


             //--------------- -Button Punya Bantuan --------------------
             bantuan.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     // Unlike the clue dialogs, the help dialog is rebuilt on every press of the
                     // help button, so its button listeners are attached to fresh views each time.
                     final AlertDialog builder = new AlertDialog.Builder(Mata22.this).create();  //Ini wajib
                     final LayoutInflater inflater = getLayoutInflater();
                     builder.requestWindowFeature(Window.FEATURE_NO_TITLE);// remove the dialog's title/frame
                     View h = inflater.inflate(R.layout.dialog_bantuan, (ViewGroup) findViewById(R.id.bantuan_root));
                     builder.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                     builder.setCancelable(true);
                     builder.setView(h); //Ini wajib
                     builder.show();

                     Button bantuanvideo = h.findViewById(R.id.video_bantuan);
                     Button bantuanbiasa = h.findViewById(R.id.beli_jawaban);

                     bantuanvideo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {

                             // AdMob has priority: Unity's "rewardedVideo" placement is tried only
                             // when no AdMob reward is loaded, and the help dialog closes only if
                             // one of the two ads actually starts.
                             if (rewardedVideoAd.isLoaded())//Iklan pakai admob
                             {
                                 rewardedVideoAd.show();
                                 builder.dismiss();
                             }
                             else
                             {
                                 if (UnityAds.isReady("rewardedVideo")) //Iklan pakai unity
                                 {
                                     UnityAds.show(Mata22.this,"rewardedVideo");
                                     builder.dismiss();
                                 }
                                 else
                                 {
                                     // With neither network ready the help dialog stays open, so
                                     // the player can try again without reopening it.
                                     Toast.makeText(Mata22.this,"Sorry, Ads not ready yet. Please try again later",Toast.LENGTH_SHORT).show();
                                 }
                             }

                         }
                     });

                     bantuanbiasa.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {

                             // Choosing the text clue costs nothing in this code: it reveals the
                             // text clue button for later reopening, shows the same reusable
                             // dialog and closes the help dialog.
                             bbiasa.setVisibility(View.VISIBLE);
                             TextView namaanime = hbiasa.findViewById(R.id.nama_anime);
                             TextView namakarakter = hbiasa.findViewById(R.id.nama_karakter);
                             Button tombolOke = hbiasa.findViewById(R.id.tutup);

                             namakarakter.setText(getResources().getString(R.string.mata_biasa22));

                             tombolOke.setOnClickListener(new View.OnClickListener() {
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

             //---------------Button Cek Jawaban-----------------
             cek.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     String nj;
                     // The text is compared exactly as typed, so surrounding spaces, as in "HYUN
                     // SEUNG " with a trailing space, make an answer count as wrong.
                     nj = jawaban.getText().toString();

                     LayoutInflater inflater1 = getLayoutInflater();
                     // Three toasts with custom layouts are built on every press, one for each
                     // outcome below, though only one of them is shown.
                     final View h1 = inflater1.inflate(R.layout.dialog_benar, (ViewGroup) findViewById(R.id.benar_root));
                     final Toast toastg = new Toast(Mata22.this);
                     toastg.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                     toastg.setView(h1);
                     toastg.setDuration(Toast.LENGTH_SHORT);

                     LayoutInflater inflater3 = getLayoutInflater();
                     final View h3 = inflater3.inflate(R.layout.dialog_salah, (ViewGroup) findViewById(R.id.salah_root));
                     final Toast toastw = new Toast(Mata22.this);
                     toastw.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                     toastw.setView(h3);
                     toastw.setDuration(Toast.LENGTH_SHORT);

                     LayoutInflater inflater4 = getLayoutInflater();
                     final View h4 = inflater4.inflate(R.layout.dialog_hampir, (ViewGroup) findViewById(R.id.hampir_root));
                     final Toast toasth = new Toast(Mata22.this);
                     toasth.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                     toasth.setView(h4);
                     toasth.setDuration(Toast.LENGTH_SHORT);

                     // Two spellings are accepted, with and without the space; for example typing
                     // "hyunseung" becomes "HYUNSEUNG" through the caps filter and passes.
                     if (nj.equals("HYUN SEUNG") || nj.equals("HYUNSEUNG"))
                     {
                         // This activity is not finished, so pressing back from the level list
                         // returns to this level.
                         Intent intent = new Intent(Mata22.this, AllLevelMata.class);
                         startActivity(intent);

                         // The update runs inside this click callback on the main thread, so it
                         // completes before the level list's own lifecycle callbacks can run and
                         // read the table.
                         DBHelper3 dbHelper = new DBHelper3(Mata22.this);
                         SQLiteDatabase database = dbHelper.getWritableDatabase(); // database untuk menyimpan

                         ContentValues values = new ContentValues();
                         // Besides status, the update also writes id and nama with the same value
                         // "23", so a row matched by the where clause keeps id 23.
                         values.put("id","23");//Nama Kolom + Data (23)
                         values.put("nama","23");
                         values.put("status","true");

                         //List yang di Update
                         database.update("level", //+ Nama Tablenya
                                 values,
                                 "id='23'", null);
                         // If the table has no row with id '23', the update changes nothing and
                         // the level is not recorded as done.
                         dbHelper.close();

                         toastg.show();
                     }
                     else if (nj.equals("HITAGI") || nj.equals("SENJOUGAHARA"))
                     {
                         // These two names get the dialog_hampir toast instead of the wrong answer
                         // toast, and nothing is saved.
                         toasth.show();
                     }
                     else
                     {
                         toastw.show();
                     }

                 }
             });

         }

         // ------------ Iklan Admob -----------------
         // ----------Iklan Video  ---------
         private void loadReward(){
             // The ad unit id comes from the reward_iklan string resource; the result is reported
             // to the empty load callbacks below.
             rewardedVideoAd.loadAd(getResources().getString(R.string.reward_iklan),  new AdRequest.Builder().build());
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
          * Runs when AdMob grants the reward, and does the same work as the Unity finish handler
          * below.
          */
         @Override
         public void onRewarded(RewardItem rewardItem) {
             Toast.makeText(this,"Good Job!",Toast.LENGTH_SHORT).show();
             // ----------------------- Dialog pertama akan muncul
             final AlertDialog buildervideo = new AlertDialog.Builder(this).create();  //Ini wajib
             final LayoutInflater inflatervideo  = getLayoutInflater();
             buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);// remove the dialog's title/frame
             // A new dialog is built here rather than reusing the one from onCreate, because that
             // one is local to onCreate and out of reach.
             final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
             buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
             buildervideo.setCancelable(true);
             buildervideo.setView(hvideo); //Ini wajib

             // After a reward the video clue stays reachable through bvideo, and hiding the help
             // button stops the player from requesting another ad on this screen.
             bvideo.setVisibility(View.VISIBLE);
             bantuan.setVisibility(View.GONE);

             TextView namaanime = hvideo.findViewById(R.id.nama_anime);
             TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
             Button tombolOke = hvideo.findViewById(R.id.tutup);

             namaanime.setText(getResources().getString(R.string.mata_anime22));
             namakarakter.setText(getResources().getString(R.string.mata_video22));

             tombolOke.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     buildervideo.dismiss();
                 }
             });
             // The reward can arrive while the activity is closing, and showing a dialog on a
             // finishing activity would fail, so the dialog is skipped then; the button changes
             // above still apply.
             if (!isFinishing())
             {
                 buildervideo.show();
             }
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

         // ------------ Iklan Admob Video -----------------

         // ------------ Iklan Unity Video -----------------
         public class UnityAdsListener implements IUnityAdsListener
         {
             @Override
             public void onUnityAdsReady(String s)
             {

             }

             @Override
             public void onUnityAdsStart(String s)
             {

             }

             /**
              * Unity reports every finished ad here, whatever its placement.
              */
             @Override
             public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
             {
                 // Skipped or failed ads return at once, so only a fully watched ad shows the
                 // video clue.
                 if (finishState != UnityAds.FinishState.COMPLETED) return;
                 Toast.makeText(Mata22.this,"Good Job!",Toast.LENGTH_SHORT).show();
                 // ----------------------- Dialog pertama akan muncul
                 final AlertDialog buildervideo = new AlertDialog.Builder(Mata22.this).create();  //Ini wajib
                 final LayoutInflater inflatervideo  = getLayoutInflater();
                 buildervideo.requestWindowFeature(Window.FEATURE_NO_TITLE);// remove the dialog's title/frame
                 // Builds a fresh copy of the video clue dialog in the same way as onRewarded,
                 // since the dialog from onCreate is local to that method.
                 final View hvideo = inflatervideo.inflate(R.layout.dialog_clue_video, (ViewGroup) findViewById(R.id.video_root));
                 buildervideo.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                 buildervideo.setCancelable(true);
                 buildervideo.setView(hvideo); //Ini wajib

                 bvideo.setVisibility(View.VISIBLE);
                 bantuan.setVisibility(View.GONE);

                 TextView namaanime = hvideo.findViewById(R.id.nama_anime);
                 TextView namakarakter = hvideo.findViewById(R.id.nama_karakter);
                 Button tombolOke = hvideo.findViewById(R.id.tutup);

                 namaanime.setText(getResources().getString(R.string.mata_anime22));
                 namakarakter.setText(getResources().getString(R.string.mata_video22));

                 tombolOke.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         buildervideo.dismiss();
                     }
                 });
                 // Guards against showing the dialog after the activity has started finishing, as
                 // in onRewarded.
                 if (!isFinishing())
                 {
                     buildervideo.show();
                 }
             }

             @Override
             public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
             {

             }
         }
         // ------------ Iklan Unity Video -----------------
}
