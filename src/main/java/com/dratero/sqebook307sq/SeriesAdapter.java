/*
 * Binds two parallel string arrays to a RecyclerView. The item count comes from appName alone, and
 * each row is row_item used directly as a TextView. The click handler looks up the package at tap
 * time and hands it to DisplayActivity.launchMarket.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Other book apps, one row each with its name; tapping a row opens that app's store page.
 * appName and packageName are read together by position.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {
    Context context;
    /**
     * packageName must be at least as long as appName, or tapping a later row indexes past its
     * end.
     */
    String[] appName, packageName;

    public SeriesAdapter(Context context, String[] appName, String[] packageName) {
        this.context = context;
        this.appName = appName;
        this.packageName = packageName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_item's root must be a TextView, because onBindViewHolder casts the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(appName[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a holder
                // that has moved opens the row it now shows.
                DisplayActivity.launchMarket(context, packageName[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appName.length;
    }

    /**
     * Holds only the inflated row; since the row is the text view, there are no child lookups to
     * cache.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
