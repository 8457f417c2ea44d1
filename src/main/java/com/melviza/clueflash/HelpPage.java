package com.melviza.clueflash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class HelpPage extends ActionBarActivity {
    /**
     * These public statics are overwritten on every onCreate, so readers see the metrics from the
     * most recent one.
     */
    public static float w1;
    public static float scale;
    public static float w;
    public static float h;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();//removes ActionBar across top
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//forces portrait orientation
        setContentView(R.layout.activity_help_page);

        //loads up dimensions of device
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        scale = dm.density;
        w = dm.widthPixels;
        h = dm.heightPixels;
        // Screen width in dp, divided by 20 and rounded. For example, 1080 px at density 3.0 is
        // 360 dp, so w1 is 18, which sizes the title at 27 sp and the directions at 16.2 sp.
        w1 = Math.round(w / scale / 20f);//text size unit based on screen width in dp

        TextView backToPuzzle = (TextView) findViewById(R.id.backToPuzzle);
        backToPuzzle.setTextSize(1.5f * w1);

        TextView directions = (TextView) findViewById(R.id.directions);
        directions.setTextSize(0.9f * w1);
        // Lets the TextView scroll its own overflowing text.
        directions.setMovementMethod(new ScrollingMovementMethod());
    }

    public void returnToPuzzle(View v){
            // This activity is not finished, so it stays on the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_page, menu);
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
