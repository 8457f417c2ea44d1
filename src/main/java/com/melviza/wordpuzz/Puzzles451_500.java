/*
 * Shows a portrait page of fifty puzzle buttons labelled 451 to 500 in ten rows of five, marking
 * solved ones and letting the player open a puzzle or clear this page's solved marks. onCreate
 * parses the comma-separated solved list from shared preferences into puzzleSolvedList. A button
 * is green and disabled when its zero-based number (450 to 499) is in that list. A click stores
 * that number as puzzleNumber and starts MainActivity. resetAllPuzzles needs the buttons and list
 * that onCreate builds.
 */
package com.melviza.wordpuzz;

import android.content.Context;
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melviza.clueflash.MainActivity;
import com.melviza.clueflash.MenuPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Puzzles451_500 extends ActionBarActivity {

	public static float scale;
	public static float w1;
	public static float w;
	public static float h;
	String puzzleSolvedListString;
	Button[] button = new Button[50];
	/**
	 * Zero-based numbers of solved puzzles from every page, not only this one; 450 marks the
	 * button labelled 451.
	 */
	ArrayList<Integer> puzzleSolvedList = new ArrayList<Integer>();
	/**
	 * Button j gets id 450 + j and label 451 + j.
	 */
	int multipleOf50 = 50 * 9;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//hide action bar
	    getSupportActionBar().hide();
	    
	    //set orientation to portrait
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    //set page layout
	    setContentView(R.layout.activity_puzzles1_50);
	    
	    //get display metrics for scaling
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);

	    //scale is the logical display density
	    scale = dm.density;
	    w = dm.widthPixels;
	    h = dm.heightPixels;
	    
	    //generate text size based on width of screen
	    w1 = Math.round(w / scale / 20);
	    
	    //back to menu button text size
	    Button backToMenuButton = (Button) findViewById(R.id.backToMenu);
	    // w1 is the screen width in dp over 20: 1080 px at density 3 is 360 dp, giving 18, so this
	    // text size is 13.5.
	    backToMenuButton.setTextSize(w1 * 0.75f);
	    
	    //reset all puzzles button text size
	    Button resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
	    resetAllPuzzles.setTextSize(w1 * 0.75f);
	    
	    //declare puzzle area within the whole page so it can be modified
	    LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);
	    
	    //set ten blank linear layouts. These will be moved into puzzle area, each with 5 puzzles
	    LinearLayout[] buttonStrip = new LinearLayout[10];
	    
	    
	    // On a 1080 x 1920 screen a button is round(1080 / 5.8) = 186 px wide and round(1920 / 17)
	    // = 113 px tall; five buttons plus 2 px margins take 950 px, so a row fits.
	    float buttonHeightDivisionFactor = 17f;
	    float buttonWidthDivisionFactor = 5.8f;
	    float textSizeAdjustmentFactor = 0.75f;
	    
	    SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		puzzleSolvedListString = (settings.getString("puzzleSolvedListString", "9999"));
		ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);
		
		puzzleSolvedList.clear();
		
		
		// Any marker or empty entry drops the whole list; an empty stored string splits into one
		// empty entry, which lands here.
		if (puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains("")) {
			puzzleSolvedListStrArr.clear();
		}
		
		// A non-numeric entry makes parseInt throw NumberFormatException.
		for (int i = 0; i < puzzleSolvedListStrArr.size(); i++) {
			puzzleSolvedList.add(Integer.parseInt ( puzzleSolvedListStrArr.get( i )));
		}
	    
	    
	    // Row i holds buttons i*5 to i*5+4; row 2 gets indices 10 to 14, labelled 461 to 465.
	    for ( int i = 0; i < 10; i++ ) {
	    

	    	//generate a new empty linear linear layout
	    	buttonStrip[i] = new LinearLayout(this);
	        buttonStrip[i].setMinimumHeight(Math.round(h / buttonHeightDivisionFactor));
	        buttonStrip[i].setMinimumWidth(Math.round(w));
	        puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
	        puzzleButtonArea.addView(buttonStrip[i]);
	        
	    	for ( int j = i * 5; j < i * 5 + 5; j++	) {
	    		
	    		button[j] = new Button(this);
	    		button[j].setText(Integer.toString((multipleOf50 + j + 1)));
	    		button[j].setTextSize(w1 * textSizeAdjustmentFactor);
	    		
	    		button[j].setBackgroundColor(Color.BLUE);
	    		if ( puzzleSolvedList.contains(multipleOf50 + j) ) {
	    			button[j].setBackgroundColor(Color.GREEN);
	    			button[j].setEnabled(false);
	    		}
	    		
	    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(w / buttonWidthDivisionFactor),Math.round(h / buttonHeightDivisionFactor));
	    		params.gravity = Gravity.CENTER_HORIZONTAL;
	    		// This replaces the previous assignment, so the gravity ends as CENTER_VERTICAL.
	    		params.gravity = Gravity.CENTER_VERTICAL;
	    		params.setMargins(2,2,2,2);
	    		
	    		button[j].setPadding(0, 0, 0, 0);
	    		button[j].setLayoutParams(params);
	    		button[j].setIncludeFontPadding(false);
	    		button[j].setId(multipleOf50 + j);
	    		
	    		button[j].setOnClickListener(new OnClickListener() {
	    			
    	        	@Override
    	        	public void onClick(View v) {
    	        		// Resets the saved in-progress state to the "9999" marker, empty text and
    	        		// zero counters, then records the chosen puzzle; commit writes
    	        		// synchronously, before MainActivity starts.
    	        		SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
    	            	SharedPreferences.Editor editor = settings.edit();
    	            	
    	            	editor.putString("invisibleButtonsString", "9999" );
    					editor.putString("permanentInvisibleButtonsString", "9999" );
    					editor.putString("clueSolvedListString", "9999");
    					editor.putString("hintArrayListString", "9999" );
    					editor.putString("letterBoxText", "" );
    					editor.putInt("currentClueNumber", 0 );
    					editor.putInt("numberOfLetterBoxes", 0 );
    					editor.putInt("nextLetterBoxPosition", 0 );
    					editor.putInt("puzzleNumber", v.getId() );
    					editor.commit();	//commit these changes to the puzzle settings
    	        		
    	        		Intent intent = new Intent(Puzzles451_500.this, MainActivity.class);
    	        		startActivity(intent);
    	        	}
    	        });
	    		
	    		buttonStrip[i].setGravity(Gravity.CENTER_HORIZONTAL);
	    		buttonStrip[i].addView(button[j]);
	    	}
	    	
	    	
	    	
	    }
	    
	}
	
	/**
	 * Turns "450, 452" into ["450", "452"]: splits on commas, strips all whitespace, and returns
	 * an empty list when the only piece is "9999".
	 */
	private ArrayList<String> convertToArray(String string) {
		ArrayList<String> puzzleNumberList = new ArrayList<String>(
				Arrays.asList(string.split(",")));
		for (int j = 0; j < puzzleNumberList.size(); j++) {
			puzzleNumberList.set(j, puzzleNumberList.get(j).replaceAll(
					"\\s", ""));
		}
		if ((puzzleNumberList.size() == 1)
				&& (puzzleNumberList.get(0).equals("9999"))) {
			puzzleNumberList.clear();
		}
		return puzzleNumberList;
	}
	
	
	public void resetAllPuzzles( View view) {
		
		for (int j = multipleOf50; j < multipleOf50 + 50; j++ ) {
    		
    		if ( puzzleSolvedList.contains( j ) ) {
    			// A singleton set removes every copy of j by value, where List.remove(int) would
    			// take j as an index.
    			puzzleSolvedList.removeAll(Collections.singleton( j ));
    		}
  
		}
		
		SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The list [450, 452] prints as "[450, 452]"; dropping the brackets leaves the "450, 452"
		// form convertToArray reads. An empty list becomes "", so the marker is stored instead.
		puzzleSolvedListString = puzzleSolvedList.toString();
		puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length() - 1);
		if ( puzzleSolvedListString.equals("")) {
			puzzleSolvedListString = "9999";
		}
		editor.putString("puzzleSolvedListString", puzzleSolvedListString );
		
		editor.commit();
		
		for ( int i = 0; i < 10; i++ ) {
	    	for ( int j = i * 5; j < i * 5 + 5; j++	) {
	    		
	    		button[j].setBackgroundColor(Color.BLUE);
    			button[j].setEnabled(true);
    		}
		}
	}
	
	/**
	 * This activity is not finished, so it stays on the back stack.
	 */
	public void goBackToMenuPage(View view) {
		Intent i = new Intent(this, MenuPage.class);
		startActivity(i);
	}
		

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_puzzles451_500, menu);
		return true;
	}

	/**
	 * The settings item is consumed without action; others go to the default handling.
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
