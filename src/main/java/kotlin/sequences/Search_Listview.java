/*
 * Runs a fresh query on table articles in database Articles after every edit of the search field,
 * and rebuilds the shared entries list in place for the adapter. Only main titles and main
 * descriptions are searched, and each main title appears once in the results. A tap opens
 * Listview_Final at that main title alone.
 */
package kotlin.sequences;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.EntryAdapter;
import android.support.transition.Entry;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.law.exam.guide.R;

import java.util.ArrayList;

import kotlin.js.center.Listview_Final;

/** Search: lists the articles whose title or description holds the typed text; a tap opens one. */
public class Search_Listview extends AppCompatActivity {

    SQLiteDatabase articlesDb;
    ArrayList<Entry> entries = new ArrayList<>();
    EntryAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.menu_search);

        articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);

        ListView listView = findViewById(R.id.Screen_ListView);
        listAdapter = new EntryAdapter(this, R.layout.main_listview_entry_items, entries);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(Listview_Final.intentFor(Search_Listview.this, entries.get(position).getTitle()));
            }
        });

        EditText searchField = findViewById(R.id.Search_Field);
        searchField.setVisibility(View.VISIBLE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reruns the search, including clearing the field. An empty query
                // becomes %%, which matches every row with a non-null main title or description,
                // and the list stays empty until the first edit.
                search(s.toString());
            }
        });
    }

    void search(String query) {
        entries.clear();
        ArrayList<String> titles = new ArrayList<>();
        // The typed text is passed as a bound argument wrapped in %, so "law" matches any title or
        // description that contains it. SQLite's LIKE ignores ASCII case, and a % or _ typed by
        // the reader still acts as a wildcard.
        Cursor c = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle LIKE ? OR maindes LIKE ? ORDER BY mainsort ASC",
                new String[]{"%" + query + "%", "%" + query + "%"});
        while (c.moveToNext()) {
            String title = c.getString(c.getColumnIndex("maintitle"));
            // There is one row per final entry, so a main title repeats; the first row in mainsort
            // order supplies its image and short description.
            if (titles.contains(title)) continue;
            titles.add(title);
            Entry entry = new Entry();
            entry.setTitle(title);
            entry.setImage(c.getString(c.getColumnIndex("mainimage")));
            entry.setShortDescription(c.getString(c.getColumnIndex("mainsh")));
            entry.setType(1);
            entries.add(entry);
        }
        c.close();
        // The adapter holds this same list, so notifying it after the list is refilled is enough
        // to redraw.
        listAdapter.notifyDataSetChanged();
    }
}
