package range;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norritec.reliability.R;

import dialog.NumberInputDialog;

/**
 * Edits start, range and points of a RangeSetting. Text that is not a whole number is refused with
 * a message and the dialog stays open.
 */
public class range_dialog extends NumberInputDialog {
    RangeSetting setting;

    {
        layoutId = R.layout.dialog_range;
    }

    public void init(Context context, Activity activity, String title, RangeSetting setting) {
        init(context, activity, title, "", null);
        this.setting = setting;
    }

    static EditText field(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    protected void fill(View view) {
        field(view, R.id.et_start).setText(String.valueOf(setting.start));
        field(view, R.id.et_range).setText(String.valueOf(setting.range));
        field(view, R.id.et_points).setText(String.valueOf(setting.points));
    }

    @Override
    protected boolean accept(View view) {
        try {
            setting = new RangeSetting(Integer.parseInt(field(view, R.id.et_start).getText().toString().trim()),
                    Integer.parseInt(field(view, R.id.et_range).getText().toString().trim()),
                    Integer.parseInt(field(view, R.id.et_points).getText().toString().trim()));
        } catch (NumberFormatException e) {
            return refuse(R.string.invalid_number);
        }
        return true;
    }

    public RangeSetting getSetting() {
        return setting;
    }
}
