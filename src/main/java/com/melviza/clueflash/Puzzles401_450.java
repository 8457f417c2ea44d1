/*
 * Shows a grid of fifty buttons for puzzles 401 to 450. A button turns green and is disabled when
 * its zero-based number is in the comma-separated solved list stored in shared preferences under
 * puzzleSolvedListString. onCreate reads that list through convertToArray into puzzleSolvedList,
 * and resetAllPuzzles later edits and writes back that same in-memory list, so a reset only knows
 * about solves loaded when this activity was created. Tapping an open button clears the per-game
 * keys in the same preferences file, stores the chosen puzzle number and starts MainActivity,
 * while goBackToMenuPage starts MenuPage.
 */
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

public class Puzzles401_450 extends ActionBarActivity {
    /**
     * Display density, screen width and height in pixels, set in onCreate; being public static,
     * they hold the values from whichever instance ran onCreate last.
     */
    public static float scale;
    public static float w;
    public static float h;

    /**
     * Base text size derived from the screen width in dp; see the calculation in onCreate.
     */
    public static float w1;

    /**
     * One button per puzzle in this block, indexed 0 to 49; resetAllPuzzles expects onCreate to
     * have filled every slot.
     */
    Button[] button = new Button[50];

    /**
     * Solved puzzle numbers from all blocks, stored zero-based, so puzzle 401 is kept as 400.
     */
    ArrayList<Integer> puzzleSolvedList = new ArrayList<Integer>();

    String puzzleSolvedListString;

