/*
 * Shows the activity_webview layout; this code loads no page and wires up no views.
 */
package com.dalverix.sudeep.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalverix.sudeep.R;

public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }
}
