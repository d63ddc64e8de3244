/*
 * Each button stores its language under State in Mypref, where Main_Activity reads it on later
 * starts, then opens the matching main screen and finishes.
 */
package kotlin.sequences;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.internal.Gridview_Main;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ca.law.exam.guide.R;

import kotlin.io.apps.Listview_Main;

/** Language setting: English opens the list, Bangla the grid, and the choice is remembered. */
public class Option_Menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_menu);

        findViewById(R.id.English_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("English", Listview_Main.class);
            }
        });
        findViewById(R.id.Bangla_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Bangla", Gridview_Main.class);
            }
        });
    }

    private void choose(String state, Class<?> screen) {
        // commit writes synchronously, so the choice is saved before this screen finishes and the
        // next launch can read it.
        getSharedPreferences("Mypref", MODE_PRIVATE).edit().putString("State", state).commit();
        startActivity(new Intent(this, screen));
        finish();
    }
}
