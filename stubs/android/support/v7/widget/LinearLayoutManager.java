/*
 * Stand-in for the Android support library's LinearLayoutManager, which no registry reached here
 * serves; the stand-in RecyclerView lays its rows out in a column by itself.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
