package chart;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;

import java.util.List;
import java.util.Locale;

/**
 * Plots one line into a chart, puts the title and axis labels into their text views and shows the
 * touched point in the reading row.
 */
public class ChartHelper {
    LineChart chart;
    TextView tvTitle, tvYUnit, tvXUnit, tvReadingX, tvReadingY;
    LinearLayout llChart, llChartAll, llReading;

    public ChartHelper(LineChart chart, TextView tvTitle, TextView tvYUnit, TextView tvXUnit,
                       LinearLayout llChart, LinearLayout llChartAll, LinearLayout llReading,
                       TextView tvReadingX, TextView tvReadingY) {
        this.chart = chart;
        this.tvTitle = tvTitle;
        this.tvYUnit = tvYUnit;
        this.tvXUnit = tvXUnit;
        this.llChart = llChart;
        this.llChartAll = llChartAll;
        this.llReading = llReading;
        this.tvReadingX = tvReadingX;
        this.tvReadingY = tvReadingY;
    }

    // "label (unit)", or the label alone when there is no unit.
    static String axisText(Aaxis_Prop axis) {
        return axis.unit.isEmpty() ? axis.label : axis.label + " (" + axis.unit + ")";
    }

    static String reading(String label, Aaxis_Prop axis, float value) {
        return label + " = " + String.format(Locale.getDefault(), "%." + axis.decimals + "f", value);
    }

    public void plot(Context context, Activity activity, List<Entry> entries, final LinePropery prop) {
        tvTitle.setText(prop.title);
        tvYUnit.setText(axisText(prop.yAxisProp));
        tvXUnit.setText(axisText(prop.xAxisProp));
        // The reading row shows only after a touch, and is hidden again for a new plot.
        llReading.setVisibility(View.GONE);
        chart.setDrawGrid(prop.showGrid);
        chart.setLine(entries, prop.color, prop.lineWidth);
        chart.setOnEntryTouchedListener(entry -> {
            tvReadingX.setText(reading(prop.xLabel, prop.xAxisProp, entry.getX()));
            tvReadingY.setText(reading(prop.yLabel, prop.yAxisProp, entry.getY()));
            llReading.setVisibility(View.VISIBLE);
        });
    }
}
