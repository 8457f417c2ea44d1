// Stand-in for the Android support library's ActionBarActivity (appcompat-v7), which no registry here serves.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Returns the platform ActionBar, where appcompat returns its own support ActionBar type.
        return getActionBar();
    }
}
