/*
 * Resolves the launcher intent the way the host does and requires it to name HomeActivity. It then
 * follows the start button to the mode screen, checks which list each mode button starts and
 * checks that back returns home. The title and start button text are printed for the start run.
 */
package com.valsara.kpoploversquiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

import java.util.List;

/** Jobs 1 and 2: the launcher, as the host starts it, and the mode screen. Also the README's start run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeThenModesAndBack() throws Exception {
        // Limiting the query to this package makes the check count only this app's launcher
        // activities, of which there must be exactly one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // The activity is built with the launcher intent aimed at the resolved class, as a launch
        // from the host would deliver it.
        Activity home = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(found.get(0).activityInfo.packageName, name)).setup().get();
        assertEquals(HomeActivity.class, home.getClass());
        System.out.println("Started " + home.getClass().getName() + ": " + home.getTitle() + " ["
                + ((Button) home.findViewById(R.id.mulai)).getText() + "]");

        home.findViewById(R.id.mulai).performClick();
        assertEquals(AllMode.class.getName(), Levels.started(home));

        // A fresh AllMode is built without an intent, so these checks do not depend on the intent
        // from home.
        AllMode mode = Robolectric.buildActivity(AllMode.class).setup().get();
        mode.findViewById(R.id.tebak_double).performClick();
        assertEquals(Alllevellagu.class.getName(), Levels.started(mode));
        mode.findViewById(R.id.tebak_mata).performClick();
        assertEquals(AllLevelMata.class.getName(), Levels.started(mode));
        // Back on the mode screen must start HomeActivity again, not just finish.
        mode.onBackPressed();
        assertEquals(HomeActivity.class.getName(), Levels.started(mode));
    }
}
