package com.melviza.wordflash;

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

/**
 * Lists puzzles 401 to 450 as a 10 x 5 grid of buttons. Solved puzzles show green and disabled;
 * tapping a blue one opens it in MainActivity.
 */
public class Puzzles401_450 extends ActionBarActivity {

	/**
	 * These are static, so every puzzle page shares them, and each onCreate overwrites them with
	 * the current screen's metrics.
	 */
	public static float scale;
	public static float w;
	public static float h;
	public static float w1;

	String puzzleSolvedListString;
	Button[] button = new Button[50]; // 0, 1, 2, ... 49
	ArrayList<Integer> puzzleSolvedList = new ArrayList<Integer>();

	/**
	 * Zero-based number of this page's first puzzle. Button j stands for puzzle 400 + j and is
	 * labelled 401 + j.
	 */
	int multipleOf50 = 400;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_puzzles1_50);

		// Get details about the phone's screen, and how these values relate to the dp scale
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		scale = displayMetrics.density;
		w = displayMetrics.widthPixels;
		h = displayMetrics.heightPixels;
		
		// Work out how big the font can be
		w1 = Math.round((w/scale)/20f);
		
		
		Button backToMenu = (Button) findViewById(R.id.backToMenu);
		float menuButtonTextAdjustment = 0.75f; // Menu button text is 75% of w1
		backToMenu.setTextSize(w1 * menuButtonTextAdjustment);

		Button resetAllPuzzles = (Button) findViewById(R.id.resetAllPuzzles);
		float resetAllPuzzlesTextAdjustement = 0.75f; // resetAllPuzzles button text is 75% of w1
		resetAllPuzzles.setTextSize(w1 * resetAllPuzzlesTextAdjustement);
		
		LinearLayout puzzleButtonArea = (LinearLayout) findViewById(R.id.puzzleButtonArea);
		LinearLayout[] buttonStrip = new LinearLayout[10];

		// Five buttons of w / 5.8 fill about 86% of a row, leaving room for the 2 px margins. For
		// example, 1080 px gives 186 px per button.
		float buttonWidthAdjustment = 5.8f;			// width is w / 5.8
		float buttonHeightAdjustment = 17f;		// height is h / 17
		float textAdjustment = 0.75f;		// Puzzle button text is 75% of w1

		// Load the previously solved puzzles from SharedPreferences
		SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		// The default "9999" is the empty-list marker, so with no saved progress every puzzle
		// shows unsolved.
		puzzleSolvedListString = prefs.getString("puzzleSolvedListString", "9999");
		ArrayList<String> puzzleSolvedListStrArr = convertToArray(puzzleSolvedListString);

		// Start with an empty puzzleSolvedList
		puzzleSolvedList.clear();

		// If puzzleSolvedListString is empty, make puzzleSolvedListStrArr empty too
		if (puzzleSolvedListStrArr.contains ("9999") || puzzleSolvedListStrArr.contains("")) {
			puzzleSolvedListStrArr.clear();
		}

		// Convert strings to integers
		for (int i=0; i < puzzleSolvedListStrArr.size(); i++) {
			puzzleSolvedList.add(Integer.parseInt(puzzleSolvedListStrArr.get(i)));
		}


		for (int i=0; i<10; i++) { 
			buttonStrip[i] = new LinearLayout(this);			
			buttonStrip[i].setMinimumHeight(Math.round(h / buttonHeightAdjustment)); 
			buttonStrip[i].setMinimumWidth(Math.round(w));
			puzzleButtonArea.setGravity(Gravity.CENTER_VERTICAL);
			puzzleButtonArea.addView(buttonStrip[i]);	

			// Create buttons
			for (int j=(i*5); j < ((i*5)+5); j++) {	

				button[j] = new Button(this);
				button[j].setText(Integer.toString(multipleOf50 + j + 1));
				button[j].setTextSize(w1 * textAdjustment);
				button[j].setBackgroundColor(Color.BLUE);  // Default color is blue (unsolved)

				// Change color for solved puzzles
				if (puzzleSolvedList.contains(multipleOf50 + j)) {
					button[j].setBackgroundColor(Color.GREEN);  // Color is green if solved
					// resetAllPuzzles re-enables the button.
					button[j].setEnabled(false);  // Solved puzzles can't be played
				} // end if

				// Create layout for button
				LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams (
						Math.round(w / buttonWidthAdjustment), Math.round(h / buttonHeightAdjustment));
				buttonLayout.gravity = Gravity.CENTER_HORIZONTAL;   // Overwritten by the next line
				buttonLayout.gravity = Gravity.CENTER_VERTICAL;
				buttonLayout.setMargins(2, 2, 2, 2);
				button[j].setPadding(0, 0, 0, 0);
				button[j].setLayoutParams(buttonLayout);
				button[j].setIncludeFontPadding(false);
				// The view id carries the zero-based puzzle number that onClick saves as
				// puzzleNumber.
				button[j].setId(multipleOf50 + j);
				button[j].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sets the per-puzzle progress keys back to empty markers, so the chosen
						// puzzle starts fresh.
						SharedPreferences.Editor editor = Puzzles401_450.this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
						editor.putString("invisibleButtonsString", "9999");
						editor.putString("permanentInvisibleButtonsString", "9999");
						editor.putString("clueSolvedListString", "9999");
						editor.putString("hintArrayListString", "9999");
						editor.putString("letterBoxText", "");
						editor.putInt("currentClueNumber", 0);
						editor.putInt("numberOfLetterBoxes", 0);
						editor.putInt("nextLetterBoxPosition", 0);
						editor.putInt("puzzleNumber", v.getId());
						// commit writes synchronously, so the values are saved before MainActivity
						// is launched.
						editor.commit();
						startActivity(new Intent(Puzzles401_450.this, MainActivity.class));

					}
				});

				// Add button to layout
				buttonStrip[i].setGravity(Gravity.CENTER_HORIZONTAL);
				buttonStrip[i].addView(button[j]);
			} // end for j
		} // end for i

	} // end onCreate


	// Method converts comma delimited string to ArrayList
	private ArrayList<String> convertToArray(String string) {
		// Splits on commas only; the next loop strips the space that List.toString puts after each
		// comma, so "400, 402" becomes "400" and "402".
		ArrayList<String> puzzlesArray = new ArrayList<String>(Arrays.asList(string.split(",")));

		// Remove all spaces from array
		for (int i=0; i < puzzlesArray.size(); i++) {
			puzzlesArray.set(i, puzzlesArray.get(i).replaceAll("\\s","")); 
		}

		// If ArrayList has only 1 element and that element is 9999 (i.e. if the stored list is empty)
		if (puzzlesArray.size() == 1 && puzzlesArray.get(0).equals("9999")) {
			puzzlesArray.clear();  // Clear the ArrayList, so it doesn't contain 9999
		}

		return puzzlesArray;
	} // end convertToArray	

	
	// Clears the solved state of this page's puzzles
	public void resetAllPuzzles(View view) {
		
		// Remove solved puzzles from list
		for (int i=multipleOf50; i<multipleOf50 + 50; i++) {
			// Only 400 to 449 are removed, so other pages' solved puzzles stay saved. removeAll
			// also drops duplicates of the same number.
			if (puzzleSolvedList.contains(i)) {
				puzzleSolvedList.removeAll(Collections.singleton(i));
			}
		}			
				
		// Reset puzzleSolvedListString in SharedPreferences
		SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
		// toString gives "[400, 402]", and stripping the brackets leaves the format convertToArray
		// reads. An empty list gives "[]", then "", which is stored as "9999".
		puzzleSolvedListString = puzzleSolvedList.toString(); 
		puzzleSolvedListString = puzzleSolvedListString.substring(1, puzzleSolvedListString.length()-1);   // Remove square brackets at beginning and end
		if (puzzleSolvedListString.equals("")) {
			puzzleSolvedListString = "9999";
		} // end if

		editor.putString("puzzleSolvedListString", puzzleSolvedListString);
		editor.commit();
		
		// Set all puzzle buttons (i.e. from multipleOf50 to multipleOf50+50) to blue
		for (int i=0; i<10; i++) {  // for 10 rows
			for (int j=(i*5); j < ((i*5)+5); j++) {  // for 5 buttons in each row
				button[j].setBackgroundColor(Color.BLUE);
				button[j].setEnabled(true);
			} // end for j
		} // end for i			
		
		
	} // end resetAllPuzzles
	
	
	/**
	 * Takes a View so a layout onClick attribute can call it; no Java code in this class calls it.
	 */
	@SuppressWarnings("unused")
	public void goBackToMenuPage(View view) {
		Intent intent = new Intent(this, MenuPage.class);
		startActivity(intent);
	} // end goBackToMenuPage

	
	// Inherited method that is called when ActionBar is created
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_puzzles401_450, menu);
		return true;
	} // end onCreateOptionsMenu

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		} // end if

		return super.onOptionsItemSelected(item);
	} // end onOptionsItemSelected


} // end class
