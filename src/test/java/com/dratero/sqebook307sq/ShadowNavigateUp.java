/*
 * Replaces navigateUpTo for Activities in tests that load this shadow; the package-private
 * upIntent lets tests in this package read the target.
 */
package com.dratero.sqebook307sq;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric carries out no up navigation. This shadow keeps the intent that a screen navigates
 * up to and finishes the screen, as the system does; tests then start that screen from it.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {
    /**
     * Null until up navigation runs; each call overwrites it, so only the latest target is kept.
     */
    Intent upIntent;

    @Implementation
    protected boolean navigateUpTo(Intent intent) {
        upIntent = intent;
        realActivity.finish();
        return true;
    }
}
