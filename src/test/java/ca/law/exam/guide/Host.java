/*
 * Static test fixture that stands in for everything outside the app under Robolectric: a local
 * ContentServer reached through the JVM's HTTP proxy properties, the connectivity state, a queue
 * that captures AsyncTask work, and helpers that start screens, read rows, find dialogs and fake
 * installed packages. Tests call holdBackground, network and serve before starting a screen, then
 * finishBackground to let downloads complete. serve and stopServing share the single static
 * server. The background queue is static and shared by every test in the JVM, so holdBackground
 * clears it at each setup.
 */
package ca.law.exam.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The host's side of a test: the content server replacement, the network, background work, the screens. */
public final class Host {

    /**
     * Sample data root, resolved against the working directory; serve and contentWith both read
     * from it.
     */
    public static final Path CONTENT = Paths.get("stubs", "content");

    /**
     * The only running server; serve replaces it and stopServing clears it, so at most one is held
     * at a time.
     */
    private static ContentServer server;
    /**
     * Runnables the overridden AsyncTask executor receives, kept first in, first out so they run
     * in the order the app queued them.
     */
    private static final Deque<Runnable> background = new ArrayDeque<>();

    private Host() {}

    /** Serves dataDir from the content server replacement on this machine; the JVM's proxy points at it. */
    public static void serve(Path dataDir) throws IOException {
        // Stopping first lets a test call serve again to swap the content without leaving the old
        // server running.
        stopServing();
        // Port 0 is passed, and the port actually in use is read back through port() for the proxy
        // setting below.
        server = ContentServer.start(0, dataDir);
        // With the proxy properties set, the app's HTTP requests, whatever host they name, go to
        // the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public static void stopServing() {
        // The null check makes this a no-op when nothing is served, so tearDown can call it after
        // a test that already stopped the server.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A copy of the sample data in dir, with file replaced by json (or removed when json is null). */
    public static Path contentWith(Path dir, String file, String json) throws IOException {
        // Files.walk visits each directory before its contents, so createDirectories runs before
        // any file inside it is copied; the stream is closed by try-with-resources.
        try (Stream<Path> files = Files.walk(CONTENT)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                // Relativizing against CONTENT keeps the layout under dir, e.g.
                // stubs/content/a/b.json becomes dir/a/b.json; toString lets the relative path
                // cross file systems.
                Path to = dir.resolve(CONTENT.relativize(from).toString());
                if (Files.isDirectory(from)) Files.createDirectories(to);
                else Files.copy(from, to);
            }
        }
        // The file must exist in the sample data, or delete throws NoSuchFileException; deleting
        // first lets writeString create it fresh.
        Files.delete(dir.resolve(file));
        // A null json leaves the file absent from the copy, so the server has nothing to serve
        // under that name.
        if (json != null) Files.writeString(dir.resolve(file), json);
        return dir;
    }

    /** Wi-Fi connected (online) or not (offline), mobile data off; each with its type name, which Robolectric's default networks lack. */
    public static void network(boolean online) {
        // Uses the shadow of the application's own ConnectivityManager, so the app sees these
        // settings through its normal system service.
        ShadowConnectivityManager connectivity = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class));
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", online);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        // Offline means no active network at all, not a disconnected one, so code testing
        // getActiveNetworkInfo() for null also sees offline.
        connectivity.setActiveNetworkInfo(online ? wifi : null);
    }

    /**
     * Detailed and plain states always agree; subtype 0 and available true. The type name is
     * written into the private field by reflection, as newInstance takes no parameter for it.
     */
    private static NetworkInfo networkInfo(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** Holds the app's AsyncTasks until {@link #finishBackground()}, as a slow network would. */
    public static void holdBackground() {
        // Clears tasks left by a previous test, since the deque is static.
        background.clear();
        // The executor only enqueues, so an AsyncTask's doInBackground does not run until
        // finishBackground polls it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Runs the held background work and what it posts back to the main thread, until none is left. */
    public static void finishBackground() {
        // Idling first runs whatever is already posted to the main thread, which may queue more
        // background work before the queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass runs one task, then idles so its posted result, and any further task that
        // result starts, are handled before the next check.
        while (!background.isEmpty()) {
            background.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // The default intent only names the screen and carries no extras.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible; idling afterwards
        // runs startup work it posted, such as dialogs.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started, and forgets it. */
    /** Each row of a list or grid as the reader sees it: title, and " | text" when a second line shows. */
    public static List<String> rows(AdapterView<?> view) {
        // Each row view is built straight from the adapter with no recycled view, so every item is
        // read even if a list would not lay it out.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            TextView title = row.findViewById(R.id.Item_Title);
            TextView subtitle = row.findViewById(R.id.Item_Subtitle);
            // A row without Item_Title must itself be a TextView, as the cast requires; otherwise
            // Item_Subtitle must exist, and is appended only when VISIBLE, e.g. title Fraud with a
            // hidden subtitle gives just Fraud.
            rows.add(title == null ? ((TextView) row).getText().toString() : title.getText()
                    + (subtitle.getVisibility() == View.VISIBLE ? " | " + subtitle.getText() : ""));
        }
        return rows;
    }

    public static Intent nextStarted() {
        // Each call pops one intent from Robolectric's queue, so successive calls return
        // successive starts and null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The latest dialog shown that holds a view with this id, or null. */
    public static Dialog dialogWith(int viewId) {
        // found is overwritten on every match, so when several showing dialogs hold the view, the
        // last one in shown order wins.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs that were shown earlier and have since been dismissed.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) found = dialog;
        }
        return found;
    }

    /** Installs a package with a launcher activity, so that getLaunchIntentForPackage finds it. */
    public static void install(String packageName) {
        // The ResolveInfo answers exactly the MAIN plus LAUNCHER intent restricted to the package,
        // which is the query the install comment says getLaunchIntentForPackage makes.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = new ApplicationInfo();
        launcher.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    public static void click(Dialog dialog, int viewId) {
        // Throws NullPointerException if the dialog lacks the view; idling afterwards lets the
        // click's posted effects, such as starting an activity or dismissing, happen before
        // assertions.
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
