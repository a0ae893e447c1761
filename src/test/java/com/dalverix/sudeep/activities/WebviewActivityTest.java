/*
 * Starts the web view screen without extras and expects a WebView as the first child of the
 * content frame.
 */
package com.dalverix.sudeep.activities;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalverix.sudeep.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class WebviewActivityTest extends AppTest {

    @Test
    public void opensWithItsWebView() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof WebView);
    }
}
