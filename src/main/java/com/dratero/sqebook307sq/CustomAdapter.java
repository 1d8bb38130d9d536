/*
 * Feeds a list of DataModel entries to a ListView. It reuses ArrayAdapter's inflation of row_item,
 * then replaces the row's text with the entry's title.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Chapter list rows: one row per entry, in the list's order, each showing the entry's title.
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs row_item's root to be a TextView. super.getView first fills it with the
        // item's toString(), and the next line overwrites that.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
