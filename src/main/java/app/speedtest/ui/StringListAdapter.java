/*
 * Shows a list of strings in a BaseAdapter-backed widget, one inflated text row per item.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList items;

    public StringListAdapter(Context context, ArrayList items) {

        this.context = context;

        this.items = items;

    }

    @Override
    public int getCount() {

        return items.size();

    }

    @Override
    public Object getItem(int position) {

        return items.get(position);

    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids do not tell rows apart.
        return 0L;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        String item = (String) items.get(position);

        // A new row is inflated on each call and the recycled view is not reused; with no parent
        // given, the layout's own root layout attributes are not applied.
        View inflated = LayoutInflater.from(context).inflate(app.res.LayoutIds.itemString, null);

        ((AppCompatTextView) inflated.findViewById(app.res.ViewIds.tvItem)).setText(item);

        return inflated;

    }
}
