/*
 * Plain holder of an app's label, package name and icon, with public mutable fields.
 */
package org.garvivo.android.framfeupowermanager;

import android.graphics.drawable.Drawable;

class AppEntry
{
    public String label;
    public String packageName;
    public Drawable icon;
}
