/*
 * Upgrade screen whose button opens this app's page in the store.
 */
package mtools.appupdate;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate_pro.R;

import engine.AppLinker;

import new_ui.BaseActivity;

/**
 * The menu's upgrade: the app's store page gives its newest version.
 */
public class UpgradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.upgrade);
        setSupportActionBar(toolbar);
        // rateApp opens the store details page for this package, falling back to the browser.
        findViewById(R.id.btnUpgrade).setOnClickListener(v -> AppLinker.rateApp(this));
    }
}
