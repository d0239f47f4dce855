/*
 * Builds the settings page from AppPreferences. An update switch shows a radio group of five
 * reminder intervals, and each click stores an index from 0 to 4 together with the interval in
 * milliseconds. On Lollipop and later a phone-use switch shows a seekbar of hours, stored as the
 * phone usage timer. onResume turns the phone-use switch off when usage access is missing, and
 * onStop checks the radio button again from the stored index.
 */
package mtools.appupdate.v2;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.quantum.supdate_pro.R;

import appusages.AppUsageManager;
import appusages.UsageUtils;

import mtools.appupdate.AppPreferences;

import new_ui.PermissionLauncher;

public class SettingsFragment extends Fragment {
    private AppPreferences prefs;
    /**
     * Index mapping shared by every branch: 0 daily, 1 two days, 2 five days, 3 fifteen days, 4
     * monthly.
     */
    private RadioButton dailyRadio, twoDaysRadio, fiveDaysRadio, fifteenDaysRadio, monthlyRadio;
    private RadioGroup radioGroup;
    /**
     * Index last read from prefs; a value outside 0 to 4 leaves every button unchecked.
     */
    private int selectedRadio;
    private SwitchCompat usageSwitch;
    private LinearLayout seekLayout;
    private SeekBar seekBar;
    private TextView progressText;
    /**
     * Last seekbar value, written to prefs on every change.
     */
    private int hoursOfUse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activitysetting, container, false);

        UsageUtils.addBundleString(getContext(), "AN_Dashboard_Settings", "AN_Dashboard_Settings");

        Toolbar toolbar = rootView.findViewById(R.id.toolbar_main);

        if (getActivity() != null) {
            toolbar.setTitle(getActivity().getResources().getString(R.string.notification_setting));
        }
        // The toolbar becomes the host's support action bar, which requires the host to be an
        // AppCompatActivity.
        toolbar.setTitleTextColor(Color.WHITE);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Every listener below closes over this instance, so it must exist before they are
        // registered.
        prefs = new AppPreferences(getActivity());

        LinearLayout bannerLL = rootView.findViewById(R.id.ads_layout);
        bannerLL.setVisibility(View.GONE);

        SwitchCompat updateSwitch = rootView.findViewById(R.id.toggleButton);
        dailyRadio = rootView.findViewById(R.id.radioButton1);
        twoDaysRadio = rootView.findViewById(R.id.radioButton);
        fiveDaysRadio = rootView.findViewById(R.id.radioButton2);
        fifteenDaysRadio = rootView.findViewById(R.id.radioButton3);
        monthlyRadio = rootView.findViewById(R.id.radioButton4);
        radioGroup = rootView.findViewById(R.id.radioGroup);
        // A single stored flag drives both the update switch and whether the radio group is
        // visible.
        boolean radioGroupEnabled = prefs.isChecked();

        if (radioGroupEnabled) {
            radioGroup.setVisibility(View.VISIBLE);
            selectedRadio = prefs.getSelectedKey();
            System.out.println("ActivitySetting here is RadioButton " + selectedRadio);
            if (selectedRadio == 0) {
                dailyRadio.setChecked(true);
            } else if (selectedRadio == 1) {
                twoDaysRadio.setChecked(true);
            } else if (selectedRadio == 2) {
                fiveDaysRadio.setChecked(true);
            } else if (selectedRadio == 3) {
                fifteenDaysRadio.setChecked(true);
            } else if (selectedRadio == 4) {
                monthlyRadio.setChecked(true);
            }
        } else {
            radioGroup.setVisibility(View.GONE);
        }

        // Set before the listener at the next step is registered, so restoring the saved state
        // does not run the listener or write the pref again.
        updateSwitch.setChecked(radioGroupEnabled);
        System.out.println("ActivitySetting here is preference value " + radioGroupEnabled);

        updateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                prefs.setChecked(true);
                radioGroup.setVisibility(View.VISIBLE);
                // Reads the stored index again on switch-on, so the radio group reopens on the
                // last saved interval.
                selectedRadio = prefs.getSelectedKey();
                System.out.println("ActivitySetting here is RadioButton " + selectedRadio);
                if (selectedRadio == 0) {
                    dailyRadio.setChecked(true);
                } else if (selectedRadio == 1) {
                    twoDaysRadio.setChecked(true);
                } else if (selectedRadio == 2) {
                    fiveDaysRadio.setChecked(true);
                } else if (selectedRadio == 3) {
                    fifteenDaysRadio.setChecked(true);
                } else if (selectedRadio == 4) {
                    monthlyRadio.setChecked(true);
                }
            } else {
                radioGroup.setVisibility(View.GONE);
                prefs.setChecked(false);
            }
            UsageUtils.addBundleString(getContext(), "AN_Setting_Switch_SoftwareUpdate", "AN_Setting_Switch_SoftwareUpdate");
        });

        // Intervals in milliseconds: INTERVAL_DAY is 86,400,000, then 172,800,000 (2 days),
        // 432,000,000 (5), 1,296,000,000 (15) and 2,592,000,000 (30). The last exceeds
        // Integer.MAX_VALUE (2,147,483,647), so the L suffix is required.
        dailyRadio.setOnClickListener(view -> {
            prefs.saveSelectedKey(0);
            prefs.saveTimeKey(AlarmManager.INTERVAL_DAY);
            UsageUtils.addBundleString(getContext(), "AN_RADIO_DAILY ", "AN_RADIO_DAILY ");
        });
        twoDaysRadio.setOnClickListener(view -> {
            prefs.saveSelectedKey(1);
            prefs.saveTimeKey(172800000L);
            UsageUtils.addBundleString(getContext(), "AN_RADIO_2_DAYS", "AN_RADIO_2_DAYS");
        });
        fiveDaysRadio.setOnClickListener(view -> {
            prefs.saveSelectedKey(2);
            prefs.saveTimeKey(432000000L);
            UsageUtils.addBundleString(getContext(), "AN_RADIO_5_DAYS ", "AN_RADIO_5_DAYS ");
        });
        fifteenDaysRadio.setOnClickListener(view -> {
            prefs.saveSelectedKey(3);
            prefs.saveTimeKey(1296000000L);
            UsageUtils.addBundleString(getContext(), "AN_RADIO_15_DAYS", "AN_RADIO_15_DAYS");
        });
        monthlyRadio.setOnClickListener(view -> {
            prefs.saveSelectedKey(4);
            prefs.saveTimeKey(2592000000L);
            UsageUtils.addBundleString(getContext(), "AN_RADIO_MONTHLY", "AN_RADIO_MONTHLY");
        });


        // Below Lollipop this section is hidden and usageSwitch, seekBar, seekLayout and
        // progressText stay null; onResume guards with the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.findViewById(R.id.parent2).setVisibility(View.VISIBLE);

            seekBar = rootView.findViewById(R.id.seekbar);
            seekLayout = rootView.findViewById(R.id.seekLL);

            usageSwitch = rootView.findViewById(R.id.toggleButton2);
            usageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {

                    // Without usage access, this opens the settings screen and shows
                    // PermissionLauncher after 1000 ms. The pref is still set to true here;
                    // onResume clears it if access is still missing on return.
                    if (!AppUsageManager.hasUsagePermission()) {
                        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                        new Handler().postDelayed(() -> PermissionLauncher.launch(getActivity(), getResources().getString(R.string.permission_btn)), 1000);
                    }
                    prefs.setPhoneUseChecked(true);
                    seekLayout.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                } else {
                    prefs.setPhoneUseChecked(false);
                    seekLayout.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }
                UsageUtils.addBundleString(getContext(), "AN_Setting_Switch_AppUses", "AN_Setting_Switch_AppUses");
            });


            // Only hides the seekbar here; the switch's checked state is first set in onResume.
            if (!prefs.isPhoneUseChecked()) {
                seekLayout.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            }

            progressText = rootView.findViewById(R.id.progress_text);
            // setMin exists only from API 26; on older versions the minimum stays 0, so 0 hours
            // can be chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(1);
            }
            // The stored value is applied while max is still the default of 100; setMax(24) then
            // lowers any larger progress to 24. The listener is registered afterwards, so these
            // calls do not write prefs.
            seekBar.setProgress(prefs.getPhoneUsageTimer());
            progressText.setText(getString(R.string.phoneuse_subtitle) + " " + seekBar.getProgress() + getString(R.string.hrs_of_use));
            seekBar.setMax(24);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for user and programmatic changes alike. Dragging to 5 shows the
                    // subtitle, a space, 5 and the hours text, and stores 5.
                    hoursOfUse = seekBar.getProgress();
                    progressText.setText(getString(R.string.phoneuse_subtitle) + " " + seekBar.getProgress() + getString(R.string.hrs_of_use));
                    prefs.setPhoneUsageTimer(hoursOfUse);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            rootView.findViewById(R.id.parent2).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page resumes, which includes returning from the settings screen, the
        // switch and pref are turned off without usage access; with it the switch shows the
        // stored choice. A changed checked state also runs the switch listener above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!AppUsageManager.hasUsagePermission()) {
                usageSwitch.setChecked(false);
                prefs.setPhoneUseChecked(false);
                seekLayout.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
            } else if (prefs.isPhoneUseChecked()) {
                // Access is granted in this branch, so if the listener runs, it skips opening the
                // settings screen.
                usageSwitch.setChecked(true);
                prefs.setPhoneUseChecked(true);
                seekLayout.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-checks the button for the stored interval, the one last clicked.
        selectedRadio = prefs.getSelectedKey();
        if (selectedRadio == 0) {
            dailyRadio.setChecked(true);
        } else if (selectedRadio == 1) {
            twoDaysRadio.setChecked(true);
        } else if (selectedRadio == 2) {
            fiveDaysRadio.setChecked(true);
        } else if (selectedRadio == 3) {
            fifteenDaysRadio.setChecked(true);
        } else if (selectedRadio == 4) {
            monthlyRadio.setChecked(true);
        }
        // Debug output of the five-day label and the stored interval and index.
        System.out.println("ActivitySetting here is charsequence onStop " + fiveDaysRadio.getText());
        System.out.println("notification preference value " + prefs.getTimeKey() + " radioButton value " + prefs.getSelectedKey());
    }
}
