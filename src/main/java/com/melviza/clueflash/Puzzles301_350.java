package com.melviza.clueflash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Puzzle-selection page for puzzles 301 to 350: 50 buttons in 10 strips of 5. Solved puzzles show
 * green and disabled, and tapping a button saves a fresh puzzle state and opens MainActivity.
 */
public class Puzzles301_350 extends ActionBarActivity {

    Button[] button = new Button[50];

    // puzzleSolvedListString ---------------------------\
    ArrayList<Integer> puzzleSolvedList = new ArrayList<Integer>();
    String puzzleSolvedListString;
    // --------------------------------------------------/

    // scaling factors
    public static float scale;
    public static float w;
    public static float h;
    public static float w1;

    /**
     * Zero-based offset of this page's first puzzle. Button ii shows multipleOf50 + ii + 1 but is
     * keyed by multipleOf50 + ii, e.g. button 0 shows "301" while its id and solved-list entry are
     * 300.
     */
    int multipleOf50 = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove action bar
        getSupportActionBar().hide();

        // lock to portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This page reuses the activity_puzzles1_50 layout, whose puzzleButtonArea receives the
        // buttons built below.
        setContentView(R.layout.activity_puzzles1_50);

        // get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        scale = displayMetrics.density;
        w  = displayMetrics.widthPixels;
        h = displayMetrics.heightPixels;
        // Screen width in dp divided by 20 and rounded, used as the text-size unit; e.g. 1080 px
        // at density 3.0 gives 360 dp, so w1 = 18 and text size 0.75 * 18 = 13.5.
        w1 = Math.round(w/scale/20);

        // set the textSize of buttons as unit of w1
        Button backToMenu = (Button) findViewById(R.id.backToMenu);
        backToMenu.setTextSize(w1*0.75f);
        Button resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
        resetAllPuzzles.setTextSize(w1*0.75f);

        LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);

        LinearLayout[] buttonStrip = new LinearLayout[10];

        // Divisors of the screen size. Five buttons at w / 5.8 take about 86% of the width,
        // leaving room for margins; e.g. 1080 px gives 186 px buttons, and a 1920 px height gives
        // 113 px rows.
        float widthOfPuzzleButtons  = 5.8f;
        float heightOfPuzzleButtons = 17.0f;
        float textSizeOfPuzzleButtons = 0.75f;

        // --- puzzleSolvedListString ---shared-preferences-----------------\
        // retrieve the list of solved puzzles stored as puzzleSolvedListString
        // may be "9999" or a comma-separated list of puzzle numbers
        SharedPreferences myPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The "9999" default makes a first run with nothing saved read as no solved puzzles.
        puzzleSolvedListString = myPrefs.getString("puzzleSolvedListString", "9999");
        // convert puzzleSolvedListString string to an arrayList of strings
        ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);
        // repopulate puzzleSolvedList arrayList if it's not empty already
        puzzleSolvedList.clear();
        // clear the puzzleSolvedListStrArr if containing "9999" or "", which would be produced by an empty puzzleSolvedListString
        if(puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains("")) puzzleSolvedListStrArr.clear();
        // convert each puzzleSolvedListStrArr element into integer
        for(int i = 0; i < puzzleSolvedListStrArr.size(); i++){
            // Throws NumberFormatException on any non-numeric entry, so the stored string may hold
            // only comma-separated integers.
            puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
        }
        // ------------------------------------------------------------------/

        // 10 button-strips of 5 puzzle-buttons each
        for (int i = 0; i < 10; i++) {
            // instantiate each puzzle-ButtonStrip
            buttonStrip[i] = new LinearLayout (this);
            buttonStrip[i].setMinimumHeight(Math.round(h/heightOfPuzzleButtons));
            // A full-width strip lets CENTER_HORIZONTAL gravity center its five buttons.
            buttonStrip[i].setMinimumWidth(Math.round(w));
            puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
            puzzleButtonArea.addView(buttonStrip[i]);

            for (int ii = 0 + (5 * i); ii < 5 + (5 * i); ii++) {
                // instantiate each puzzle-button
                button[ii] = new Button(this);
                button[ii].setText(Integer.toString(multipleOf50 + ii + 1));
                button[ii].setTextSize(w1 * textSizeOfPuzzleButtons);
                button[ii].setBackgroundColor(Color.BLUE);

                // set background-color and disable if this puzzle has been solved
                if(puzzleSolvedList.contains(multipleOf50 + ii)) {
                    button[ii].setBackgroundColor(Color.GREEN);
                    button[ii].setEnabled(false);
                }

                // size and positional parameters for each button
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(w / widthOfPuzzleButtons), Math.round(h / heightOfPuzzleButtons));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Margins are raw pixels, not dp.
                layoutParams.setMargins(2, 2, 2, 2);

                button[ii].setPadding(0, 0, 0, 0);
                button[ii].setLayoutParams(layoutParams);
                // Zero padding and no font padding keep the number inside the short button.
                button[ii].setIncludeFontPadding(false);
                // The id carries the zero-based puzzle number. onClick reads it back through
                // v.getId(), so it must stay equal to the solved-list key checked above.
                button[ii].setId(multipleOf50 + ii);
                button[ii].setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        // set parameters for MainActivity by messaging with sharedPreferences
                        // reset counters and arrays for new puzzle -------------------------------
                        SharedPreferences myPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                        // commit() writes synchronously, so every value below is stored before
                        // MainActivity is started and reads them.
                        SharedPreferences.Editor editor = myPrefs.edit();
                        // invisibleButtonsString : the following fields need to be empty for a new puzzle
                        editor.putString("invisibleButtonsString", "9999");
                        // permanentInvisibleButtonsString
                        editor.putString("permanentInvisibleButtonsString", "9999");
                        // clueSolvedListString
                        editor.putString("clueSolvedListString", "9999");
                        // hintArrayListString
                        editor.putString("hintArrayListString", "9999");
                        // letterBoxText contains the letters inserted into activity_main letterboxes
                        editor.putString("letterBoxText", "");
                        // currentClueNumber
                        editor.putInt("currentClueNumber", 0);
                        // the number of letterboxes associated with the next clue
                        editor.putInt("numberOfLetterBoxes", 0);
                        // the position of the next letterbox
                        editor.putInt("nextLetterBoxPosition", 0);
                        // send the puzzle number to sharedPrefs
                        editor.putInt("puzzleNumber", v.getId());

                        // Save all of the above information to sharedPrefs
                        editor.commit();

                        // open the next Activity
                        startActivity(new Intent(Puzzles301_350.this, MainActivity.class));
                    }
                });

                // make buttons centered within each buttonStrip layout
                buttonStrip[i].setGravity(Gravity.CENTER_HORIZONTAL);
                // each button is attached to a particular button strip
                buttonStrip[i].addView(button[ii]);
            }
        }
    }

    // return an object of type ArrayList from a string
    // REMEMBER not to store empty arrayLists that return "[]"

    private ArrayList<String> convertToArray(String string) {

        // An empty string splits into a single empty entry, [""], which onCreate then treats as an
        // empty list.
        ArrayList<String> al = new ArrayList<String>(Arrays.asList(string.split(",")));
        for(int i = 0; i < al.size(); i++){
            // Strips whitespace because List.toString(), used when saving, separates entries with
            // ", "; e.g. "300, 310" becomes ["300", "310"].
            al.set(i, al.get(i).replaceAll("\\s",""));
        }
        // 9999 string means empty, so clear here to be clean
        if(al.size() == 1 && al.get(0).equals("9999")) al.clear();

        return al;
    }

    /**
     * Reset button handler. It clears only puzzles 300 to 349 and keeps solved entries from other
     * pages. removeAll(Collections.singleton(i)) drops every duplicate of i and avoids
     * ArrayList.remove(int), which would remove by index.
     */
    public void resetAllPuzzles(View v){

        // remove the 50 possible puzzleSolvedList entries associated with this activity's puzzles
        for(int i = multipleOf50; i < multipleOf50 + 50; i++) {
            // if a puzzle is there, remove it
            if(puzzleSolvedList.contains(i)) puzzleSolvedList.removeAll(Collections.singleton(i));
        }

        // save to sharedPreferences --- puzzleSolvedListString ---------------\
        SharedPreferences myPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        // remove [ and ], leaving only numbers and commas
        puzzleSolvedListString = puzzleSolvedList.toString();
        // Strips the brackets from List.toString(): "[300, 310]" becomes "300, 310", and "[]"
        // becomes "", which the next line turns into "9999".
        puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length() - 1);
        // fill an empty puzzleSolvedListString with the 9999 placeholder
        if(puzzleSolvedListString.equals("")) puzzleSolvedListString = "9999";
        // save to sharedPreferences
        editor.putString("puzzleSolvedListString", puzzleSolvedListString);
        editor.commit();
        // ------------------------------------------------------------------/

        // change the puzzle-buttons to blue and enabled for the 50 puzzles in this activity
        for (int i = 0; i < 10; i++) {
            // ii covers indices 0 to 49, every button on this page.
            for (int ii = 0 + (5 * i); ii < 5 + (5 * i); ii++) {
                button[ii].setBackgroundColor(Color.BLUE);
                button[ii].setEnabled(true);
            }
        }
    }

    /**
     * Public and taking a View, the form an android:onClick handler in the layout requires.
     */
    public void goBackToMenuPage(View v)
    {
        startActivity(new Intent(this, MenuPage.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzles301_350, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
