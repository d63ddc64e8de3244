/*
 * Abstract JUnit suite holding every test of the two main article screens; subclasses supply the
 * screen, the screen its switch button opens and the id of its AdapterView, so each test runs once
 * per screen. Each test begins with background work held, Wi-Fi on and the sample content served;
 * startAndDownload then starts the screen and runs the held download so the stored articles match
 * ARTICLES. Helpers drive the toolbar, drawer and rows and idle the main looper after each step,
 * and assertions read rows, toasts, started intents, SharedPreferences and the app's SQLite
 * tables.
 */
package ca.law.exam.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.io.apps.MoreApps_Listview;
import kotlin.js.center.Listview_Final;
import kotlin.sequences.About_Developer;
import kotlin.sequences.Main_Activity;
import kotlin.sequences.Option_Menu;
import kotlin.sequences.Search_Listview;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the two main screens; ListScreenTest and GridScreenTest run them on each. */
public abstract class MainScreenTests {

    /**
     * Expected rows after downloading the sample data, in the screen's sort order, each as
     * Host.rows renders it: title, a bar, then the description.
     */
    static final List<String> ARTICLES = Arrays.asList(
            "Criminal Law | Offences against persons and property, and how they are prosecuted.",
            "Contract Law | Formation, terms and breach of agreements.",
            "Family Law | Marriage, divorce and the welfare of children.");

    /**
     * A fresh directory per test for modified content copies, deleted by JUnit afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    abstract Class<? extends Activity> screen();

    /**
     * The screen fab2 must open and the launcher must remember afterwards.
     */
    abstract Class<? extends Activity> otherScreen();

    /**
     * Id of the screen's AdapterView that holds the article rows.
     */
    abstract int mainViewId();

    @Before
    public void setUp() throws Exception {
        // Held before any start, so a download the screen begins waits for finishBackground
        // instead of running at once.
        Host.holdBackground();
        Host.network(true);
        Host.serve(Host.CONTENT);
    }

    @After
    public void tearDown() {
        // Stops the local server; the static background queue is cleared again by the next setUp.
        Host.stopServing();
    }

    /**
     * One start plus one finishBackground, so the download, its database writes and the resulting
     * toast have all happened before this returns.
     */
    Activity startAndDownload() {
        Activity activity = Host.start(screen());
        Host.finishBackground();
        return activity;
    }

    List<String> rows(Activity activity) {
        return Host.rows(activity.findViewById(mainViewId()));
    }

