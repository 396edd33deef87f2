package com.valsara.kpoploversquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the level tests do as a player: open a level and answer; and what the lists read. */
final class Levels {

    private Levels() {
    }

    static ActivityController<? extends Activity> screen(String level) throws Exception {
        // Builds the class name from the level name, for example Lagu5 to
        // ...Level.TebakLagu.Lagu5. Any other prefix goes to TebakMata.
        String mode = level.startsWith("Lagu") ? "TebakLagu." : "TebakMata.";
        // setup() runs the lifecycle through resume, so click listeners are already set.
        return Robolectric.buildActivity(Class.forName("com.valsara.kpoploversquiz.Level." + mode + level)
                .asSubclass(Activity.class)).setup();
    }

    static Activity open(String level) throws Exception {
        return screen(level).get();
    }

    static Activity answer(String level, String text) throws Exception {
        Activity a = open(level);
        ((EditText) a.findViewById(R.id.edt_jawaban)).setText(text);
        a.findViewById(R.id.cek_jawaban).performClick();
        return a;
    }

    /** The activity that a started last, or null. */
    static String started(Activity a) {
        // Robolectric removes the intent it returns, so repeated calls each see only the
        // activities started since the previous call.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The status of a level's row: level2.db for the songs, level3.db for the eyes. */
    static String status(String mode, int level) {
        // Any mode other than "Lagu" reads the eyes database. The two tables are named
        // differently: level1 and level.
        boolean lagu = mode.equals("Lagu");
        try (SQLiteOpenHelper helper = lagu ? new DBHelper2(RuntimeEnvironment.getApplication())
                : new DBHelper3(RuntimeEnvironment.getApplication());
             Cursor c = helper.getReadableDatabase().rawQuery(
                     "SELECT status FROM " + (lagu ? "level1" : "level") + " WHERE id=" + level, null)) {
            // Returns null when no row has that id.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
