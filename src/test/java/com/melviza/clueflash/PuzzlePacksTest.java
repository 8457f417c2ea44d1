/*
 * Checks the ten pack screens against the solved list, a comma-separated string of 0-based puzzle
 * numbers in shared preferences. Each pack is expected to lay out fifty buttons in ten rows of
 * five, show its solved puzzles green and disabled, store a clicked puzzle's 0-based number before
 * starting MainActivity, and on reset drop only its own numbers from the list.
 */
package com.melviza.clueflash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzlePacksTest {
    /**
     * Pack p covers 0-based puzzle numbers 50p to 50p + 49, labelled 50p + 1 to 50p + 50.
     */
    private static final Class<?>[] PACKS = {Puzzles1_50.class, Puzzles51_100.class, Puzzles101_150.class,
            Puzzles151_200.class, Puzzles201_250.class, Puzzles251_300.class, Puzzles301_350.class,
            Puzzles351_400.class, Puzzles401_450.class, Puzzles451_500.class};

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> pack) {
        return Robolectric.buildActivity((Class<? extends Activity>) pack).setup().get();
    }

    /** Puzzle button number i (0-based) of the pack: rows of five in puzzleButtonArea. */
    private static Button puzzleButton(Activity pack, int i) {
        LinearLayout area = (LinearLayout) pack.findViewById(R.id.puzzleButtonArea);
        // Row i / 5, position i % 5: button 37 sits in row 7 at position 2.
        return (Button) ((LinearLayout) area.getChildAt(i / 5)).getChildAt(i % 5);
    }

    private static void assertButton(Button button, String label, int color, boolean enabled) {
        assertEquals(label, button.getText().toString());
        // Reading the color this way needs the background to be a plain ColorDrawable.
        assertEquals(color, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(enabled, button.isEnabled());
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachPackShowsItsSolvedPuzzlesOpensOneAndResets() {
        for (int p = 0; p < PACKS.length; p++) {
            int offset = p * 50;
            // A number from another pack, which must be neither shown nor removed; for the last
            // pack, 450 + 57 wraps to 7.
            int otherPack = (offset + 57) % 500;
            // For offset 50 the list is "51, 90, 107": 51 and 90 mark buttons 1 and 40, labelled
            // 52 and 91.
            prefs.edit().putString("puzzleSolvedListString", (offset + 1) + ", " + (offset + 40) + ", " + otherPack).commit();
            Activity pack = open(PACKS[p]);

            LinearLayout area = (LinearLayout) pack.findViewById(R.id.puzzleButtonArea);
            assertEquals(10, area.getChildCount());
            for (int i = 0; i < 50; i++) {
                boolean solved = i == 1 || i == 40;
                assertButton(puzzleButton(pack, i), Integer.toString(offset + i + 1),
                        solved ? Color.GREEN : Color.BLUE, !solved);
            }

            puzzleButton(pack, 7).performClick();
            // Clicking button 7 stores offset + 7, which MainActivity titles as puzzle offset + 8.
            assertEquals(offset + 7, prefs.getInt("puzzleNumber", -1));
            assertEquals(MainActivity.class.getName(), startedClass(pack));

            pack.findViewById(R.id.resetAllPuzzles).performClick();
            // Reset removes this pack's two numbers and keeps only the other pack's.
            assertEquals(Integer.toString(otherPack), prefs.getString("puzzleSolvedListString", null));
            assertButton(puzzleButton(pack, 40), Integer.toString(offset + 41), Color.BLUE, true);

            pack.findViewById(R.id.backToMenu).performClick();
            assertEquals(MenuPage.class.getName(), startedClass(pack));
        }
    }

    @Test
    public void resettingTheLastSolvedPuzzlesLeavesNoneSolved() {
        prefs.edit().putString("puzzleSolvedListString", "101, 140").commit();
        open(Puzzles101_150.class).findViewById(R.id.resetAllPuzzles).performClick();
        // With nothing else in the list, reset is expected to store "9999", and the reopened pack
        // must show all fifty puzzles unsolved.
        assertEquals("9999", prefs.getString("puzzleSolvedListString", null));

        Activity reopened = open(Puzzles101_150.class);
        for (int i = 0; i < 50; i++) {
            assertButton(puzzleButton(reopened, i), Integer.toString(101 + i), Color.BLUE, true);
        }
    }
}
