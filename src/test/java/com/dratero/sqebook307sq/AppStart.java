/*
 * Finds the launcher intent, loads the activity class named by its component and runs it through
 * Robolectric's full setup lifecycle. It then walks the content view tree depth first, printing
 * one line per view with two more spaces of indent per level. Each line may add the view's id
 * name, its text, a plain background colour and whether it takes taps.
 */
package com.dratero.sqebook307sq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine, where Robolectric stands in for the phone. Like the phone's
 * launcher, it asks for the manifest's MAIN/LAUNCHER activity, starts it, and prints which screen
 * came up and the views that it shows. Not part of the test run; README's start command runs it:
 * mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null if no activity is declared MAIN/LAUNCHER, and the next line would then
        // fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and visible, so the layout is attached before it is
        // printed.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen that came up: " + activity.getClass().getSimpleName());
        // android.R.id.content is the frame that holds the activity's own layout.
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName gives the short id name without package or type. Views without
            // an id print no name.
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view.getBackground() instanceof ColorDrawable) {
            // %08X prints the colour as eight hex digits, alpha first. Backgrounds that are not
            // plain colours are left out.
            line += String.format(" background #%08X", ((ColorDrawable) view.getBackground()).getColor());
        }
        if (view.isClickable()) {
            line += " (tappable)";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
