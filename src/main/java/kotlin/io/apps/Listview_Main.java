package kotlin.io.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Favourite_Listview;
import android.support.annotation.RatingHelper;
import android.support.design.internal.Gridview_Main;
import android.support.design.widget.EntryAdapter;
import android.support.transition.Entry;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ca.law.exam.guide.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import kotlin.js.center.Listview_Final;
import kotlin.sequences.About_Developer;
import kotlin.sequences.Main_Activity;
import kotlin.sequences.Option_Menu;
import kotlin.sequences.Search_Listview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Listview_Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Downloads the single message record whose columns become `developerName`, `latestVersion`
     * and `updateLink` through loadMessage().
     */
    public class MessageDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {super.onPreExecute();}

        @Override
        protected String doInBackground(String... strings) {

            // This stays null only on the IOException path, and that path returns early, so the
            // JSON block below always receives a non-null string.
            String result = null;

                URL myUrl = null;

            try {
                myUrl = new URL(strings[0]);

                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();

                // setDoOutput(true) is needed before getOutputStream() may be called to send the
                // form body, and setting it is also what lets HttpURLConnection send a POST.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Builds a one-parameter form body. getEncodedQuery() returns it in name=value
                // form with URL encoding applied, ready to be written as the request body.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin","ADMIN_KEY");
                String query = builder.build().getEncodedQuery();
                // getOutputStream() already opens the connection, so the later connect() call has
                // no further effect. The body must be written and closed before the response is
                // read.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();

                os.close();

                conn.connect();
                Log.d("TAG", "Started");

                // For HTTP error statuses (400 and above), HttpURLConnection.getInputStream()
                // throws an IOException, so error responses end in the `return null` branch rather
                // than being parsed.
                InputStream inputStream = new BufferedInputStream(conn.getInputStream());

                BufferedReader bufferedReader
                        = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder all_data_string = new StringBuilder();

                String string;

                // readLine() drops line terminators and the lines are joined with no separator.
                // JSON tolerates this because line breaks between tokens are only whitespace.
                while ((string = bufferedReader.readLine()) != null) {
                    all_data_string.append(string);
                }
                bufferedReader.close();
                conn.disconnect();
                result = all_data_string.toString();
                Log.d("TAG", "Download completed");
            }
            catch (IOException e) {
                return null;
            }

            // Expected shape: an object with integer "success" and array "details". Any success
            // value other than 1 leaves tMessageDB untouched. A missing or non-integer "success"
            // throws JSONException, which is swallowed below.
            try{
                JSONObject jsonObject = new JSONObject(result);
                int success_status = jsonObject.getInt("success");
                if(success_status==1){

                    JSONArray jsonArray = jsonObject.getJSONArray( "details");
                    // The table is emptied before inserting, so the server list fully replaces the
                    // local one. An empty "details" array leaves the table empty. No transaction
                    // wraps this task, so the delete and every insert commit on their own.
                    messageDb.execSQL("DELETE FROM tMessageDB");
                    if(jsonArray.length()<1){

                    }

                    else {
                        // Every element must carry all five keys. getString() throws JSONException
                        // on a missing key, which ends the loop, and rows already inserted for
                        // earlier elements stay in the table.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject orderObject = jsonArray.getJSONObject(i);

                            String developerName = orderObject.getString("Developer_Name");
                            String welcomeMessage = orderObject.getString("Welcome_Message");
                            String demoName = orderObject.getString("Demo");
                            String lawExamGuide = orderObject.getString("LawExamGuide");
                            String lawExamGuideLink = orderObject.getString("LawExamGuide_link");

                            Log.d("TAG", "Json Read completed");
                            Log.d("TAG", "Save started");

                            // The statement is compiled once per element. Bind indices 1 to 5
                            // follow the column list in the SQL, not the JSON key names.
                            SQLiteStatement stmt = messageDb.compileStatement("INSERT INTO tMessageDB (developer_name,welcome_message,demo, LawExamGuide, LawExamGuide_link) VALUES (?,?,?,?,?)");
                            stmt.bindString(1, developerName);
                            stmt.bindString(2, welcomeMessage);
                            stmt.bindString(3, demoName);
                            stmt.bindString(4, lawExamGuide);
                            stmt.bindString(5, lawExamGuideLink);
                            stmt.execute();

                            Log.d("TAG", "Save completed");

                        }
                    }
                }

            }
            catch (JSONException e){

            }



            return result;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loadMessage();



        }
    }



    /**
     * Downloads the whole article catalogue into the `articles` table. Its onPostExecute is also
     * what dismisses the download progress dialog and reports success or failure.
     */
    public class ArticlesDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {super.onPreExecute();}

        @Override
        protected String doInBackground(String[] strings) {

            String result = null;

            URL myUrl = null;

            try {
                // The request-building and reading steps are the same as in MessageDownloadTask.
                // Only the table handling after the download differs.
                myUrl = new URL(strings[0]);

                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();

                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin","ADMIN_KEY");
                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();

                os.close();

                conn.connect();
                Log.d("TAG", "Started");

                InputStream inputStream = new BufferedInputStream(conn.getInputStream());

                BufferedReader bufferedReader
                        = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder all_data_string = new StringBuilder();

                String string;

                while ((string = bufferedReader.readLine()) != null) {
                    all_data_string.append(string);
                }
                bufferedReader.close();
                conn.disconnect();
                result = all_data_string.toString();
                Log.d("TAG", "Download completed");
            }
            catch (IOException e) {
                return null;
            }

            // The transaction starts before parsing, so the delete and all inserts commit together
            // or not at all. Example: a 40-row cache and a reply whose 12th element has
            // "Mainidmanual" = "x" ends in NumberFormatException, the transaction rolls back, and
            // all 40 old rows remain.
            articlesDb.beginTransaction();
            try{
                JSONObject jsonObject = new JSONObject(result);
                int success_status = jsonObject.getInt("success");
                // When success is not 1, nothing is deleted, the empty transaction is still marked
                // successful, and the non-null body makes onPostExecute show "Update Completed"
                // while the data is unchanged.
                if(success_status==1){

                    JSONArray jsonArray = jsonObject.getJSONArray( "details");
                    articlesDb.execSQL("DELETE FROM articles");
                    if(jsonArray.length()<1){

                    }

                    else {
                    // Each element must contain every key read below. A single missing key throws
                    // JSONException and rolls back the whole update.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject orderObject = jsonArray.getJSONObject(i);

                        String maintitle_database = orderObject.getString("Maintitle");
                        String maintitle_database_bangla = orderObject.getString("MaintitleBangla");
                        String mainsh_database_bangla = orderObject.getString("Mainshbangla");

                        String subonetitle_database = orderObject.getString("Subonetitle");
                        String subonetitle_database_bangla = orderObject.getString("SubonetitleBangla");
                        String suboneshbangla_database_bangla = orderObject.getString("Suboneshbangla");

                        String suboneshort_database = orderObject.getString("Subonesh");

                        String subtwotitle_database = orderObject.getString("Subtwotitle");
                        String subtwotitle_database_bangla = orderObject.getString("SubtwotitleBangla");
                        String subtwoshbangla_database_bangla = orderObject.getString("Subtwoshbangla");


                        String subtwoshort_database = orderObject.getString("Subtwosh");

                        String subthreetitle_database = orderObject.getString("Subthreetitle");
                        String subthreetitle_database_image = orderObject.getString("Subthreeimage");
                        String subthreetitle_database_shortdes = orderObject.getString("Subthreesh");

                        String subthreetitle_database_bangla = orderObject.getString("Subthreetitlebangla");
                        String subthreetitleshbangla_database_bangla = orderObject.getString("Subthreeshbangla");

                        String subfourtitle_database = orderObject.getString("Subfourtitle");
                        String subfourtitle_database_image = orderObject.getString("Subfourimage");
                        String subfourshort_database = orderObject.getString("Subfoursh");

                        String subfourtitle_database_bangla = orderObject.getString("Subfourtitlebangla");
                        String subfourshbangla_database_bangla = orderObject.getString("Subfourshbangla");


                        String subfivetitle_database = orderObject.getString("Subfivetitle");
                        String subfivetitle_database_image = orderObject.getString("Subfiveimage");
                        String subfiveshort_database = orderObject.getString("Subfivesh");

                        String subfivetitle_database_bangla = orderObject.getString("Subfivetitlebangla");
                        String subfiveshbangla_database_bangla = orderObject.getString("Subfiveshbangla");


                        String sectionheader_database = orderObject.getString("Sectionheader");
                        String name_database = orderObject.getString("Name");
                        String mobilenumberphone_database = orderObject.getString("Mobone");
                        String telephone_database = orderObject.getString("Telephone");

                        String faxnumber_database = orderObject.getString("Fax");
                        String emailaddress_database = orderObject.getString("Email");
                        String details_image_database = orderObject.getString("Mainimage");
                        String subone_image = orderObject.getString("Suboneimage");
                        String subtwo_image = orderObject.getString("Subtwoimage");
                        String final_image = orderObject.getString("Finalimage");
                        String mainshortdes_database = orderObject.getString("Mainsh");
                        String namebangla_database = orderObject.getString("Namebangla");
                        String sectionheaderbd_database = orderObject.getString("Sectionheaderbangla");


                        String mainDes = orderObject.getString("Maindescription");
                        String oneDes = orderObject.getString("Subonedescription");
                        String twoDes = orderObject.getString("Subtwodescription");
                        String ThreeDes = orderObject.getString("Subthreedescription");
                        String FourDes = orderObject.getString("Subfourdescription");
                        String FiveDes = orderObject.getString("Subfivedescription");
                        String finalDes = orderObject.getString("FinalDescription");




                        // The six sort keys arrive as JSON strings and go through Long.valueOf.
                        // "7" becomes 7, while "", " 7" or "7.0" throw NumberFormatException,
                        // which is caught below.
                        Long mainIdmanual = Long.valueOf(orderObject.getString("Mainidmanual"));
                        Long oneIdmanual = Long.valueOf(orderObject.getString("Suboneidmanual"));
                        Long twoIdmanual = Long.valueOf(orderObject.getString("Subtwoidmanual"));
                        Long threeIdmanual = Long.valueOf(orderObject.getString("Subthreeidmanual"));
                        Long fourIdmanual = Long.valueOf(orderObject.getString("Subfouridmanual"));
                        Long fiveIdmanual = Long.valueOf(orderObject.getString("Subfiveidmanual"));


                        Log.d("TAG", "Json Read completed");
                        Log.d("TAG", "Save started");

                        // The 52 placeholders must stay equal in number and order to the 52 column
                        // names. The bind calls below follow this column order, not the order in
                        // which the JSON keys were read. For example, position 10 is email and
                        // position 11 is fax, even though Fax is read before Email.
                        SQLiteStatement stmt = articlesDb.compileStatement("INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        stmt.bindString(1, maintitle_database);
                        stmt.bindString(2, subonetitle_database);
                        stmt.bindString(3, subtwotitle_database);
                        stmt.bindString(4, suboneshort_database);
                        stmt.bindString(5, subtwoshort_database);
                        stmt.bindString(6, sectionheader_database);
                        stmt.bindString(7, name_database);
                        stmt.bindString(8, mobilenumberphone_database);
                        stmt.bindString(9,telephone_database);
                        stmt.bindString(10, emailaddress_database);
                        stmt.bindString(11, faxnumber_database);
                        stmt.bindString(12,details_image_database);
                        stmt.bindString(13, subone_image);
                        stmt.bindString(14, subtwo_image);
                        stmt.bindString(15,final_image);
                        stmt.bindString(16, mainshortdes_database);
                        stmt.bindString(17,subthreetitle_database);
                        stmt.bindString(18,subthreetitle_database_image);
                        stmt.bindString(19,subthreetitle_database_shortdes);
                        stmt.bindString(20,subfourtitle_database);
                        stmt.bindString(21,subfourtitle_database_image);
                        stmt.bindString(22,subfourshort_database);
                        stmt.bindString(23,subfivetitle_database);
                        stmt.bindString(24,subfivetitle_database_image);
                        stmt.bindString(25,subfiveshort_database);

                        // The sort keys are bound as integers, so `ORDER BY mainsort` in
                        // loadArticles sorts numerically (2 before 10) rather than as text.
                        stmt.bindLong(26,mainIdmanual);
                        stmt.bindLong(27,oneIdmanual);
                        stmt.bindLong(28,twoIdmanual);
                        stmt.bindLong(29,threeIdmanual);
                        stmt.bindLong(30,fourIdmanual);
                        stmt.bindLong(31,fiveIdmanual);


                        // Positions 32 to 45 hold the Bangla title and short-description pairs and
                        // the Bangla name fields. Positions 46 to 52 hold the seven full
                        // descriptions.
                        stmt.bindString(32, maintitle_database_bangla);
                        stmt.bindString(33, mainsh_database_bangla);

                        stmt.bindString(34, subonetitle_database_bangla);
                        stmt.bindString(35, suboneshbangla_database_bangla);

                        stmt.bindString(36, subtwotitle_database_bangla);
                        stmt.bindString(37, subtwoshbangla_database_bangla);

                        stmt.bindString(38, subthreetitle_database_bangla);
                        stmt.bindString(39, subthreetitleshbangla_database_bangla);

                        stmt.bindString(40, subfourtitle_database_bangla);
                        stmt.bindString(41, subfourshbangla_database_bangla);

                        stmt.bindString(42, subfivetitle_database_bangla);
                        stmt.bindString(43, subfiveshbangla_database_bangla);
                        stmt.bindString(44, namebangla_database);
                        stmt.bindString(45, sectionheaderbd_database);


                        stmt.bindString(46, mainDes);
                        stmt.bindString(47, oneDes);
                        stmt.bindString(48, twoDes);
                        stmt.bindString(49, ThreeDes);
                        stmt.bindString(50, FourDes);
                        stmt.bindString(51, FiveDes);
                        stmt.bindString(52, finalDes);
                        stmt.execute();

                        Log.d("TAG", "Save completed");

                    }
                    }
                }
                // This is reached only after every element has been inserted without an exception.
                // Only then does endTransaction commit.
                articlesDb.setTransactionSuccessful();

            } catch (JSONException | NumberFormatException e){
                return null;
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached, and
                // otherwise rolls back to the table as it was before the delete.
                articlesDb.endTransaction();
            }



            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The list is rebuilt from the table after both success and failure. After a rollback
            // it shows the previous cache again.
            loadArticles();
            progressDialog.dismiss();

            Toast.makeText(Listview_Main.this, s == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();



        }
    }


    /**
     * Downloads the promotion record whose first three columns become adAppName, adAppLink and
     * adAppDesc through loadInfo().
     */
    public class InfoDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {super.onPreExecute();}

        @Override
        protected String doInBackground(String[] strings) {

            String result = null;

            URL myUrl = null;

            try {
                myUrl = new URL(strings[0]);

                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();

                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin","ADMIN_KEY");
                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();

                os.close();

                conn.connect();
                Log.d("TAG", "Started");

                InputStream inputStream = new BufferedInputStream(conn.getInputStream());

                BufferedReader bufferedReader
                        = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder all_data_string = new StringBuilder();

                String string;


                while ((string = bufferedReader.readLine()) != null) {
                    all_data_string.append(string);
                }
                bufferedReader.close();
                conn.disconnect();
                result = all_data_string.toString();
                Log.d("TAG", "Download completed");
            }
            catch (IOException e) {
                return null;
            }

            try{
                JSONObject jsonObject = new JSONObject(result);
                int success_status = jsonObject.getInt("success");


                if(success_status==1){

                    JSONArray jsonArray = jsonObject.getJSONArray( "details");
                    // The InfoDB table is emptied before the inserts. As in the message task, no
                    // transaction is used, so a parse error midway leaves only the rows inserted
                    // before it.
                    infoDb.execSQL("DELETE FROM InfoDB");
                    if(jsonArray.length()<1){

                    }

                    else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject orderObject = jsonArray.getJSONObject(i);

                            String adsAppName = orderObject.getString("Ads_AppName");
                            String adsAppLink = orderObject.getString("Ads_AppLink");
                            String adsAppDes = orderObject.getString("Ads_AppDes");
                            String adsExtra = orderObject.getString("Ads_Extra");
                            String extra1 = orderObject.getString("Extra1");
                            String extra2 = orderObject.getString("Extra2");
                            String extra3 = orderObject.getString("Extra3");
                            String extra4 = orderObject.getString("Extra4");
                            String extra5 = orderObject.getString("Extra5");
                            String extra6 = orderObject.getString("Extra6");
                            String extra7 = orderObject.getString("Extra7");
                            String extra8 = orderObject.getString("Extra8");
                            String extra9 = orderObject.getString("Extra9");
                            String extra10 = orderObject.getString("Extra10");


                            Log.d("TAG", "Json Read completed");
                            Log.d("TAG", "Save started");

                            // The 14 placeholders line up with the 14 bind calls. The JSON keys
                            // and the column names are the same except for letter case.
                            SQLiteStatement stmt = infoDb.compileStatement("INSERT INTO InfoDB (Ads_AppName, Ads_AppLink, Ads_AppDes, Ads_Extra, Extra1, Extra2, Extra3, Extra4, Extra5, Extra6, Extra7, Extra8, Extra9, Extra10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            stmt.bindString(1, adsAppName);
                            stmt.bindString(2, adsAppLink);
                            stmt.bindString(3, adsAppDes);
                            stmt.bindString(4, adsExtra);
                            stmt.bindString(5, extra1);
                            stmt.bindString(6, extra2);
                            stmt.bindString(7, extra3);
                            stmt.bindString(8, extra4);
                            stmt.bindString(9, extra5);
                            stmt.bindString(10, extra6);
                            stmt.bindString(11, extra7);
                            stmt.bindString(12, extra8);
                            stmt.bindString(13, extra9);
                            stmt.bindString(14, extra10);
                            stmt.execute();

                            Log.d("TAG", "Save completed");

                        }
                    }
                }

            } catch (JSONException e){

            }



            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Refreshes the promotion fields from InfoDB on the main thread once the task has
            // finished.
            super.onPostExecute(s);
            loadInfo();



        }

    }

    /**
     * Reloaded from the Click_Count string resource on every article click. It is only compared
     * for equality with clickCounter.
     */
    int clickLimit;

    /**
     * Mirrors the "State" preference. The second floating button overwrites it with "Bangla"
     * before switching screens.
     */
    String language = null;

    /**
     * Counts article clicks since the last interstitial slot. It is reset to 0 when it reaches
     * clickLimit, and it lives only as long as this activity instance.
     */
    public int clickCounter = 0;
    ListView mainListView;
    /**
     * Wraps `entries`. It must be created before loadArticles, loadMoreApps or the search listener
     * run, because they call notifyDataSetChanged on it unguarded.
     */
    EntryAdapter listAdapter;

    /**
     * These four lists are parallel: index i in each belongs to the same article. They are filled
     * with unique titles only, and their order follows the query's sort order.
     */
    ArrayList<String> mainDescs = new ArrayList<>();
    ArrayList<String> mainImages = new ArrayList<>();
    ArrayList<String> mainTitles = new ArrayList<>();
    ArrayList<String> mainShortDescs = new ArrayList<>();

    /**
     * These are parallel lists for the more-apps rows, indexed like the article lists and also
     * de-duplicated by name.
     */
    ArrayList<String> moreAppsImages = new ArrayList<>();
    ArrayList<String> moreAppsNames = new ArrayList<>();
    ArrayList<String> moreAppsDescs = new ArrayList<>();
    ArrayList<String> moreAppsLinks = new ArrayList<>();



    /**
     * The adapter's backing list. Type-1 article entries come first and type-2 more-apps entries
     * are appended after them. Mutating it only reaches the screen after notifyDataSetChanged().
     */
    ArrayList<Entry> entries
            =new ArrayList<>();

    /**
     * Stores the "Mypref" preferences, which hold the "State" language key read in onCreate and
     * written by the second floating button.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * All five databases are opened in onCreate. `articles` and `saves` are cleared by the delete
     * dialog, `tMessageDB` and `InfoDB` are replaced by their download tasks, and moreAppsDb is
     * only read here.
     */
    SQLiteDatabase articlesDb,savesDb,moreAppsDb,messageDb,infoDb;

    /**
     * Starts as "" so the `trim().length()` checks in the click handlers work before any message
     * row is loaded. A non-empty value switches "more apps" actions to a store search.
     */
    String developerName = "";

    /**
     * Reassigned each time a download starts. ArticlesDownloadTask.onPostExecute dismisses
     * whichever dialog the field refers to at that moment.
     */
    ProgressDialog progressDialog;

    private static String exampleTag = "EXAMPLE";

    NativeExpressAdView nativeAdView;
    VideoController videoController;



    /**
     * Builds the exit confirmation with a native ad. "Yes" finishes the activity, "Rate" opens the
     * store page, and "No" closes the dialog.
     */
    private void showExitDialog() {
        final View view = LayoutInflater.from(Listview_Main.this).inflate(R.layout.dialog_exit, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(Listview_Main.this);
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();
        // With cancelable false, back presses and outside taps do not close the dialog, so only
        // its buttons do.
        dialog.setCancelable(false);


        final TextView ExitConfirm=view.findViewById(R.id.ExitConfirm);

        final Button BtnYes = view.findViewById(R.id.BtnYes);
        BtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final Button BtnRate = view.findViewById(R.id.BtnRate);
        BtnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is handled only when a store app is installed.
                // ActivityNotFoundException falls back to the same page on the web.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });

        final Button BtnNo = view.findViewById(R.id.BtnNo);
        BtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The ad view is looked up inside the freshly inflated dialog layout, so every dialog gets
        // its own ad request. Video ads start muted.
        nativeAdView = view.findViewById(R.id.adView);
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        nativeAdView.setVideoOptions(videoOptions);

        videoController = nativeAdView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(exampleTag, "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The confirmation text is hidden as soon as an ad loads. If loading fails it
                // stays visible.
                ExitConfirm.setVisibility(View.INVISIBLE);
                if (videoController.hasVideoContent()) {
                    Log.d(exampleTag, "Received an ad that contains a video asset.");
                } else {
                    Log.d(exampleTag, "Received an ad that does not contain a video asset.");
                }
            }
        });

        AdRequest.Builder builderAd = new AdRequest.Builder();
        nativeAdView.loadAd(builderAd.build());

    }


    /**
     * These hold promotion values copied from InfoDB by loadInfo. onCreate reads them for the
     * launch-count ad dialog.
     */
    String adAppName;
    String adAppLink;
    String adAppDesc;

    /**
     * Copies the promotion columns of InfoDB into the adApp fields. Only the first three columns
     * are kept, and any exception leaves the fields at their previous values.
     */
    private void loadInfo(){
        try{


            Cursor c = infoDb.rawQuery("SELECT * FROM InfoDB", null);


            int Info_AppName = c.getColumnIndex("Ads_AppName");
            int Info_AppLink = c.getColumnIndex("Ads_AppLink");
            int Info_AppDes = c.getColumnIndex("Ads_AppDes");
            int Info_Extra = c.getColumnIndex("Ads_Extra");
            int info1 = c.getColumnIndex("Extra1");
            int info2 = c.getColumnIndex("Extra2");
            int info3 = c.getColumnIndex("Extra3");
            int info4 = c.getColumnIndex("Extra4");
            int info5 = c.getColumnIndex("Extra5");
            int info6 = c.getColumnIndex("Extra6");
            int info7 = c.getColumnIndex("Extra7");
            int info8 = c.getColumnIndex("Extra8");
            int info9 = c.getColumnIndex("Extra9");
            int info10 = c.getColumnIndex("Extra10");




            // Every row is visited and each overwrites the fields, so with several rows the last
            // one read wins. With no rows the fields keep their old values.
            if (c.moveToFirst()) {
                do {

                    adAppName =c.getString(Info_AppName);
                    adAppLink = c.getString(Info_AppLink);
                    adAppDesc = c.getString(Info_AppDes);
                    c.getString(Info_Extra);
                    c.getString(info1);
                    c.getString(info2);
                    c.getString(info3);
                    c.getString(info4);
                    c.getString(info5);
                    c.getString(info6);
                    c.getString(info7);
                    c.getString(info8);
                    c.getString(info9);
                    c.getString(info10);

                } while (c.moveToNext());

            }
            c.close();


        }
        catch (Exception ignored){}
    }

    /**
     * Copies the message row into developerName, latestVersion and updateLink. Like loadInfo, the
     * last row wins and errors are ignored.
     */
    private void loadMessage(){
        try{


            Cursor c = messageDb.rawQuery("SELECT * FROM tMessageDB", null);


            int developerNameid = c.getColumnIndex("developer_name");
            int welcomeMessage = c.getColumnIndex("welcome_message");
            int demoName = c.getColumnIndex("demo");
            int lawExamGuide = c.getColumnIndex("LawExamGuide");
            int lawExamGuideLink = c.getColumnIndex("LawExamGuide_link");




            if (c.moveToFirst()) {
                do {
                    developerName = c.getString(developerNameid);
                    c.getString(welcomeMessage);
                    c.getString(demoName);
                    // The LawExamGuide column is read as the newest version code and compared with
                    // the installed versionCode in onCreate. LawExamGuide_link becomes the package
                    // id opened by the update dialog.
                    latestVersion = c.getString(lawExamGuide);
                    updateLink=c.getString(lawExamGuideLink);

                } while (c.moveToNext());

            }
            c.close();


        }
        catch (Exception ignored){}
    }
    /**
     * Returns true if any network entry of type WIFI or MOBILE reports connected. Other transport
     * types, such as ethernet, do not count.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for(NetworkInfo ni: connectivityManager.getAllNetworkInfo()){
            if(ni.getTypeName().equalsIgnoreCase("WIFI")) if(ni.isConnected()) wifiAvailable= true;
            if(ni.getTypeName().equalsIgnoreCase("MOBILE")) if(ni.isConnected()) mobileAvailable=true;
        }
        return wifiAvailable || mobileAvailable;
    }

    /**
     * Hides the soft keyboard using the window token of the view that has focus. With no focused
     * view it does nothing, and failures are only printed.
     */
    public static void hideKeyboard(Activity activity) {

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();

            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    private final String LOG_TAG = Listview_Main.class.getSimpleName();

    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Requests a fresh Google interstitial. It is called once in onCreate and again each time an
     * ad is closed, so one ad is kept loaded for the next click slot.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }
    /**
     * The Audience Network banner and interstitial, both created in onCreate. The banner falls
     * back to a Google banner when it fails to load.
     */
    private com.facebook.ads.AdView fbBannerAd;
    private InterstitialAd fbInterstitialAd;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Asks before wiping the local data. "Yes" deletes every row of `articles` and of the
     * saved-items table, then reopens Main_Activity, passing developerName along, and finishes
     * this screen.
     */
    public void showDeleteDialog() {
        new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("Delete Database")
                .setIcon(R.drawable.icon)
                .setCancelable(true)
                .setMessage(Html.fromHtml("<pre style=\"background-color: #ffffff; color: #000000; font-family: 'Courier New'; font-size: 9.0pt;\"><span style=\"color: #ff0000; font-weight: bold;\">Are you want to Delete Database?</span><br /><br /><span style=\"color: #008000; font-weight: bold;\">If you Press \"Yes\" Button, You need to Download Database Again.</span></pre>"))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        articlesDb.execSQL("DELETE FROM articles");
                        savesDb.execSQL("DELETE FROM saves");
                        Toast.makeText(Listview_Main.this,"Database Deleted",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Listview_Main.this,Main_Activity.class);
                        intent.putExtra("Developer_Name",developerName);
                        startActivity(intent);
                        finish();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

    }


    /**
     * Returns 0 when no article row has this title, 1 when its subonetitle is blank, and 2
     * otherwise. With several matching rows the last row decides. The click handler treats 1 and 2
     * alike and ignores 0.
     */
    public int getArticleType(String articleTitle){
        int isSubtitlePresented = 0;
        Cursor c = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ?", new String[]{articleTitle});
        int articleId = c.getColumnIndex("subonetitle");

        if (c.moveToFirst()) {
            do
                isSubtitlePresented = c.getString(articleId).trim().length() <= 0 ? 1 : 2;
            while (c.moveToNext());


        }
        c.close();

        return isSubtitlePresented;

    }

    /**
     * Returns true when the articles table has no rows, and also when the query throws, for
     * example if the table cannot be read.
     */
    public boolean isArticlesEmpty() {
        Cursor c = null;
        boolean result = true;
        try {

            c = articlesDb.rawQuery("SELECT * FROM articles", null);

            result = !c.moveToFirst();
            c.close();
        } catch (Exception ignored) {}


        return result;
    }

    /**
     * Rebuilds `entries` from the cache: unique article titles sorted by mainsort, then the
     * more-apps section. The adapter is refreshed whether or not loading succeeded.
     */
    public void loadArticles(){

        try{

            Cursor c = articlesDb.rawQuery("SELECT * FROM articles ORDER BY mainsort ASC", null);


            int Title = c.getColumnIndex("maintitle");
            int ImageTitle = c.getColumnIndex("mainimage");
            int ShortDescription = c.getColumnIndex("mainsh");
            int FullDescription = c.getColumnIndex("maindes");

            // Clearing here means both sections are rebuilt together. loadMoreApps appends to the
            // list instead of clearing it.
            entries.clear();
            if (c.moveToFirst()) {
                mainTitles.clear();
                mainImages.clear();
                mainShortDescs.clear();
                mainDescs.clear();

                do {
                    String title = c.getString(Title);
                    String image = c.getString(ImageTitle);
                    String shortDesc = c.getString(ShortDescription);
                    String fullDesc = c.getString(FullDescription);


                    // In a do-while, `continue` jumps to the moveToNext() condition, so duplicates
                    // are skipped without stalling the cursor. Example: rows titled A, A, B give
                    // the lists A (with the first A row's image and text) and B.
                    if(mainTitles.contains(title))continue;

                    mainTitles.add(title);
                    mainImages.add(image);
                    mainShortDescs.add(shortDesc);
                    mainDescs.add(fullDesc);

                } while (c.moveToNext());

            }
            c.close();






            for (int i = 0; i < mainTitles.size() ; i++) {


                Entry entry = new Entry();
                entry.setTitle(mainTitles.get(i));
                entry.setImage(mainImages.get(i));
                entry.setShortDescription(mainShortDescs.get(i));
                entry.setDescription(mainDescs.get(i));
                // Type 1 marks an article. The item click handler opens Listview_Final for it,
                // while type 2 is treated as an app to launch.
                entry.setType(1);
                entries.add(entry);
            }


            // This is called inside the try block, after the articles are added, so the more-apps
            // entries always come after the articles. An earlier exception skips them.
            loadMoreApps();
        }
        catch (Exception ignored){}



        // Runs after any failure too, so the list always shows whatever `entries` holds at this
        // point.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one type-2 entry per unique app name from the moreapps table, ordered by manualid,
     * and then refreshes the adapter.
     */
    public void loadMoreApps(){

        try{

            Cursor c = moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC", null);


            int Title = c.getColumnIndex("name");
            int ImageTitle = c.getColumnIndex("image");
            int ShortDescription = c.getColumnIndex("des");
            int LinkField = c.getColumnIndex("link");



            if (c.moveToFirst()) {

                moreAppsNames.clear();
                moreAppsImages.clear();
                moreAppsLinks.clear();
                moreAppsDescs.clear();

                do {
                    String title = c.getString(Title);
                    String image = c.getString(ImageTitle);
                    String shortDesc = c.getString(ShortDescription);
                    String link = c.getString(LinkField);




                    if(moreAppsNames.contains(title))continue;

                    moreAppsNames.add(title);
                    moreAppsImages.add(image);
                    moreAppsLinks .add(link);
                    moreAppsDescs.add(shortDesc);




                } while (c.moveToNext());

            }
            c.close();






            for (int i = 0; i < moreAppsNames.size() ; i++) {


                Entry entry = new Entry();
                entry.setTitle(moreAppsNames.get(i));
                entry.setImage(moreAppsImages.get(i));
                entry.setLink(moreAppsLinks.get(i));
                entry.setShortDescription(moreAppsDescs.get(i));

                // The short description read from the table is replaced: the first app entry
                // carries "More Apps List" and the others an empty string. The adapter can
                // therefore treat the first one as the section heading.
                if(i==0) {
                    entry.setShortDescription("More Apps List");
                }else{
                    entry.setShortDescription("");
                }
                entry.setDescription("");
                entry.setType(2);
                entries.add(entry);
            }

        }
        catch (Exception ignored){}



        listAdapter.notifyDataSetChanged();
    }

    /**
     * These are filled by loadMessage from the cached message row. latestVersion may still be null
     * when onCreate compares versions.
     */
    String latestVersion;
    String updateLink;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.nav_App_Name) {
            // Reopens this same screen as a new instance and finishes the current one, which
            // resets clickCounter and reloads everything.
            Intent intent = new Intent(Listview_Main.this, Listview_Main.class);
            intent.putExtra("Developer_Name", developerName);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_Search) {

            Intent intent = new Intent(Listview_Main.this, Search_Listview.class);
            intent.putExtra("Developer_Name",developerName);
            startActivity(intent);

        } else if (id == R.id.nav_Favorite) {

            Intent intent = new Intent(Listview_Main.this, Favourite_Listview.class);
            intent.putExtra("Developer_Name",developerName);
            startActivity(intent);

        } else if (id == R.id.Nav_More) {
            // When a developer name is known, the publisher's store search opens, with a web
            // fallback. Otherwise the local MoreApps_Listview screen opens.
            if(developerName.trim().length()>0) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=pub:" + developerName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                }
            }else {
                Intent intent = new Intent(Listview_Main.this, MoreApps_Listview.class);
                intent.putExtra("Developer_Name",developerName);
                startActivity(intent);
            }
        } else if (id == R.id.Nav_About) {
            Intent intent = new Intent(Listview_Main.this, About_Developer.class);
            startActivity(intent);

        } else if (id == R.id.Language_Setting) {
            Intent intent = new Intent(Listview_Main.this, Option_Menu.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.Database_Update) {

            // The download is started before the dialog is built. This is allowed because the
            // task's onPostExecute can only run after this handler returns on the main thread.
            if(isNetworkAvailable()) {

                AsyncTask<String, Void, String> mytask = new ArticlesDownloadTask();
                try {
                    mytask.execute("http://content.example/AndroidApps/law_exam_guide.php");
                } catch (Exception e) {

                }
                progressDialog = new ProgressDialog(Listview_Main.this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Downloading Thread

                final Thread thread = new Thread(new Runnable() {
                    // This field initializer runs when the anonymous Runnable is constructed on
                    // the main thread, so the Handler is bound to the main looper and
                    // handleMessage updates the dialog on the UI thread.
                    Handler handler = new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run()
                    {
                        try
                        {
                            // The bar advances one step per message every 1300 ms, on a timer not
                            // linked to the download. With the default maximum of 100 it takes
                            // about 130 s to fill. The real dismissal on completion is done by
                            // ArticlesDownloadTask.onPostExecute.
                            while(progressDialog.getProgress() <progressDialog.getMax())
                            {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());
                                if(progressDialog.getProgress()>progressDialog.getMax()){
                                    progressDialog.dismiss();
                                    Toast.makeText(Listview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        catch (Exception e){

                        }
                    }
                });
                thread.start();
            } else {
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.Database_Delete) {

            // The delete dialog is offered only when the cache holds at least one article.
            if(!isArticlesEmpty()){
                showDeleteDialog();
            }else {
                Toast.makeText(this, "No Database Found", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.Privacy_Policy) {
            // The privacy policy page is handed to whichever app handles http links.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://content.example/privacy_policy.html"));
            startActivity(i);


        } else if (id == R.id.Nav_Update) {


            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }

        } else if (id == R.id.Nav_Share) {

            // Shares a plain-text recommendation containing this app's store URL, built from the
            // package name at runtime.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet's me recommend you Install this application\n\n"+"https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Application Via"));

        } else if (id == R.id.Nav_Send) {

            // sourceDir is the path of the installed APK. FileProvider.getUriForFile requires the
            // authority packageName + ".fileprovider" to be registered and the path to be covered
            // by its configured paths, and it throws IllegalArgumentException otherwise.
            final String appName = getApplicationInfo().sourceDir;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(appName)));
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share app"));


        }else if (id == R.id.Nav_Exit) {

            showExitDialog();
        }

        // This is reached for every item, including those that already called finish().
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    private RatingHelper ratingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list makes the drawer show menu icons in their own colors instead of tinting
        // them.
        navigationView.setItemIconTintList(null);

        ratingHelper = new RatingHelper(this);

        ratingHelper.appLaunched();

        prefs = getSharedPreferences("Mypref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Null until the second floating button has stored a value under "State".
        language = prefs.getString("State", null);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same rule as the drawer's "More" item: a known developer name
                // opens a store publisher search, otherwise the local more-apps screen opens.
                if(developerName.trim().length()>0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://search?q=pub:" + developerName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                }else {
                    Intent intent = new Intent(Listview_Main.this, MoreApps_Listview.class);
                    intent.putExtra("Developer_Name",developerName);
                    startActivity(intent);
                }
            }
        });

        FloatingActionButton fab2 = findViewById(R.id.fab2);
        fab2.setImageResource(R.drawable.view_icon);

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes the preference synchronously, so the value is saved before this
                // activity finishes and Gridview_Main starts.
                language = "Bangla";
                invalidateOptionsMenu();

                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", language);
                prefsEditor.commit();
                Intent intent = new Intent(Listview_Main.this, Gridview_Main.class);
                startActivity(intent);
                finish();
                Toast.makeText(Listview_Main.this, getString(R.string.English), Toast.LENGTH_SHORT).show();

            }
        });

        // The Audience Network SDK is initialised before the banner is created. The banner is
        // attached to the FB_BannerAds container and loaded immediately.
        AudienceNetworkAds.initialize(this);
        fbBannerAd = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();
        fbBannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // If the Audience Network banner fails, the Google banner in the layout is loaded
                // and made visible instead, so at most one network's banner is requested per
                // failure.
                AdView adView =  findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.FB_Interstitial_Ads));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(LOG_TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(LOG_TAG, "Interstitial ad dismissed.");
                // The interstitial is reloaded after dismissal, error or click, so a ready ad is
                // normally available for the next fallback slot in the item click handler.
                fbInterstitialAd.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(LOG_TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(LOG_TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(LOG_TAG, "Interstitial ad clicked!");
                fbInterstitialAd.loadAd();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(LOG_TAG, "Interstitial ad impression logged!");
            }
        };
        fbInterstitialAd.setAdListener(interstitialAdListener);

        fbInterstitialAd.loadAd();

        // The Google interstitial must be created and loaded here, before any article click
        // reaches the isLoaded() check.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadInterstitial();


        mainListView = findViewById(R.id.Main_ListView);

        // The table has an id primary key plus the 52 columns that ArticlesDownloadTask inserts,
        // in the same order. Columns added to one place must be added to the other.
        articlesDb = this.openOrCreateDatabase("Articles",MODE_PRIVATE,null);

        articlesDb.execSQL("CREATE TABLE IF NOT EXISTS articles(id INTEGER PRIMARY KEY, maintitle TEXT, subonetitle TEXT, subtwotitle TEXT," +
                "subonesh TEXT, subtwosh TEXT, sectionheader TEXT, name TEXT,mobone TEXT,telephone TEXT,email TEXT,fax TEXT,mainimage TEXT," +
                "suboneimage TEXT,subtwoimage TEXT,finalimage TEXT,mainsh TEXT,subthreetitle TEXT,subthreeimage TEXT," +
                "subthreesh TEXT,subfourtitle TEXT,subfourimage TEXT,subfoursh TEXT,subfivetitle TEXT,subfiveimage TEXT,subfivesh TEXT," +
                "mainsort INTEGER,subonesort INTEGER,subtwosort INTEGER,subthreesort INTEGER,subfoursort INTEGER,subfivesort INTEGER," +
                "mainbdtt TEXT,mainbdsh TEXT,onebdtt TEXT,onebdsh TEXT,twobdtt TEXT,twobdsh TEXT,threebdtt TEXT,threebdsh TEXT," +
                "fourbdtt TEXT,fourbdsh TEXT,fivebdtt TEXT,fivebdsh TEXT,namebd TEXT,finalbdsh TEXT,maindes TEXT,onedes TEXT,twodes TEXT," +
                "threedes TEXT,fourdes TEXT,fivedes TEXT,finaldes TEXT)");

        savesDb = this.openOrCreateDatabase("Saves",MODE_PRIVATE,null);
        // The saved-items table uses a schema string defined on Listview_Final, so both screens
        // create it identically. The delete dialog clears it.
        savesDb.execSQL(Listview_Final.CREATE_SAVES);

        // The adapter keeps a reference to `entries`, so the loaders change what is shown by
        // mutating that list rather than replacing it.
        listAdapter = new EntryAdapter(this, R.layout.main_listview_entry_items, entries);
        mainListView.setAdapter(listAdapter);

        // More Apps Database

        moreAppsDb = this.openOrCreateDatabase("MoreApps",MODE_PRIVATE,null);

        // Message Database

        messageDb = this.openOrCreateDatabase("Message",MODE_PRIVATE,null);
        // Holds the message record. loadMessage reads developer_name, LawExamGuide and
        // LawExamGuide_link from it.
        messageDb.execSQL("CREATE TABLE IF NOT EXISTS tMessageDB(id INTEGER PRIMARY KEY, developer_name TEXT, welcome_message TEXT, demo TEXT, LawExamGuide TEXT, LawExamGuide_link TEXT)");

        // Info Database
        infoDb = this.openOrCreateDatabase("Info",MODE_PRIVATE,null);
        // Holds the promotion record. Only the first three columns are copied into fields by
        // loadInfo.
        infoDb.execSQL("CREATE TABLE IF NOT EXISTS InfoDB(id INTEGER PRIMARY KEY, Ads_AppName TEXT, Ads_AppLink TEXT, Ads_AppDes TEXT, Ads_Extra TEXT, Extra1 TEXT, Extra2 TEXT, Extra3 TEXT, Extra4 TEXT, Extra5 TEXT, Extra6 TEXT, Extra7 TEXT, Extra8 TEXT, Extra9 TEXT, Extra10 TEXT)");


        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) {

                // The entry at the tapped position decides the action: type 1 opens the article,
                // and any other type is treated as an app package.
                final Entry selectedItem = listAdapter.getItem(position);

                if(selectedItem.getType()==1){


                    // The title is looked up again in the database. A title no longer present
                    // returns 0, which matches no case, so the tap does nothing.
                    int type = getArticleType(selectedItem.getTitle());

                    switch (type) {
                        case 1:
                        case 2: {

                            // The resource must hold an integer string, or Integer.valueOf throws
                            // here. Example with "3": clicks 1 and 2 open the article directly,
                            // and click 3 resets the counter and tries the interstitial.
                            clickLimit = Integer.valueOf(getString(R.string.Click_Count));
                            clickCounter = clickCounter + 1;

                            if (clickCounter == clickLimit) {
                                clickCounter = 0;
                                // When the Google ad is ready, only the ad is shown here. The
                                // article opens later from onAdClosed.
                                if (interstitialAd.isLoaded()){
                                    interstitialAd.show();
                                } else {
                                    String text = selectedItem.getTitle();
                                    Toast.makeText(Listview_Main.this, Html.fromHtml(text), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Listview_Main.this, Listview_Final.class);
                                    intent.putExtra("Main Type", selectedItem.getTitle());
                                    intent.putExtra("Subone Type", "");
                                    intent.putExtra("Subtwo Type", "");
                                    intent.putExtra("Subthree Type", "");
                                    intent.putExtra("Subfour Type", "");
                                    intent.putExtra("Type", "English");
                                    intent.putExtra("Subfive Type", "");
                                    intent.putExtra("Developer_Name",developerName);
                                    startActivity(intent);
                                    // When the Google ad is not ready at the limit, the article
                                    // opens first and the Audience Network interstitial, if
                                    // loaded, is shown on top.
                                    if(fbInterstitialAd.isAdLoaded()) {
                                        fbInterstitialAd.show();
                                    }
                                }

                            } else {

                                String text = selectedItem.getTitle();
                                Toast.makeText(Listview_Main.this, Html.fromHtml(text), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Listview_Main.this, Listview_Final.class);
                                intent.putExtra("Main Type", selectedItem.getTitle());
                                intent.putExtra("Subone Type", "");
                                intent.putExtra("Subtwo Type", "");
                                intent.putExtra("Subthree Type", "");
                                intent.putExtra("Subfour Type", "");
                                intent.putExtra("Type", "English");
                                intent.putExtra("Subfive Type", "");
                                intent.putExtra("Developer_Name",developerName);
                                startActivity(intent);


                            }

                            // The listener is replaced on every article click, so onAdClosed
                            // always opens the item from the most recent click and then requests
                            // the next Google ad.
                            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Load the next Ads;
                                    loadInterstitial();

                                    String text = selectedItem.getTitle();
                                    Toast.makeText(Listview_Main.this, Html.fromHtml(text), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Listview_Main.this, Listview_Final.class);
                                    intent.putExtra("Main Type", selectedItem.getTitle());
                                    intent.putExtra("Subone Type", "");
                                    intent.putExtra("Subtwo Type", "");
                                    intent.putExtra("Subthree Type", "");
                                    intent.putExtra("Subfour Type", "");
                                    intent.putExtra("Subfive Type", "");
                                    intent.putExtra("Type", "English");
                                    intent.putExtra("Developer_Name",developerName);
                                    startActivity(intent);                            }
                            });

                        }
                        break;
                    }


                } else{


                    // For type-2 entries the link holds an Android package name, used both to
                    // launch the app and to build the store URL.
                    String data = selectedItem.getLink();
                    PackageManager pm = getPackageManager();
                    try {
                        Intent intent = pm.getLaunchIntentForPackage(data);

                        if (intent == null) {
                            // A null launch intent (app not installed or without a launcher
                            // activity) is turned into NameNotFoundException so the store fallback
                            // below handles both cases.
                            throw new PackageManager.NameNotFoundException();
                        }
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);
                    } catch (PackageManager.NameNotFoundException e) {
                        // The store page is offered only when a developer name is known. Otherwise
                        // a "download apps" message is shown instead.
                        if(developerName.trim().length()>0) {
                            String text = selectedItem.getTitle();

                            Toast.makeText(Listview_Main.this, text, Toast.LENGTH_SHORT).show();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id=" + data)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + data)));
                            }
                        }else {
                            Toast.makeText(Listview_Main.this, getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();

                        }

                    }

                }

            }


        });


        // The first download starts only when the articles table is empty. With no network, a
        // blocking dialog explains the situation and offers Settings or closing the app.
        if (isArticlesEmpty() ) {
            if(isNetworkAvailable()) {

                AsyncTask<String, Void, String> mytask = new ArticlesDownloadTask();
                try {
                    mytask.execute("http://content.example/AndroidApps/law_exam_guide.php");
                } catch (Exception e) {

                }
                progressDialog = new ProgressDialog(Listview_Main.this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Downloading Thread

                final Thread thread = new Thread(new Runnable() {
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run() {
                        try {
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());
                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(Listview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                thread.start();
            }else {
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();

                final View view  = LayoutInflater.from(Listview_Main.this).inflate(R.layout.database_dialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(Listview_Main.this);
                builder.setView(view);

                // The dialog is not cancelable and Open_Internet does not dismiss it, so after
                // returning from Settings the user still has to close the app and reopen it.
                final AlertDialog dialog = builder.create();

                dialog.show();
                dialog.setCancelable(false);




                TextView AppName = view.findViewById(R.id.Database_AppName);
                AppName.setText(Html.fromHtml("<b><u>" + this.getString(R.string.app_name) + "</b></u>"));

                TextView Notice = view.findViewById(R.id.Starting_Notice);
                Notice.setText(Html.fromHtml("\u098f\u0987 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u09b8\u09ae\u09df \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8\u09c7\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09b9\u09ac\u09c7\u0964 \u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7 \u0986\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8\u09c7\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09a8\u09c7\u0987\u0964"+
                        " <br>\u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09a4\u09a5\u09cd\u09af\u0997\u09c1\u09b2\u09cb \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u09df\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u098f \u09b8\u09c7\u09ad \u09b9\u09ac\u09c7\u0964 \u09a1\u09be\u0989\u09a8\u09b2\u09c7\u09be\u09a1 \u09b6\u09c7\u09b7\u09c7 \u0986\u09aa\u09a8\u09bf \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099b\u09be\u09dc\u09be\u0987 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964" +
                        "<br><br>\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u098f\u09b0 \u09a1\u09be\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964 \u09a6\u09df\u09be\u0995\u09b0\u09c7 \u09a1\u09be\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0993\u09aa\u09c7\u09a8 \u0995\u09b0\u09c1\u09a8\u0964"));


                Button OpenInternet = view.findViewById(R.id.Open_Internet);
                OpenInternet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                });
                Button CloseApp = view.findViewById(R.id.Close_App);
                CloseApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            }
        }


        // Runs right away with the current cache, which is empty on a first install.
        // ArticlesDownloadTask calls loadArticles again when it finishes.
        loadArticles();


        // The message and info tables are refreshed on every online launch. AsyncTask.execute runs
        // tasks one after another on a shared serial executor, so these wait behind any article
        // download started above.
        if(isNetworkAvailable()){
            // Message and info updater

            AsyncTask<String, Void, String> mytask2 = new MessageDownloadTask();
            AsyncTask<String, Void, String> mytask3 = new InfoDownloadTask();

                try {
                    mytask2.execute("http://content.example/AndroidApps/Message.php");
                    mytask3.execute("http://content.example/AndroidApps/info.php");

                } catch (Exception e) {
            }


        }
        // These synchronous loads read the data cached by the previous run. The version check and
        // the ad dialog below therefore use last launch's values, and the tasks refresh the fields
        // afterwards.
        loadMessage();
        loadInfo();

        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The TextView turns a null latestVersion into "", because setText(null) leaves empty
        // text. An empty value then becomes "1", so with no cached message the update dialog is
        // not shown.
        TextView playStoreVersion = new TextView(this);

        playStoreVersion.setText(latestVersion);

        String string = playStoreVersion.getText().toString();
        if (string.isEmpty()) {
            string = "1";
        }

        // The cached value must be an integer string. Example: cached "12" and installed
        // versionCode 10 show the update dialog, while "10" or lower shows nothing.
        int versionCode1 = Integer.parseInt(string);
        int versionCode2 = packageInfo.versionCode;

        if(versionCode1>versionCode2){

            ViewGroup viewGroup =  findViewById(android.R.id.content);
//then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(Listview_Main.this).inflate(R.layout.my_dialog, viewGroup, false);


//Now we need an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(Listview_Main.this);

//setting the view of the builder to our custom view that we already inflated
            builder.setView(dialogView);

//finally creating the alert dialog and displaying it
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();



//initialize the button

            Button buttonOk = dialogView.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The button opens the store page for the package id taken from the cached
                        // LawExamGuide_link column, not for this app's own package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + updateLink)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + updateLink)));
                    }

                }
            });

            Button pop_cancelBtn = dialogView.findViewById(R.id.CancelBtn);
            pop_cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });



        }

        // These are key names inside the separate "appRater" preferences file, which holds the
        // launch counter and the first-launch time used by the reminders below.
        String AppRaterPrefs = "appRater";
        String DontShowAgain = "dontShowAgain";
        String DateFirstLaunch = "dateFirstLaunch";
        String LaunchCount = "launchCount";

        final SharedPreferences sharedPreferences =  getSharedPreferences(AppRaterPrefs, MODE_PRIVATE);
        // When dontShowAgain is true, none of the counting or reminder dialogs below run.
        if (sharedPreferences.getBoolean(DontShowAgain, false)) {
        } else {
            // Make a new preferences editor
            final SharedPreferences.Editor editor = sharedPreferences.edit();

            // Increment launch counter
            long launch_count = sharedPreferences.getLong(LaunchCount, 0) + 1;
            editor.putLong(LaunchCount, launch_count);

            // Get date of first launch
            Long date_firstLaunch = sharedPreferences.getLong(DateFirstLaunch, 0);
            // A stored 0 means "not yet recorded", so the current time becomes the start of the
            // 7-day window.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong(DateFirstLaunch, date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= 2) {
                // 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. Example: first launch at
                // time T and a second launch at T plus 8 days show the database-update reminder if
                // online.
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (7 * 24 * 60 * 60 * 1000)) {

                    // Online, the reminder dialog is shown and both of its buttons reset the
                    // counters. Offline, the counters are reset at once, which silently restarts
                    // the 7-day window.
                    if (isNetworkAvailable()) {

//then we will inflate the custom alert dialog xml that we created
                        ViewGroup viewGroup =  findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(Listview_Main.this).inflate(R.layout.database_update_dialog, viewGroup, false);


//Now we need an AlertDialog.Builder object
                        AlertDialog.Builder builder = new AlertDialog.Builder(Listview_Main.this);

//setting the view of the builder to our custom view that we already inflated
                        builder.setView(dialogView);

//finally creating the alert dialog and displaying it
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.setCancelable(false);

//initialize the button

                        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
                        buttonOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // This starts the same article download and timed progress dialog
                                // used by the drawer and menu actions.
                                AsyncTask<String, Void, String> mytask = new ArticlesDownloadTask();
                                try {
                                    mytask.execute("http://content.example/AndroidApps/law_exam_guide.php");
                                } catch (Exception e) {

                                }
                                progressDialog = new ProgressDialog(Listview_Main.this);
                                progressDialog.setTitle("Downloading Database");
                                progressDialog.setIcon(R.drawable.ic_launcher);
                                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                                progressDialog.setIndeterminate(false);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                // Downloading Thread

                                final Thread thread = new Thread(new Runnable() {
                                    Handler handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            progressDialog.incrementProgressBy(1);
                                        }
                                    };

                                    @Override
                                    public void run() {
                                        try {
                                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                                Thread.sleep(1300);
                                                handler.sendMessage(handler.obtainMessage());
                                                if (progressDialog.getProgress() > progressDialog.getMax()) {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(Listview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                thread.start();

                                // reset the reminder counters
                                editor.putLong(LaunchCount, 0);
                                // Resetting the date to 0 makes the next launch record a new start
                                // time, so the reminder can return only after another 7 days and
                                // at least two launches.
                                editor.putLong(DateFirstLaunch, 0);
                                editor.apply();
                                alertDialog.dismiss();




                            }
                        });

                        Button pop_cancelBtn = dialogView.findViewById(R.id.CancelBtn);
                        pop_cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();

                                editor.putLong(LaunchCount, 0);
                                editor.putLong(DateFirstLaunch, 0);
                                editor.apply();

                            }
                        });



                    } else {
                        // reset the reminder counters
                        editor.putLong(LaunchCount, 0);
                        editor.putLong(DateFirstLaunch, 0);
                        editor.apply();
                    }
                }
            }

            // Apply changes
            editor.apply();
            // launch_count is the local value from this launch, not the reset one, so on a
            // qualifying launch both the update reminder and the ad dialog can appear.
            if (launch_count > 5) {
                try {
                    // The ad dialog is shown only when the promoted package has no launch intent,
                    // meaning it is not installed, and a developer name is known.
                    if (packageManager.getLaunchIntentForPackage(adAppLink) == null) {
                        throw new PackageManager.NameNotFoundException();
                    }


                } catch (PackageManager.NameNotFoundException e) {
                    if (developerName.length()>0) {
                        final View view = LayoutInflater.from(Listview_Main.this).inflate(R.layout.ads_dialog, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Listview_Main.this);
                        builder.setView(view);

                        final AlertDialog dialog = builder.create();

                        dialog.show();

                        TextView appName = view.findViewById(R.id.Ads_AppName);
                        appName.setText(adAppName);

                        WebView appDes = view.findViewById(R.id.Ads_AppDes);
                        appDes.getSettings().setSupportZoom(true);
                        appDes.getSettings().setBuiltInZoomControls(true);
                        appDes.getSettings().setDomStorageEnabled(true);
                        appDes.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

                        // The description is wrapped in a justified div and rendered as HTML with
                        // a null base URL, so relative links in it have no base to resolve
                        // against.
                        String appDescription = ("<div style=\"text-align: justify\">" + adAppDesc + "</div>");

                        appDes.loadDataWithBaseURL(null, appDescription, "text/html", "utf-8", null);

                        final Button addMorebtn = view.findViewById(R.id.buttonOk);
                        addMorebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("market://details?id=" + adAppLink)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + adAppLink)));
                                }
                                // Both buttons reset only the launch counter, so the dialog
                                // reappears once the count again exceeds 5, six launches later.
                                editor.putLong(LaunchCount, 0);

                                // Apply changes
                                editor.apply();
                                dialog.dismiss();

                            }
                        });

                        final Button pop_cancelBtn = view.findViewById(R.id.RemindBtn);
                        pop_cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                editor.putLong(LaunchCount, 0);
                                // Apply changes
                                editor.apply();
                                dialog.dismiss();

                            }
                        });
                    }
                }
            }

            // apply() persists the incremented counter and any first-launch time. It runs after
            // any earlier apply() on the same editor and writes asynchronously.
            editor.apply();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                mainTitles.clear();
                mainImages.clear();
                entries.clear();


                // The pattern is bound as a parameter, so quotes in the query cannot break the
                // SQL. `%` and `_` typed by the user still act as LIKE wildcards, and matching
                // ignores case only for ASCII letters.
                Cursor c = articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle LIKE ? OR maindes LIKE ?", new String[]{"%" + query + "%", "%" + query + "%"});


                int Title = c.getColumnIndex("maintitle");
                int ImageTitle = c.getColumnIndex("mainimage");
                int ShortDescription = c.getColumnIndex("mainsh");
                int FullDescription = c.getColumnIndex("maindes");



                if (c.moveToFirst()) {
                    mainTitles.clear();
                    mainImages.clear();
                    mainShortDescs.clear();
                    mainDescs.clear();
                    entries.clear();
                    do {
                        String title = c.getString(Title);
                        String image = c.getString(ImageTitle);
                        String shortDesc = c.getString(ShortDescription);
                        String fullDesc = c.getString(FullDescription);



                        // Titles are de-duplicated the same way as in loadArticles, and `continue`
                        // still advances the cursor through the do-while condition.
                        if(mainTitles.contains(title))continue;

                        mainTitles.add(title);
                        mainImages.add(image);
                        mainShortDescs.add(shortDesc);
                        mainDescs.add(fullDesc);

                    } while (c.moveToNext());

                }
                c.close();


                for (int i = 0; i < mainTitles.size() ; i++) {
                    Entry entry = new Entry();
                    entry.setTitle(mainTitles.get(i));
                    entry.setImage(mainImages.get(i));
                    entry.setShortDescription(mainShortDescs.get(i));
                    entry.setDescription(mainDescs.get(i));
                    entry.setType(1);
                    entries.add(entry);
                }

                listAdapter.notifyDataSetChanged();
                // An empty query restores the full list through loadArticles, which also re-adds
                // the more-apps entries, and hides the keyboard.
                if(query.length()==0){
                    entries.clear();
                    loadArticles();
                    Listview_Main.hideKeyboard(Listview_Main.this);
                }
                // Returning false lets the SearchView apply its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });



        return true;
    }

    AdView adView;

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar download action repeats the drawer's update flow: online it starts
        // ArticlesDownloadTask with a timed progress dialog, offline it shows a toast.
        if (id == R.id.download) {

            if (isNetworkAvailable()){

                AsyncTask<String, Void, String> mytask = new ArticlesDownloadTask();
                try {
                    mytask.execute("http://content.example/AndroidApps/law_exam_guide.php");
                }catch (Exception e){

                }
                progressDialog = new ProgressDialog(Listview_Main.this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.icon);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setCancelable(false);

                progressDialog.show();
                // Syncing Starts

                final Thread thread = new Thread(new Runnable() {
                    Handler handler = new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run()
                    {
                        try
                        {
                            while(progressDialog.getProgress() <progressDialog.getMax())
                            {
                                Thread.sleep(1300);
                                handler.sendMessage(handler.obtainMessage());
                                // This variant checks for equality with the maximum, not
                                // greater-than, before dismissing the dialog and showing "Database
                                // Updated".
                                if(progressDialog.getProgress()==progressDialog.getMax()){
                                    progressDialog.dismiss();
                                    Toast.makeText(Listview_Main.this,"Database Updated",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        catch (Exception e){

                        }
                    }
                });
                thread.start();
            }else {
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass is still consulted, so items not handled here keep their default
        // behaviour.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }}
