/*
 * Screen that edits three linked values held in an MtbfCalculator: operating time, failures and
 * MTBF, indexed 0, 1 and 2. Each button opens a number dialog for its index. On OK, applyInput
 * stores the value, passes the radio group's selected type to calculate, and refreshes all three
 * button labels from the model. onCreate runs initViews before creating the model and calling
 * updateButtons, because the listeners and labels need the looked-up views.
 */
package com.norritec.act_calculator_adv.act_mtbf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.R;

import dialog.DialogListener;
import dialogs.number_dialog;
import mtbf.MtbfCalculator;
import util.ActivityHelper;
import util.AndroidVersion;

public class Activity_mtbf extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    MtbfCalculator model;
    RadioGroup rgType;
    Button btnOperatingTime, btnFailures, btnMtbf;

    public Activity_mtbf() {
    }

    public void initViews() {
        btnOperatingTime = findViewById(R.id.btn_operating_time);
        btnFailures = findViewById(R.id.btn_failures);
        btnMtbf = findViewById(R.id.btn_mtbf);

        btnOperatingTime.setOnClickListener(this);
        btnFailures.setOnClickListener(this);
        btnMtbf.setOnClickListener(this);

        rgType = findViewById(R.id.rg_type);
    }

    /**
     * The new value is stored before calculate runs so the calculation sees it, and the labels are
     * refreshed last.
     */
    public void applyInput(int inputType, double value) {
        model.setValue(inputType, value);
        int type = getSelectedType();
        model.calculate(type);
        updateButtons();
    }

    public int getSelectedType() {
        // Maps the checked radio button to the same 0/1/2 indices the buttons use; any other id,
        // including -1 when nothing is checked, yields 2.
        int result = 0;
        int id = rgType.getCheckedRadioButtonId();
        if (id == R.id.rad_operating_time) {
            result = 0;
        } else if (id == R.id.rad_failures) {
            result = 1;
        } else {
            result = 2;
        }
        return result;
    }

    public void showInputDialog(final int inputType) {
        number_dialog dialog = new number_dialog();
        // The dialog is prefilled with the model's title and current value for this index.
        dialog.init(context, Activity_mtbf.this, model.getTitle(context, inputType), model.getValue(context, inputType));
        dialog.show();
        // Only a RESULT_OK reply changes the model, so cancelling the dialog leaves every value as
        // it was.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int nResult) {
                if (nResult == number_dialog.RESULT_OK) {
                    double n = dialog.getValue();
                    applyInput(inputType, n);
                }
            }
        });
    }

    public void updateButtons() {
        // The array order must match the model's indices 0, 1 and 2, because i is passed straight
        // to getButtonText.
        final Button[] btnList = {btnOperatingTime, btnFailures, btnMtbf};
        for (int i = 0; i < btnList.length; i++) {
            btnList[i].setText(model.getButtonText(context, i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnOperatingTime) {
            showInputDialog(0);
        }

        if (v == btnFailures) {
            showInputDialog(1);
        }

        if (v == btnMtbf) {
            showInputDialog(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtbf);
        // Version 7.0 and later keep the default orientation; older versions are locked to
        // portrait.
        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initViews();
        setTitle(getString(R.string.MTBF));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.MTBF);
        ActivityHelper.setup(this);

        // Starting values are shown on the buttons by updateButtons before any input is made.
        model = new MtbfCalculator(50000.0, 2.0);
        updateButtons();
    }
}
