/*
 * Holds typed references to the required views of the chart panel layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * methods or hand an already inflated root to bind, and both paths end in bind. bind looks up each
 * view id beneath the root in a fixed order, casts it to its expected widget type and passes all
 * of them to the private constructor. Two included sub-layouts are wrapped in their own binding
 * types, LayoutRecyclerEmptyviewBinding and StatsBinding, instead of being stored as plain views.
 * If any lookup returns null, bind stops at once and throws with the resource name of that id, so
 * an instance is only built once every looked-up view has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so the references do not change
 * after bind returns.
 */
public final class ChartPanelBinding {
    /**
     * The inflated root, kept private and handed out through getRoot(). bind casts the root view
     * to LinearLayout, so a layout whose top element is another type fails there with a
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout chartContainer;

    public final ConstraintLayout summaryContainer;

    public final ConstraintLayout speedContainer;

    public final ConstraintLayout detailContainer;

    public final ConstraintLayout footerContainer;

    public final AppCompatEditText searchInput;

    /**
     * Not the raw included view but a LayoutRecyclerEmptyviewBinding built from the view found
     * under ViewIds.empty_view, so its inner views are reached through this object.
     */
    public final LayoutRecyclerEmptyviewBinding emptyView;

    public final AppCompatImageView iconBack;

    public final AppCompatImageView iconRefresh;

    /**
     * Set from the image view found under ViewIds.iv_share, which reaches the constructor as its
     * iconShare parameter.
     */
    public final AppCompatImageView iconPresetFive;

    public final AppCompatImageView iconFilter;

    /**
     * Set from the image view found under ViewIds.iv_menu.
     */
    public final AppCompatImageView iconSort;

    public final AppCompatImageView iconSettings;

    public final AppCompatImageView iconInfo;

    public final AppCompatImageView iconAlert;

    public final AppCompatImageView iconClose;

    public final LineChart lineChart;

    public final PointerSpeedometer speedometer;

    public final ProgressBar progressBar;

    /**
     * A StatsBinding built from the view under ViewIds.stats_panel; ToolbarLayoutBinding wraps the
     * same id the same way.
     */
    public final StatsBinding statsPanel;

    public final RelativeLayout headerLayout;

    public final LinearLayout listContainer;

    public final CustomRecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText1;

    public final AppCompatTextView valueText2;

    public final AppCompatTextView valueText3;

    public final AppCompatTextView valueText4;

    public final AppCompatTextView valueText5;

    public final AppCompatTextView valueText6;

    public final AppCompatTextView valueText7;

    public final AppCompatTextView valueText8;

    public final AppCompatTextView valueText9;

    public final AppCompatTextView valueText10;

    public final AppCompatTextView valueText11;

    public final AppCompatTextView valueText12;

    public final AppCompatTextView valueText13;

