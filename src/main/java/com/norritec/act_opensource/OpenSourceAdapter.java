/*
 * Adapts a List of LicenseEntry objects to a ListView, one row per entry with its title in a
 * single TextView. getView reuses recycled rows through a ViewHolder stored in the row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.norritec.act_opensource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.reliability.R;

import java.util.List;

public class OpenSourceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so entries added to the caller's list after construction
     * appear only after the list view refreshes.
     */
    List items;

    public OpenSourceAdapter(Context context, List objects) {
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        int n = items.size();
        // Positions outside 0 to size-1 give null instead of throwing.
        if (position < 0 || position >= n) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_opensource, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is untyped, so every element must be a LicenseEntry or this cast throws.
        LicenseEntry item = (LicenseEntry) items.get(position);
        holder.titleView.setText(item.title);
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
    }
}
