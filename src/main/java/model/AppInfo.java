/*
 * Mutable holder of a package's display name and icon. Both stay null until their setters are
 * called.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * Label and icon of an installed package.
 */
public class AppInfo {
    private String name;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