    /**
     * Private, so the only way to get an instance is through bind, which checks every lookup
     * first. The argument order must match the call at the end of bind: many neighbouring
     * parameters share a type, so a swap would still compile but fill the wrong fields.
     */
    private ChartPanelBinding(LinearLayout rootView, ConstraintLayout chartContainer,
            ConstraintLayout summaryContainer, ConstraintLayout speedContainer,
            ConstraintLayout detailContainer, ConstraintLayout footerContainer,
            AppCompatEditText searchInput, LayoutRecyclerEmptyviewBinding emptyView,
            AppCompatImageView iconBack, AppCompatImageView iconRefresh,
            AppCompatImageView iconShare, AppCompatImageView iconFilter,
            AppCompatImageView iconSort, AppCompatImageView iconSettings,
            AppCompatImageView iconInfo, AppCompatImageView iconAlert,
            AppCompatImageView iconClose, LineChart lineChart, PointerSpeedometer speedometer,
            ProgressBar progressBar, StatsBinding statsPanel, RelativeLayout headerLayout,
            LinearLayout listContainer, CustomRecyclerView recyclerView,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView valueText1, AppCompatTextView valueText2,
            AppCompatTextView valueText3, AppCompatTextView valueText4,
            AppCompatTextView valueText5, AppCompatTextView valueText6,
            AppCompatTextView valueText7, AppCompatTextView valueText8,
            AppCompatTextView valueText9, AppCompatTextView valueText10,
            AppCompatTextView valueText11, AppCompatTextView valueText12,
            AppCompatTextView valueText13) {
        this.rootView = rootView;
        this.chartContainer = chartContainer;
        this.summaryContainer = summaryContainer;
        this.speedContainer = speedContainer;
        this.detailContainer = detailContainer;
        this.footerContainer = footerContainer;
        this.searchInput = searchInput;
        this.emptyView = emptyView;
        this.iconBack = iconBack;
        this.iconRefresh = iconRefresh;
        // The iconShare parameter is stored in the field iconPresetFive; no field is named
        // iconShare.
        this.iconPresetFive = iconShare;
        this.iconFilter = iconFilter;
        this.iconSort = iconSort;
        this.iconSettings = iconSettings;
        this.iconInfo = iconInfo;
        this.iconAlert = iconAlert;
        this.iconClose = iconClose;
        this.lineChart = lineChart;
        this.speedometer = speedometer;
        this.progressBar = progressBar;
        this.statsPanel = statsPanel;
        this.headerLayout = headerLayout;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
        this.valueText13 = valueText13;
    }

    /**
     * Returns the same view that bind received as its root, already cast to LinearLayout there.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes get no container to be read
     * against and nothing is attached; it is shorthand for inflate(inflater, null, false).
     */
    public static ChartPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because parent.addView is called
     * on it directly.
     */
    public static ChartPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because with attachToRoot true LayoutInflater
        // returns the parent instead of the new root, and bind needs the new root. The parent is
        // still passed so the root's layout attributes are resolved against it.
        View root = inflater.inflate(LayoutIds.layout_chart_panel, parent, false);
        if (attachToParent) {
            // Attaching by hand adds the inflated root as the last child of parent; bind then runs
            // on that same root whether or not it was attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated view tree whose root is a LinearLayout and that contains every
     * id checked below.
     */
    public static ChartPanelBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which is how the error message below knows what to report.
        int id;
        // A labelled block used as a single exit for all failures: each null check breaks out of
        // it, skips the constructor call and falls through to the throw.
        missingId: {
            id = ViewIds.chart_container;
            // ViewBindings.findChildViewById searches beneath rootView and skips rootView itself.
            // A found view whose class differs from the cast throws ClassCastException on this
            // line instead of reaching the null check.
            ConstraintLayout chartContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chartContainer == null) {
                break missingId;
            }

            id = ViewIds.summary_container;
            ConstraintLayout summaryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = ViewIds.speed_container;
            ConstraintLayout speedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }

            id = ViewIds.detail_container;
            ConstraintLayout detailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = ViewIds.footer_container;
            ConstraintLayout footerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = ViewIds.search_input;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ViewIds.empty_view;
            // Looked up as a plain View because this element is an include; it is wrapped by its
            // own binding class before being stored.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The wrapped binding, not the emptyView local, is what reaches the constructor and
            // the emptyView field.
            LayoutRecyclerEmptyviewBinding binding_emptyView = LayoutRecyclerEmptyviewBinding.bind(emptyView);

