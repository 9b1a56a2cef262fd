/*
 * Binds a list of NetworkUsageEntry records to RecyclerView rows, each showing an app name, an
 * icon and byte totals split into a number view and a unit view. mode, fixed at construction,
 * picks whether a row shows mobile and Wi-Fi totals or only one of them; row clicks go to the
 * subclass through onItemSelected.
 */
package app.speedtest.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DefaultDrawableRes;
import app.res.DrawableRes;
import app.res.StringRes;

import app.binding.DataItemBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

import model.NetworkUsageEntry;

public abstract class DataUsageAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList items;

    /**
     * 0 shows mobile in the primary slot and Wi-Fi in the secondary; 1 shows only mobile and 2
     * only Wi-Fi, both in the secondary slot. Any other value binds no sizes.
     */
    private int mode;

    public DataUsageAdapter(ArrayList items, Context context, int mode) {

        this.items = items;

        this.context = context;

        this.mode = mode;

    }

    /**
     * The formatted text is split at its space; "0" has no unit part, so the unit view is cleared.
     */
    private void bindSize(long bytes, DataViewHolder holder) {

        String[] split = formatBytes(bytes).split(" ");

        holder.binding.primaryValue.setText(split[0]);

        holder.binding.primaryUnit.setText(split.length > 1 ? split[1] : "");

    }

    private void bindSizeViews(long bytes, AppCompatTextView valueView, AppCompatTextView unitView) {

        String[] split = formatBytes(bytes).split(" ");

        valueView.setText(split[0]);

        unitView.setText(split.length > 1 ? split[1] : "");

    }

    public String formatBytes(long bytes) {

        if (bytes <= 0) return "0";

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

        // group is the power of 1024 the value reaches: 1536 gives log1024 about 1.06, so group 1
        // and "1.5 KB"; 1023 gives group 0 and "1,023 B". Zero or negative input returns "0" with
        // no unit.
        int group = (int) (Math.log10(bytes) / Math.log10(1024.0d));

        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, group)) + " " + units[group];

    }

    public void bindItem(DataViewHolder holder, int position) {

        NetworkUsageEntry item = (NetworkUsageEntry) items.get(position);

        // The name falls back from app name to package name to a default string, and the fallback
        // is written back into the entry so later reads of getAppName see it.
        if (!TextUtils.isEmpty(item.getAppName())) {

            holder.binding.appNameText.setText(item.getAppName());

        } else if (!TextUtils.isEmpty(item.getPackageName())) {

            holder.binding.appNameText.setText(item.getPackageName());

            item.setAppName(item.getPackageName());

        } else {

            holder.binding.appNameText.setText(StringRes.defaultAppName);

            item.setAppName(context.getString(StringRes.defaultAppName));

        }

        if (item.getIcon() != null) {

            holder.binding.appIcon.setImageDrawable(item.getIcon());

        } else {

            holder.binding.appIcon.setImageDrawable(ContextCompat.getDrawable(context, DefaultDrawableRes.defaultIcon));

        }

        // Each total is received plus sent bytes for that network.
        long totalMobile = item.getMobileReceived() + item.getMobileSent();

        long totalWifi = item.getWifiReceived() + item.getWifiSent();

        switch (mode) {

            case 0:

                holder.binding.primaryValue.setVisibility(View.VISIBLE);

                holder.binding.secondaryValue.setVisibility(View.VISIBLE);

                holder.binding.primaryIcon.setImageResource(DrawableRes.icMobile);

                holder.binding.secondaryIcon.setImageResource(DrawableRes.icWifi);

                bindSize(totalMobile, holder);

                bindSizeViews(totalWifi, holder.binding.secondaryValue, holder.binding.secondaryUnit);

                break;

            case 1:

                // The primary number, icon and unit are hidden but keep their space, so the mobile
                // total sits in the secondary slot.
                holder.binding.primaryValue.setVisibility(View.INVISIBLE);

                holder.binding.primaryIcon.setVisibility(View.INVISIBLE);

                holder.binding.primaryUnit.setVisibility(View.INVISIBLE);

                holder.binding.secondaryIcon.setImageResource(DrawableRes.icMobile);

                bindSizeViews(totalMobile, holder.binding.secondaryValue, holder.binding.secondaryUnit);

                break;

            case 2:

                holder.binding.primaryValue.setVisibility(View.INVISIBLE);

                holder.binding.primaryIcon.setVisibility(View.INVISIBLE);

                holder.binding.primaryUnit.setVisibility(View.INVISIBLE);

                holder.binding.secondaryValue.setVisibility(View.VISIBLE);

                holder.binding.secondaryIcon.setVisibility(View.VISIBLE);

                holder.binding.secondaryIcon.setImageResource(DrawableRes.icWifi);

                bindSizeViews(totalWifi, holder.binding.secondaryValue, holder.binding.secondaryUnit);

                break;

        }

        // The listener is replaced at each bind so it always carries the row's current item.
        holder.itemView.setOnClickListener((v) -> onItemClicked(item, v));

    }

    public abstract void onItemSelected(NetworkUsageEntry item);

    private void onItemClicked(NetworkUsageEntry item, View view) {

        onItemSelected(item);

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching; RecyclerView adds the row itself.
        DataItemBinding binding = DataItemBinding.inflate(LayoutInflater.from(context), parent, false);

        return new DataViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((DataViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    static class DataViewHolder extends RecyclerView.ViewHolder {

        DataItemBinding binding;

        public DataViewHolder(DataItemBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

        }
    }
}
