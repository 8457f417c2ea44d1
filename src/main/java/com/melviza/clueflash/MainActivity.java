/*
 * Shows the puzzle screen: on creation it hides the action bar, locks portrait, copies the stored
 * puzzle number into GlobalVariables and titles the screen from it, while its two click handlers
 * open the menu and help pages.
 */
package com.melviza.clueflash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        // The pack screens store the chosen puzzle's number before they open this one.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The stored number is 0-based and falls back to 0 when absent, so a first launch shows
        // puzzle 1.
        GlobalVariables.setPuzzleNumber(prefs.getInt("puzzleNumber", 0));

        TextView puzzleTitle = (TextView) findViewById(R.id.puzzleTitle);
        // Adds one for display: a stored 7 gives "Puzzle 8".
        puzzleTitle.setText(getString(R.string.puzzle_title, GlobalVariables.getPuzzleNumber() + 1));
    }

    public void gotoMenuPage(View view) {
        Intent intent = new Intent(this, MenuPage.class);
        startActivity(intent);
    }

    public void gotoHelpPage(View view) {
        Intent intent = new Intent(this, HelpPage.class);
        startActivity(intent);
    }
}
