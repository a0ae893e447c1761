/*
 * Stand-in for the Android support library's FragmentActivity, which no registry reached here
 * serves. Glide names it; nothing here extends it, so Glide takes its android.app path.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
