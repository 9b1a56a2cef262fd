/*
 * Shows the stored ping results newest first in a list, where results can be selected and sent to
 * MapPingActivity. onCreate inflates the layout, fits it to the screen, then calls init, which
 * sets up the banner, the list and the click handlers; setting up the list also starts the one
 * background load. selectedCount, historyItems and the adapter's selection state are kept in step
 * by the toggle, select-all, clear, map and back paths. The clear, map and select-all icons show
 * only while at least one result is selected, and every path that drops the selection hides them
 * again.
 */
package com.sm.speedtester.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.RecyclerScreenBinding;
import app.speedtest.ui.HistoryAdapter;

import com.sm.speedtester.roomdatabase.AppDatabase;

import res.DrawableRes;
import res.StringRes;

import ads.AppConstants;
import ads.Dialogs;
import ads.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collections;

import callback.ActivityCallback;
import model.PingResult;

public class PingHistoryActivity extends BillingAdActivity implements HistoryAdapter.OnItemActionListener {

    /**
     * Kept so that loadHistory starts only one load and onDestroy can cancel it.
     */
    private AsyncTask loadTask;
    private HistoryAdapter historyAdapter;
    private RecyclerScreenBinding binding;
    private boolean selectionMode;
    /**
     * Number of selected results. It is compared with historyItems.size() to decide the select-all
     * state, and onItemSelectionToggled keeps it at zero or above.
     */
    private int selectedCount;
    /**
     * Starts empty. onItemsLoaded replaces it with the loaded list rather than filling it, so the
     * adapter receives the new list through setItems.
     */
    private ArrayList historyItems = new ArrayList<>();

    // Initialize list UI components
    private void setupList() {
        // The empty view is attached before the adapter, so the loading message shows while the
        // list is still empty.
        setupEmptyView();
        historyAdapter = new HistoryAdapter(historyItems, this, this);
        binding.recyclerView.setAdapter(historyAdapter);
        loadHistory();
    }

    private void setupEmptyView() {
        binding.recyclerView.setEmptyView(binding.emptyView.llEmptyViewMain);
        // Shows the loading text with the flag true until onItemsLoaded switches to the no-history
        // text with the flag false.
        binding.recyclerView.setEmptyData(getString(StringRes.loadingMessage), true);
    }

    // Toggle select all / deselect all
    private void toggleSelectAll() {
        // With 5 of 5 selected, a tap clears the selection, hides the icons and sets the count to
        // 0. With 3 of 5, it selects all and sets the count to 5. An empty list gives 0 == 0, so
        // it always takes the clearing branch.
        if (selectedCount == historyItems.size()) {
            exitSelectionMode();
            hideActionBar();
            selectedCount = 0;
        } else {
            enterSelectionMode();
            showActionBar();
            selectedCount = historyItems.size();
        }
        // Runs after selectedCount is updated, because updateSelectIcon compares that count with
        // the list size.
        updateSelectIcon();
        historyAdapter.notifyDataSetChanged();
    }

    private void updateSelectIcon() {
        if (selectedCount == historyItems.size()) {
            binding.iconFour.setImageResource(DrawableRes.selectAllChecked);
        } else {
            binding.iconFour.setImageResource(DrawableRes.selectAllUnchecked);
        }
        selectionMode = true;
    }

    private void init() {
        setupToolbar();
        setupList();
        setupClickListeners();
    }

    private void showClearDialog() {
        // clearHistory is passed as the dialog callback, which matches its single View parameter.
        Dialogs.showAnimatedDialog(this, this::clearHistory);
    }

    // Load and display ping history
    private void loadHistory() {
        // Runs the task at most once per activity instance; later calls do nothing because
        // loadTask stays set.
        if (loadTask == null) loadTask = new LoadHistoryTask().execute();
    }

    // Clear all history items
    private void clearHistory(View view) {
        // Any exception is printed and ignored. The hide and exit steps after the block run either
        // way, so the toolbar leaves selection mode even if clearing throws.
        try {
            historyAdapter.clearAll();
            hideActionBar();
            exitSelectionMode();
            if (historyItems.isEmpty()) binding.iconThree.setVisibility(View.GONE);
            selectedCount = 0;
        } catch (Exception e) { e.printStackTrace(); }
        hideActionBar();
        exitSelectionMode();
    }

    private void onBackClick(View view) { onBackPressed(); }
    private void onSelectAllClick(View view) { toggleSelectAll(); }
    private void onClearClick(View view) { showClearDialog(); }
    private void onMapClick(View view) { openMap(); }

