package mtools.appupdate;

import android.os.Bundle;
import android.widget.TextView;

import app.quantum.supdate_pro.R;

import new_ui.BaseActivity;

/**
 * Opened by a "type3" push message: shows the message's value ("inapps"); OK closes it.
 */
public class InAppPrompt extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_prompt);
        ((TextView) findViewById(R.id.tvPrompt)).setText(getIntent().getStringExtra("inapps"));
        findViewById(R.id.btnOk).setOnClickListener(v -> finish());
    }
}
