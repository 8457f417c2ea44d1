/*
 * Shows a grid of 50 puzzle buttons for puzzles 151 to 200 and lets the player open an unsolved
 * one or clear this block's solved marks. onCreate reads the comma-separated solved list from the
 * "MY_PREFS_NAME" preferences and builds ten strips of five buttons. Solved buttons are green and
 * disabled. A click resets several game-state keys, stores the puzzle number and starts
 * MainActivity. resetAllPuzzles removes only this block's numbers from the shared list, writes it
 * back and re-enables every button.
 */
package com.melviza.wordflash;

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

public class Puzzles151_200 extends ActionBarActivity {

    /**
     * Index j runs 0 to 49 and is filled only by onCreate, which resetAllPuzzles relies on when it
     * recolours the buttons.
     */
    Button[]button=new Button[50];

    String puzzleSolvedListString;
    /**
     * Zero-based solved puzzle numbers for every block, because all pages share one preferences
     * key, not just this page's 50.
     */
    ArrayList<Integer> puzzleSolvedList=new ArrayList<Integer>();
    /**
     * Static, so every instance of this activity overwrites these display values when it is
     * created.
     */
    public static float scale;
    public static float w;
    public static float h;
    public static float w1;
    /**
     * Button j stands for zero-based puzzle multipleOf50+j and is labelled one higher, so 150..199
     * show as 151..200.
     */
    int multipleOf50=150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_puzzles1_50);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        scale = metrics.density;
        w = metrics.widthPixels;
        h = metrics.heightPixels;
        // Screen width in dp divided by 20, used as a base text size in sp; for example 1080 px at
        // density 3 gives 360 dp, so w1 is 18 and the texts below get 13.5.
        w1 = Math.round(w / scale / 20);

        Button backToMenu = (Button) findViewById(R.id.backToMenu);
        backToMenu.setTextSize(w1 * 0.75f);

        Button resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
        resetAllPuzzles.setTextSize(w1 * 0.75f);

        LinearLayout puzzleButtonArea=(LinearLayout)findViewById(R.id.puzzleButtonArea);
        LinearLayout []buttonStrip=new LinearLayout[10];


        float buttonWidthDivisor=5.8f;
        float buttonHeightDivisor=17f;
        float textScale=0.75f;


        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The "9999" default for a missing key is emptied by convertToArray, so a first run starts
        // with nothing solved.
        puzzleSolvedListString = prefs.getString("puzzleSolvedListString", "9999");

        ArrayList<String> puzzleSolvedListStrArr=convertToArray(puzzleSolvedListString);
        puzzleSolvedList.clear();
        // A single blank or "9999" entry discards the whole list; for example "3,,7" splits to
        // include "" and leaves nothing marked solved.
        if(puzzleSolvedListStrArr.contains("9999")||puzzleSolvedListStrArr.contains("")){
            puzzleSolvedListStrArr.clear();

        }
        for(int i=0;i< puzzleSolvedListStrArr.size();i++) {
            // Integer.parseInt throws NumberFormatException on any non-numeric entry, which would
            // stop onCreate.
            puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
        }




        for(int i=0;i<10;i++){
            buttonStrip[i]=new LinearLayout(this);

            buttonStrip[i].setMinimumHeight(Math.round(h/buttonHeightDivisor));
            buttonStrip[i].setMinimumWidth(Math.round(w));
            puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
            puzzleButtonArea.addView(buttonStrip[i]);


            for(int j=i*5;j<i*5+5;j++){

                    button[j] = new Button(this);
                    button[j].setText(Integer.toString(multipleOf50+j+1));
                    button[j].setTextSize(w1 * textScale);
                    button[j].setBackgroundColor(Color.BLUE);
                    if(puzzleSolvedList.contains(multipleOf50+j)){
                        button[j].setBackgroundColor(Color.GREEN);
                        button[j].setEnabled(false);
                    }

                    // For a 1080x1920 screen, each button is round(1080/5.8)=186 by
                    // round(1920/17)=113 px; five of them plus 2 px margins fit in one strip.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Math.round(w/buttonWidthDivisor),Math.round(h/buttonHeightDivisor));
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.setMargins(2, 2, 2, 2);
                    button[j].setPadding(0, 0, 0, 0);
                    button[j].setLayoutParams(layoutParams);

                    button[j].setIncludeFontPadding(false);

                    buttonStrip[i].setGravity(Gravity.CENTER_HORIZONTAL);


                    buttonStrip[i].addView(button[j]);
                    // The id carries the zero-based puzzle number to the click handler through
                    // v.getId().
                    button[j].setId(multipleOf50+j);


                button[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored game-state keys so the chosen puzzle starts fresh,
                        // then commits synchronously before startActivity so MainActivity reads
                        // the new values.
                        SharedPreferences.Editor editor = Puzzles151_200.this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                        editor.putString("invisibleButtonsString", "9999");
                        editor.putString("permanentInvisibleButtonsString", "9999");
                        editor.putString("clueSolvedListString", "9999");
                        editor.putString("hintArrayListString", "9999");
                        editor.putString("letterBoxText", "");
                        editor.putInt("currentClueNumber", 0);
                        editor.putInt("numberOfLetterBoxes", 0);
                        editor.putInt("nextLetterBoxPosition", 0);
                        editor.putInt("puzzleNumber", v.getId());
                        editor.commit();



                        Intent intent = new Intent(Puzzles151_200.this, MainActivity.class);
                        startActivity(intent);
                    }
                });




            }


        }

    }

    /**
     * Splits on commas and strips all whitespace, so "3, 7" becomes ["3","7"].
     */
    private ArrayList<String> convertToArray(String string) {
        ArrayList<String> arraylist=new ArrayList<String> (Arrays.asList(string.split(",")));

        for(int i=0;i<arraylist.size();i++){
            arraylist.set(i,arraylist.get(i).replaceAll("\\s",""));

        }

        // Only a lone "9999" is emptied here; an empty string splits to [""], which onCreate
        // discards.
        if(arraylist.size()==1 && arraylist.get(0).equals("9999")){
            arraylist.clear();
        }
        return arraylist;
    }

    public void resetAllPuzzles(View view){

        // Only numbers 150..199 are removed; solved marks from other blocks stay in the list.
        for(int i=multipleOf50;i<multipleOf50+50;i++){
            if(puzzleSolvedList.contains(i)){
                puzzleSolvedList.removeAll(Collections.singleton(i)); //remove all instances of the value i;
            }
        }


        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // ArrayList.toString gives "[3, 7]"; trimming the brackets leaves "3, 7", which is the
        // form convertToArray parses.
        puzzleSolvedListString=puzzleSolvedList.toString();
        puzzleSolvedListString=puzzleSolvedListString.substring(1,puzzleSolvedListString.length()-1);
        // An empty list would leave "", so the "9999" marker is stored instead.
        if(puzzleSolvedListString.equals("")){
            puzzleSolvedListString="9999";
        }
        editor.putString("puzzleSolvedListString", puzzleSolvedListString);
        editor.commit(); //commit for immediate storage instead of apply();

        // Every button on this page is unsolved after the removal above, so all 50 turn blue and
        // clickable again.
        for(int i=0;i<10;i++){
            for(int j=i*5;j<i*5+5;j++){
                button[j].setBackgroundColor(Color.BLUE);
                button[j].setEnabled(true);
            }
        }
    }



    public void goBackToMenuPage(View view){



        // Starts MenuPage without finishing this activity.
        Intent intent = new Intent(Puzzles151_200.this, MenuPage.class);
        startActivity(intent);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_puzzles151_200, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here and nothing else happens.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
