/*
 * Stand-in for the Android support library's ContextCompat, which no registry reached here
 * serves: it hands on to the framework's Context.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        // Context.getDrawable exists only from API 21; the library's version also covers older
        // releases.
        return context.getDrawable(id);
    }
}
