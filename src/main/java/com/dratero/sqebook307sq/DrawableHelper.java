/*
 * Tints a drawable with one colour through a chained builder: withContext creates the helper,
 * withDrawable and withColor set the source and colour, tint builds the tinted drawable, and
 * applyToBackground, applyTo or get hand it out. Calls must come in that order, because tint
 * throws when the drawable is unset or the colour is 0, and every output method throws
 * NullPointerException until tint has run.
 */
package com.dratero.sqebook307sq;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

public class DrawableHelper {

    Context mContext;
    private Drawable mDrawable;
    private Drawable mWrappedDrawable;
    private int mColor;

    public DrawableHelper(Context context) {
        mContext = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    public DrawableHelper withDrawable(int drawableRes) {
        mDrawable = ContextCompat.getDrawable(mContext, drawableRes);
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public DrawableHelper withColor(int color) {
        mColor = color;
        return this;
    }

    public DrawableHelper tint() {
        Objects.requireNonNull(mDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        // A colour of 0 is refused, so fully transparent black (0x00000000) cannot be a tint, and
        // skipping withColor fails here because the field starts at 0.
        if (mColor == 0)
            throw new IllegalStateException("Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        // mutate gives this drawable its own state, so the tint does not also appear on other
        // drawables loaded from the same resource.
        mWrappedDrawable = mDrawable.mutate();
        mWrappedDrawable = DrawableCompat.wrap(mWrappedDrawable);
        DrawableCompat.setTint(mWrappedDrawable, mColor);
        // SRC_IN keeps the drawable's alpha and fills it with mColor, so transparent areas stay
        // transparent.
        DrawableCompat.setTintMode(mWrappedDrawable, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public void applyToBackground(View v) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            v.setBackground(mWrappedDrawable);
        else
            v.setBackgroundDrawable(mWrappedDrawable);
    }

    public void applyTo(ImageView v) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        v.setImageDrawable(mWrappedDrawable);
    }

    public void applyTo(MenuItem item) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        item.setIcon(mWrappedDrawable);
    }

    public Drawable get() {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        return mWrappedDrawable;
    }
}