    private void setupToolbar() {
        ToolbarHelper.showBanner(binding.headerBinding.container, this);
    }

    private void openMap() {
        // Sends the adapter's selected results as one serializable list under selectedPingKey,
        // nested in a Bundle under the "BUNDLE" extra, the same layout onItemMapRequested uses.
        ArrayList items = historyAdapter.getSelectedItems();
        Intent intent = new Intent(this, MapPingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.selectedPingKey, items);
        intent.putExtra("BUNDLE", bundle);
        launchIntent(intent);
        // The selection is dropped only after launch and only if something was selected.
        if (selectedCount > 0) {
            exitSelectionMode();
            hideActionBar();
            selectedCount = 0;
        }
    }

    public void enterSelectionMode() {
        selectionMode = true;
        historyAdapter.selectAll();
    }

    public void exitSelectionMode() {
        selectionMode = false;
        historyAdapter.clearSelection();
    }

    public void showActionBar() {
        binding.iconTwo.setVisibility(View.VISIBLE);
        binding.iconFour.setVisibility(View.VISIBLE);
        binding.iconThree.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    protected ActivityCallback getOnCompleteListener() {
        return null;
    }

    @Nullable
    @Override
    protected View getContentView() { return null; }

    @Override
    public void onItemSelectionToggled(PingResult item) {
        // Flips the item and adjusts the count. For example, with a count of 1, deselecting gives
        // 0, so the icons hide and the selection clears. The clamp resets any count that went
        // below zero.
        if (item.isSelected()) {
            item.setSelected(false);
            selectedCount --;
        } else {
            item.setSelected(true);
            selectedCount++;
        }
        if (selectedCount <= 0) {
            selectedCount = 0;
            hideActionBar();
            exitSelectionMode();
        } else {
            showActionBar();
            updateSelectIcon();
        }
        // Redraws the whole list, because exitSelectionMode can change every row.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMapRequested(PingResult item) {
        // Wraps the single result in a list so MapPingActivity gets the same shape as from
        // openMap; it also sets isSpeedTestMap to false, which openMap does not.
        ArrayList items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(this, MapPingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.selectedPingKey, items);
        bundle.putBoolean("isSpeedTestMap", false);
        intent.putExtra("BUNDLE", bundle);
        launchIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // With a selection, back only clears it. The activity closes on a later press once nothing
        // is selected.
        if (selectedCount > 0) {
            exitSelectionMode();
            hideActionBar();
            selectedCount = 0;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Below API 35 the base helper handles full screen through the toolbar. On API 35 and
        // above the root is padded by the system bar insets instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setWindowFullScreen(binding.toolbar);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                }
            });
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // The history load ends with the screen, so its result never reaches destroyed views.
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
    }

    public void hideActionBar() {
        binding.iconTwo.setVisibility(View.GONE);
        binding.iconFour.setVisibility(View.GONE);
        binding.iconThree.setVisibility(View.GONE);
        selectionMode = false;
    }

    public void setupClickListeners() {
        binding.iconOne.setOnClickListener(this::onBackClick);
        binding.iconFour.setOnClickListener(this::onSelectAllClick);
        binding.iconTwo.setOnClickListener(this::onClearClick);
        binding.iconThree.setOnClickListener(this::onMapClick);
    }

    /**
     * doInBackground reads the database off the main thread, and onPostExecute hands the rows to
     * the UI on the main thread.
     */
    private class LoadHistoryTask extends AsyncTask<Void, Void, ArrayList> {
        @Override
        protected ArrayList doInBackground(Void... v) {
            return loadItems();
        }

        @Override
        protected void onPostExecute(ArrayList items) {
            onItemsLoaded(items);
        }


        private ArrayList loadItems() {
            return (ArrayList) AppDatabase.getInstance(PingHistoryActivity.this).getDao().getAllPingAnalyses();
        }

        private void onItemsLoaded(ArrayList items) {
            // Reverses the order the DAO returned, so the last row returned appears first in the
            // list.
            historyItems.clear();
            Collections.reverse(items);
            historyItems = (items);
            // Loading is over, so the empty view now shows the no-history message.
            binding.recyclerView.setEmptyData(getString(StringRes.noPingHistoryMessage), false);
            // Hides the map icon when no history was loaded.
            if (historyItems.isEmpty()) binding.iconThree.setVisibility(View.GONE);
            historyAdapter.setItems((historyItems));
        }
    }
}
