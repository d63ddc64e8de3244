/*
 * Reads the chosen path from six intent extras, queries table articles in database Articles for
 * every row that matches it, and builds one of two lists from those rows. If any row has a title
 * at the next level, the distinct next titles are listed, and a tap opens this screen again one
 * level deeper. Otherwise each row becomes a final entry carrying its contact details, and a tap
 * does nothing. The menu's favourite action copies the path into table saves, which
 * Favourite_Listview reads back through intentFor.
 */
package kotlin.js.center;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.EntryAdapter;
import android.support.transition.Entry;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.law.exam.guide.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One article at a path of chosen titles (main title, then up to five sub-section levels): the
 * description of the deepest chosen level, then the titles of the next level or, at the end of
 * the path, its final entries.
 */
public class Listview_Final extends AppCompatActivity {

    /**
     * Shared with Favourite_Listview so that both create the same saves table; its title columns
     * follow TITLES in order.
     */
    public static final String CREATE_SAVES = "CREATE TABLE IF NOT EXISTS saves(id INTEGER PRIMARY KEY, "
            + "maintitle TEXT, subonetitle TEXT, subtwotitle TEXT, subthreetitle TEXT, subfourtitle TEXT, subfivetitle TEXT)";

    /**
     * The arrays here are indexed by level: index 0 is the main title, index 5 the fifth
     * sub-section, and entry i of each array belongs to the same level.
     */
    public static final String[] TITLES = {"maintitle", "subonetitle", "subtwotitle", "subthreetitle", "subfourtitle", "subfivetitle"};
    private static final String[] EXTRAS = {"Main Type", "Subone Type", "Subtwo Type", "Subthree Type", "Subfour Type", "Subfive Type"};
    private static final String[] SHORT_DESCRIPTIONS = {"mainsh", "subonesh", "subtwosh", "subthreesh", "subfoursh", "subfivesh"};
    private static final String[] DESCRIPTIONS = {"maindes", "onedes", "twodes", "threedes", "fourdes", "fivedes"};
    private static final String[] SORTS = {"mainsort", "subonesort", "subtwosort", "subthreesort", "subfoursort", "subfivesort"};
    private static final String[] IMAGES = {"mainimage", "suboneimage", "subtwoimage", "subthreeimage", "subfourimage", "subfiveimage"};
    /**
     * The contact columns, in the order they are copied ahead of a final entry's description.
     */
    private static final String[] CONTACTS = {"mobone", "telephone", "email", "fax"};

    /** The screen for a path of titles, as the main screens start it; missing levels stay unchosen. */
    public static Intent intentFor(Context context, String... titles) {
        Intent intent = new Intent(context, Listview_Final.class);
        for (int i = 0; i < EXTRAS.length; i++) {
            // Every extra is always written, with null and missing levels stored as empty strings,
            // so onCreate always sees a full path. For example, intentFor(context, "A") sets Main
            // Type to "A" and the other five extras to empty.
            intent.putExtra(EXTRAS[i], i < titles.length && titles[i] != null ? titles[i] : "");
        }
        intent.putExtra("Type", "English");
        return intent;
    }

    String[] path = new String[TITLES.length];
    /**
     * The number of chosen levels, one past the last non-empty one: extras "A", "B" and then four
     * empty ones give a depth of 2.
     */
    int depth;
    /**
     * True when the list shows next-level titles rather than final entries; taps go deeper only in
     * that case.
     */
    boolean showsNextLevel;
    ArrayList<Entry> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        for (int i = 0; i < EXTRAS.length; i++) {
            String title = getIntent().getStringExtra(EXTRAS[i]);
            path[i] = title == null ? "" : title;
            if (!path[i].isEmpty()) {
                // depth follows the last non-empty extra, not the first empty one.
                depth = i + 1;
            }
        }
        // The deepest chosen title, rendered as HTML, becomes the screen title.
        setTitle(Html.fromHtml(path[depth - 1]));