    /**
     * First zero-based puzzle number of this block; labels add index plus 1 to it, while ids and
     * the solved check add only the index.
     */
    int multipleOf50 = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_puzzles1_50);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        scale = metrics.density;
        w = metrics.widthPixels;
        h = metrics.heightPixels;

        // Example: 1080 px at density 3.0 is 360 dp, and 360 / 20 gives 18; one-argument
        // setTextSize uses scaled pixels, so the 0.75 factor gives 13.5 sp.
        w1 = Math.round(w / scale / 20);

        Button backToMenuPageButton = (Button) findViewById(R.id.backToMenu);
        backToMenuPageButton.setTextSize(w1 * 0.75f);

        Button resetAllPuzzlesButton = (Button) findViewById(R.id.resetAllPuzzles);
        resetAllPuzzlesButton.setTextSize(w1 * 0.75f);

        LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);
        LinearLayout[] buttonStrip = new LinearLayout[10];

        // Each button is w/5.8 wide, so a row of five fills about 86 percent of the width (1080 px
        // gives 186 px per button); rows and buttons are h/17 tall.
        float widthDivisor = 5.8f;
        float heightDivisor = 17;

        float buttonTextSize = 0.75f;

        SharedPreferences sharedPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // A missing key falls back to the sentinel "9999", meaning nothing is solved.
        puzzleSolvedListString = sharedPrefs.getString("puzzleSolvedListString", "9999");

        ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);

        puzzleSolvedList.clear();

        // A stored "" splits into one empty element; this drops it, and any list that still holds
        // "9999", before parseInt sees them, leaving nothing marked solved.
        if (puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains("")) {
            puzzleSolvedListStrArr.clear();
        }

        for (int i = 0; i < puzzleSolvedListStrArr.size(); i++) {
            // Any other non-numeric entry makes parseInt throw NumberFormatException, which ends
            // onCreate.
            puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
        }

        // Ten strips of five buttons make the fifty; strip j holds indexes 5j to 5j+4.
        for (int j = 0; j < 10; j++) {
            buttonStrip[j] = new LinearLayout(this);

            buttonStrip[j].setMinimumHeight(Math.round(h / heightDivisor));

            buttonStrip[j].setMinimumWidth(Math.round(w));

            puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);

            puzzleButtonArea.addView(buttonStrip[j]);

            for (int i = j * 5; i < (j * 5) + 5; i++) {
                button[i] = new Button(this);
                button[i].setText(Integer.toString(multipleOf50 + i + 1));
                button[i].setTextSize(w1 * buttonTextSize);
                button[i].setBackgroundColor(Color.BLUE);

                // Example: a stored 400 marks the button labelled 401 green and disabled, so that
                // puzzle cannot be opened until a reset.
                if (puzzleSolvedList.contains(multipleOf50 + i)) {
                    button[i].setBackgroundColor(Color.GREEN);
                    button[i].setEnabled(false);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(w / widthDivisor), Math.round(h / heightDivisor));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(2, 2, 2, 2);
                button[i].setPadding(0, 0, 0, 0);
                button[i].setLayoutParams(params);
                button[i].setIncludeFontPadding(false);
                // The id carries the zero-based puzzle number to the click handler through
                // v.getId().
                button[i].setId(multipleOf50 + i);

                button[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();

                        // Puts the per-game keys back to empty forms ("9999" for lists, "" or 0
                        // otherwise), so nothing from an earlier puzzle remains in them.
                        editor.putString("invisibleButtonsString", "9999");
                        editor.putString("permanentInvisibleButtonsString", "9999");
                        editor.putString("clueSolvedListString", "9999");
                        editor.putString("hintArrayListString", "9999");
                        editor.putString("letterBoxText", "");
                        editor.putInt("currentClueNumber", 0);
                        editor.putInt("numberOfLetterBoxes", 0);
                        editor.putInt("nextLetterBoxPosition", 0);
                        editor.putInt("puzzleNumber", v.getId());
                        // commit writes synchronously, so every value is stored before
                        // MainActivity starts.
                        editor.commit();

                        Intent intent = new Intent(Puzzles401_450.this, MainActivity.class);
                        startActivity(intent);
                    }
                });

                buttonStrip[j].setGravity(Gravity.CENTER_HORIZONTAL);

                buttonStrip[j].addView(button[i]);
            }
        }
    }

    /**
     * Splits on commas and strips all whitespace from each piece, returning a mutable list; "400,
     * 12" becomes ["400","12"], and a lone "9999" becomes empty.
     */
    private ArrayList<String> convertToArray(String string) {
        ArrayList<String> puzzleSolvedListStrArr = new ArrayList<String>(Arrays.asList(string.split(",")));

        for (int i = 0; i < puzzleSolvedListStrArr.size(); i++) {
            puzzleSolvedListStrArr.set(i, puzzleSolvedListStrArr.get(i).replaceAll("\\s", ""));
        }

        if (puzzleSolvedListStrArr.size() == 1 && puzzleSolvedListStrArr.get(0).equals("9999")) {
            puzzleSolvedListStrArr.clear();
        }

        return puzzleSolvedListStrArr;

    }

    /**
     * Removes this block's numbers 400 to 449 from the list, keeps solves from other blocks,
     * rewrites the stored string and reopens all fifty buttons.
     */
    public void resetAllPuzzles(View view) {

        for (int i = multipleOf50; i < multipleOf50 + 50; i++) {
            if (puzzleSolvedList.contains(i)) {
                // removeAll with a singleton drops every duplicate, not just the first match.
                puzzleSolvedList.removeAll(Collections.singleton(i));
            }
        }

        SharedPreferences sharedPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // ArrayList.toString gives "[12, 400]"; cutting the brackets leaves "12, 400", whose
        // spaces convertToArray removes on the next load.
        puzzleSolvedListString = puzzleSolvedList.toString();
        puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length() - 1);
        // An emptied list is saved as the sentinel "9999" rather than "".
        if (puzzleSolvedListString.equals("")) {
            puzzleSolvedListString = "9999";
        }
        editor.putString("puzzleSolvedListString", puzzleSolvedListString);
        editor.commit();

        for (int j = 0; j < 10; j++) {
            for (int i = j * 5; i < (j * 5) + 5; i++) {
                button[i].setBackgroundColor(Color.BLUE);
                button[i].setEnabled(true);
            }
        }
    }

    public void goBackToMenuPage(View view) {

        // Starts MenuPage without finishing this activity.
        Intent intent = new Intent(this, MenuPage.class);

        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzles401_450, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
