package app.solmetor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.m_2;

import java.util.ArrayList;
import java.util.List;

import controllers.BatteryLevelController;
import controllers.ChargingStateController;
import controllers.ConstraintController;
import controllers.NetworkConnectionController;
import controllers.NetworkSuspensionController;
import controllers.RoamingStateController;
import controllers.StorageLevelController;
import controllers.UnmeteredNetworkController;
import executor.TaskExecutor;

/**
 * Tracks the constraint controllers of a set of work specs and reports
 * to a {@link ConstraintsCallback}.
 */
public class SolmeTorTracker implements ConstraintController.ConstraintListener {

    private static final String TAG = m_2.f("SolmeTorTracker");

    private final ConstraintsCallback callback;
    private final ConstraintController[] controllers;
    private final Object lock;

    public SolmeTorTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            @Nullable ConstraintsCallback callback) {
        // Only the application context is kept, so the controllers never hold on to the Activity
        // or Service that was passed in.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // Order only decides which controller is named in the log when several constrain the same
        // work spec, because areConstraintsMet stops at the first.
        controllers = new ConstraintController[] {
                new ChargingStateController(appContext, taskExecutor),
                new BatteryLevelController(appContext, taskExecutor),
                new NetworkConnectionController(appContext, taskExecutor),
                new StorageLevelController(appContext, taskExecutor),
                new UnmeteredNetworkController(appContext, taskExecutor),
                new RoamingStateController(appContext, taskExecutor),
                new NetworkSuspensionController(appContext, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * Passes on to the callback the work spec ids whose constraints are all met.
     */

    @Override
    public void onConstraintsStateChanged(@NonNull List<String> workSpecIds) {
        // The same lock guards areConstraintsMet, and Java monitors are reentrant, so calling it
        // from inside this block does not deadlock.
        synchronized (lock) {
            List<String> onapp = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    m_2.c().a(TAG, String.format("Constraints met for %s", workSpecId));
                    onapp.add(workSpecId);
                }
            }
            // The callback is told even when no id passes, so it can receive an empty list. With a
            // null callback the result is dropped.
            if (callback != null) {
                callback.onConstraintsMet(onapp);
            }
        }
    }

    @Override
    public void onConstraintsUnmet(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                callback.onConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Tests whether no controller constrains the specified work spec.
     *
     * @param workSpecId The id of the work spec to test
     */
    public boolean areConstraintsMet(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                if (controller.isConstrained(workSpecId)) {
                    m_2.c().a(
                            TAG,
                            String.format(
                                    "Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the work specs to listen to.
     *
     * @param workSpecs An {@link Iterable} of work specs which we need to track
     */
    public void replaceWorkSpecs(Iterable workSpecs) {
        // Listeners are detached first so that no controller reports to this tracker while the
        // others still hold the old work specs. They are reattached only after every controller
        // has the new set.
        synchronized (lock) {
            // Detach this listener from every controller.
            for (ConstraintController controller : controllers) {
                controller.setListener(null);
            }

            // Replace tracked work specs
            for (ConstraintController controller : controllers) {
                controller.replace(workSpecs);
            }

            // Start tracking
            for (ConstraintController controller : controllers) {
                controller.setListener(this);
            }
        }
    }

    /**
     * Resets all controllers.
     */

    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                controller.reset();
            }
        }
    }
}
