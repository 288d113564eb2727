/*
 * Plots the exponential reliability curve R(t) for a user-set MTBF over a user-set range. Two
 * dialogs edit the state: an integer dialog writes mtbfModel.mtbf, and a range dialog replaces
 * rangeModel. After either returns OK, updateLabels refreshes the button and setting text and
 * redraw rebuilds the chart. drawChart samples the curve at evenly spaced points and hands the
 * entries and a line style to a ChartHelper. onCreate builds both models before the first draw.
 */
package com.norritec.act_calculator_adv.act_reliability_function;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.R;

import java.util.ArrayList;

import chart.ChartHelper;
import dialog.DialogListener;
import dialogs.integer_dialog;
import range.RangeSetting;
import range.range_dialog;
import util.ActivityHelper;
import util.AndroidVersion;

public class Activity_reliability_function extends MyLangCompat implements View.OnClickListener {

    Context context = this;
    final String logTag = "EECAL";
    Button btnMtbf, btnRange;
    TextView tvSetting;

    ExponentialModel mtbfModel;
    RangeSetting rangeModel;

    public Activity_reliability_function() {
    }

    public void initViews() {
        btnMtbf = findViewById(R.id.btn_mtbf);
        btnMtbf.setOnClickListener(this);

        btnRange = findViewById(R.id.btn_range);
        btnRange.setOnClickListener(this);

        tvSetting = findViewById(R.id.tv_setting);
    }

    public void showMtbfDialog() {
        integer_dialog dialog = new integer_dialog();
        // The dialog starts from the current MTBF, and on OK its value overwrites the model field
        // directly.
        dialog.init(context, Activity_reliability_function.this, "MTBF", mtbfModel.mtbf);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int nResult) {
                if (nResult == integer_dialog.RESULT_OK) {
                    mtbfModel.mtbf = dialog.getValue();
                    updateLabels();
                    redraw();
                }
            }
        });
    }

    public void showSettingDialog() {
        range_dialog dialog = new range_dialog();
        dialog.init(context, Activity_reliability_function.this, getString(R.string.setting), rangeModel);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int nResult) {
                if (nResult == range_dialog.RESULT_OK) {
                    // On OK the whole setting object is replaced by the dialog's result rather
                    // than edited in place.
                    rangeModel = dialog.getSetting();
                    updateLabels();
                    redraw();
                }
            }
        });
    }

    public void drawChart() {
        int i;
        ArrayList<Entry> entryList = null;
        // Multiplying by 1.0 keeps the step from being truncated by integer division. Samples run
        // from start up to start + (points - 1) * step, so the range end is not plotted; for
        // example, start 0, range 100 and 4 points give x = 0, 25, 50 and 75.
        double step = rangeModel.getRange() * 1.0 / rangeModel.getPoints();
        double x = rangeModel.getStart();
        LinePropery linepro = null;

        entryList = new ArrayList<>();
        for (i = 0; i < rangeModel.getPoints(); i++) {
            // Each y comes from the exponential model, and both coordinates are narrowed to float
            // for the chart entry.
            double y = mtbfModel.reliabilityAt(x);
            entryList.add(new Entry((float) x, (float) y));
            x += step;
        }

        // Line style: no point markers or value labels, grid shown, a blue line, and hour and
        // reliability labels on the axes.
        linepro = new LinePropery();
        linepro.title = "";
        linepro.drawCircles = false;
        linepro.drawValues = false;
        linepro.color = ContextCompat.getColor(context, R.color.blue_line);
        linepro.showLegend = true;
        linepro.xLabel = getString(R.string.hour);
        linepro.yLabel = "R(t)";
        linepro.showGrid = true;
        linepro.xAxisProp = new Aaxis_Prop(getString(R.string.hour), "", 1);
        linepro.yAxisProp = new Aaxis_Prop(getString(R.string.reliability), "", 3);
        linepro.lineWidth = 1;

        // Views are looked up on every draw and passed to a new ChartHelper, which does the actual
        // plotting.
        LineChart chart = findViewById(R.id.linechart);
        TextView tvTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);

        ChartHelper chartHelper = new ChartHelper(chart, tvTitle, tvYUnit, tvXUnit,
                llChart, llChartAll, llReading, tvReadingX, tvReadingY);
        chartHelper.plot(context, this, entryList, linepro);
    }

    /**
     * Called by onCreate and by both dialogs after the state has changed.
     */
    public void redraw() {
        drawChart();
    }

    @Override
    public void onClick(View v) {
        if (v == btnMtbf) {
            showMtbfDialog();
        }

        if (v == btnRange) {
            showSettingDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_function);

        if (AndroidVersion.getVersion(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();

        setTitle(getString(R.string.reliability_function));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.reliability_function);
        ActivityHelper.setup(this);

        // Default MTBF is 5000, and the range setting is built from 0, 25000 and 200; labels and
        // chart are drawn from these at once.
        mtbfModel = new ExponentialModel(5000);
        rangeModel = new RangeSetting(0, 25000, 200);
        updateLabels();
        redraw();
    }

    public void updateLabels() {
        // The \r\n puts the MTBF label and its value on separate lines of the button.
        String s = getString(R.string.MTBF_HR) + "\r\n" + mtbfModel.mtbf;
        btnMtbf.setText(s);

        s = rangeModel.getPoints() + " " + getString(R.string.points);
        tvSetting.setText(s);
    }
}
