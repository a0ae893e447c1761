/*
 * Stand-in for the Android support library's AppCompatActivity, which no registry reached here
 * serves. It extends android.app.Activity directly, and its support fragment manager is the
 * framework's, which the stand-in support fragments are built on.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
