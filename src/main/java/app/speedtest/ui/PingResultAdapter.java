/*
 * Binds saved HistoryItem records to RecyclerView rows and runs a selection mode over them. A long
 * press turns selection mode on and passes the item to onItemChosen; while it is on, taps do the
 * same and the map icon is hidden. What choosing does to an item is left to the subclass, and
 * deleteSelected, chooseSelected and getSelectedItems then act on the items' own selected flags.
 * Outside selection mode the map icon opens the map for a record with coordinates.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sm.speedtester.activities.MapPingActivity;
import com.sm.speedtester.roomdatabase.AppDatabase;

import app.res.DrawableRes;
import app.res.StringRes;

import app.binding.PingItemBinding;

import ads.AppConstants;
import ads.DateHelper;

import java.util.ArrayList;
import java.util.List;

import model.HistoryItem;

public abstract class PingResultAdapter extends RecyclerView.Adapter {

    private final AppDatabase database;

    private List items;

    /**
     * bindItem reads this only when a row is bound; changing it does not rebind rows by itself.
     */
    public boolean selectionMode = false;

    private final Context context;

    /**
     * Kept so the previous toast is cancelled before a new one is shown.
     */
    private Toast toast;

    protected PingResultAdapter(List items, Context context) {

        this.context = context;

        this.items = items;

        database = AppDatabase.getInstance(context);

    }

    public void bindItem(PingViewHolder holder, int position) {

        HistoryItem item = (HistoryItem) items.get(position);

        PingItemBinding binding = holder.binding;

        binding.providerText.setText(item.getUpload());

        binding.qualityText.setText(item.getDownload());

        binding.pingTypeText.setText(item.getPing());

        binding.dateText.setText(DateHelper.formatDate(item.getTime()));

        binding.timeText.setText(DateHelper.formatTimeWithAmPm(item.getTime()));

        // Both coordinates must be non-empty and not "0.0"; latitude "0.0" with longitude "12.3"
        // counts as no location.
        boolean hasCoordinates = !item.getLatitude().equalsIgnoreCase("0.0") && !item.getLongitude().equalsIgnoreCase("0.0") && !item.getLatitude().isEmpty() && !item.getLongitude().isEmpty();

        binding.mapIcon.setImageResource(hasCoordinates ? DrawableRes.icMapOn : DrawableRes.icMapOff);

        // The background shows on even positions only, giving alternating stripes that start with
        // the first row.
        binding.rowBackground.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);

        if (item.getConnectionType() == 0) {

            binding.typeIcon.setImageResource(DrawableRes.icListMobile);

        } else {

            binding.typeIcon.setImageResource(DrawableRes.icListWifi);

        }

        binding.selectedIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        binding.mapIcon.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener((v) -> onItemClick(item, v));

        holder.itemView.setOnLongClickListener((v) -> onItemLongClick(item, v));

        binding.mapIcon.setOnClickListener((v) -> onInfoClick(item, v));

    }

    /**
     * Outside selection mode a tap does nothing.
     */
    private void onItemClick(HistoryItem item, View view) {

        if (selectionMode) {

            onItemChosen(item);

        }

    }

    protected abstract void onItemChosen(HistoryItem item);

    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    private boolean onItemLongClick(HistoryItem item, View view) {

        if (!selectionMode) {

            selectionMode = true;

        }

        onItemChosen(item);

        return true;

    }

    private void onInfoClick(HistoryItem item, View view) {

        if (!selectionMode) {

            boolean hasCoordinates = !item.getLatitude().equalsIgnoreCase("0.0") && !item.getLongitude().equalsIgnoreCase("0.0") && !item.getLatitude().isEmpty() && !item.getLongitude().isEmpty();

            if (hasCoordinates) {

                ArrayList list = new ArrayList();

                list.add(item);

                Intent intent = new Intent(context, MapPingActivity.class);

                Bundle bundle = new Bundle();

                // A one-item list goes to the map screen under the shared key, inside a bundle
                // stored as the BUNDLE extra.
                bundle.putBoolean("isSpeedTestMap", true);

                bundle.putSerializable(AppConstants.selectedPingKey, list);

                intent.putExtra("BUNDLE", bundle);

                context.startActivity(intent);

            } else {

                if (toast != null) {

                    toast.cancel();

                }

                toast = Toast.makeText(context, context.getString(StringRes.noLocation), Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();

            }

        }

    }

    /**
     * Removes the record from the database, then from the list, then notifies the adapter of that
     * position.
     */
    private void deleteAt(int position) {

        database.getDao().deleteSavedData((HistoryItem) items.get(position));

        items.remove(position);

        notifyItemRemoved(position);

    }

    public void deleteSelected() {

        // Deleting shifts the next item down to index i, so i steps back to check that index
        // again: with selected items at 2 and 3, after deleting 2 the old item 3 is checked at 2.
        for (int i = 0; i < items.size(); i++) {

            if (((HistoryItem) items.get(i)).isSelected()) {

                deleteAt(i);

                i--;

            }

        }

        selectionMode = false;

        // The full refresh rebinds every row with selection mode off, so map icons reappear.
        notifyDataSetChanged();

    }

    public void chooseUnselected() {

        for (Object object : items) {

            HistoryItem item = (HistoryItem) object;

            if (!item.isSelected()) {

                onItemChosen(item);

            }

        }

    }

    /**
     * Leaves selection mode without rebinding rows.
     */
    public void chooseSelected() {

        for (Object object : items) {

            HistoryItem item = (HistoryItem) object;

            if (item.isSelected()) {

                onItemChosen(item);

            }

        }

        selectionMode = false;

    }

    /**
     * This check differs from bindItem's: an item passes when it is selected and either coordinate
     * is not "0.0", so latitude "0.0" with longitude "5.1" is included, and empty strings pass.
     */
    public ArrayList getSelectedItems() {

        ArrayList selected = new ArrayList();

        for (Object object : items) {

            HistoryItem item = (HistoryItem) object;

            if (item.isSelected() && (!item.getLatitude().equalsIgnoreCase("0.0") || !item.getLongitude().equalsIgnoreCase("0.0"))) {

                selected.add(item);

            }

        }

        return selected;

    }

    public void setItems(List items) {

        this.items = items;

        notifyDataSetChanged();

    }

    @Override
    public PingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PingItemBinding binding = PingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PingViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((PingViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    static class PingViewHolder extends RecyclerView.ViewHolder {

        PingItemBinding binding;

        public PingViewHolder(PingItemBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

        }
    }
}
