/*
 * Counts app starts in its own preferences file and, once the count reaches STARTS_UNTIL_PROMPT,
 * shows a three-button dialog on the given activity. The state is two keys: starts holds the
 * count, and never stops all counting and prompting once it is set. appLaunched is the only entry
 * point, and it must be called on the activity's UI thread because it shows a dialog.
 */
package android.support.annotation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import ca.law.exam.guide.R;

/** Rating helper: counts the starts and, every few starts, asks the reader to rate the app. */
public class RatingHelper {

    static final int STARTS_UNTIL_PROMPT = 3;

    private final Activity activity;
    private final SharedPreferences prefs;

    public RatingHelper(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("RatingHelper", Activity.MODE_PRIVATE);
    }

    public void appLaunched() {
        // Once never is set, starts is no longer written, so the count stays where it was.
        if (prefs.getBoolean("never", false)) {
            return;
        }
        int starts = prefs.getInt("starts", 0) + 1;
        prefs.edit().putInt("starts", starts).apply();
        // With the limit at 3, starts 1 and 2 return here and start 3 shows the dialog. If the
        // dialog is dismissed without a button, starts 4, 5 and so on show it again.
        if (starts < STARTS_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the store page is opened, so the reader is not asked again
                        // whichever page opens.
                        prefs.edit().putBoolean("never", true).apply();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + activity.getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resetting the count to 0 brings the dialog back after another three
                        // starts.
                        prefs.edit().putInt("starts", 0).apply();
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("never", true).apply();
                    }
                })
                .show();
    }
}
