/*
 * Shows each item of a ReliabilityExpression as a numbered row with edit and delete images,
 * reading the shared items list at bind time. Each image gets its row position as a tag so the
 * activity's click handlers can locate the item. Any change that shifts positions needs a rebind,
 * or the tags point at the wrong items.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.reliability.R;

public class MixedSysAdapter extends RecyclerView.Adapter<MixedSysAdapter.ViewHolder> {
    Context context;
    ReliabilityExpression expression;
    final String tag = "EECAL";

    @Override
    public int getItemCount() {

        // The count comes from the live list, so it is only right after the activity has sent a
        // notify call for its latest change.
        return expression.items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberView, titleView;
        ImageView deleteButton, editButton;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            numberView = itemView.findViewById(R.id.tv_num);
            titleView = itemView.findViewById(R.id.tv_title);
            deleteButton = itemView.findViewById(R.id.iv_del);
            editButton = itemView.findViewById(R.id.iv_edit);
        }

        public void bind(Object item, int pos) {
            String title_str = "";
            // Symbols are shown as they are and values with three decimals; any other item type
            // leaves the title empty.
            if (item instanceof String) {
                title_str = (String) item;
            } else if (item instanceof ReliabilityValue) {
                ReliabilityValue rv = (ReliabilityValue) item;
                title_str = rv.formatValue();
            }
            // The row label is 1-based: position 0 shows "1.".
            numberView.setText((pos + 1) + ".");
            titleView.setText(title_str);
        }
    }

    public MixedSysAdapter(Context context, ReliabilityExpression expression) {
        this.context = context;
        this.expression = expression;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.d(tag, "onCreateViewHolder: ");

        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listadapter_mixed_sys, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, int i) {
        Log.d(tag, "onBindViewHolder: pos=" + i);

        Object item = expression.items.get(i);

        // These tags go stale if rows move without a rebind; the activity's refreshes and the drag
        // handler's clearView rebind the rows to correct them.
        viewHolder.deleteButton.setTag(i);
        viewHolder.editButton.setTag(i);

        viewHolder.bind(item, i);

    }

}
