/*
 * Reads the choice stored by Option_Menu and opens the grid only for Bangla; no stored value, or
 * English, opens the list. It then finishes, so Back from the chosen screen does not return here.
 */
package kotlin.sequences;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.internal.Gridview_Main;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.io.apps.Listview_Main;

/** The launcher: opens the view the reader chose last (prefs "Mypref", key "State"). */
public class Main_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String state = getSharedPreferences("Mypref", MODE_PRIVATE).getString("State", null);
        startActivity(new Intent(this, "Bangla".equals(state) ? Gridview_Main.class : Listview_Main.class));
        finish();
    }
}
