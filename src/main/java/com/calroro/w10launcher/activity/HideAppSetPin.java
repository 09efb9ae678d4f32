/*
 * Lets the user set a new app PIN or change the current one, with the mode taken from the "screen"
 * intent extra. In "change_pin" mode the old-PIN row is shown, and the entered old PIN must equal
 * the value of l_2.getAppPin. The done button either saves through setOrUpdatePin or reports the
 * problem through checkPinValidation. Saving passes the new PIN to l_2.setAppPin, hides the
 * keyboard and finishes with a left slide, while back and the back icon finish with a right slide.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.util.l_2;
import com.calroro.w10launcher.util.y_2;
import com.real.launcher.wp.ten.R;

public class HideAppSetPin extends Activity {

    private EditText et_enter_pin, et_confirm_pin, et_enter_old_pin;
    private String screen;

    @Override
    public void onBackPressed() {
        // The slide animation is applied after the default back handling has finished the
        // activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_set_pin_layout);



        // The done listener acts only on "set_pin" or "change_pin", so a null or other value shows
        // the set-PIN title but the done button does nothing.
        screen = getIntent().getStringExtra("screen");

        et_enter_pin = findViewById(R.id.et_enter_pin);
        et_confirm_pin = findViewById(R.id.et_confirm_pin);
        et_enter_old_pin = findViewById(R.id.et_enter_old_pin);

        TextView tv_old_pin = findViewById(R.id.tv_old_pin);
        TextView tv_title = findViewById(R.id.tv_title);

        if (screen != null && screen.equals("change_pin")) {
            tv_title.setText(getString(R.string.change_pin));
            tv_old_pin.setVisibility(View.VISIBLE);
            et_enter_old_pin.setVisibility(View.VISIBLE);
            l_2.getAppPin(this);
        } else {
            tv_title.setText(getString(R.string.set_pin));
        }

        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set mode saves only when both new fields are non-empty and identical, for
                // example "1234" and "1234"; otherwise the user gets validation feedback.
                if (screen != null && screen.equals("set_pin")) {
                    if (!et_enter_pin.getText().toString().isEmpty() &&
                            !et_confirm_pin.getText().toString().isEmpty() &&
                            et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                        setOrUpdatePin();
                    } else {
                        checkPinValidation();
                    }
                } else if (screen != null && screen.equals("change_pin")) {
                    // Change mode adds two conditions: the old field must be non-empty and must
                    // equal l_2.getAppPin's value.
                    if (!et_enter_old_pin.getText().toString().isEmpty() &&
                            !et_enter_pin.getText().toString().isEmpty() &&
                            !et_confirm_pin.getText().toString().isEmpty() &&
                            et_enter_old_pin.getText().toString().equals(l_2.getAppPin(HideAppSetPin.this)) &&
                            et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                        setOrUpdatePin();
                    } else {
                        checkPinValidation();
                    }
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        });
    }

    // Marks the first empty field and tells the user why the pin was rejected
    private void checkPinValidation() {
        // Only the first empty field in the order old, new, confirm is given an error.
        if (et_enter_old_pin.getText().toString().isEmpty()) {
            et_enter_old_pin.setError("Empty");
        } else if (et_enter_pin.getText().toString().isEmpty()) {
            et_enter_pin.setError("Empty");
        } else if (et_confirm_pin.getText().toString().isEmpty()) {
            et_confirm_pin.setError("Empty");
        }

        if (screen.equals("set_pin")) {
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        } else {
            // A wrong old PIN is reported before a mismatch, so a correct old PIN with "1234"
            // against "1243" shows "New Pin doesn't match".
            if (!et_enter_old_pin.getText().toString().equals(l_2.getAppPin(HideAppSetPin.this))) {
                Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only after validation has passed, so the new PIN field holds the confirmed value.
     */
    private void setOrUpdatePin() {
        l_2.setAppPin(this, et_enter_pin.getText().toString());
        if (screen.equals("set_pin")) {
            Toast.makeText(this, "App pin setup successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "App pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        y_2.hideKeyboard(HideAppSetPin.this);
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
