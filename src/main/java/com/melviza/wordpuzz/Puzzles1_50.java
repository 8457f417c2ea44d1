/*
 * Lists puzzles 1 to 50 as a portrait grid of buttons, coloring solved ones green and disabling
 * them according to a comma-separated solved list stored in SharedPreferences. onCreate parses
 * that list, lays out ten strips of five buttons sized from the display, and wires each button to
 * reset the saved in-puzzle progress, record its puzzle number and launch MainActivity.
 * resetAllPuzzles removes this page's range from the shared list, saves it and re-enables the
 * buttons. The other puzzle pages use the same preferences file and the same "9999" marker for an
 * empty list.
 */
package com.melviza.wordpuzz;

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

import com.melviza.clueflash.MainActivity;
import com.melviza.clueflash.MenuPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Puzzles1_50 extends ActionBarActivity {
    /**
     * Filled by onCreate with fifty buttons, slots 0 to 49, so resetAllPuzzles can reach them
     * again.
     */
    Button[] button = new Button[50];
    /**
     * These static metrics are shared across instances of this class and rewritten on every
     * onCreate.
     */
    public static float scale;
    public static float w;
    public static float h;
    public static float w1;
    /**
     * Parsed solved ids from every page, not just this one; resetAllPuzzles keeps any outside
     * 0–49.
     */
    ArrayList<Integer> puzzleSolvedList = new ArrayList<>();
    String puzzleSolvedListString;
    /**
     * With offset 0, slot j is labelled j + 1 and gets id j, so "1" carries id 0 and "50" carries
     * id 49.
     */
    int multipleOf50 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This layout also backs the other puzzle pages, and it must contain the backToMenu,
        // resetAllPuzzles and puzzleButtonArea views fetched below.
        setContentView(R.layout.activity_puzzles1_50);

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        scale = metrics.density;
        w = metrics.widthPixels;
        h = metrics.heightPixels;
        // Width in dp over 20, rounded; a 720 px screen at density 2.0 is 360 dp, giving w1 = 18,
        // so the text sizes below become 13.5 sp.
        w1 = Math.round((w / scale/20));

        Button backToMenuButton = (Button) findViewById(R.id.backToMenu);
        backToMenuButton.setTextSize(w1 * 0.75f);
        Button resetAllPuzzlesButton = (Button) findViewById(R.id.resetAllPuzzles);
        resetAllPuzzlesButton.setTextSize(w1 * 0.75f);

        LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);
        final LinearLayout[] buttonStrip = new LinearLayout[10];

        // Buttons are h/17 by w/5.8; at 720 × 1280 that is about 75 × 124 px, and a strip of five
        // with 4 px of side margin each needs about 640 px.
        float buttonHeightDivisor = 17f;
        float buttonWidthDivisor = 5.8f;
        float textElementRatioPercentage = 0.75f;

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The default "9999" stands for no solved puzzles and is cleared during parsing.
        puzzleSolvedListString = prefs.getString("puzzleSolvedListString", "9999");
        ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);
        puzzleSolvedList.clear();
        // One "9999" or empty token empties the whole list; a stored "" splits into [""] and ends
        // up here too.
        if (puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains("")) {
            puzzleSolvedListStrArr.clear();
        }
        // Tokens are parsed with Integer.parseInt, so each must be a whole number.
        for (int i = 0; i < puzzleSolvedListStrArr.size(); i++){
            puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
        }

        for (int i = 0; i < buttonStrip.length; i++) {
            buttonStrip[i] = new LinearLayout(this);
            buttonStrip[i].setMinimumHeight(Math.round(h / buttonHeightDivisor));
            buttonStrip[i].setMinimumWidth(Math.round(w));
            puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
            puzzleButtonArea.addView(buttonStrip[i]);


            // Strip i gets slots i*5 through i*5+4, e.g. strip 0 shows 1–5 and strip 9 shows
            // 46–50.
            for (int j = i * 5; j < i * 5 + 5; j++) {
                button[j] = new Button(this);
                button[j].setText(Integer.toString(j + 1 + multipleOf50));
                button[j].setTextSize(w1 * textElementRatioPercentage);
                button[j].setBackgroundColor(Color.BLUE);
                // The check uses the zero-based id, so a stored 0 marks the button labelled "1"; a
                // disabled button no longer delivers clicks.
                if (puzzleSolvedList.contains(j + multipleOf50)) {
                    button[j].setBackgroundColor(Color.GREEN);
                    button[j].setEnabled(false);
                }
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(Math.round(w / buttonWidthDivisor), Math.round(h / buttonHeightDivisor));
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.gravity = Gravity.CENTER_VERTICAL;
                lparams.setMargins(2, 2, 2, 2);
                button[j].setPadding(0, 0, 0, 0);
                button[j].setLayoutParams(lparams);
                button[j].setIncludeFontPadding(false);
                // The id is what the click handler saves as puzzleNumber, so it has to equal the
                // offset slot, 0–49 on this page.
                button[j].setId(j + multipleOf50);
                button[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();

                        //Clear the saved state of the previous puzzle
                        editor.putString("invisibleButtonsString", "9999");
                        editor.putString("permanentInvisibleButtonsString", "9999");
                        editor.putString("clueSolvedListString", "9999");
                        editor.putString("hintArrayListString", "9999");
                        editor.putString("letterBoxText", "");

                        //Reset progress counters
                        editor.putInt("currentClueNumber", 0);
                        editor.putInt("numberOfLetterBoxes", 0);
                        editor.putInt("nextLetterBoxPosition", 0);

                        //Send the correct puzzle number to start MainActivity
                        editor.putInt("puzzleNumber", v.getId()); //the puzzle number is the same as the button number
                        // The synchronous commit() makes sure the edits are applied before
                        // MainActivity starts on the next line.
                        editor.commit();

                        startActivity(new Intent(Puzzles1_50.this, MainActivity.class));
                    }
                });
                buttonStrip[i].setGravity(Gravity.CENTER_HORIZONTAL);
                buttonStrip[i].addView(button[j]);
            }
        }
    }

    /**
     * Splits on commas and strips every whitespace character from each token; "3, 10" becomes
     * ["3", "10"], while the single token "9999" becomes an empty list.
     */
    private ArrayList<String> convertToArray(String string) {
        ArrayList<String> myArray = new ArrayList<String>(Arrays.asList(string.split(","))); //splitting string into array elements. Array element delimiter is a comma
        //loop goes through myArray removing spaces from str elements
        for (int i = 0; i < myArray.size(); i++) {
            myArray.set(i, myArray.get(i).replaceAll("\\s", ""));
        }
        if (myArray.size() == 1 && myArray.get(0).equals("9999")) {
            myArray.clear();
        }
        return myArray;
    }

    /**
     * Drops ids 0–49, then saves the remaining list, so progress on other pages survives.
     */
    public void resetAllPuzzles(View view) {
        for (int i = multipleOf50; i < multipleOf50+50; i++) {
            if (puzzleSolvedList.contains(i)) {
                // removeAll through a singleton removes every copy of the id, not just the first.
                puzzleSolvedList.removeAll(Collections.singleton(i));
            }
        }
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        puzzleSolvedListString = puzzleSolvedList.toString();
        // Removing the brackets from "[60, 75]" leaves "60, 75", and convertToArray removes the
        // spaces when it is read back. An empty list leaves "", which is saved as "9999".
        puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length() - 1);
        if (puzzleSolvedListString.equals("")) {
            puzzleSolvedListString = "9999";
        }
        editor.putString("puzzleSolvedListString", puzzleSolvedListString);
        editor.commit();
        // Resets all fifty buttons to blue and enabled in place, without rebuilding the layout.
        for (int i = 0; i < 10; i++) {
            for (int j = i * 5; j < i * 5 + 5; j++) {
                button[j].setBackgroundColor(Color.BLUE);
                button[j].setEnabled(true);
            }
        }
    }

    /**
     * Taking a View in a public void method is the shape Android requires for a layout click
     * handler; MenuPage is started and this activity is left on the back stack.
     */
    public void goBackToMenuPage(View view) {
        startActivity(new Intent(this, MenuPage.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzles1_50, menu);
        return true;
    }

    /**
     * action_settings is swallowed without doing anything; other items fall through to the
     * superclass.
     */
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
