/*
 * Drives one launch from the launcher intent through to a drawn screen. The first activity is
 * built, and if it started another, that one is built too, since Main_Activity finishes after
 * handing over to the list or grid. The main list is then polled until it has rows, and the
 * window's view tree is drawn to a bitmap and walked for its texts.
 */
package ca.law.exam.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test: the README's start command runs it alone): the app under Robolectric, its host
 * here, launched the way Android does, with the content server replacement from stubs/ on this machine.
 * It lets the first-start download finish, writes target/start-screen.png and prints the texts it shows.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Serving starts before the launch, so any request made while the activity is being set up
        // can be answered.
        Host.serve(Host.CONTENT);
        Host.network(true);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        Intent next = Host.nextStarted();
        // Only one hop is followed, and the activity built from next is the one inspected.
        if (next != null) activity = launch(next);

        // Looks up the view id by name at run time, using the grid's id when the activity's class
        // name starts with Grid.
        AdapterView<?> list = activity.findViewById(activity.getResources().getIdentifier(
                activity.getClass().getSimpleName().startsWith("Grid") ? "Main_Gridview" : "Main_ListView", "id", activity.getPackageName()));
        // Runs at least 40 rounds (2 seconds of sleep) and at most 600 (30 seconds); after the
        // first 40 it stops as soon as the list has rows.
        for (int wait = 0; wait < 600 && (list.getCount() == 0 || wait < 40); wait++) {
            Thread.sleep(50); // the downloads run on the app's own background threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // and draws its frames
        }

        View screen = activity.getWindow().getDecorView();
        // Needs a laid-out window. setup has already measured it, and a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target directory must already
        // exist.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (screenshot: target/start-screen.png)");
        print(screen);
        Host.stopServing();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Builds the activity class named by the intent's component; setup then takes it through
        // create, start, resume and visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(View view) {
        // Hidden views and everything beneath them are skipped; texts are printed depth-first in
        // child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
