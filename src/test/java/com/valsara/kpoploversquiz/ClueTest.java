/*
 * Checks, for each of the 50 levels built by levels(), the two clues reached from the help dialog.
 * Each level activity is built through Levels.open. A click on help opens a dialog, and a click on
 * one of its buttons opens a clue dialog whose text must equal a string resource named after the
 * level. The button that reopens the clue must then be visible and must show the same text again.
 * The last test calls the level's own UnityAdsListener directly to check that only a completed
 * video reveals the clue.
 */
package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 7 and 8: the plain clue and the video clue, behind help, in every level. */
@RunWith(RobolectricTestRunner.class)
public class ClueTest {

    @Before
    public void hostHasAMediaDecoder() {
        // Every media source a level hands to a player is given 1000 ms of duration and no
        // preparation delay, so the players the levels create can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Looks the resource up by name at run time. An unknown name gives identifier 0, so getString
     * throws and the test fails.
     */
    static String string(Activity a, String name) {
        return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()));
    }

    /**
     * Fails with a cast or null error if the id is absent from the dialog or is not a TextView.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Relies on the click showing its dialog at once. If it shows none, the previous latest
     * dialog, or null, comes back.
     */
    static Dialog help(Activity a) {
        a.findViewById(R.id.help).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Index 0–19 holds Lagu1–Lagu20 and index 20–49 holds Mata1–Mata30; for n = 1, 19 + n is 20,
     * and for n = 30 it is 49.
     */
    static String[] levels() {
        String[] all = new String[50];
        for (int n = 1; n <= 20; n++) {
            all[n - 1] = "Lagu" + n;
        }
        for (int n = 1; n <= 30; n++) {
            all[19 + n] = "Mata" + n;
        }
        return all;
    }

    @Test
    public void plainClueShowsAndReopens() throws Exception {
        for (String level : levels()) {
            Activity a = Levels.open(level);
            // Only one of the two replaces matches a given level, so Lagu7 gives lagu_biasa7 and
            // Mata12 gives mata_biasa12.
            String clue = string(a, level.replace("Lagu", "lagu_biasa").replace("Mata", "mata_biasa"));
            // The button that reopens the clue stays hidden until the clue has been opened once.
            assertEquals(level, View.GONE, a.findViewById(R.id.clue_biasa).getVisibility());
            help(a).findViewById(R.id.beli_jawaban).performClick();
            Dialog biasa = ShadowDialog.getLatestDialog();
            assertTrue(level, biasa.isShowing());
            assertEquals(level, clue, text(biasa, R.id.nama_karakter));
            assertEquals(level, View.VISIBLE, a.findViewById(R.id.clue_biasa).getVisibility());
            biasa.findViewById(R.id.tutup).performClick();
            assertFalse(level, biasa.isShowing());
            // Closing the dialog must not hide the button, and a click on it must rebuild the
            // dialog with the same text.
            a.findViewById(R.id.clue_biasa).performClick();
            assertTrue(level, ShadowDialog.getLatestDialog().isShowing());
            assertEquals(level, clue, text(ShadowDialog.getLatestDialog(), R.id.nama_karakter));
        }
    }

    @Test
    public void rewardedVideoShowsVideoClue() throws Exception {
        for (String level : levels()) {
            Activity a = Levels.open(level);
            boolean lagu = level.startsWith("Lagu");
            String clue = string(a, level.replace("Lagu", "lagu_video").replace("Mata", "mata_video"));
            help(a).findViewById(R.id.video_bantuan).performClick();
            Dialog video = ShadowDialog.getLatestDialog();
            assertTrue(level, video.isShowing());
            assertEquals(level, clue, text(video, R.id.nama_karakter));
            // Only levels not starting with Lagu also carry a second name, read from mata_animeN.
            if (!lagu) {
                assertEquals(level, string(a, level.replace("Mata", "mata_anime")), text(video, R.id.nama_anime));
            }
            // Taking the video clue swaps help for the clue button.
            assertEquals(level, View.GONE, a.findViewById(R.id.help).getVisibility());
            assertEquals(level, View.VISIBLE, a.findViewById(R.id.clue).getVisibility());
            video.findViewById(R.id.tutup).performClick();
            assertFalse(level, video.isShowing());
            a.findViewById(R.id.clue).performClick();
            assertTrue(level, ShadowDialog.getLatestDialog().isShowing());
            assertEquals(level, clue, text(ShadowDialog.getLatestDialog(), R.id.nama_karakter));
        }
    }

    @Test
    public void skippedOrFailedUnityVideoGivesNoClue() throws Exception {
        for (String level : levels()) {
            Activity a = Levels.open(level);
            // The listener is a non-static nested class of the level activity, so its constructor
            // takes the activity. A level without it makes the test fail with a reflection error.
            IUnityAdsListener unity = (IUnityAdsListener) Class.forName(a.getClass().getName() + "$UnityAdsListener")
                    .getConstructor(a.getClass()).newInstance(a);
            for (UnityAds.FinishState state : new UnityAds.FinishState[]{UnityAds.FinishState.SKIPPED,
                    UnityAds.FinishState.ERROR}) {
                // SKIPPED and ERROR are sent in turn, and after each one help must stay visible
                // and the clue hidden. The message joins level and state, as in Mata3ERROR.
                unity.onUnityAdsFinish("rewardedVideo", state);
                assertEquals(level + state, View.VISIBLE, a.findViewById(R.id.help).getVisibility());
                assertEquals(level + state, View.GONE, a.findViewById(R.id.clue).getVisibility());
            }
            // Only COMPLETED, sent afterwards on the same listener, swaps the two buttons.
            unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
            assertEquals(level, View.GONE, a.findViewById(R.id.help).getVisibility());
            assertEquals(level, View.VISIBLE, a.findViewById(R.id.clue).getVisibility());
        }
    }
}
