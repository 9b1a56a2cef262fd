/*
 * Shows running apps in a RecyclerView. The adapter owns a private list that updateList refills as
 * a whole, and onBindViewHolder copies each entry's label and icon into a row inflated from
 * item_running_app. The ViewHolder finds its two views once, so binding a recycled row does no
 * view lookups.
 */
package com.sm.speedtester.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.speedtester.R;
import com.sm.speedtester.models.RunningAppInfo;

import java.util.ArrayList;

/**
 * Rows of the boost screen: icon and name of each running app. Starts empty; updateList replaces
 * the rows.
 */
public class RunningAppsAdapter extends RecyclerView.Adapter<RunningAppsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Rows shown, changed only through updateList; it holds its own list object, so later changes
     * to the caller's list are not shown until updateList runs again.
     */
    private final ArrayList<RunningAppInfo> items = new ArrayList<>();

    public RunningAppsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the rows, then copies every entry and redraws all rows. An empty list leaves no rows,
     * and a null list throws in addAll.
     */
    public void updateList(ArrayList<RunningAppInfo> apps) {
        items.clear();
        items.addAll(apps);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_running_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RunningAppInfo app = items.get(position);
        holder.tvAppName.setText(app.getAppName());
        holder.ivAppIcon.setImageDrawable(app.getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivAppIcon;
        final AppCompatTextView tvAppName;

        ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.ivRunningAppIcon);
            tvAppName = itemView.findViewById(R.id.tvRunningAppName);
        }
    }
}
