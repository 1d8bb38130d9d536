/*
 * Keeps a launch count and a first-launch time in the "AppRater" preferences and shows a
 * three-button rating dialog once both thresholds are met. Call app_launched once per app start:
 * each call first raises and saves the count, then decides whether to show the dialog. The
 * dialog's buttons write back to the same preferences. DontShowAgain makes every later call return
 * at once, and zeroing LaunchCount restarts the launch count.
 */
package com.dratero.sqebook307sq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Asks the user to rate the app once it has been launched LAUNCHES_UNTIL_PROMPT times and
 * DAYS_UNTIL_PROMPT days have passed since the first launch. "Later" asks again after as many
 * further launches; "Rate now" and "Never" stop asking.
 */
public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("AppRater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("DontShowAgain", false)) {
            return;
        }
        // A missing count reads as 0, so the very first call stores 1.
        long launchCount = prefs.getLong("LaunchCount", 0) + 1;
        // The default is "now", so the first call records the current time and later calls keep
        // it. Nothing here ever resets this date, not even Later.
        long firstLaunch = prefs.getLong("FirstLaunchDate", System.currentTimeMillis());
        // commit writes synchronously, so the new count is saved whether or not a dialog follows.
        prefs.edit().putLong("LaunchCount", launchCount).putLong("FirstLaunchDate", firstLaunch).commit();

        // 24L makes the day arithmetic long: 3 days is 259,200,000 ms. Example: count 7 with a
        // first launch four days ago shows the dialog. Count 7 on day two shows nothing, and every
        // later launch checks again.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            new AlertDialog.Builder(context)
                    .setTitle("Rate " + context.getString(R.string.app_name))
                    .setMessage("If you enjoy reading this book, please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is written before the store page opens, so it is saved
                            // regardless of what launchMarket does.
                            prefs.edit().putBoolean("DontShowAgain", true).commit();
                            DisplayActivity.launchMarket(context, context.getPackageName());
                        }
                    })
                    .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the count goes back to zero. The first-launch date stays, so
                            // the day condition already holds and the dialog returns exactly seven
                            // launches later.
                            prefs.edit().putLong("LaunchCount", 0).commit();
                        }
                    })
                    .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("DontShowAgain", true).commit();
                        }
                    })
                    .show();
        }
    }
}