        // One equality test per chosen level, bound to the first depth values of path. A depth of
        // 2 gives maintitle = ? AND subonetitle = ?, with path[0] and path[1] as the arguments.
        StringBuilder where = new StringBuilder(TITLES[0] + " = ?");
        for (int i = 1; i < depth; i++) {
            where.append(" AND ").append(TITLES[i]).append(" = ?");
        }
        // Rows are ordered by the next level's sort column, with id breaking ties; at the deepest
        // level only id remains.
        String order = depth < TITLES.length ? SORTS[depth] + ", id" : "id";
        SQLiteDatabase articlesDb = openOrCreateDatabase("Articles", MODE_PRIVATE, null);
        Cursor c = articlesDb.rawQuery("SELECT * FROM articles WHERE " + where + " ORDER BY " + order,
                Arrays.copyOf(path, depth));

        String description = "";
        ArrayList<Entry> nextLevel = new ArrayList<>();
        ArrayList<String> nextTitles = new ArrayList<>();
        ArrayList<Entry> finals = new ArrayList<>();
        while (c.moveToNext()) {
            // Every matching row carries the current level's description, and the value from the
            // last row is the one kept.
            description = c.getString(c.getColumnIndex(DESCRIPTIONS[depth - 1]));
            String next = depth < TITLES.length ? c.getString(c.getColumnIndex(TITLES[depth])) : "";
            // A blank or whitespace-only next title marks a row that ends at this level; that row
            // becomes a final entry.
            if (next != null && next.trim().length() > 0) {
                // Many rows share a next title, one per final entry below it. Only the first row
                // for each title, in sort order, supplies its image and short description.
                if (!nextTitles.contains(next)) {
                    nextTitles.add(next);
                    Entry entry = new Entry();
                    entry.setTitle(next);
                    entry.setImage(c.getString(c.getColumnIndex(IMAGES[depth])));
                    entry.setShortDescription(c.getString(c.getColumnIndex(SHORT_DESCRIPTIONS[depth])));
                    entry.setType(1);
                    nextLevel.add(entry);
                }
            } else {
                // Non-empty contacts are joined with HTML breaks ahead of finaldes. For example,
                // mobone "111" with an empty telephone gives "111<br>" followed by the
                // description.
                StringBuilder details = new StringBuilder();
                for (String contact : CONTACTS) {
                    String value = c.getString(c.getColumnIndex(contact));
                    if (!TextUtils.isEmpty(value)) {
                        details.append(value).append("<br>");
                    }
                }
                details.append(c.getString(c.getColumnIndex("finaldes")));
                Entry entry = new Entry();
                entry.setTitle(c.getString(c.getColumnIndex("name")));
                entry.setImage(c.getString(c.getColumnIndex("finalimage")));
                entry.setShortDescription(details.toString());
                entry.setType(1);
                finals.add(entry);
            }
        }
        c.close();

        TextView header = findViewById(R.id.Screen_Header);
        if (!TextUtils.isEmpty(description)) {
            header.setText(Html.fromHtml(description));
            header.setVisibility(View.VISIBLE);
        }
        showsNextLevel = !nextLevel.isEmpty();
        // Final entries are shown only when no row has a next title; when both kinds are present,
        // only the next level is shown.
        entries.addAll(showsNextLevel ? nextLevel : finals);

        ListView listView = findViewById(R.id.Screen_ListView);
        listView.setAdapter(new EntryAdapter(this, R.layout.main_listview_entry_items, entries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showsNextLevel) {
                    // Copies the path up to depth and puts the tapped title one level deeper;
                    // intentFor fills the remaining levels with empty strings.
                    String[] next = Arrays.copyOf(path, depth + 1);
                    next[depth] = entries.get(position).getTitle();
                    startActivity(intentFor(Listview_Final.this, next));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.final_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Add_Favourite) {
            SQLiteDatabase savesDb = openOrCreateDatabase("Saves", MODE_PRIVATE, null);
            savesDb.execSQL(CREATE_SAVES);
            ContentValues values = new ContentValues();
            for (int i = 0; i < TITLES.length; i++) {
                // Saves all six levels, with unchosen ones as empty strings; tapping again adds
                // another identical row.
                values.put(TITLES[i], path[i]);
            }
            savesDb.insert("saves", null, values);
            Toast.makeText(this, R.string.favourite_added, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
