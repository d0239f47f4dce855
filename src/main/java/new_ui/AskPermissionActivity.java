package new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.quantum.supdate_pro.R;

import appusages.UsageUtils;

import engine.AppPreferences;

import mtools.appupdate.v2.MainActivityV2;

/**
 * Asks for the phone-state permissions the usage screens need. Once they are granted it records
 * that and goes on to the main screen with the splash's extras.
 */
public class AskPermissionActivity extends BaseActivity {
    private static final int REQUEST_CODE = 171;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_permission);
        if (UsageUtils.hasPhoneStatePermission(this)) {
            openMain();
            return;
        }
        findViewById(R.id.btnAllow).setOnClickListener(v -> UsageUtils.requestPhoneStatePermission(this, REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && UsageUtils.hasPhoneStatePermission(this)) {
            openMain();
        }
    }

    private void openMain() {
        new AppPreferences(this).setPermissionGranted(true);
        startActivity(new Intent(this, MainActivityV2.class).putExtras(getIntent()));
        finish();
    }
}
