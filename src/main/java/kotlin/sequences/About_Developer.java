/*
 * Fills the about screen with the package's version name and with the developer name from table
 * tMessageDB in database Message. Each value falls back to an empty string inside its format
 * string: the version if the package lookup fails, and the name if the table is missing, empty or
 * unreadable.
 */
package kotlin.sequences;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.law.exam.guide.R;

/** About: the app's name, its version and the developer's name from the downloaded message. */
public class About_Developer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_developer);

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.About_Version)).setText(getString(R.string.version, version));

        String developerName = "";
        // The cursor is closed when the try ends, and only the first row's developer_name is used.
        try (Cursor c = openOrCreateDatabase("Message", MODE_PRIVATE, null)
                .rawQuery("SELECT developer_name FROM tMessageDB", null)) {
            if (c.moveToFirst()) {
                developerName = c.getString(0);
            }
        } catch (Exception ignored) {}
        ((TextView) findViewById(R.id.About_Developer)).setText(getString(R.string.developer, developerName));
    }
}
