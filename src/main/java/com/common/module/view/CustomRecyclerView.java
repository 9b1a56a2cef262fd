/*
 * Extends RecyclerView so an optional empty view tracks whether the adapter has items. The
 * constructor picks a linear, grid or staggered layout manager from XML attributes. setAdapter
 * moves a shared data observer from the old adapter to the new one. That observer, setEmptyView
 * and setEmptyData all end in checkIfEmpty, which shows the empty view when there is no adapter or
 * it has zero items, and hides it otherwise.
 */
package com.common.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.module.ResourceIds;

/**
 * RecyclerView with an empty view: the empty view shows while the adapter has no items, with a
 * message and, while loading, a progress bar. Attributes: list_type (list, grid, staggered),
 * list_orientation (horizontal, vertical) and gird_span (columns of a grid).
 */
public class CustomRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Only whole-set changes, inserts and removals can change the item count, so those three
     * callbacks re-check emptiness.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.CustomRecyclerView);
        // Missing attributes default to one span, vertical orientation and type 0, a plain
        // vertical list.
        int span = a.getInt(ResourceIds.styleable.CustomRecyclerView_gird_span, 1);
        int orientation = a.getInt(ResourceIds.styleable.CustomRecyclerView_list_orientation, VERTICAL);
        int type = a.getInt(ResourceIds.styleable.CustomRecyclerView_list_type, 0);
        a.recycle();
        // Type 1 gives a grid and type 2 a staggered grid, both with span lanes across the
        // orientation; any other value falls back to a linear list.
        if (type == 1) {
            setLayoutManager(new GridLayoutManager(context, span, orientation, false));
        } else if (type == 2) {
            setLayoutManager(new StaggeredGridLayoutManager(span, orientation));
        } else {
            setLayoutManager(new LinearLayoutManager(context, orientation, false));
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering from the previous adapter stops its later changes from toggling this
        // view's empty state.
        if (old != null) old.unregisterAdapterDataObserver(emptyObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /** The empty view's title becomes message; isLoading shows its progress bar instead of its image. */
    public void setEmptyData(String message, boolean isLoading) {
        // The empty view must contain tvEmptyTitle, pbLoader and ivEmptyImage. For example,
        // setEmptyData("Loading", true) shows the loader and hides the image, and the view stays
        // visible until the adapter reports items.
        if (emptyView == null) return;
        ((TextView) emptyView.findViewById(ResourceIds.id.tvEmptyTitle)).setText(message);
        emptyView.findViewById(ResourceIds.id.pbLoader).setVisibility(isLoading ? VISIBLE : GONE);
        emptyView.findViewById(ResourceIds.id.ivEmptyImage).setVisibility(isLoading ? GONE : VISIBLE);
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) return;
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
