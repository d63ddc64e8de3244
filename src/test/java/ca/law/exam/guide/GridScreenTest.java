/*
 * Runs the shared main-screen tests against Gridview_Main, with Listview_Main as the screen its
 * switch button opens and Main_Gridview as the view holding its rows.
 */
package ca.law.exam.guide;

import android.app.Activity;
import android.support.design.internal.Gridview_Main;

import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class GridScreenTest extends MainScreenTests {

    @Override
    Class<? extends Activity> screen() {
        return Gridview_Main.class;
    }

    @Override
    Class<? extends Activity> otherScreen() {
        return kotlin.io.apps.Listview_Main.class;
    }

    @Override
    int mainViewId() {
        return R.id.Main_Gridview;
    }
}
