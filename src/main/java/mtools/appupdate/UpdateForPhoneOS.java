/*
 * Activity that inflates the updateforphoneos layout when created and adds no logic of its own.
 */
package mtools.appupdate;

import android.os.Bundle;

import app.quantum.supdate_pro.R;

import new_ui.BaseActivity;

public class UpdateForPhoneOS extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateforphoneos);
    }

}
