/*
 * Stand-in for the Android support library's DialogFragment, which no registry reached here
 * serves: it hands everything on to the framework's android.app.DialogFragment.
 */
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
