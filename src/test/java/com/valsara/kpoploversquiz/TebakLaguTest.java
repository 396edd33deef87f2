/*
 * Runs every Lagu level under Robolectric. One test types the accepted title of each level and
 * expects a return to the list, the right toast and the next row unlocked. Another checks that an
 * empty answer unlocks nothing. The last drives each level's player through play, pause, stop and
 * destroy, following the ShadowMediaPlayer instances recorded as the level creates them.
 */
package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.valsara.kpoploversquiz.Level.TebakLagu.Alllevellagu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the song levels Lagu1–Lagu20. */
@RunWith(RobolectricTestRunner.class)
public class TebakLaguTest {
    /** One accepted title of each level, as its cek handler reads it, typed in lower case. */
    static final String[] TITLES = {"wake me up", "only you", "burn it up", "beautiful night", "fiction",
            "i need u", "our tears", "crow tit try hard", "tell me", "purpose", "best of me", "chained up",
            "i love you boy", "when night falls", "dont leave me", "error", "airplane pt2", "tears",
            "forever young", "its you"};

    /**
     * Holds every ShadowMediaPlayer created during a test, in creation order, so the last entry is
     * always the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void hostHasAMediaDecoder() {
        // Host set-up: Robolectric has no decoder, so it is told what every song source holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player at creation, because the level does not expose its player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void eachRightTitleUnlocksTheNextLevel() throws Exception {
        for (int n = 1; n <= 20; n++) {
            // The level must return to the list and show the toast whose root is benar_root.
            Activity a = Levels.answer("Lagu" + n, TITLES[n - 1]);
            assertEquals("Lagu" + n, Alllevellagu.class.getName(), Levels.started(a));
            assertEquals("Lagu" + n, R.id.benar_root, ShadowToast.getLatestToast().getView().getId());
            // Lagu20 is the last row, so there is no next level to check.
            if (n < 20) {
                assertEquals("Lagu" + n, "true", Levels.status("Lagu", n + 1));
            }
        }
    }

    @Test
    public void emptyAnswerIsWrong() throws Exception {
        Activity a = Levels.answer("Lagu1", "");
        assertNull(Levels.started(a));
        assertEquals(R.id.salah_root, ShadowToast.getLatestToast().getView().getId());
        // The wrong answer must leave row 2 locked.
        assertEquals("false", Levels.status("Lagu", 2));
    }

    @Test
    public void eachSongPlaysPausesStopsAndIsReleased() throws Exception {
        for (int n = 1; n <= 20; n++) {
            String level = "Lagu" + n;
            ActivityController<? extends Activity> screen = Levels.screen(level);
            Activity a = screen.get();
            ImageView play = a.findViewById(R.id.mulai_lagu);
            // The newest player is the one created while the screen was set up.
            ShadowMediaPlayer song = players.get(players.size() - 1);
            // Each click toggles between STARTED and PAUSED, and the icon must follow: pause while
            // playing, play while paused.
            play.performClick();
            assertEquals(level, State.STARTED, song.getState());
            assertEquals(level, R.drawable.ic_pause_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
            play.performClick();
            assertEquals(level, State.PAUSED, song.getState());
            assertEquals(level, R.drawable.ic_play_arrow_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
            play.performClick();
            assertEquals(level, State.STARTED, song.getState());
            // Stopping leaves the player in END, the state a release puts it in, and the icon is
            // reset to play.
            a.findViewById(R.id.berhenti).performClick();
            assertEquals(level, State.END, song.getState());
            assertEquals(level, R.drawable.ic_play_arrow_black_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
            play.performClick();
            // Playing after a stop creates a new player, so the list is read again for it.
            ShadowMediaPlayer again = players.get(players.size() - 1);
            assertEquals(level, State.STARTED, again.getState());
            // Destroying the activity must release the player that is still playing.
            screen.destroy();
            assertEquals(level, State.END, again.getState());
        }
    }
}
