/*
 * Lists saved speed-test history from the app database and lets the user select entries to delete
 * or to show on a map. A background task loads all rows once, reverses them and hands them to the
 * adapter; tapping an item toggles it, and selectedCount tracks how many are chosen. The three
 * action icons are shown while at least one item is selected and hidden once none is. Deleting,
 * opening the map or pressing Back with a selection all clear it, and selectedCount is compared
 * with historyList.size() to tell whether every item is selected.
 */
package com.sm.speedtester.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ads.AppConstants;
import ads.Dialogs;
import ads.ToolbarHelper;
import app.binding.ListScreenBinding;
import app.speedtest.ui.PingResultAdapter;
import com.sm.speedtester.roomdatabase.AppDatabase;
import res.DrawableRes;
import res.StringRes;
import callback.ActivityCallback;
import model.HistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BillingAdActivity {

    private ListScreenBinding binding;
    private List<HistoryItem> historyList = new ArrayList<>();
    private PingResultAdapter adapter;
    /**
     * Set once by loadHistory; while it is non-null no second load is started.
     */
    private AsyncTask loadTask;

    /**
     * Number of selected items, updated by onItemChosen, toggleSelectAll and deleteAll.
     */
    private int selectedCount;
    private boolean allSelected;

    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // With a selection active, Back only clears it and hides the action icons; a second Back
        // leaves the screen.
        if (selectedCount > 0) {
            deselectAll();
            hideActionButtons();
            return;
        }
        ToolbarHelper.onLeave(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return windowInsets;
                }
            });
        }
        init();
    }

    private void openMap() {

        ArrayList<HistoryItem> selectedPingList = adapter.getSelectedItems();
        Intent intent = new Intent(this, MapPingActivity.class);
        Bundle bundle = new Bundle();
        // The selected items go into a nested Bundle under the "BUNDLE" extra, together with the
        // isSpeedTestMap flag; putSerializable accepts the list because ArrayList is Serializable.
        bundle.putSerializable(AppConstants.selectedPingKey, selectedPingList);
        bundle.putBoolean("isSpeedTestMap", true);
        intent.putExtra("BUNDLE", bundle);
        launchIntent(intent);
        // Clears the selection after launching, so the list is back in its normal state when the
        // user returns.
        if (selectedCount > 0) {
            deselectAll();
            hideActionButtons();
        }
    }

    private void setupAdapter() {
        setupEmptyView();
        adapter = new PingResultAdapter(historyList, this) {
            @Override
            protected void onItemChosen(HistoryItem historyItem) {
                // Toggles first and then counts: selecting an item when none are selected gives 1
                // and shows the icons; deselecting that item gives 0, which resets every item and
                // hides the icons.
                historyItem.setSelected(!historyItem.isSelected());
                selectedCount = selectedCount + (historyItem.isSelected() ? 1 : -1);
                // The <= test also clamps the count at zero before clearing.
                if (selectedCount <= 0) {
                    selectedCount = 0;
                    HistoryActivity.this.deselectAll();
                    HistoryActivity.this.hideActionButtons();
                } else {
                    HistoryActivity.this.showActionButtons();
                }
                HistoryActivity.this.updateSelectAllIcon();
                // Redraws the whole list because deselectAll may have changed other items too.
                HistoryActivity.this.adapter.notifyDataSetChanged();
            }
        };
        binding.recyclerView.setAdapter(adapter);
        loadHistory();
    }

    private void setupEmptyView() {
        binding.recyclerView.setEmptyView(binding.emptyView.llEmptyViewMain);
        binding.recyclerView.setEmptyData(getString(StringRes.loadingMessage), true);
    }

    private void toggleSelectAll() {
        // With 5 items and 5 selected a tap clears them all; with 3 of 5 selected it selects all
        // and sets the count to 5. An empty list counts as fully selected, so it takes the
        // clearing branch.
        if (selectedCount == historyList.size()) {
            deselectAll();
            hideActionButtons();
            selectedCount = 0;
        } else {
            selectAll();
            selectedCount = historyList.size();
            showActionButtons();
        }
        updateSelectAllIcon();
        adapter.notifyDataSetChanged();
    }

    private void updateSelectAllIcon() {
        // With 0 items and 0 selected the checked icon is shown, because both values are equal.
        if (selectedCount == historyList.size()) {
            binding.menuIcon.setImageResource(DrawableRes.selectAllChecked);
        } else {
            binding.menuIcon.setImageResource(DrawableRes.selectAllUnchecked);
        }
        // allSelected becomes true for any non-zero count, not only for a full selection.
        allSelected = selectedCount > 0;
    }

    private void init() {
        ToolbarHelper.showBanner(binding.headerBinding.container, this);
        ToolbarHelper.prepare(this);
        setupClickListeners();
        setupAdapter();
    }

    private void showDeleteDialog() {
        Dialogs.showAnimatedDialog(this, this::deleteAll);
    }

    private void loadHistory() {
        // Guards against starting the load twice; loadTask is never reset, so history loads once
        // per activity instance.
        if (this.loadTask == null) {
            loadTask = new LoadHistoryTask().execute();
        }
    }

    /**
     * Takes a View so it can be passed as the dialog's click callback.
     */
    private void deleteAll(View view) {

        try {
            // Checked before deleting: if every item is selected the list will be empty, so the
            // content area is hidden.
            if (this.selectedCount == this.historyList.size()) {
                binding.contentLayout.setVisibility(View.GONE);
            }
            adapter.deleteSelected();
            hideActionButtons();
            deselectAll();
            this.selectedCount = 0;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Repeated after the try, so the icons and the selection are reset even when deletion
        // throws.
        hideActionButtons();
        deselectAll();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();

    }

    private void onMapClick(View view) {
        openMap();
    }

    public void setupClickListeners() {
        binding.leftIcon.setOnClickListener(this::onBackClick);
        binding.menuIcon.setOnClickListener(this::onSelectAllClick);
        binding.rightIcon.setOnClickListener(this::onDeleteClick);
        binding.searchIcon.setOnClickListener(this::onMapClick);
    }


    /**
     * Does not change selectedCount; toggleSelectAll sets it right after calling this.
     */
    public void selectAll() {
        allSelected = true;
        binding.menuIcon.setImageResource(DrawableRes.selectAllChecked);
        adapter.chooseUnselected();
    }

    /**
     * Leaves selectedCount unchanged.
     */
    public void deselectAll() {
        allSelected = false;
        binding.menuIcon.setImageResource(DrawableRes.selectAllUnchecked);
        adapter.chooseSelected();
    }

    public void showActionButtons() {
        binding.rightIcon.setVisibility(View.VISIBLE);
        binding.menuIcon.setVisibility(View.VISIBLE);
        binding.searchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the delete, select-all and map icons together; showActionButtons shows the same three
     * as a group.
     */
    public void hideActionButtons() {
        binding.rightIcon.setVisibility(View.GONE);
        binding.menuIcon.setVisibility(View.GONE);
        binding.searchIcon.setVisibility(View.GONE);
        allSelected = false;
    }

    private class LoadHistoryTask extends AsyncTask<Void, Void, List<HistoryItem>> {

        protected List<HistoryItem> loadFromDatabase(Void... voids) {
            // Called from doInBackground, so the database read runs off the main thread.
            return AppDatabase.getInstance(HistoryActivity.this).getDao().getAllSavedData();
        }

        protected void onLoaded(List<HistoryItem> items) {
            // Clears the list the adapter was created with before the field is pointed at the new
            // list.
            historyList.clear();
            // Reverses the order returned by getAllSavedData, so its last row is shown first.
            Collections.reverse(items);
            historyList = items;
            // Replaces the loading message with the no-history message once the data has arrived.
            binding.recyclerView.setEmptyData(getString(StringRes.noHistoryMessage), false);
            adapter.setItems(historyList);
            // An empty result hides the content area.
            if (HistoryActivity.this.historyList.isEmpty()) {
                binding.contentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        protected List<HistoryItem> doInBackground(Void... voids) {
            return loadFromDatabase(voids);
        }

        @Override
        protected void onPostExecute(List<HistoryItem> items) {
            onLoaded(items);
        }
    }


}
