package com.norritec.act_preferences;

import com.norritec.reliability.R;

/**
 * The same single-choice dialog over the theme names, in ThemeHelper's index order.
 */
public class ThemeDialog extends LanguageDialog {
    {
        optionsId = R.array.themes;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
