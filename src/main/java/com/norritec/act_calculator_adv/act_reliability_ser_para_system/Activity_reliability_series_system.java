/*
 * Same flow as the parallel screen, but for components in series: the user sets two or three
 * component reliabilities through number dialogs and reads the overall reliability from
 * SeriesParallelCalculator. onCreate binds views, creates the calculator in its series form, then
 * calls onTypeChanged to draw the series diagram, labels and result for the default radio choice.
 * Radio changes and accepted dialog values pass through onTypeChanged or onValueChanged. These
 * update the calculator before the buttons and result text are rebuilt from it. The calculator is
 * the only store of the entered values.
 */
package com.norritec.act_calculator_adv.act_reliability_ser_para_system;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.R;

import java.util.Locale;

import dialog.DialogListener;
import dialog.NumberInputDialog;
import range.DoubleRange;
import util.ActivityHelper;
import util.AndroidVersion;

public class Activity_reliability_series_system extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;

    Button system1Button, system2Button, system3Button;
    TextView resultText;
    ImageView imageView;
    RadioGroup typeGroup;
    SeriesParallelCalculator calculator;

    /**
     * Only binds views and listeners; the calculator does not exist yet, so the radio listener
     * depends on onCreate assigning it before the user changes the selection.
     */
    public void initViews() {
        imageView = findViewById(R.id.iv);
        typeGroup = findViewById(R.id.rg_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTypeChanged();
            }
        });

        system1Button = findViewById(R.id.btn_system1);
        system2Button = findViewById(R.id.btn_system2);
        system3Button = findViewById(R.id.btn_system3);

        system1Button.setOnClickListener(this);
        system2Button.setOnClickListener(this);
        system3Button.setOnClickListener(this);
        resultText = findViewById(R.id.tv_result);
    }


    /**
     * Uses the checked state of the three-component radio to set the calculator's mode, choose the
     * two- or three-component series image, and redraw buttons and result.
     */
    public void onTypeChanged() {
        boolean bThreeSystems = (typeGroup.getCheckedRadioButtonId() == R.id.rad_3_sys);
        calculator.setThreeSystems(bThreeSystems);
        imageView.setImageResource(bThreeSystems ? R.drawable.img_ser3 : R.drawable.img_ser2);
        refreshButtons();
        updateResult();
    }

    /**
     * idx (0 to 2) names the edited component; the value goes into the calculator before the
     * redraw so labels and result show it.
     */
    public void onValueChanged(int idx, double value) {
        calculator.setReliability(idx, value);
        refreshButtons();
        updateResult();
    }

    public void openReliabilityDialog(int idx) {
        final NumberInputDialog dialog = new NumberInputDialog();
        // Input is limited to 0.0 through 1.0; title and prompt text come from the calculator for
        // this index.
        dialog.init(context, this, calculator.getInputTitle(context, idx), calculator.getInputText(context, idx), new DoubleRange(0.0, 1.0));
        dialog.show();
        // Attached after show(); only RESULT_OK applies the value, and any other response changes
        // nothing.
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String tag_return, int response) {
                if (response == NumberInputDialog.RESULT_OK) {
                    onValueChanged(idx, dialog.getValue());
                }
            }
        });
    }

    /**
     * Three decimals in the device locale: a result of 0.5612 appears as "... = 0.561", or with a
     * decimal comma where the locale uses one.
     */
    public void updateResult() {
        double overallReliability = calculator.getOverallReliability();
        String strReliability = String.format(Locale.getDefault(), "%s = %.3f", getString(R.string.overall_reliability), overallReliability);
        resultText.setText(strReliability);
    }

    @Override
    public void onClick(View v) {
        // Maps the first, second and third button to component indexes 0, 1 and 2.
        if (v == system1Button) openReliabilityDialog(0);
        if (v == system2Button) openReliabilityDialog(1);
        if (v == system3Button) openReliabilityDialog(2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_series_system);
        // A reported size of 7 or more leaves rotation free; anything smaller forces portrait.
        if (AndroidVersion.getScreenSizeInches(this) >= 7) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(this.getString(R.string.reliability_of_ser_systems));

        // Setup the Toolbar
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle(R.string.reliability_of_ser_systems);
        ActivityHelper.setup(this);

        // true is passed here, where the parallel screen passes false. The defaults are 0.7 and
        // 0.8, with the third slot empty until the user sets it.
        calculator = new SeriesParallelCalculator(new Double[]{0.7, 0.8, null}, true);
        // Needs the calculator built on the previous line; it sets the initial image, labels and
        // result.
        onTypeChanged();
    }

    /**
     * Shows the third button only in three-component mode, using GONE otherwise so it leaves no
     * gap; the text of all three is refreshed from the calculator.
     */
    public void refreshButtons() {
        boolean bThreeSystems = (typeGroup.getCheckedRadioButtonId() == R.id.rad_3_sys);
        Button[] buttons = new Button[]{system1Button, system2Button, system3Button};
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                if (bThreeSystems == false) {
                    buttons[i].setVisibility(View.GONE);
                } else {
                    buttons[i].setVisibility(View.VISIBLE);
                }
            }
            String text = calculator.getButtonText(context, i);
            buttons[i].setText(text);
        }
        updateResult();
    }
}
