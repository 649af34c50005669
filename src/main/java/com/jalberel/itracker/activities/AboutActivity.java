package com.jalberel.itracker.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalberel.itracker.R;
import com.jalberel.itracker.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.screen_about_title);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView versionTv = findViewById(R.id.aboutVersionTv);
        versionTv.setText(AppUtils.getVesionText(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