            id = ViewIds.iv_back;
            AppCompatImageView iconBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = ViewIds.iv_refresh;
            AppCompatImageView iconRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRefresh == null) {
                break missingId;
            }

            id = ViewIds.iv_share;
            // Kept in a local named iconShare and later passed into the constructor slot that
            // fills iconPresetFive.
            AppCompatImageView iconShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = ViewIds.iv_filter;
            AppCompatImageView iconFilter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFilter == null) {
                break missingId;
            }

            id = ViewIds.iv_menu;
            // The id ViewIds.iv_menu fills iconSort here, while ToolbarLayoutBinding reads the
            // same id into its menuButton.
            AppCompatImageView iconSort = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSort == null) {
                break missingId;
            }

            id = ViewIds.iv_settings;
            AppCompatImageView iconSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconSettings == null) {
                break missingId;
            }

            id = ViewIds.iv_info;
            AppCompatImageView iconInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            id = ViewIds.iv_alert;
            AppCompatImageView iconAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconAlert == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageView iconClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = ViewIds.line_chart;
            LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = ViewIds.speedometer;
            PointerSpeedometer speedometer = (PointerSpeedometer) ViewBindings.findChildViewById(rootView, id);
            if (speedometer == null) {
                break missingId;
            }

            id = ViewIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.stats_panel;
            // Also an include, so it is fetched as a plain View and handed to StatsBinding.bind on
            // the next line.
            View statsPanel = ViewBindings.findChildViewById(rootView, id);
            if (statsPanel == null) {
                break missingId;
            }
            StatsBinding binding_statsPanel = StatsBinding.bind(statsPanel);

            id = ViewIds.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.list_container;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            // The cast requires the element at this id to be a CustomRecyclerView or a subclass; a
            // plain RecyclerView there would fail the cast.
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tv_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // valueText1 to valueText13 are looked up in numeric order, from ViewIds.tv_value1 to
            // tv_value13. When several ids are absent, the order of these checks decides which one
            // is reported: for example, with tv_value4 and tv_value9 both missing, the exception
            // names tv_value4.
            id = ViewIds.tv_value1;
            AppCompatTextView valueText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText1 == null) {
                break missingId;
            }

            id = ViewIds.tv_value2;
            AppCompatTextView valueText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText2 == null) {
                break missingId;
            }

            id = ViewIds.tv_value3;
            AppCompatTextView valueText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText3 == null) {
                break missingId;
            }

            id = ViewIds.tv_value4;
            AppCompatTextView valueText4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText4 == null) {
                break missingId;
            }

            id = ViewIds.tv_value5;
            AppCompatTextView valueText5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText5 == null) {
                break missingId;
            }

            id = ViewIds.tv_value6;
            AppCompatTextView valueText6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText6 == null) {
                break missingId;
            }

            id = ViewIds.tv_value7;
            AppCompatTextView valueText7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText7 == null) {
                break missingId;
            }

            id = ViewIds.tv_value8;
            AppCompatTextView valueText8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText8 == null) {
                break missingId;
            }

            id = ViewIds.tv_value9;
            AppCompatTextView valueText9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText9 == null) {
                break missingId;
            }

            id = ViewIds.tv_value10;
            AppCompatTextView valueText10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText10 == null) {
                break missingId;
            }

            id = ViewIds.tv_value11;
            AppCompatTextView valueText11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText11 == null) {
                break missingId;
            }

            id = ViewIds.tv_value12;
            AppCompatTextView valueText12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText12 == null) {
                break missingId;
            }

            // This is the last lookup; once this check passes, every required view has been found.
            id = ViewIds.tv_value13;
            AppCompatTextView valueText13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText13 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child lookup has succeeded,
            // so a wrong root type is reported only when all ids are present.
            return new ChartPanelBinding((LinearLayout) rootView, chartContainer, summaryContainer,
                    speedContainer, detailContainer, footerContainer, searchInput,
                    binding_emptyView, iconBack, iconRefresh, iconShare, iconFilter, iconSort,
                    iconSettings, iconInfo, iconAlert, iconClose, lineChart, speedometer,
                    progressBar, binding_statsPanel, headerLayout, listContainer, recyclerView,
                    titleText, subtitleText, valueText1, valueText2, valueText3, valueText4,
                    valueText5, valueText6, valueText7, valueText8, valueText9, valueText10,
                    valueText11, valueText12, valueText13);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name, for
        // example one ending in id/tv_value7 when valueText7 is missing.
        String missingId2 = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended, so the caller sees
        // which required view was absent. A layout variant that leaves out any one of these ids
        // cannot be bound by this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
