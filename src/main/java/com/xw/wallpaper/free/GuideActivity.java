/*
 * Shows a single button as the whole content view, and tapping it opens the subclass's main
 * activity. The guide is not finished, so Back from the main screen returns here.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melvinia.util.ResourceUtil;

/**
 * Guide screen: one button that opens getMainActivity().
 */
public abstract class GuideActivity extends Activity {

    public abstract Class getMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        // The label is resolved by resource name, as on the other screens.
        start.setText(ResourceUtil.getInstance(this).getStringId("guide_start"));
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, getMainActivity()));
            }
        });
        setContentView(start);
    }
}
