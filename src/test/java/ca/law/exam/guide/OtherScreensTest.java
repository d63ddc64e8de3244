/*
 * JUnit tests under AppRunner for the screens reached from the main screens, each started directly
 * through Host rather than through a click. Setup matches MainScreenTests: background work held,
 * Wi-Fi on, sample content served. Tests that need stored articles call download first, which runs
 * a full Listview_Main download and drains the started-intent queue so later nextStarted calls see
 * only the screen under test; rows and clickRow act on the Screen_ListView these screens share.
 */
package ca.law.exam.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.Favourite_Listview;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import kotlin.io.apps.Listview_Main;
import kotlin.io.apps.MoreApps_Listview;
import kotlin.js.center.Listview_Final;
import kotlin.sequences.About_Developer;
import kotlin.sequences.Main_Activity;
import kotlin.sequences.Option_Menu;
import kotlin.sequences.Search_Listview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that the two main screens start: launcher, language, About, search, articles, favourites, more apps. */
@RunWith(AppRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() throws Exception {
        // Same order as MainScreenTests, so any download waits for finishBackground.
        Host.holdBackground();
        Host.network(true);
        Host.serve(Host.CONTENT);
    }

    @After
    public void tearDown() {
        Host.stopServing();
    }

    static void download() {
        Host.start(Listview_Main.class);
        Host.finishBackground();
        // Drains every intent the list screen started, leaving the queue empty for the test's own
        // assertions.
        while (Host.nextStarted() != null) {
            // forget what the download's screen started
        }
    }

    static List<String> rows(Activity activity) {
        return Host.rows(activity.findViewById(R.id.Screen_ListView));
    }

    static Intent clickRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.Screen_ListView);
        list.performItemClick(null, position, 0);
        // Idling runs the click's startActivity; the result is that start, or null when the row
        // starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return Host.nextStarted();
    }

    static String opened(Intent intent) {
        // Throws NullPointerException on an intent without a component, so use it only where a
        // screen class is expected.
        return intent.getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheListUnlessTheGridWasChosen() {
        // With no screen chosen yet, the launcher forwards to the list screen and finishes.
        Activity launcher = Host.start(Main_Activity.class);
        assertEquals(Listview_Main.class.getName(), opened(Host.nextStarted()));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void optionMenuButtonsOpenTheirScreenAndTheLauncherRemembersIt() {
        // Bangla_Button picks the grid screen and English_Button the list; each choice must also
        // become what Main_Activity forwards to.
        for (int button : new int[]{R.id.Bangla_Button, R.id.English_Button}) {
            Activity options = Host.start(Option_Menu.class);
            options.findViewById(button).performClick();
            String screen = button == R.id.Bangla_Button ? android.support.design.internal.Gridview_Main.class.getName()
                    : Listview_Main.class.getName();
            assertEquals(screen, opened(Host.nextStarted()));
            assertTrue(options.isFinishing());
            Host.start(Main_Activity.class);
            assertEquals(screen, opened(Host.nextStarted()));
        }
    }

    @Test
    public void aboutShowsTheAppVersionAndTheServedDeveloper() {
        download();
        Activity about = Host.start(About_Developer.class);
        // Name and version come from the app itself, the developer from the downloaded message,
        // hence download first.
        assertEquals("Law Exam Guide", ((TextView) about.findViewById(R.id.About_AppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.About_Version)).getText().toString());
        assertEquals("Developer: Example Developer", ((TextView) about.findViewById(R.id.About_Developer)).getText().toString());
    }

    @Test
    public void searchScreenFindsByTitleOrDescriptionAndOpensTheArticle() {
        download();
        Activity search = Host.start(Search_Listview.class);
        EditText field = search.findViewById(R.id.Search_Field);
        // Filters on text change; "negligence" must select Contract Law although its shown
        // description lacks the word.
        field.setText("Family");
        assertEquals(Arrays.asList("Family Law | Marriage, divorce and the welfare of children."), rows(search));
        field.setText("negligence");
        assertEquals(Arrays.asList("Contract Law | Formation, terms and breach of agreements."), rows(search));

        // The only row left is Contract Law; it opens the final screen at its top level, with an
        // empty Subone Type.
        Intent intent = clickRow(search, 0);
        assertEquals(Listview_Final.class.getName(), opened(intent));
        assertEquals("Contract Law", intent.getStringExtra("Main Type"));
        assertEquals("", intent.getStringExtra("Subone Type"));
    }

    @Test
    public void finalScreenListsEachLevelInItsOrderThenTheFinalEntries() {
        download();
        // Level one of Criminal Law has two entries, Procedure before Offences, which is not
        // alphabetical, so the screen keeps the data's own order.
        Activity main = Host.start(Listview_Final.class, Listview_Final.intentFor(RuntimeEnvironment.getApplication(), "Criminal Law"));
        assertEquals("Criminal Law", main.getTitle().toString());
        assertTrue(((TextView) main.findViewById(R.id.Screen_Header)).getText().length() > 0);
        List<String> levelOne = rows(main);
        assertEquals(2, levelOne.size());
        assertTrue(levelOne.get(0), levelOne.get(0).startsWith("Procedure"));
        assertTrue(levelOne.get(1), levelOne.get(1).startsWith("Offences"));

        // Clicking a level-one row passes its title as Subone Type with an empty Subtwo Type;
        // starting that intent gives level two.
        Intent offences = clickRow(main, 1);
        assertEquals("Criminal Law", offences.getStringExtra("Main Type"));
        assertEquals("Offences", offences.getStringExtra("Subone Type"));
        assertEquals("", offences.getStringExtra("Subtwo Type"));
        Activity levelTwo = Host.start(Listview_Final.class, offences);
        assertEquals("Offences", levelTwo.getTitle().toString());
        List<String> titles = rows(levelTwo);
        assertTrue(titles.toString(), titles.get(0).startsWith("Fraud") && titles.get(1).startsWith("Theft"));

        // A level-two row opens the final entries; Fraud has one, and clicking it starts nothing.
        Activity entries = Host.start(Listview_Final.class, clickRow(levelTwo, 0));
        assertEquals("Fraud", entries.getTitle().toString());
        assertEquals(1, rows(entries).size());
        assertEquals(null, clickRow(entries, 0));

        // intentFor accepts any context, here the previous activity; the check only requires an @
        // in the first entry's text.
        Activity contract = Host.start(Listview_Final.class, Listview_Final.intentFor(entries, "Contract Law"));
        assertEquals(2, rows(contract).size());
        String first = rows(contract).get(0);
        assertTrue(first, first.contains("@"));
    }

    @Test
    public void favouritesListTheSavedArticlesAndOpenThem() {
        download();
        // intentFor with a second title opens Criminal Law at its Offences level; Add_Favourite is
        // clicked through the activity's options menu.
        Activity article = Host.start(Listview_Final.class, Listview_Final.intentFor(RuntimeEnvironment.getApplication(), "Criminal Law", "Offences"));
        shadowOf(article).clickMenuItem(R.id.Add_Favourite);
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());

        Activity favourites = Host.start(Favourite_Listview.class);
        // Favourites show the saved level by its title and reopen it with the same Main and Subone
        // types and an empty Subtwo Type.
        assertEquals(Arrays.asList("Offences"), rows(favourites));
        Intent intent = clickRow(favourites, 0);
        assertEquals(Listview_Final.class.getName(), opened(intent));
        assertEquals("Criminal Law", intent.getStringExtra("Main Type"));
        assertEquals("Offences", intent.getStringExtra("Subone Type"));
        assertEquals("", intent.getStringExtra("Subtwo Type"));
    }

    @Test
    public void moreAppsScreenDownloadsTheAppsInManualidOrderAndOpensThem() {
        // No download call: MoreApps_Listview fetches its own list, and the rows come back in the
        // data's manualid order.
        Activity moreApps = Host.start(MoreApps_Listview.class);
        Host.finishBackground();
        List<String> apps = Arrays.asList("Example Notes | Take notes.", "Example Quiz | Practice quizzes.",
                "Example Dictionary | A small legal dictionary.");
        assertEquals(apps, rows(moreApps));

        assertEquals("market://details?id=com.example.notes", clickRow(moreApps, 0).getData().toString());
        Host.install("com.example.quiz");
        assertEquals("com.example.quiz", clickRow(moreApps, 1).getPackage());

        // After the server stops, a new screen must still show the same apps, so they come from
        // what the first download stored.
        Host.stopServing();
        Activity offline = Host.start(MoreApps_Listview.class);
        Host.finishBackground();
        assertEquals(apps, rows(offline));
    }
}
