package mtbf;

import android.content.Context;

import com.norritec.reliability.R;

import dialog.NumberInputDialog;

/**
 * Operating time (0), failures (1) and MTBF (2), tied by MTBF = operating time / failures.
 */
public class MtbfCalculator {
    final double[] values = new double[3];

    public MtbfCalculator(double operatingTime, double failures) {
        values[0] = operatingTime;
        values[1] = failures;
        calculate(2);
    }

    public void setValue(int type, double value) {
        values[type] = value;
    }

    // Recalculates the quantity of the given type from the other two.
    public void calculate(int type) {
        switch (type) {
            case 0:
                values[0] = values[2] * values[1];
                break;
            case 1:
                values[1] = values[0] / values[2];
                break;
            default:
                values[2] = values[0] / values[1];
                break;
        }
    }

    public String getTitle(Context context, int type) {
        final int[] titles = {R.string.operating_time, R.string.failures, R.string.MTBF_HR};
        return context.getString(titles[type]);
    }

    // The value as the dialog shows it.
    public String getValue(Context context, int type) {
        return NumberInputDialog.format(values[type]);
    }

    public String getButtonText(Context context, int type) {
        return getTitle(context, type) + "\r\n" + getValue(context, type);
    }
}
