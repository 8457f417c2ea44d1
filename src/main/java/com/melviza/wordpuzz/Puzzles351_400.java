/*
 * Presents puzzles 351 to 400 as a portrait grid of ten rows with five buttons each, painting
 * solved ones green and disabling them. In onCreate, the comma-separated solved list stored in
 * "MY_PREFS_NAME" passes through convertToArray into puzzleSolvedList before the buttons are built
 * from it. Tapping an open puzzle resets the saved in-puzzle state, stores that puzzle's
 * zero-based number as "puzzleNumber" and launches MainActivity. resetAllPuzzles deletes this
 * page's numbers from puzzleSolvedList, persists the remainder and restores all buttons to blue
 * and enabled, so it relies on the list and buttons set up by onCreate.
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

public class Puzzles351_400 extends ActionBarActivity {

    /**
     * These static fields are common to all instances and are rewritten from the display on every
     * onCreate.
     */
    public static float scale;
    public static float w;
    public static float h;
    public static float w1;   //this is used to keep text size relative to screen size

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();                           //this gets rid of the top app bar
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_puzzles1_50);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        scale = metrics.density;
        w = metrics.widthPixels;
        h = metrics.heightPixels;
        // Rounded dp width over 20: 1440 px at density 4 is 360 dp, so w1 is 18, and the 0.75
        // multiplier gives 13.5.
        w1 = Math.round((w/scale)/20.0F);  //this is used to keep text size relative to screen size

        Button buttonReturnToMenu;
        buttonReturnToMenu = (Button) findViewById(R.id.backToMenu);
        buttonReturnToMenu.setTextSize(w1 * 0.75F);
        Button resetAllPuzzles;
        resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
        resetAllPuzzles.setTextSize(w1 * 0.75F);
        LinearLayout puzzleButtonArea = (LinearLayout)findViewById(R.id.puzzleButtonArea);

        float buttonWidthDivisor = 5.8F;         // to help adjust button size and margins
        float buttonHeightDivisor = 17.0F;
        float actualButtonTextMultiplier = 0.75F;

        // This counter is reused, first for parsing and then for the inner loop, where it runs
        // from j*5 to j*5+4.
        int i;

        LinearLayout[] buttonStrip = new LinearLayout[10];

        //read the solved puzzle numbers from the preferences
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // A key that was never written falls back to "9999", the empty-list marker.
        puzzleSolvedListString = prefs.getString("puzzleSolvedListString", "9999");
        ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);
        puzzleSolvedList.clear();

        // "" appears when an empty string is split, so the list is cleared to keep parseInt from
        // receiving it.
        if (puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains(""))
        {
            puzzleSolvedListStrArr.clear();
        }

        for (i = 0; i < puzzleSolvedListStrArr.size(); i++) //converts string version to an integer version in new array
        {
            // Parsing throws NumberFormatException if an entry is not a whole number.
            puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
        }

        for (int j = 0; j<10; j++)
        {
            buttonStrip[j] = new LinearLayout(this);
            // Rows are at least a seventeenth of the height, for example 113 px on a 1920 px
            // screen.
            buttonStrip[j].setMinimumHeight(Math.round(h/buttonHeightDivisor));
            buttonStrip[j].setMinimumWidth(Math.round(w));
            puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
            puzzleButtonArea.addView(buttonStrip[j]);

            for (i = j*5; i<(j*5)+5 ; i++ )
            {
                button[i] = new Button(this);
                // Shown numbers start at one and ids start at zero: i = 0 reads "351" and uses
                // 350.
                button[i].setText(Integer.toString(multipleOf50 + i +1));
                button[i].setTextSize(w1 * actualButtonTextMultiplier);
                button[i].setBackgroundColor(Color.BLUE);
                // Numbers from other pages are in the list too, and only 350 to 399 turn a button
                // here green.
                if (puzzleSolvedList.contains(multipleOf50 + i)) {
                    button[i].setBackgroundColor(Color.GREEN);
                    button[i].setEnabled(false);

                }
                // Width divided by 5.8 gives 186 px on a 1080 px screen, enough for five buttons
                // plus 2 px margins per row.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(Math.round(w / buttonWidthDivisor),Math.round(h / buttonHeightDivisor));
                p.gravity = Gravity.CENTER_HORIZONTAL;
                p.gravity = Gravity.CENTER_VERTICAL;
                p.setMargins(2, 2, 2, 2);
                button[i].setPadding(0,0,0,0);
                button[i].setLayoutParams(p);
                button[i].setIncludeFontPadding(false);
                // The listener gets the puzzle number back from this id through v.getId().
                button[i].setId(multipleOf50 + i);

                button[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                        // State from a previous puzzle is replaced by the "9999" marker, an empty
                        // text and zeros before the new puzzle number is written.
                        editor.putString("invisibleButtonsString", "9999");
                        editor.putString("permanentInvisibleButtonsString", "9999");
                        editor.putString("clueSolvedListString", "9999");
                        editor.putString("hintArrayListString", "9999");
                        editor.putString("letterBoxText", "");
                        editor.putInt("currentClueNumber", 0);
                        editor.putInt("numberOfLetterBoxes", 0);
                        editor.putInt("nextLetterBoxPosition", 0);
                        editor.putInt("puzzleNumber", v.getId());
                        // The synchronous commit finishes writing before startActivity runs.
                        editor.commit();
                        Intent intent = new Intent(Puzzles351_400.this, MainActivity.class);

                        startActivity(intent);
                    }
                });

                buttonStrip[j].setGravity(Gravity.CENTER_HORIZONTAL);
                buttonStrip[j].addView(button[i]);
            }
        }
    }

    //converts the puzzle number array string into an ArrayList of its component numbers
    private ArrayList<String> convertToArray(String string) {
        // "3, 360" splits into ["3", "360"] once the whitespace is removed, and a single "9999"
        // leaves the list empty.
        ArrayList<String> items = new ArrayList<>(Arrays.asList(string.split(",")));
        for (int i = 0; i < items.size(); i++)
        {
            items.set(i, items.get(i).replaceAll("\\s", ""));  //strip whitespace from each entry
        }

        if (items.size() == 1 && items.get(0).equals("9999")) //clears array if no puzzles solved (placeholder value)
        {
            items.clear();
        }
        return items;
    }

    public void resetAllPuzzles(View view)
    {
        int i = 0;
        // Every occurrence of 350 through 399 is removed, while entries for other pages remain.
        for (i = multipleOf50; i < multipleOf50+50; i++)
        {
            if (puzzleSolvedList.contains(i)) {
                puzzleSolvedList.removeAll(Collections.singleton(i));
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        puzzleSolvedListString = puzzleSolvedList.toString();    //turn puzzleSolvedList into a string
        // [3, 7] becomes "3, 7" without its brackets, and an empty list's "" is replaced by "9999"
        // before saving.
        puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length() - 1);  //strip off square brackets of the list
        if (puzzleSolvedListString.equals("")) {
            puzzleSolvedListString = "9999";
        }
        editor.putString("puzzleSolvedListString", puzzleSolvedListString);
        editor.commit();
        // Indexes 0 to 49 are visited row by row, matching how onCreate created the buttons.
        for (i = 0; i < 10; i++)
        {
            for (int j = i*5; j<(i*5)+5 ; j++ )
            {
                button[j].setBackgroundColor(Color.BLUE);
                button[j].setEnabled(true);
            }
        }
    }

    /**
     * This starts MenuPage without finishing this one. The View argument fits a layout's
     * android:onClick handler.
     */
    public void goBackToMenuPage(View view)
    {
        Intent intent = new Intent(this, MenuPage.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzles351_400, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // This returns true for settings with no further action, and the superclass handles
            // other items.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //this string holds the puzzle solved list from the preferences
    String puzzleSolvedListString;

    //the solved puzzle numbers as integers
    ArrayList<Integer> puzzleSolvedList = new ArrayList<>();

    /**
     * All ids, labels and the reset range on this page start from this zero-based offset.
     */
    int multipleOf50 = 350;

    /**
     * The fifty entries are created in onCreate, and resetAllPuzzles uses every one.
     */
    Button[] button = new Button[50];       //one button per puzzle on this page
}
