/*
 * Runs the shared main-screen tests against Listview_Main, with Gridview_Main as the screen its
 * switch button opens and Main_ListView as the view holding its rows.
 */
package ca.law.exam.guide;

import android.app.Activity;

import kotlin.io.apps.Listview_Main;

import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ListScreenTest extends MainScreenTests {

    @Override
    Class<? extends Activity> screen() {
        return Listview_Main.class;
    }

    @Override
    Class<? extends Activity> otherScreen() {
        return android.support.design.internal.Gridview_Main.class;
    }

    @Override
    int mainViewId() {
        return R.id.Main_ListView;
    }
}
