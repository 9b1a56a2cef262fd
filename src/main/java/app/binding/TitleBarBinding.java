/*
 * Binds the four required views of the title bar layout, a back icon, a toolbar and two text
 * views, to typed fields. inflate creates the layout and always delegates to bind, which looks
 * each id up under the root in field order and throws with the resource name of the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding {
    /**
     * Private root, cast to RelativeLayout in bind and returned by getRoot().
     */
    private final RelativeLayout rootView;

    public final AppCompatImageView iconBack;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    private TitleBarBinding(RelativeLayout rootView, AppCompatImageView iconBack, Toolbar toolbar,
            TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent. The inflater itself never
     * attaches, so bind always receives the new root.
     */
    public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleBarBinding bind(View rootView) {
        int id;
        // Same labelled-block exit as the other bindings: a null lookup breaks out with id still
        // naming the missing view.
        missingId: {
            id = ViewIds.iv_title_back;
            AppCompatImageView iconBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_bar_title;
            // Cast to plain TextView, so any TextView subclass at this id in the layout is
            // accepted.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tv_bar_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new TitleBarBinding((RelativeLayout) rootView, iconBack, toolbar, titleText,
                    subtitleText);
        }
        // Resolves the id that failed into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
