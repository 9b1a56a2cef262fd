/*
 * Shows each PingResult of the list as one item_string row holding its host text, and reports the
 * tapped result to the listener; updateList swaps in another list and redraws every row.
 */
package app.speedtest.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.PingResult;

/**
 * Recent hosts of the ping screen, one text row per saved result; a tap hands the result to the
 * listener.
 */
public class RecentHostsAdapter extends RecyclerView.Adapter {

    public interface HistoryItemListener {
        void onHistoryItemSelected(PingResult item);
    }

    private final HistoryItemListener listener;
    private List items;

    public RecentHostsAdapter(List items, HistoryItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The given list is kept, not copied.
     */
    public void updateList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(app.res.LayoutIds.itemString, parent, false);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row's
        // text view is looked up again on each bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PingResult item = (PingResult) items.get(position);
        ((AppCompatTextView) holder.itemView.findViewById(app.res.ViewIds.tvItem)).setText(item.getHost());
        // The lambda captures this bind's item, so a recycled row reports the result it currently
        // shows.
        holder.itemView.setOnClickListener((v) -> listener.onHistoryItemSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
