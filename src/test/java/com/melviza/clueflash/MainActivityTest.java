/*
 * Checks MainActivity as the app's launcher: with nothing stored it titles puzzle 1, with a stored
 * number n it titles n + 1 and copies n into GlobalVariables, and its menu and help buttons start
 * their pages.
 */
package com.melviza.clueflash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts from the package's launch intent after asserting it names MainActivity, so the
     * manifest's launcher entry is covered too.
     */
    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.puzzleTitle)).getText().toString();
    }

    @Test
    public void launcherOpensTheStoredPuzzle() {
        // Robolectric gives each test fresh preferences, so this first launch sees none stored.
        assertEquals("Puzzle 1", title(launch()));

        // commit writes synchronously, so the next launch's onCreate reads 7.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .edit().putInt("puzzleNumber", 7).commit();
        assertEquals("Puzzle 8", title(launch()));
        // GlobalVariables keeps the 0-based value, not the displayed one.
        assertEquals(7, GlobalVariables.getPuzzleNumber());
    }

    @Test
    public void menuAndHelpButtonsOpenTheirPages() {
        MainActivity activity = launch();

        activity.findViewById(R.id.menuButton).performClick();
        assertEquals(MenuPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.helpButton).performClick();
        assertEquals(HelpPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
