package com.norritec.act_preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Two rows, language and theme, each with its current choice below it.
 */
public class PreferenceAdapter extends BaseAdapter {
    Context context;
    PreferenceData prefData;

    public PreferenceAdapter(Context context, PreferenceData prefData) {
        this.context = context;
        this.prefData = prefData;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return prefData.getCategoryName(context, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return !prefData.isCategoryDisabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(prefData.getCategoryName(context, position));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(prefData.getOptionName(context, position));
        return convertView;
    }
}
