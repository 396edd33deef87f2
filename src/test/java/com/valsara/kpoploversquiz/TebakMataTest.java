package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;

import com.valsara.kpoploversquiz.Level.TebakMata.AllLevelMata;
import com.valsara.kpoploversquiz.Level.TebakMata.Mata1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    static String status(int level) {
        try (DBHelper3 helper = new DBHelper3(RuntimeEnvironment.getApplication());
             Cursor c = helper.getReadableDatabase().rawQuery("SELECT status FROM level WHERE id=" + level, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static Activity answer(Class<? extends Activity> level, String text) {
        Activity a = Robolectric.buildActivity(level).setup().get();
        ((EditText) a.findViewById(R.id.edt_jawaban)).setText(text);
        a.findViewById(R.id.cek_jawaban).performClick();
        return a;
    }

    @Test
    public void eachRightNameUnlocksTheNextLevel() throws Exception {
        for (int n = 1; n <= 30; n++) {
            Class<? extends Activity> level = Class.forName("com.valsara.kpoploversquiz.Level.TebakMata.Mata" + n)
                    .asSubclass(Activity.class);
            Activity a = answer(level, NAMES[n - 1]);
            assertEquals("Mata" + n, AllLevelMata.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals("Mata" + n, R.id.benar_root, ShadowToast.getLatestToast().getView().getId());
            if (n < 30) {
                assertEquals("Mata" + n, "true", status(n + 1));
            }
        }
    }

    @Test
    public void nearNameIsAlmostAndOtherNameIsWrong() {
        Activity a = answer(Mata1.class, "amy");
        assertEquals(R.id.hampir_root, ShadowToast.getLatestToast().getView().getId());
        a = answer(Mata1.class, "jennie");
        assertEquals(R.id.salah_root, ShadowToast.getLatestToast().getView().getId());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("false", status(2));
    }
}
