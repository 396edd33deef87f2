/*
 * Runs every Mata level with the names from NAMES and NEAR. For each correct name it also rebuilds
 * the two clue texts from that name with clues() and compares them with the level's string
 * resources. A correct name must return to the list and unlock the next row. A near name must give
 * the hampir toast, and a wrong name the salah toast, without unlocking anything.
 */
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
    /** The name that each level's clues describe, typed in lower case. */
    static final String[] NAMES = {"ailee", "jackson wang", "kim hyo yeon", "kim heechul", "park jiyeon",
            "jung eunji", "kim jaekyung", "park chanyeol", "jungkook", "kang daniel", "kim yura", "irene",
            "wang feifei", "son na eun", "kim mingyu", "heize", "baekhyun", "park sojin", "yook sungjae",
            "jun hyoseong", "seolhyun", "hyunseung", "han seungyeon", "kim jennie", "xiumin", "kim yu jin",
            "leeteuk", "myoui rena", "park hyo jin", "nayeon"};

    /** The plain clue and the video clue that describe a name, with one space between words. */
    static String[] clues(String name) {
        // For "ailee" the plain clue is "Name: Starts with A, 1 word, 5 letters" and the video
        // clue is "Name: A _ L _ E". Even positions keep their letter, odd ones become "_", and
        // letters within a word are separated by single spaces.
        String[] words = name.toUpperCase().split(" ");
        StringBuilder video = new StringBuilder("Name:");
        for (String word : words) {
            video.append(" ");
            for (int i = 0; i < word.length(); i++) {
                video.append(i == 0 ? "" : " ").append(i % 2 == 0 ? word.charAt(i) : '_');
            }
        }
        return new String[]{"Name: Starts with " + words[0].charAt(0) + ", " + words.length
                + (words.length == 1 ? " word, " : " words, ") + name.replace(" ", "").length() + " letters",
                video.toString()};
    }

    @Test
    public void eachCluedNameUnlocksTheNextLevel() throws Exception {
        for (int n = 1; n <= 30; n++) {
            Activity a = Levels.answer("Mata" + n, NAMES[n - 1]);
            String[] clues = clues(NAMES[n - 1]);
            assertEquals("Mata" + n, clues[0], ClueTest.string(a, "mata_biasa" + n));
            // Runs of spaces in the resource are collapsed to one before the compare, since
            // clues() writes single spaces only.
            assertEquals("Mata" + n, clues[1], ClueTest.string(a, "mata_video" + n).replaceAll(" +", " "));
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

    /**
     * Where NEAR lists a name, it is tried first and must start nothing.
     */
    @Test
    public void nearNameIsAlmostAndOtherNameIsWrong() throws Exception {
        for (int n = 1; n <= 30; n++) {
            String level = "Mata" + n;
            if (NEAR[n - 1] != null) {
                Activity a = Levels.answer(level, NEAR[n - 1]);
                assertEquals(level, R.id.hampir_root, ShadowToast.getLatestToast().getView().getId());
                assertNull(level, Levels.started(a));
            }
            // "amy lee" is accepted for Mata1, so "jennie" serves as the wrong name there.
            Activity a = Levels.answer(level, n == 1 ? "jennie" : "amy lee");
            assertEquals(level, R.id.salah_root, ShadowToast.getLatestToast().getView().getId());
            assertNull(level, Levels.started(a));
            if (n < 30) {
                // Neither answer may unlock the next row; Mata30 has none to check.
                assertEquals(level, "false", Levels.status("Mata", n + 1));
            }
        }
    }
}
