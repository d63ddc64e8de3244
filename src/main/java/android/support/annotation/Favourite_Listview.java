/*
 * Reads every saved path from table saves in database Saves, in id order, and lists each one under
 * its deepest non-empty title. The paths list and the adapter's titles list are filled in the same
 * loop, so a row's position indexes both. A tap hands that row's full path to
 * Listview_Final.intentFor, which rebuilds the article screen for it.
 */
package android.support.annotation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.law.exam.guide.R;

import java.util.ArrayList;

import kotlin.js.center.Listview_Final;

/** The saved articles, by their deepest title; a tap opens the article at its saved path. */
public class Favourite_Listview extends AppCompatActivity {

    /**
     * Saved paths in list order, each with one slot per TITLES column; a slot is null or empty
     * where that level was not chosen.
     */
    final ArrayList<String[]> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.menu_favourites);

        SQLiteDatabase savesDb = openOrCreateDatabase("Saves", MODE_PRIVATE, null);
        // The table is created here as well, so opening favourites before anything was saved gives
        // an empty list rather than a failed query.
        savesDb.execSQL(Listview_Final.CREATE_SAVES);
        ArrayList<String> titles = new ArrayList<>();
        Cursor c = savesDb.rawQuery("SELECT * FROM saves ORDER BY id", null);
        while (c.moveToNext()) {
            String[] path = new String[Listview_Final.TITLES.length];
            String title = "";
            for (int i = 0; i < path.length; i++) {
                path[i] = c.getString(c.getColumnIndex(Listview_Final.TITLES[i]));
                // Keeps the last non-empty level, so maintitle "A" with subonetitle "B" is listed
                // as "B"; a row with no titles at all is listed as an empty string.
                if (path[i] != null && !path[i].isEmpty()) {
                    title = path[i];
                }
            }
            paths.add(path);
            titles.add(title);
        }
        c.close();

        ListView listView = findViewById(R.id.Screen_ListView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(Listview_Final.intentFor(Favourite_Listview.this, paths.get(position)));
            }
        });
    }
}
