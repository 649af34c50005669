/*
 * Opens the privacy-policy screen with its layout, its title and an up button; it has no logic of
 * its own.
 */
package com.jalberel.itracker.activities;

import android.os.Bundle;

import com.jalberel.itracker.R;

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setTitle(R.string.screen_privacy_policy_title);
        showUpButton();
    }
}
