package com.melviza.clueflash;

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
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Level screen for puzzles 201 to 250: a 10 by 5 grid of buttons, coloured from the shared solved
 * list.
 */
public class Puzzles201_250 extends ActionBarActivity {
	
	public static float scale;
	public static float w;
	public static float h;
	
	public static float w1;
	
	String puzzleSolvedListString;
	
	Button[] puzzleButtons = new Button[50];
	ArrayList<Integer> puzzleSolvedList = new ArrayList<Integer>();

	int puzzleNumberOffset = 200;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide(); // hide the title bar
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The three level screens share this layout, so it must hold backToMenu, resetAllPuzzles
		// and puzzleButtonArea.
		setContentView(R.layout.activity_puzzles1_50);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		scale = metrics.density;
		w = metrics.widthPixels;
		h = metrics.heightPixels;
		// Screen width in dp over 20, rounded. Example: 1080 px at density 3.0 is 360 dp, so w1 is
		// 18 and the text is 13.5 sp.
		w1 = Math.round(w/scale/20);
		
		Button backToMenu = (Button) findViewById(R.id.backToMenu);
		backToMenu.setTextSize(w1*0.75f);
		
		Button resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
		resetAllPuzzles.setTextSize(w1*0.75f);
		
		LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);		
		LinearLayout[] rowLayouts = new LinearLayout[10];
		
		float widthScale = 5.8f;
		float heightScale = 17f;
		float textScale = 0.75f;
		
		
		//Build list of solved puzzles
		SharedPreferences sharedpreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		puzzleSolvedListString = sharedpreferences.getString("puzzleSolvedListString", "9999");
		ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);
		puzzleSolvedList.clear();
		// Any "9999" or empty entry empties the whole list. An empty stored string splits to [""].
		if (puzzleSolvedListStrArr.contains("9999") || puzzleSolvedListStrArr.contains("")) {
			//9999 is in the array....indicates that no puzzles are solved.
			puzzleSolvedListStrArr.clear();
		}
		//Next, transfer what is stored as a list of Strings into an Arraylist of Intergers
		for (int n=0; n<puzzleSolvedListStrArr.size(); n++) {
			// Each entry must be a plain integer once whitespace is stripped, or parseInt throws.
			puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(n)));
		}
		
		//add in buttons
		for (int n = 0; n < 10; n++) {
			rowLayouts[n] = new LinearLayout(this);
			rowLayouts[n].setMinimumHeight(Math.round(h/heightScale));
			rowLayouts[n].setMinimumWidth(Math.round(w));
			puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
			puzzleButtonArea.addView(rowLayouts[n]);
			
			for (int nn = n*5; nn < n*5 + 5; nn++) {
				
				puzzleButtons[nn] = new Button(this);
				puzzleButtons[nn].setText(Integer.toString(puzzleNumberOffset+nn+1));
				puzzleButtons[nn].setTextSize(w1*textScale);
				puzzleButtons[nn].setBackgroundColor (Color.BLUE);
				if(puzzleSolvedList.contains(puzzleNumberOffset+nn)) {
					//puzzle has been solved. Make button background green and disable.
					puzzleButtons[nn].setBackgroundColor (Color.GREEN);
					puzzleButtons[nn].setEnabled(false);
				}
				
				// Five buttons at w/5.8 fill about 86% of the width, which leaves room for the
				// margins. A screen 1080 px wide gives 186 px buttons.
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(Math.round(w/widthScale), Math.round(h/heightScale));
				llp.gravity =Gravity.CENTER_HORIZONTAL;
		    	llp.gravity = Gravity.CENTER_VERTICAL;
		    	llp.setMargins(2,2, 2, 2);
		    	puzzleButtons[nn].setPadding(0, 0, 0, 0);
				puzzleButtons[nn].setLayoutParams(llp);
				puzzleButtons[nn].setIncludeFontPadding(false);
				// The id is the zero-based puzzle number, one less than the label. onClick saves
				// it as puzzleNumber, and the solved list holds numbers in this same form.
				puzzleButtons[nn].setId(puzzleNumberOffset+nn);
				
				//When puzzle button is clicked, open up the new puzzle activity.
				puzzleButtons[nn].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reset the saved puzzle state and pass the ID number to the main activity so it knows which puzzle is to be opened.
						SharedPreferences sharedpreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferences.edit();
						
						//reset array of hint letters
						editor.putString("invisibleButtonsString", "9999");
						
						//reset array of permanent hint letters
						editor.putString("permanentInvisibleButtonsString", "9999");
						
						//reset array of completed clues					
						editor.putString("clueSolvedListString", "9999");
						
						//reset array of hints
						editor.putString("hintArrayListString", "9999");
						
						//reset string of letter boxes
						editor.putString("letterBoxText", "");
						
						//reset current clue number
						editor.putInt("currentClueNumber", 0);
						
						//reset number of letter boxes
						editor.putInt("numberOfLetterBoxes", 0);
						
						//reset letter box id number
						editor.putInt("nextLetterBoxPosition", 0);
						
						//set puzzle number
						editor.putInt("puzzleNumber", v.getId());
						// commit() writes synchronously, so MainActivity reads the reset values
						// when it starts.
						editor.commit();
						
						                        
						Intent mainPageIntent = new Intent(Puzzles201_250.this, MainActivity.class);
						startActivity(mainPageIntent);
					}
				});
				
				rowLayouts[n].setGravity(Gravity.CENTER_HORIZONTAL);				
				rowLayouts[n].addView(puzzleButtons[nn]);
			}
		
		}
		}
	
	
	/**
	 * Turns "200, 201", the form resetAllPuzzles saves, into ["200","201"]. A lone "9999" gives an
	 * empty list.
	 */
	private ArrayList<String> convertToArray(String string) { 
	    ArrayList<String> stringArray = new ArrayList<String>(Arrays.asList(string.split(",")));
	     
	    for (int i = 0; i < stringArray.size(); i++) {
	    	stringArray.set(i, stringArray.get(i).replaceAll("\\s", ""));
	    }
	    
	    if (stringArray.size() == 1 && stringArray.get(0).equals("9999")) {
	    	//9999 is in the array....indicates that no puzzles are solved.
	    	stringArray.clear();
	    }
	    
	    return stringArray;
	}
	
	public void resetAllPuzzles(View v) {
		//When clicked, all puzzles are reset. Clear string array of solved puzzles for this level.
		
		//Remove this level's puzzle numbers from the list of solved puzzles
		for (int nn=puzzleNumberOffset; nn<puzzleNumberOffset+50; nn++) {
			// Only this level's range, 200 to 249, is removed. The other level screens share this
			// key, so their entries stay. removeAll also drops any duplicates.
			if(puzzleSolvedList.contains(nn)) {
				puzzleSolvedList.removeAll(Collections.singleton(nn));
			}
		}
		
		// Save the updated list of solved puzzles
		SharedPreferences sharedpreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		
		// List.toString gives "[200, 201]". The brackets are cut below, and the spaces are
		// stripped again on load.
		puzzleSolvedListString = puzzleSolvedList.toString();
		
	    //Removing brackets from the solved puzzles string.
	    puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length()-1);
	    
	    if (puzzleSolvedListString.equals("")) {
	    	// An empty list is stored as the "9999" sentinel, the same value used as the default
	    	// on load.
	    	puzzleSolvedListString = "9999";
    	}
		
		editor.putString("puzzleSolvedListString", puzzleSolvedListString);				
		editor.commit();
		
		// Re-enables all 50 buttons in blue to match the cleared range, without rebuilding the
		// grid.
		for (int n = 0; n < 10; n++) {
			for (int nn = n*5; nn < n*5 + 5; nn++) {
				puzzleButtons[nn].setBackgroundColor (Color.BLUE);
				puzzleButtons[nn].setEnabled(true);
			}
		}
	}
	
	public void goBackToMenuPage(View v) {
		Intent mainPageIntent = new Intent(Puzzles201_250.this, MenuPage.class);
		startActivity(mainPageIntent);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_puzzles201_250, menu);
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
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
