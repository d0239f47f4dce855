package new_ui;

import android.os.Bundle;

import app.quantum.supdate_pro.R;

/**
 * First-launch tutorial: one page on what the app does; its button closes it.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btnNext).setOnClickListener(v -> finish());
    }
}
