package util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norritec.reliability.R;

public class ActivityHelper {

    /**
     * Shows the Up arrow in the toolbar, which closes the screen. Call after setSupportActionBar,
     * which installs its own navigation listener.
     */
    public static void setup(AppCompatActivity activity) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }
}
