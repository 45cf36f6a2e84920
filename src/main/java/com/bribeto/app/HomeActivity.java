package com.bribeto.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bribeto.app.view.XyAndYsActivity;
import com.lib.common.util.SharePreferencesUtil;

/**
 * Launcher: until the user has agreed to the terms (pref isAgreen == 1) it hands over to the consent
 * screen and finishes.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePreferencesUtil.getIntSharePreferences(this, "isAgreen", 0) != 1) {
            startActivity(new Intent(this, XyAndYsActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
    }
}
