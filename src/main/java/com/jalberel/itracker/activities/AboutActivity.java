/*
 * Opens the About screen with an up button and fills its version text view with the text built by
 * AppUtils.getVersionText.
 */
package com.jalberel.itracker.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.screen_about_title);
        showUpButton();

        TextView versionTv = findViewById(R.id.aboutVersionTv);
        versionTv.setText(AppUtils.getVersionText(this));
    }
}