    void clickRow(Activity activity, int position) {
        AdapterView<?> view = activity.findViewById(mainViewId());
        // The click passes a null view and id 0, so only the position tells rows apart.
        view.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void toolbarAction(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the item's action as a tap would, with no visible menu needed; flags 0.
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void drawerAction(Activity activity, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the item handler sees an open drawer; settle then plays out
        // the close it triggers.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(id, 0);
        settle(drawer);
        assertFalse("the drawer closes after each item", drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, which would drive it. */
    static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms each, 1.6 s of looper time; computeScroll advances the drawer's slide
        // one step per pass.
        for (int frame = 0; frame < 100; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE; tests read and write the same preference files the app keeps.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstStartOnlineListsOneRowPerMainTitleByMainsort() {
        // A first start online gives the three rows in sort order and the completion toast.
        Activity activity = startAndDownload();
        assertEquals(ARTICLES, rows(activity));
        assertEquals("Update Completed", lastToast());
    }

    @Test
    public void firstStartOfflineShowsNoDatabaseDialog() {
        // Going offline before the start leaves the screen with no stored articles and no network,
        // so it shows the no-database dialog instead of rows.
        Host.network(false);
        Activity activity = Host.start(screen());
        Dialog dialog = Host.dialogWith(R.id.Open_Internet);
        assertEquals("Law Exam Guide", ((TextView) dialog.findViewById(R.id.Database_AppName)).getText().toString());
        assertTrue(rows(activity).isEmpty());

        // Open_Internet starts the system Settings screen; Close_App then finishes this screen.
        Host.click(dialog, R.id.Open_Internet);
        assertEquals(Settings.ACTION_SETTINGS, Host.nextStarted().getAction());
        Host.click(dialog, R.id.Close_App);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersByTitleAndDescriptionAndEmptyQueryRestores() {
        Activity activity = startAndDownload();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // setQuery without submit, so the filter must react to text changes. "negligence" appears
        // in no displayed row yet must select Contract Law, so the filter searches stored text
        // beyond what a row shows.
        search.setQuery("Family", false);
        assertEquals(Arrays.asList(ARTICLES.get(2)), rows(activity));
        search.setQuery("negligence", false);
        assertEquals(Arrays.asList(ARTICLES.get(1)), rows(activity));
        // An empty query brings back all three rows in their original order.
        search.setQuery("", false);
        assertEquals(ARTICLES, rows(activity));
    }

    @Test
    public void toolbarAndDrawerDownloadAgainOnlineAndAskForNetworkOffline() throws Exception {
        Activity activity = startAndDownload();
        // Read once so each round can serve only the Family Law entries cut from the full file.
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Host.CONTENT.resolve("law_exam_guide.json")), "UTF-8"));
        // Same round for the toolbar download and the drawer's Database_Update: serve a reduced
        // file and see the rows shrink to it, then serve the full file and see all return, which
        // shows a download replaces stored articles rather than adding to them.
        for (int action : new int[]{R.id.download, R.id.Database_Update}) {
            JSONArray family = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                // Keeps entries whose Maintitle starts with Family; with the sample data that
                // leaves only the Family Law row asserted below.
                if (all.getJSONObject(i).getString("Maintitle").startsWith("Family")) family.put(all.getJSONObject(i));
            }
            Host.serve(Host.contentWith(folder.newFolder().toPath(), "law_exam_guide.json", family.toString()));
            if (action == R.id.download) toolbarAction(activity, action); else drawerAction(activity, action);
            Host.finishBackground();
            assertEquals(Arrays.asList(ARTICLES.get(2)), rows(activity));
            Host.serve(Host.CONTENT);
            if (action == R.id.download) toolbarAction(activity, action); else drawerAction(activity, action);
            Host.finishBackground();
            assertEquals(ARTICLES, rows(activity));
        }

        // Offline, both actions toast instead of downloading; the reset between them proves the
        // second toast comes from the drawer action.
        Host.network(false);
        toolbarAction(activity, R.id.download);
        assertEquals("Please Turn On Mobile Data or WIFI", lastToast());
        ShadowToast.reset();
        drawerAction(activity, R.id.Database_Update);
        assertEquals("Please Turn On Mobile Data or WIFI", lastToast());
    }

    @Test
    public void serverAnsweringSuccessZeroKeepsStoredArticles() throws Exception {
        Activity activity = startAndDownload();
        // With the article file removed from the served copy, a download must leave the stored
        // rows unchanged.
        Host.serve(Host.contentWith(folder.newFolder().toPath(), "law_exam_guide.json", null));
        toolbarAction(activity, R.id.download);
        Host.finishBackground();
        assertEquals(ARTICLES, rows(activity));
    }

    @Test
    public void failedDownloadKeepsStoredArticlesAndSaysSo() throws Exception {
        Activity activity = startAndDownload();
        // Row count of the articles table before the failed downloads; every failure must leave it
        // equal.
        long stored = count("Articles", "articles");
        String all = new String(Files.readAllBytes(Host.CONTENT.resolve("law_exam_guide.json")), "UTF-8");
        // Three failures checked against the stored count: an entry missing Maindescription, a
        // non-numeric Mainidmanual, and no server at all; the fault text doubles as the assertion
        // message.
        for (String fault : new String[]{"a row lacks a field", "a sort id is no number", "no server"}) {
            JSONArray served = new JSONArray(all);
            if (fault.startsWith("a row")) served.getJSONObject(0).remove("Maindescription");
            else if (fault.startsWith("a sort")) served.getJSONObject(0).put("Mainidmanual", "first");
            Host.serve(Host.contentWith(folder.newFolder().toPath(), "law_exam_guide.json", served.toString()));
            // serve still runs for the no-server case, then is stopped, so the proxy properties
            // point at a port where the server was stopped.
            if (fault.equals("no server")) Host.stopServing();
            toolbarAction(activity, R.id.download);
            Host.finishBackground();
            assertEquals(fault, stored, count("Articles", "articles"));
            assertEquals(fault, "Update Failed", lastToast());
        }
    }

    @Test
    public void messageGivesDeveloperNameAndANewerVersionAsksToUpdateOnTheNextStart() throws Exception {
        // Message.json is replaced by one entry naming a developer and a LawExamGuide value with
        // its link, which the app must treat as a newer version.
        Host.serve(Host.contentWith(folder.newFolder().toPath(), "Message.json",
                "[{\"Developer_Name\":\"Example Developer\",\"Welcome_Message\":\"\",\"Demo\":\"\","
                        + "\"LawExamGuide\":\"2\",\"LawExamGuide_link\":\"com.example.newer\"}]"));
        Activity activity = startAndDownload();
        // The start that first downloads the message shows no update dialog; it appears only on
        // the next start.
        assertNull(Host.dialogWith(R.id.CancelBtn));
        activity.findViewById(R.id.fab).performClick();
        // With a developer name stored, the fab opens the store search for that publisher.
        assertEquals("market://search?q=pub:Example Developer", Host.nextStarted().getData().toString());

        // The second start, with the message stored, shows the update dialog: Ok opens the store
        // page of the served link and Cancel dismisses it.
        Host.start(screen());
        Dialog dialog = Host.dialogWith(R.id.CancelBtn);
        Host.click(dialog, R.id.buttonOk);
        assertEquals("market://details?id=com.example.newer", Host.nextStarted().getData().toString());
        Host.click(dialog, R.id.CancelBtn);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateReminderFromTheSecondStartAWeekAfterTheFirst() {
        startAndDownload();
        // Runs once per button; each round ends with a start that records a new first launch, so
        // the next round's first check again sees no reminder.
        for (int button : new int[]{R.id.buttonOk, R.id.CancelBtn}) {
            assertNull("no reminder on a first start", Host.dialogWith(R.id.buttonOk));
            long firstStart = prefs("appRater").getLong("dateFirstLaunch", 0); // in the clock the screen reads
            // Moves the stored first launch 8 days back, one day past a week, so the next start
            // qualifies for the reminder.
            prefs("appRater").edit().putLong("dateFirstLaunch", firstStart - Duration.ofDays(8).toMillis()).commit();
            Host.start(screen());
            Dialog reminder = Host.dialogWith(R.id.buttonOk);
            Host.click(reminder, button);
            assertFalse(reminder.isShowing());
            // Either button resets launchCount and dateFirstLaunch to 0; only Ok starts a
            // download, whose completion toast appears after finishBackground.
            assertEquals(0, prefs("appRater").getLong("launchCount", -1));
            assertEquals(0, prefs("appRater").getLong("dateFirstLaunch", -1));
            ShadowToast.reset();
            Host.finishBackground();
            assertEquals(button == R.id.buttonOk ? "Update Completed" : null, lastToast());
            Host.start(screen());
        }
    }

    @Test
    public void promotedAppAfterFiveStartsUnlessInstalled() {
        startAndDownload();
        for (int button : new int[]{R.id.buttonOk, R.id.RemindBtn}) {
            // A stored launchCount of 5 makes the next start show the promoted-app dialog; either
            // button dismisses it and zeroes the count.
            prefs("appRater").edit().putLong("launchCount", 5).commit();
            Host.start(screen());
            Dialog promoted = Host.dialogWith(R.id.RemindBtn);
            assertEquals("Promoted App", ((TextView) promoted.findViewById(R.id.Ads_AppName)).getText().toString());
            Host.click(promoted, button);
            assertFalse(promoted.isShowing());
            assertEquals(0, prefs("appRater").getLong("launchCount", -1));
        }
        // The first queued start is the Ok round's store page for the promoted package.
        assertEquals("market://details?id=com.example.promoted", Host.nextStarted().getData().toString());

        // Once the promoted package has a launcher activity, the same launch count shows no
        // dialog.
        Host.install("com.example.promoted");
        prefs("appRater").edit().putLong("launchCount", 5).commit();
        Host.start(screen());
        assertNull(Host.dialogWith(R.id.RemindBtn));
    }

    @Test
    public void articlesOpenTheFinalScreenAtTheirMainTitleEvenOnTheClickCountthClick() {
        Activity activity = startAndDownload();
        // Three rounds over rows 1 then 0, so every click, not only the first, must start
        // Listview_Final with that row's Main Type, an empty Subone Type and Type English.
        for (int click = 0; click < 3; click++) {
            for (int position : new int[]{1, 0}) {
                clickRow(activity, position);
                Intent intent = Host.nextStarted();
                assertEquals(Listview_Final.class.getName(), intent.getComponent().getClassName());
                assertEquals(position == 1 ? "Contract Law" : "Criminal Law", intent.getStringExtra("Main Type"));
                assertEquals("", intent.getStringExtra("Subone Type"));
                assertEquals("English", intent.getStringExtra("Type"));
            }
        }
    }

    @Test
    public void moreAppsRowsFollowTheArticlesAndOpenTheAppOrItsStorePage() {
        // Opening MoreApps_Listview once and finishing its download stores the app list that the
        // main screen then shows after its articles.
        Host.start(MoreApps_Listview.class);
        Host.finishBackground();
        Activity activity = startAndDownload();
        List<String> expected = new ArrayList<>(ARTICLES);
        // Only the first app row carries a visible subtitle; the others render as the title alone.
        expected.addAll(Arrays.asList("Example Notes | More Apps List", "Example Quiz", "Example Dictionary"));
        assertEquals(expected, rows(activity));

        // Row 3 is the first app, not installed, so the click opens its store page; after
        // com.example.quiz is installed, row 4 launches it by package.
        clickRow(activity, 3);
        assertEquals("market://details?id=com.example.notes", Host.nextStarted().getData().toString());
        Host.install("com.example.quiz");
        clickRow(activity, 4);
        assertEquals("com.example.quiz", Host.nextStarted().getPackage());
    }

    @Test
    public void withoutDeveloperNameFabOpensMoreAppsScreenAndMoreAppsRowsAskForTheDownload() throws Exception {
        // With Message.json removed no developer name is stored, so the fab and the Nav_More item
        // open MoreApps_Listview instead of a store search.
        Host.serve(Host.contentWith(folder.newFolder().toPath(), "Message.json", null));
        Host.start(MoreApps_Listview.class);
        Host.finishBackground();
        Activity activity = startAndDownload();

        activity.findViewById(R.id.fab).performClick();
        assertEquals(MoreApps_Listview.class.getName(), Host.nextStarted().getComponent().getClassName());
        drawerAction(activity, R.id.Nav_More);
        assertEquals(MoreApps_Listview.class.getName(), Host.nextStarted().getComponent().getClassName());
        // An app row click then starts nothing and asks for the download with a toast.
        clickRow(activity, 3);
        assertNull(Host.nextStarted());
        assertEquals("Download the database to see these apps", lastToast());
    }

    @Test
    public void fab2SwitchesToTheOtherScreenAndTheLauncherRemembersIt() {
        Activity activity = startAndDownload();
        // fab2 starts the other screen and finishes this one; the choice is stored, so the
        // launcher Main_Activity later forwards to the other screen as well.
        activity.findViewById(R.id.fab2).performClick();
        assertEquals(otherScreen().getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Host.start(Main_Activity.class);
        assertEquals(otherScreen().getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndPages() throws Exception {
        Activity activity = startAndDownload();
        // Each drawer item paired with what it must start: a class name for explicit intents, a
        // data suffix for view intents, or a MIME type for share choosers.
        Object[][] expected = {
                {R.id.nav_Search, Search_Listview.class.getName()},
                {R.id.nav_Favorite, android.support.annotation.Favourite_Listview.class.getName()},
                {R.id.Nav_About, About_Developer.class.getName()},
                {R.id.Nav_More, "market://search?q=pub:Example Developer"},
                {R.id.Privacy_Policy, "/privacy_policy.html"},
                {R.id.Nav_Update, "market://details?id=ca.law.exam.guide"},
                {R.id.Nav_Share, "text/plain"},
                {R.id.Nav_Send, "*/*"},
                {R.id.Language_Setting, Option_Menu.class.getName()},
                {R.id.nav_App_Name, screen().getName()},
        };
        for (Object[] item : expected) {
            drawerAction(activity, (Integer) item[0]);
            Intent intent = Host.nextStarted();
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals(item[1], intent.getType());
                assertTrue(intent.hasExtra(item[1].equals("*/*") ? Intent.EXTRA_STREAM : Intent.EXTRA_TEXT));
                if (item[1].equals("*/*")) {
                    Uri apk = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    assertEquals("a file: URI would crash on Android 7+", "content", apk.getScheme());
                    assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
                    // Querying the URI's provider for OpenableColumns.SIZE and comparing it with
                    // the length of sourceDir checks that the stream is this app's own APK and is
                    // readable.
                    try (Cursor apkFile = activity.getContentResolver().query(apk, null, null, null, null)) {
                        assertTrue(apkFile.moveToFirst());
                        assertEquals(new File(activity.getApplicationInfo().sourceDir).length(),
                                apkFile.getLong(apkFile.getColumnIndex(OpenableColumns.SIZE)));
                    }
                }
            } else if (intent.getComponent() != null) {
                assertEquals(item[1], intent.getComponent().getClassName());
            } else {
                // Otherwise a view intent; only the data URI's ending is compared, so the rest of
                // the link may vary.
                assertTrue(intent.getData().toString(), intent.getData().toString().endsWith((String) item[1]));
            }
        }
        assertTrue("Home and Language setting close this screen", activity.isFinishing());

        // Nav_Exit comes last since it only shows the exit dialog; finding BtnYes confirms it.
        drawerAction(activity, R.id.Nav_Exit);
        assertNotNull(Host.dialogWith(R.id.BtnYes));
    }

    @Test
    public void deleteDatabaseOnAFreshInstallAsksFirstThenEmptiesArticlesAndSavesAndRestarts() {
        Activity activity = startAndDownload();

        // Database_Delete asks first; the negative button leaves every row in place.
        drawerAction(activity, R.id.Database_Delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ARTICLES, rows(activity));

        // The positive button restarts through Main_Activity, carrying the stored developer name,
        // and empties both the Articles and Saves tables.
        drawerAction(activity, R.id.Database_Delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = Host.nextStarted();
        assertEquals(Main_Activity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Example Developer", restart.getStringExtra("Developer_Name"));
        assertEquals(0, count("Articles", "articles"));
        assertEquals(0, count("Saves", "saves"));

        // Offline with nothing stored, a new screen finds no database, so Database_Delete only
        // toasts.
        Host.network(false);
        activity = Host.start(screen());
        drawerAction(activity, R.id.Database_Delete);
        assertEquals("No Database Found", lastToast());
    }

    /**
     * Counts rows of the table in the app's database file of that name, opened with mode 0.
     */
    static long count(String database, String table) {
        return android.database.DatabaseUtils.queryNumEntries(
                RuntimeEnvironment.getApplication().openOrCreateDatabase(database, 0, null), table);
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() {
        Activity activity = startAndDownload();
        // The first back with the drawer open only closes it and shows no exit dialog; later backs
        // show it, where No dismisses, Rate opens the app's store page and Yes finishes the
        // screen.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(Host.dialogWith(R.id.BtnYes));

        activity.onBackPressed();
        Dialog exit = Host.dialogWith(R.id.BtnYes);
        Host.click(exit, R.id.BtnNo);
        assertFalse(exit.isShowing());

        activity.onBackPressed();
        exit = Host.dialogWith(R.id.BtnYes);
        Host.click(exit, R.id.BtnRate);
        assertEquals("market://details?id=ca.law.exam.guide", Host.nextStarted().getData().toString());
        Host.click(exit, R.id.BtnYes);
        assertTrue(activity.isFinishing());
    }

    /** The rating helper's prompt: its Later button tells it apart from the app's other dialogs. */
    static AlertDialog ratingPrompt() {
        // Returns the first showing AlertDialog whose neutral button reads Later, or null;
        // contentEquals compares against the button's CharSequence text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL) != null
                    && "Later".contentEquals(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void ratingPromptOnTheThirdStartLaterAsksAgainNeverStopsIt() {
        // Eight starts, each finishing its downloads: the prompt must show on start 3, Later there
        // brings it back on start 6, and the negative button on start 6 keeps it away on starts 7
        // and 8.
        for (int start = 1; start <= 8; start++) {
            Host.start(screen());
            Host.finishBackground();
            AlertDialog prompt = ratingPrompt();
            assertEquals("start " + start, start == 3 || start == 6, prompt != null);
            if (prompt != null) {
                prompt.getButton(start == 3 ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
