/*
 * Checks both level lists against their SQLite tables. checkList first expects only button 1 to
 * start a level while the others show "?" and start nothing. It then writes status "true" into
 * every row and builds a new list, on which every button shows its number and starts its level.
 * The last test writes progress through a correct answer and then reaches the list from the home
 * screen.
 */
package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Button;

import com.valsara.kpoploversquiz.Activity.AllMode;
import com.valsara.kpoploversquiz.Activity.HomeActivity;
import com.valsara.kpoploversquiz.Level.TebakLagu.Alllevellagu;
import com.valsara.kpoploversquiz.Level.TebakMata.AllLevelMata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 5: the level lists, locked and unlocked from SQLite; job 9: progress is kept. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    /**
     * Finds button soalN by its resource name, so soal(a, 3) is the view with id soal3.
     */
    static Button soal(Activity list, int n) {
        return list.findViewById(list.getResources().getIdentifier("soal" + n, "id", list.getPackageName()));
    }

    private void checkList(Class<? extends Activity> list, SQLiteOpenHelper helper, String table, int levels,
                           String level) {
        Activity a = Robolectric.buildActivity(list).setup().get();
        soal(a, 1).performClick();
        // Levels.started pops the next started intent, so a later null proves that a later click
        // started nothing.
        assertEquals(level + 1, Levels.started(a));
        for (int n = 2; n <= levels; n++) {
            assertEquals("?", soal(a, n).getText().toString());
            soal(a, n).performClick();
            assertNull(Levels.started(a));
        }
        ContentValues open = new ContentValues();
        open.put("status", "true");
        // A null where clause updates every row of the table.
        helper.getWritableDatabase().update(table, open, null, null);

        // The update is checked on a newly built list, not on the one already shown.
        a = Robolectric.buildActivity(list).setup().get();
        for (int n = 2; n <= levels; n++) {
            assertEquals(String.valueOf(n), soal(a, n).getText().toString());
            soal(a, n).performClick();
            assertEquals(level + n, Levels.started(a));
        }
        // Back from a list must start AllMode.
        a.onBackPressed();
        assertEquals(AllMode.class.getName(), Levels.started(a));
    }

    @Test
    public void songListLocksAndOpensLevels() {
        // The Lagu list has 20 buttons backed by table level1, and the Mata list has 30 backed by
        // table level.
        checkList(Alllevellagu.class, new DBHelper2(RuntimeEnvironment.getApplication()), "level1", 20,
                "com.valsara.kpoploversquiz.Level.TebakLagu.Lagu");
    }

    @Test
    public void eyesListLocksAndOpensLevels() {
        checkList(AllLevelMata.class, new DBHelper3(RuntimeEnvironment.getApplication()), "level", 30,
                "com.valsara.kpoploversquiz.Level.TebakMata.Mata");
    }

    @Test
    public void unlockedLevelStaysUnlockedWhenTheAppStartsAgain() throws Exception {
        // "amy lee" is an accepted answer for Mata1, so row 2 becomes "true" before any list
        // exists.
        Levels.answer("Mata1", "amy lee");
        assertEquals("true", Levels.status("Mata", 2));

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mulai).performClick();
        // Each screen is built from the intent the previous one started, as a real start would
        // pass it.
        Activity mode = Robolectric.buildActivity(AllMode.class, shadowOf(home).getNextStartedActivity()).setup().get();
        mode.findViewById(R.id.tebak_mata).performClick();
        Activity list = Robolectric.buildActivity(AllLevelMata.class, shadowOf(mode).getNextStartedActivity())
                .setup().get();
        // Only the row written above is open: button 2 shows its number and button 3 still shows
        // "?".
        assertEquals("2", soal(list, 2).getText().toString());
        assertEquals("?", soal(list, 3).getText().toString());
    }
}
