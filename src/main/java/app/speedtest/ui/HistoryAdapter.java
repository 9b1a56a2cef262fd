/*
 * Binds saved ping results into striped rows showing host, average latency, packet loss and scan
 * date and time, with a selection mode on top. A long press turns selectionMode on and reports the
 * item. While it is on, taps report selection toggles and the map icon is hidden and ignored.
 * selectAll, clearSelection and clearAll set or reset the selected flag on the shared item list,
 * change selectionMode and redraw everything. Rows with usable coordinates hand map requests to
 * the listener; other rows show a centered toast.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sm.speedtester.roomdatabase.AppDatabase;

import app.res.DrawableRes;
import app.res.StringRes;

import app.binding.PingItemBinding;

import ads.DateHelper;

import java.util.ArrayList;
import java.util.List;

import model.PingResult;

/**
 * Ping history rows, built like PingResultAdapter: selection state lives on each PingResult, and
 * the screen decides what a tap does through OnItemActionListener.
 */
public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks to the screen: the adapter never flips an item's selected flag on a tap, it only
     * reports which item was tapped or long-pressed.
     */
    public interface OnItemActionListener {
        void onItemSelectionToggled(PingResult item);
        void onItemMapRequested(PingResult item);
    }

    private final AppDatabase database;
    private final Context context;
    private final OnItemActionListener listener;
    private List items;
    private boolean selectionMode = false;
    private Toast toast;

    public HistoryAdapter(List items, Context context, OnItemActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        database = AppDatabase.getInstance(context);
    }

    /**
     * Coordinates count as present only when neither is the string "0.0" and neither is empty;
     * both getters are expected to return non-null strings.
     */
    private static boolean hasCoordinates(PingResult item) {
        return !item.getLatitude().equalsIgnoreCase("0.0") && !item.getLongitude().equalsIgnoreCase("0.0") && !item.getLatitude().isEmpty() && !item.getLongitude().isEmpty();
    }

    public void bindItem(PingViewHolder holder, int position) {
        PingResult item = (PingResult) items.get(position);
        PingItemBinding binding = holder.binding;
        binding.providerText.setText(item.getHost());
        binding.qualityText.setText(item.getAvgLatencyTime() + " ms");
        binding.pingTypeText.setText(item.getPacketLoss() + "%");
        // scanTime must hold a value parseable as a long, or parseLong throws
        // NumberFormatException during the bind.
        long time = Long.parseLong(item.getScanTime());
        binding.dateText.setText(DateHelper.formatDate(time));
        binding.timeText.setText(DateHelper.formatTimeWithAmPm(time));
        binding.mapIcon.setImageResource(hasCoordinates(item) ? DrawableRes.icMapOn : DrawableRes.icMapOff);
        // Stripes alternate rows: positions 0, 2 and 4 show the background, while 1, 3 and 5 hide
        // it.
        binding.rowBackground.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        // A ping result has no connection type, so the type icon is not shown.
        binding.typeIcon.setVisibility(View.GONE);
        binding.selectedIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Read at bind time, so a row reflects selectionMode as of its last bind.
        binding.mapIcon.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener((v) -> {
            if (selectionMode) listener.onItemSelectionToggled(item);
        });
        // Returning true consumes the long press, so no plain click follows it.
        holder.itemView.setOnLongClickListener((v) -> {
            selectionMode = true;
            listener.onItemSelectionToggled(item);
            return true;
        });
        binding.mapIcon.setOnClickListener((v) -> onInfoClick(item));
    }

    private void onInfoClick(PingResult item) {
        if (selectionMode) return;
        if (hasCoordinates(item)) {
            listener.onItemMapRequested(item);
        } else {
            // Cancelling the previous toast keeps repeated taps from queueing several messages.
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, context.getString(StringRes.noLocation), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Deletes the selected rows from the database and from the list (the screen's own list, which
     * setItems keeps).
     */
    public void clearAll() {
        for (int i = 0; i < items.size(); i++) {
            PingResult item = (PingResult) items.get(i);
            if (item.isSelected()) {
                database.getDao().deletePingAnalysis(item);
                // Stepping i back after remove keeps the element that slid into index i from being
                // skipped. For example, with rows 0 and 1 both selected, removing row 0 moves the
                // old row 1 to index 0, which the next pass then checks.
                items.remove(i);
                i--;
            }
        }
        selectionMode = false;
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (Object object : items) ((PingResult) object).setSelected(true);
        selectionMode = true;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (Object object : items) ((PingResult) object).setSelected(false);
        selectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Returns only the items that are both selected and have coordinates, in list order; selected
     * rows without a location are left out.
     */
    public ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (Object object : items) {
            PingResult item = (PingResult) object;
            if (item.isSelected() && hasCoordinates(item)) selected.add(item);
        }
        return selected;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PingViewHolder(PingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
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

        PingViewHolder(PingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
