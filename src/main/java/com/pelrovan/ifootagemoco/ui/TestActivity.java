/*
 * Displays the test_layout resource, with no bindings, state or click handling.
 */
package com.pelrovan.ifootagemoco.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelrovan.ifootagemoco.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
    }
}
