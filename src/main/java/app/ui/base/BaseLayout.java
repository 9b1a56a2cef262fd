/*
 * Abstract ViewGroup base built with a null Context, plus an empty Slot base.
 */
package app.ui.base;

import android.view.ViewGroup;

public abstract class BaseLayout extends ViewGroup {

    protected BaseLayout() {

        super(null);

    }

    public static abstract class Slot {

    }
}
