package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.valsara.kpoploversquiz.Level.TebakMata.AllLevelMata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the eyes levels Mata1–Mata30. */
@RunWith(RobolectricTestRunner.class)
public class TebakMataTest {
    /** The first answer that each level's cek handler accepts, typed in lower case. */
    static final String[] NAMES = {"amy lee", "jackson", "hyoyeon", "kim heechul", "jiyeon", "jung eun ji",
            "jaekyung", "chanyeol", "jungkook", "kang daniel", "kim yura", "irene", "wang feifei", "son na eun",
            "mingyu", "jang da hye", "baek hyun", "sojin", "yook sungjae", "jun hyoseong", "seolhyun",
            "hyun seung", "han seung yeon", "jennie", "xiumin", "kim yu jin", "leeteuk", "myoui rena",
            "park hyo jin", "nayeon"};

    @Test
    public void eachRightNameUnlocksTheNextLevel() throws Exception {
        for (int n = 1; n <= 30; n++) {
            Activity a = Levels.answer("Mata" + n, NAMES[n - 1]);
            assertEquals("Mata" + n, AllLevelMata.class.getName(), Levels.started(a));
            assertEquals("Mata" + n, R.id.benar_root, ShadowToast.getLatestToast().getView().getId());
            if (n < 30) {
                assertEquals("Mata" + n, "true", Levels.status("Mata", n + 1));
            }
        }
    }

    /** A near answer that each level lists, or null where it lists none. */
    static final String[] NEAR = {"amy", "jackso", "yoyeon", null, null, null, "hyo", null, "naruto", "daniel",
            "kurumi", "joohyun", null, "miku", null, "hikigaya", "sasuke", null, "lelouch", null, null, "hitagi",
            "seungyeon", "jenny", "ximin", "yu jin", "gintoki", "rena", "hyo jin", "na yeon"};

    @Test
    public void nearNameIsAlmostAndOtherNameIsWrong() throws Exception {
        for (int n = 1; n <= 30; n++) {
            String level = "Mata" + n;
            if (NEAR[n - 1] != null) {
                Activity a = Levels.answer(level, NEAR[n - 1]);
                assertEquals(level, R.id.hampir_root, ShadowToast.getLatestToast().getView().getId());
                assertNull(level, Levels.started(a));
            }
            Activity a = Levels.answer(level, n == 1 ? "jennie" : "amy lee");
            assertEquals(level, R.id.salah_root, ShadowToast.getLatestToast().getView().getId());
            assertNull(level, Levels.started(a));
            if (n < 30) {
                assertEquals(level, "false", Levels.status("Mata", n + 1));
            }
        }
    }
}
