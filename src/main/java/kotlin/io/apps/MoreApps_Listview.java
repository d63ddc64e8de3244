/*
 * Shows the other apps from local table moreapps straight away, then posts to the content server
 * on a background thread, replaces the table with the returned details and reloads the list. The
 * download task and loadMoreApps share the moreAppsDb handle and the entries list that the adapter
 * displays, so the list shows the table as it stands after each load. A tap opens the app if it is
 * installed and its store page otherwise, using the row's link as the package name.
 */
package kotlin.io.apps;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.EntryAdapter;
import android.support.transition.Entry;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.law.exam.guide.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The developer's other apps: downloaded into table moreapps, listed, and opened or found on the store. */
public class MoreApps_Listview extends AppCompatActivity {

    /**
     * Declared as an inner class rather than a static one, so it can reach moreAppsDb and
     * loadMoreApps of the activity that started it.
     */
    public class MoreAppsDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            StringBuilder result = new StringBuilder();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(strings[0]).openConnection();
                // The form-encoded body must be written and closed before getInputStream, which
                // sends the request and waits for the reply.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                String query = new Uri.Builder().appendQueryParameter("admin", "ADMIN_KEY").build().getEncodedQuery();
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"))) {
                    writer.write(query);
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                }

                // The reply must be a single JSON object; a success value other than 1 leaves the
                // table as it was.
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("success") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("details");
                    // Old rows are deleted only after a successful reply and before the inserts,
                    // so the table mirrors the latest details. If a later item fails to parse, the
                    // table keeps only the rows inserted up to that point.
                    moreAppsDb.execSQL("DELETE FROM moreapps");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject app = jsonArray.getJSONObject(i);
                        SQLiteStatement stmt = moreAppsDb.compileStatement("INSERT INTO moreapps (name, image, des, link, manualid) VALUES (?,?,?,?,?)");
                        stmt.bindString(1, app.getString("Name"));
                        stmt.bindString(2, app.getString("Image"));
                        stmt.bindString(3, app.getString("Des"));
                        stmt.bindString(4, app.getString("Link"));
                        // Manualid arrives as text and is parsed to a long, so "7" becomes 7;
                        // loadMoreApps sorts the list by this value.
                        stmt.bindLong(5, Long.valueOf(app.getString("Manualid")));
                        stmt.execute();
                    }
                }
            } catch (IOException | JSONException e) {
                // On a network or JSON error, onPostExecute still runs with null and reloads
                // whatever rows the table holds.
                return null;
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after the background work, so the adapter is only ever
            // notified from that thread.
            loadMoreApps();
        }
    }

    SQLiteDatabase moreAppsDb;
    /**
     * Shared with the adapter. loadMoreApps clears and refills it in place, so the adapter keeps
     * holding the same list object.
     */
    ArrayList<Entry> entries = new ArrayList<>();
    EntryAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.menu_more);

        moreAppsDb = openOrCreateDatabase("MoreApps", MODE_PRIVATE, null);
        moreAppsDb.execSQL("CREATE TABLE IF NOT EXISTS moreapps(id INTEGER PRIMARY KEY, name TEXT, image TEXT, des TEXT, link TEXT, manualid INTEGER)");

        ListView listView = findViewById(R.id.Screen_ListView);
        listAdapter = new EntryAdapter(this, R.layout.main_listview_entry_items, entries);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String data = entries.get(position).getLink();
                // The link holds a package name; a launch intent exists only when that package is
                // installed and has a launcher activity.
                Intent intent = getPackageManager().getLaunchIntentForPackage(data);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + data)));
                }
            }
        });

        // Shows the rows saved by the last download at once, before the new download finishes; on
        // a first start the list is empty. listAdapter must already be assigned, because
        // loadMoreApps notifies it.
        loadMoreApps();
        new MoreAppsDownloadTask().execute("http://content.example/AndroidApps/moreapps.php");
    }

    void loadMoreApps() {
        entries.clear();
        // Sorted by manualid, so the server's numbers, not the insert order, decide the order of
        // the list.
        Cursor c = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null);
        while (c.moveToNext()) {
            Entry entry = new Entry();
            entry.setTitle(c.getString(c.getColumnIndex("name")));
            entry.setImage(c.getString(c.getColumnIndex("image")));
            entry.setShortDescription(c.getString(c.getColumnIndex("des")));
            entry.setLink(c.getString(c.getColumnIndex("link")));
            entry.setType(2);
            entries.add(entry);
        }
        c.close();
        listAdapter.notifyDataSetChanged();
    }
}
