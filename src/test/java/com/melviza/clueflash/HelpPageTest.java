/*
 * Checks that the help page shows the directions string and that its back button starts
 * MainActivity.
 */
package com.melviza.clueflash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

    @Test
    public void showsTheDirectionsAndGoesBackToThePuzzle() {
        // setup drives the activity through create, start and resume so its views exist.
        HelpPage helpPage = Robolectric.buildActivity(HelpPage.class).setup().get();

        TextView directions = (TextView) helpPage.findViewById(R.id.directions);
        assertEquals(helpPage.getString(R.string.directions), directions.getText().toString());

        helpPage.findViewById(R.id.backToPuzzle).performClick();
        // getNextStartedActivity takes the intent the click recorded, without running the started
        // activity.
        assertEquals(MainActivity.class.getName(), shadowOf(helpPage).getNextStartedActivity().getComponent().getClassName());
    }
}
