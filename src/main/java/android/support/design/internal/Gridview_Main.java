/*
 * Shows the law-guide articles as a grid of one tile per distinct main title, followed by tiles
 * for other apps, and routes taps to the article list, an installed app or its store page. Data
 * lives in several local SQLite databases that are refilled from a server by three AsyncTasks:
 * ArticlesLoadTask rewrites the articles table, MessageLoadTask the tMessageDB row and
 * InfoLoadTask the InfoDB row. loadArticles, loadMessage and loadAdsInfo then copy those tables
 * into gridItems and into the fields developerName, latestVersion, updatePackage and the adApp
 * values. Those fields drive the store links, the update dialog and the app promotion. onCreate
 * also counts launches in preferences to pace a weekly database-update prompt, and wires Facebook
 * and AdMob banners and interstitials, shown every few article taps.
 */
package android.support.design.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.support.design.widget.GridEntryAdapter;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.facebook.ads.AdListener;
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

import kotlin.io.apps.Listview_Main;
import kotlin.io.apps.MoreApps_Listview;
import kotlin.js.center.Listview_Final;
import kotlin.sequences.About_Developer;
import kotlin.sequences.Main_Activity;
import kotlin.sequences.Option_Menu;
import kotlin.sequences.Search_Listview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so every drawer tap reaches onNavigationItemSelected
 * below.
 */
public class Gridview_Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starts empty and is replaced by loadMessage with the developer_name of the last tMessageDB
     * row. A non-blank value sends the "more apps" actions to a store publisher search. An empty
     * value opens MoreApps_Listview instead and suppresses store links for uninstalled grid apps.
     */
    String developerName = "";
    private RatingHelper ratingHelper;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Read from the "State" key of the "Mypref" preferences, and set to "English" and stored again
     * when the user switches to the list view.
     */
    String state = null;
    /**
     * One dialog reference shared by every download entry point; whichever dialog was created last
     * is the one ArticlesLoadTask.onPostExecute dismisses.
     */
    ProgressDialog progressDialog;
    /**
     * Counts article taps since the last interstitial attempt and is reset to 0 each time it
     * reaches clickLimit.
     */
    public int clickCount = 0;
    /**
     * Re-read from the Click_Count string resource on every article tap, so the resource must hold
     * a plain integer.
     */
    int clickLimit;

    //-------------------------------------------------------------------------------------------
    // Application Database
    SQLiteDatabase articlesDb;
    /**
     * Holds the table created from Listview_Final.CREATE_SAVES; this activity only creates and
     * clears it, in the delete dialog.
     */
    SQLiteDatabase savesDb;
    //-------------------------------------------------------------------------------------------
    // Table of MoreApps Database
    SQLiteDatabase moreAppsDb;
    //-------------------------------------------------------------------------------------------
    // Table of Message Database
    SQLiteDatabase messageDb;
    //-------------------------------------------------------------------------------------------
    // Table of Information Database
    SQLiteDatabase infoDb;
    //-------------------------------------------------------------------------------------------
    ArrayList<Entry> gridItems = new ArrayList<>();
    /**
     * Parallel to mainTitles, mainImages and mainDescriptions: index i in each list describes the
     * same distinct title, and the lists are rebuilt by loadArticles and by the search listener.
     */
    ArrayList<String> mainSubtitles=new ArrayList<>();
    ArrayList<String> mainImages=new ArrayList<>();
    ArrayList<String> mainTitles=new ArrayList<>();
    ArrayList<String> mainDescriptions=new ArrayList<>();
    /**
     * Parallel lists for the other-apps rows, aligned by index and keyed by unique name, rebuilt
     * by loadMoreApps.
     */
    ArrayList<String> moreAppsImages=new ArrayList<>();
    ArrayList<String> moreAppsNames=new ArrayList<>();
    ArrayList<String> moreAppsDescriptions=new ArrayList<>();
    ArrayList<String> moreAppsLinks=new ArrayList<>();
    GridView mainGridView;
    /**
     * Adapts gridItems in place, so every loader that changes gridItems must call
     * notifyDataSetChanged afterwards for the grid to redraw.
     */
    GridEntryAdapter gridAdapter;
    //--------------------------------------------------------------------------------------------
    String adAppName, adAppLink, adAppDescription;
    /**
     * Both come from the last tMessageDB row; latestVersion is compared with this build's
     * versionCode and updatePackage is the package the update dialog opens in the store.
     */
    String updatePackage, latestVersion;
    //--------------------------------------------------------------------------------------------
    // Google Ads Code
    AdView adView; //Admob Banner Ads Variable
    /**
     * Its ad listener is replaced on every qualifying grid tap, so closing the ad opens the
     * article that was tapped last.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd; //Admob Interstitial Ads Variable
    NativeExpressAdView nativeAdView; //Admob Ads Variable
    /**
     * Taken from the native ad in the exit dialog, used only to log whether the loaded ad has
     * video.
     */
    VideoController videoController;
    //--------------------------------------------------------------------------------------------
    // Facebook Ads Code
    private InterstitialAd fbInterstitialAd; //Facebook Interstitial Ads Variable
    private com.facebook.ads.AdView fbBannerAd; //Facebook Banner Ads Variable
    /**
     * Log tag for the Facebook interstitial callbacks.
     */
    private final String className = Gridview_Main.class.getSimpleName();
    //--------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below; the rest of onCreate runs in
        // order: drawer, buttons, ads, databases, grid, first-run download, cached values, version
        // check, then the launch-count prompts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_activity_main);
        //----------------------------------------------------------------------------------------
        // Navigation drawer
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list lets the drawer icons keep their own colours instead of the default
        // tint.
        navigationView.setItemIconTintList(null);
        //----------------------------------------------------------------------------------------
        // Code for creating and using sharedpreferences
        ratingHelper = new RatingHelper(this);
        ratingHelper.appLaunched();

        // Private preference file "Mypref" holds only the "State" value in this activity; the
        // launch counters use a separate "appRater" file.
        prefs = getSharedPreferences("Mypref",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        state = prefs.getString("State",null);
        //----------------------------------------------------------------------------------------
        // Developers Application Show
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.pluss_icon);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed length means a name made only of spaces counts as empty and falls to the
                // in-app list.
                if(developerName.trim().length() > 0)
                {
                    try
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+developerName)));
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        // Thrown when no app handles the store URI scheme, so the same search goes
                        // to the web store instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                    }
                }
                else
                {
                    // Reached only when developerName is blank, so the extra passed is always
                    // empty or whitespace.
                    Intent moreapps_intent = new Intent(Gridview_Main.this, MoreApps_Listview.class);
                    moreapps_intent.putExtra("Developer_Name", developerName);
                    startActivity(moreapps_intent);
                }
            }
        });
        //----------------------------------------------------------------------------------------
        // Switching to the list view
        FloatingActionButton fab_change = findViewById(R.id.fab2);
        fab_change.setImageResource(R.drawable.view_icon);
        fab_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Switching layouts records the choice before leaving, and invalidateOptionsMenu
                // forces the menu to be rebuilt.
                state = "English";
                invalidateOptionsMenu();

                prefsEditor = prefs.edit();
                prefsEditor.remove("State");
                prefsEditor.putString("State", state);
                // commit writes synchronously, so the new "State" is stored before this activity
                // finishes; remove then put in one commit leaves just the new value.
                prefsEditor.commit();

                Intent listview_main_intent = new Intent(Gridview_Main.this, Listview_Main.class);
                startActivity(listview_main_intent);
                // Finishing drops the grid from the back stack, so Back from the list view does
                // not return here.
                finish();

                Toast.makeText(Gridview_Main.this, getString(R.string.Bangla), Toast.LENGTH_SHORT).show();

            }
        });
        //----------------------------------------------------------------------------------------
        // Facebook Banner Ads Implement
        AudienceNetworkAds.initialize(this);
        // The banner is added to the FB_BannerAds container before loading, so it takes its place
        // in the layout as soon as it fills.
        fbBannerAd  = new com.facebook.ads.AdView(this, getString(R.string.FB_Banner_Ads), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.FB_BannerAds);
        adContainer.addView(fbBannerAd);
        fbBannerAd.loadAd();
        fbBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Fall back to the AdMob banner
                AdView bannerAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                // The AdMob banner is loaded and made visible only when the Facebook banner
                // reports an error, so normally only one banner shows.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });
        //----------------------------------------------------------------------------------------
        // Facebook Interstitial Implement
        fbInterstitialAd = new InterstitialAd(this,getString(R.string.FB_Interstitial_Ads));
        InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                Log.e(className, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                Log.e(className, "Interstitial ad dismissed.");
                // Requesting a new ad on dismissal keeps one ready for the next time clickCount
                // reaches the limit.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e(className, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load is retried immediately through the same listener, so onError can
                // fire again for each retry.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Log.d(className, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Log.d(className, "Interstitial ad clicked!");
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                Log.d(className, "Interstitial ad impression logged!");
            }
        };

        fbInterstitialAd.setAdListener(fbInterstitialAdListener);
        // The listener is attached before the first load so the load result reaches it.
        fbInterstitialAd.loadAd();
        //----------------------------------------------------------------------------------------
        // Admob Interstitial Implement

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad unit must be set before loadInterstitialAd builds and sends the first request.
        loadInterstitialAd();
        //----------------------------------------------------------------------------------------
        mainGridView=findViewById(R.id.Main_Gridview);

        //----------------------------------------------------------------------------------------
        // Creating Table of Application Database and Initialise
        articlesDb=openOrCreateDatabase("Articles",MODE_PRIVATE,null);
        articlesDb.execSQL("CREATE TABLE IF NOT EXISTS articles(id INTEGER PRIMARY KEY, " +
                "maintitle TEXT, " +
                "subonetitle TEXT, " +
                "subtwotitle TEXT, " +
                "subonesh TEXT, " +
                "subtwosh TEXT, " +
                "sectionheader TEXT, " +
                "name TEXT, " +
                "mobone TEXT, " +
                "telephone TEXT, " +
                "email TEXT, " +
                "fax TEXT, " +
                "mainimage TEXT, " +
                "suboneimage TEXT, " +
                "subtwoimage TEXT, " +
                "finalimage TEXT, " +
                "mainsh TEXT, " +
                "subthreetitle TEXT, " +
                "subthreeimage TEXT, " +
                "subthreesh TEXT," +
                "subfourtitle TEXT," +
                "subfourimage TEXT, " +
                "subfoursh TEXT, " +
                "subfivetitle TEXT, " +
                "subfiveimage TEXT, " +
                "subfivesh TEXT, " +
                "mainsort INTEGER, " +
                "subonesort INTEGER, "+
                "subtwosort INTEGER, "+
                "subthreesort INTEGER, "+
                "subfoursort INTEGER, "+
                "subfivesort INTEGER, "+
                "mainbdtt TEXT, " +
                "mainbdsh TEXT, " +
                "onebdtt TEXT, " +
                "onebdsh TEXT, " +
                "twobdtt TEXT, " +
                "twobdsh TEXT, " +
                "threebdtt TEXT, " +
                "threebdsh TEXT, " +
                "fourbdtt TEXT, " +
                "fourbdsh TEXT, " +
                "fivebdtt TEXT, " +
                "fivebdsh TEXT, " +
                "namebd TEXT," +
                "finalbdsh TEXT, " +
                "maindes TEXT, " +
                "onedes TEXT, " +
                "twodes TEXT, " +
                "threedes TEXT, " +
                "fourdes TEXT, " +
                "fivedes TEXT, " +
                "finaldes TEXT)");
        savesDb=openOrCreateDatabase("Saves",MODE_PRIVATE,null);
        // Creates the saves table with the statement defined by Listview_Final, so both activities
        // share one schema.
        savesDb.execSQL(Listview_Final.CREATE_SAVES);
        //----------------------------------------------------------------------------------------
        gridAdapter=new GridEntryAdapter(this,R.layout.main_gridview_entry_items,gridItems);
        mainGridView.setAdapter(gridAdapter);
        //----------------------------------------------------------------------------------------
        // Opening MoreApps Database
        moreAppsDb=openOrCreateDatabase("MoreApps",MODE_PRIVATE,null);
        //----------------------------------------------------------------------------------------
        // Creating Table of Message Database and Initialise
        messageDb=openOrCreateDatabase("Message",MODE_PRIVATE,null);
        // Holds the server's message row: developer name plus the LawExamGuide version and
        // LawExamGuide_link package used by the update check.
        messageDb.execSQL("CREATE TABLE IF NOT EXISTS tMessageDB(id INTEGER PRIMARY KEY, " +
                "developer_name TEXT, " +
                "welcome_message TEXT, "+
                "demo TEXT, "+
                "LawExamGuide TEXT, "+
                "LawExamGuide_link TEXT)");
        //----------------------------------------------------------------------------------------
        // Creating Table of Information Database and Initialise
        infoDb = openOrCreateDatabase("Info", MODE_PRIVATE, null);
        // Holds the promoted app's name, package link and HTML description, plus extra columns
        // that this activity reads but does not keep.
        infoDb.execSQL("CREATE TABLE IF NOT EXISTS InfoDB(id INTEGER PRIMARY KEY, " +
                "Ads_AppName TEXT, " +
                "Ads_AppLink TEXT, " +
                "Ads_AppDes TEXT, " +
                "Ads_Extra TEXT, " +
                "Extra1 TEXT, " +
                "Extra2 TEXT, " +
                "Extra3 TEXT, " +
                "Extra4 TEXT, " +
                "Extra5 TEXT, " +
                "Extra6 TEXT, " +
                "Extra7 TEXT, " +
                "Extra8 TEXT, " +
                "Extra9 TEXT, " +
                "Extra10 TEXT)");
        //----------------------------------------------------------------------------------------
        mainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // item is used inside the anonymous ad listeners below, which is only allowed
                // because it is never reassigned.
                Entry item=gridAdapter.getItem(i);

                // Type 1 tiles come from the articles table and type 2 tiles from moreapps, as set
                // in loadArticles and loadMoreApps.
                if(item.getType()== 1)
                {
                    // getArticleType returns 0 when no row has this main title, and neither branch
                    // below handles 0, so such a tap does nothing.
                    int result = getArticleType(item.getTitle());

                    if(result == 1)
                    {
                        // Pacing example with Click_Count "3": taps one and two open the article
                        // directly, tap three resets the counter to 0 and tries an interstitial,
                        // tap four starts again at 1.
                        clickLimit = Integer.valueOf(getString(R.string.Click_Count));

                        clickCount++;
                        // Exact equality means a limit of 0 or less is never reached and no
                        // interstitial is ever shown from here.
                        if(clickCount == clickLimit)
                        {
                            clickCount = 0;
                            // AdMob has priority; when it shows, the article is not opened here
                            // but by onAdClosed set just below, after the user closes the ad.
                            if (interstitialAd.isLoaded())
                            {
                                interstitialAd.show();
                            }
                            else if (fbInterstitialAd.isAdLoaded())
                            {
                                // The Facebook interstitial opens as its own screen, so the
                                // article is started first and the ad appears above it; closing
                                // the ad reveals the article.
                                openFinalList(item);
                                fbInterstitialAd.show();
                            }
                            else
                            {
                                openFinalList(item);
                            }
                        }
                        else
                        {
                            openFinalList(item);
                        }

                        // Replacing the listener on every tap keeps onAdClosed pointed at the
                        // current item and reloads the AdMob ad after each close.
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadInterstitialAd();
                                openFinalList(item);
                            }
                        });
                    }
                    else if(result == 2)
                    {
                        // Same pacing and ad order as the branch above, with openSubList as the
                        // target.
                        clickLimit = Integer.valueOf(getString(R.string.Click_Count));

                        clickCount++;
                        if(clickCount == clickLimit)
                        {
                            clickCount = 0;
                            if (interstitialAd.isLoaded())
                            {
                                interstitialAd.show();
                            }
                            else if (fbInterstitialAd.isAdLoaded())
                            {
                                openSubList(item);
                                fbInterstitialAd.show();
                            }
                            else
                            {
                                openSubList(item);
                            }
                        }
                        else
                        {
                            openSubList(item);
                        }

                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                loadInterstitialAd();
                                openSubList(item);
                            }
                        });
                    }
                }
                else
                {
                    // For type 2 tiles the link column holds a package name, used both to launch
                    // the app and to build the store details URI.
                    String appPackage = item.getLink();
                    final PackageManager packageManager=getPackageManager();
                    try
                    {
                        Intent intent=packageManager.getLaunchIntentForPackage(appPackage);
                        if (intent == null)
                        {
                            // A missing launch intent means the package is absent or has no
                            // launcher activity; throwing sends both cases through the same store
                            // fallback.
                            throw new PackageManager.NameNotFoundException();
                        }
                        // Adding CATEGORY_LAUNCHER makes the intent match the target app's
                        // launcher entry point.
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(intent);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        // Store links are opened only when a developer name has been received,
                        // otherwise the user just gets the Download_Apps message.
                        if(developerName.trim().length() > 0)
                        {
                            Toast.makeText(Gridview_Main.this, item.getTitle(), Toast.LENGTH_SHORT).show();
                            try
                            {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackage)));
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                // Used when no app can open the store URI scheme, showing the same
                                // details page on the web.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                            }
                        }
                        else
                        {
                            Toast.makeText(Gridview_Main.this, getString(R.string.Download_Apps), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // Opens Listview_Final for the top level of a title: Main Type carries the title,
            // every Sub*Type extra is empty and Type is fixed to "English". The toast passes the
            // title through Html.fromHtml, so any tags in it are rendered rather than shown
            // literally.
            private void openFinalList(Entry item)
            {
                String allTitle = item.getTitle();
                Toast.makeText(Gridview_Main.this, Html.fromHtml(allTitle), Toast.LENGTH_SHORT).show();
                Intent listview_final_intent=new Intent(Gridview_Main.this, Listview_Final.class);
                listview_final_intent.putExtra("Main Type",item.getTitle());
                listview_final_intent.putExtra("Subone Type","");
                listview_final_intent.putExtra("Subtwo Type","");
                listview_final_intent.putExtra("Subthree Type","");
                listview_final_intent.putExtra("Subfour Type","");
                listview_final_intent.putExtra("Type","English");
                listview_final_intent.putExtra("Subfive Type","");
                listview_final_intent.putExtra("Developer_Name", developerName);
                startActivity(listview_final_intent);
            }

            // Opens the same screen with the same extras as openFinalList, so both article types
            // currently behave alike.
            private void openSubList(Entry item)
            {
                openFinalList(item);
            }
        });
        //----------------------------------------------------------------------------------------
        //Checking if application database is empty.
        // If it is empty then load data from our server.
        if(isArticleTableEmpty())
        {
            // First run, or after the database was deleted: the grid has nothing to show, so a
            // download is started only if a WIFI or MOBILE network is connected.
            if (isNetworkAvailable())
            {
                // The task runs off the UI thread; its onPostExecute reloads the grid and
                // dismisses the dialog created next.
                AsyncTask<String, Void, String> articlesLoadTask = new ArticlesLoadTask();
                try
                {
                    articlesLoadTask.execute("http://appserver.example/AndroidApps/law_exam_guide.php");
                }
                catch (Exception e)
                {

                }
                // Not cancelable, so it stays up until ArticlesLoadTask.onPostExecute dismisses
                // it, whether the download succeeded or failed.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Advances the progress bar one step every 1.3 seconds until it is full
                new Thread(new Runnable() {
                    // This field is initialised when the Runnable is built on the UI thread, so
                    // the Handler is bound to the main looper and incrementProgressBy always runs
                    // on the UI thread, not on the worker.
                    Handler progressHandler = new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            super.handleMessage(message);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run() {
                        try {
                            // The bar only advances with time, not with download progress: with
                            // the default maximum of 100 it takes about 100 × 1.3 s = 130 s to
                            // fill.
                            while (progressDialog.getProgress() < progressDialog.getMax()) {
                                Thread.sleep(1300);
                                progressHandler.sendMessage(progressHandler.obtainMessage());
                                if(progressDialog.getProgress() > progressDialog.getMax())
                                {
                                    progressDialog.dismiss();
                                    Toast.makeText(Gridview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }).start();
            }
            else
            {

                // Offline with no data: a non-cancelable dialog offers the system settings or
                // closing the app, while the grid below stays empty.
                Toast.makeText(this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
                final View layoutView = LayoutInflater.from(this).inflate(R.layout.database_dialog, null, false);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setView(layoutView);
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                alertDialog.setCancelable(false);
                TextView textView = layoutView.findViewById(R.id.Database_AppName);
                // The app name is shown bold and underlined through Html.fromHtml.
                textView.setText(Html.fromHtml("<b><u>"+getString(R.string.app_name)+"</b></u>"));

                TextView textViewStart = layoutView.findViewById(R.id.Starting_Notice);
                // The notice text contains <br> tags, so it goes through Html.fromHtml to get its
                // line breaks.
                textViewStart.setText(Html.fromHtml("\u098f\u0987 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u09b8\u09ae\u09df \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8\u09c7\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09b9\u09ac\u09c7\u0964 \u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0\u09a4\u09c7 \u0986\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8\u09c7\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09a8\u09c7\u0987\u0964 <br>\u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09a4\u09a5\u09cd\u09af\u0997\u09c1\u09b2\u09cb \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u09df\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u098f \u09b8\u09c7\u09ad \u09b9\u09ac\u09c7\u0964 \u09a1\u09be\u0989\u09a8\u09b2\u09c7\u09be\u09a1 \u09b6\u09c7\u09b7\u09c7 \u0986\u09aa\u09a8\u09bf \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099b\u09be\u09dc\u09be\u0987 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964<br><br>\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u098f\u09b0 \u09a1\u09be\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964 \u09a6\u09df\u09be\u0995\u09b0\u09c7 \u09a1\u09be\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 \u098f\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0993\u09aa\u09c7\u09a8 \u0995\u09b0\u09c1\u09a8\u0964"));


                Button openInternetBtn = layoutView.findViewById(R.id.Open_Internet);
                openInternetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the top-level system settings screen; the dialog stays open, so
                        // the user must reopen the app after connecting.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));


                    }
                });

                Button closeAppBtn = layoutView.findViewById(R.id.Close_App);
                closeAppBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Finishing closes this activity together with its dialog.
                        finish();

                    }
                });
            }
        }
        //----------------------------------------------------------------------------------------
        loadArticles();
        //----------------------------------------------------------------------------------------
        if(isNetworkAvailable())
        {
            // Both downloads run in the background, so loadMessage and loadAdsInfo just below read
            // the values stored on an earlier run; fresh values only arrive through each task's
            // onPostExecute.
            AsyncTask<String, Void, String> messageLoadTask = new MessageLoadTask();
            AsyncTask<String, Void, String> infoLoadTask = new InfoLoadTask();
            try
            {
                messageLoadTask.execute("http://appserver.example/AndroidApps/Message.php");
                infoLoadTask.execute("http://appserver.example/AndroidApps/info.php");
            }
            catch (Exception e)
            {

            }
        }
        // Because of that order, the version check and the promotion further down use the previous
        // run's message and info rows, or empty values on the first run.
        loadMessage();
        loadAdsInfo();
        //----------------------------------------------------------------------------------------
        // Checking new Version
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try
        {
            // Only versionCode is used from the result; the activity list requested by
            // GET_ACTIVITIES is not read.
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {

            e.printStackTrace();
        }
        // Round-tripping through a TextView turns a null latestVersion into an empty string, which
        // the next check replaces with "1".
        TextView version = new TextView(this);
        version.setText(latestVersion);
        String versionString = version.getText().toString();
        if(versionString.isEmpty())
        {
            // Defaulting to "1" means that without a stored version the dialog appears only if
            // this build's versionCode is below 1.
            versionString = "1";
        }
        int localverison = packageInfo.versionCode;

        // Example: LawExamGuide stored as "12" and an installed versionCode of 10 gives 12 > 10,
        // so the update dialog is shown; "10" or lower shows nothing.
        if (Integer.parseInt(versionString) > localverison)
        {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            Button okBtn = dialogView.findViewById(R.id.buttonOk);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Opens the package named by LawExamGuide_link, which may be a different
                        // package from this app's.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + updatePackage)));
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + updatePackage)));
                    }
                }
            });

            Button cBtn = dialogView.findViewById(R.id.CancelBtn);
            cBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    alertDialog.dismiss();
                }
            });
        }
        //----------------------------------------------------------------------------------------
        // Database update prompt one week after the first launch
        final SharedPreferences prefs = getSharedPreferences("appRater", MODE_PRIVATE);
        // This local prefs shadows the "Mypref" field and uses the separate "appRater" file; when
        // dontShowAgain is true onCreate returns here and skips both the update prompt and the
        // promotion below.
        if (prefs.getBoolean("dontShowAgain", false)) { return ; }

        final SharedPreferences.Editor editor_rateApps = prefs.edit();

        // Launch count including this launch
        long launch_count = prefs.getLong("launchCount", 0) + 1;
        // Counts this launch too, so the first launch stores 1; the write is only staged until
        // apply runs below.
        editor_rateApps.putLong("launchCount", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("dateFirstLaunch", 0);
        // 0 serves as "not set yet", so the first launch, or any launch after a reset to 0,
        // records the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor_rateApps.putLong("dateFirstLaunch", date_firstLaunch);
        }

        // Needs a second launch and a full week since the first: 7 * 24 * 60 * 60 * 1000 =
        // 604,800,000 ms, which still fits in an int before being added to the long.
        if (launch_count >= 2) {
            if (System.currentTimeMillis() >= date_firstLaunch + (7 * 24 * 60 * 60 * 1000)) {
                // When offline, the counters are reset without a prompt, so the next prompt needs
                // another two launches and another week.
                if(isNetworkAvailable())
                {
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    final View dialogView = LayoutInflater.from(this).inflate(R.layout.database_update_dialog, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    Button okBtn = dialogView.findViewById(R.id.buttonOk);

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // Starts the same download, bar and dialog as the first-run path, then
                            // resets both counters so the prompt waits another cycle.
                            AsyncTask<String, Void, String> articlesLoadTask = new ArticlesLoadTask();
                            try
                            {
                                articlesLoadTask.execute("http://appserver.example/AndroidApps/law_exam_guide.php");
                            }
                            catch (Exception e)
                            {

                            }
                            progressDialog = new ProgressDialog(Gridview_Main.this);
                            progressDialog.setTitle("Downloading Database");
                            progressDialog.setIcon(R.drawable.ic_launcher);
                            progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                            progressDialog.setIndeterminate(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Advances the progress bar one step every 1.3 seconds until it is full
                            new Thread(new Runnable() {
                                Handler progressHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message message) {
                                        super.handleMessage(message);
                                        progressDialog.incrementProgressBy(1);
                                    }
                                };

                                @Override
                                public void run() {
                                    try {
                                        while (progressDialog.getProgress() < progressDialog.getMax()) {
                                            Thread.sleep(1300);
                                            progressHandler.sendMessage(progressHandler.obtainMessage());
                                            if(progressDialog.getProgress() > progressDialog.getMax())
                                            {
                                                progressDialog.dismiss();
                                                Toast.makeText(Gridview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            }).start();

                            // Resetting dateFirstLaunch to 0 makes the next launch record a fresh
                            // start time through the check above.
                            editor_rateApps.putLong("launchCount", 0);
                            editor_rateApps.putLong("dateFirstLaunch", 0);
                            editor_rateApps.apply();
                            alertDialog.dismiss();
                        }
                    });

                    Button cBtn = dialogView.findViewById(R.id.CancelBtn);
                    cBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            alertDialog.dismiss();
                            // Declining resets the counters exactly as accepting does, so the
                            // prompt always returns after at most a week plus one more launch.
                            editor_rateApps.putLong("launchCount", 0);
                            editor_rateApps.putLong("dateFirstLaunch", 0);
                            editor_rateApps.apply();
                        }
                    });
                }
                else
                {
                    editor_rateApps.putLong("launchCount", 0);
                    editor_rateApps.putLong("dateFirstLaunch", 0);
                    editor_rateApps.apply();
                }


            }
        }
        // Persists the incremented launchCount and any new dateFirstLaunch staged above, whether
        // or not a dialog was shown.
        editor_rateApps.apply();
        //----------------------------------------------------------------------------------------
        // Promote another app when it is not installed, after more than five launches

        if (launch_count > 5)
        {
            // Promotion runs from the sixth launch counted since the last reset; the weekly prompt
            // also resets launchCount, so both features share the one counter.
            try
            {
                // adAppLink is a package name; a missing launch intent is turned into
                // NameNotFoundException so the dialog is shown only when that app is not
                // installed.
                Intent intent=packageManager.getLaunchIntentForPackage(adAppLink);
                if (intent == null)
                {
                    throw new PackageManager.NameNotFoundException();
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // Without a developer name the promotion is skipped; this check uses the untrimmed
                // length, unlike the others in this class.
                if (developerName.length() > 0)
                {
                    final View view = LayoutInflater.from(this).inflate(R.layout.ads_dialog,
                            null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    TextView nameTV = view.findViewById(R.id.Ads_AppName);
                    nameTV.setText(adAppName);

                    WebView desWV = view.findViewById(R.id.Ads_AppDes);

                    WebSettings webSettings = desWV.getSettings();
                    desWV.getSettings().setSupportZoom(true);
                    desWV.getSettings().setBuiltInZoomControls(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

                    // The HTML description is wrapped in a justified div and loaded with no base
                    // URL, so it renders in the dialog's WebView with zoom controls.
                    String myHtmlString = "<div style=\"text-align: justify\">"+adAppDescription+"</div>";
                    desWV.loadDataWithBaseURL(null, myHtmlString, "text/html", "utf-8", null);

                    Button okBtn = view.findViewById(R.id.buttonOk);

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            try
                            {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adAppLink)));
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + adAppLink)));
                            }
                            // Only launchCount is reset, so the promotion returns after more than
                            // five further launches while the weekly prompt's start date is left
                            // alone.
                            editor_rateApps.putLong("launchCount", 0);
                            editor_rateApps.apply();
                            dialog.dismiss();
                        }
                    });

                    Button cBtn = view.findViewById(R.id.RemindBtn);
                    cBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editor_rateApps.putLong("launchCount", 0);
                            editor_rateApps.apply();
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
        // Applies the staged launch counters once more at the end of onCreate.
        editor_rateApps.apply();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Dispatches on the selected drawer item id; every branch falls through to closing the
        // drawer and reporting the click as handled.
        int id = item.getItemId();
        if (id == R.id.nav_App_Name)
        {
            // Starts a fresh instance of this activity and finishes the current one, which reruns
            // onCreate and reloads the grid.
            Intent main_intent = new Intent(Gridview_Main.this, Gridview_Main.class);
            main_intent.putExtra("Developer_Name", developerName);
            startActivity(main_intent);
            finish();
        } else if (id == R.id.nav_Search)
        {
            Intent search_intent = new Intent(Gridview_Main.this, Search_Listview.class);
            search_intent.putExtra("Developer_Name", developerName);
            startActivity(search_intent);
        }
        else if (id == R.id.nav_Favorite)
        {
            Intent favourite_intent = new Intent(Gridview_Main.this, Favourite_Listview.class);
            favourite_intent.putExtra("Developer_Name", developerName);
            startActivity(favourite_intent);
        }
        else if (id == R.id.Nav_More)
        {
            if(developerName.trim().length() > 0)
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+developerName)));
                }
                catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + developerName)));
                }
            }
            else
            {
                Intent moreapps_intent = new Intent(Gridview_Main.this, MoreApps_Listview.class);
                moreapps_intent.putExtra("Developer_Name", developerName);
                startActivity(moreapps_intent);
            }
        }
        else if (id == R.id.Nav_About)
        {
            Intent aboutdeveloper_intent = new Intent(Gridview_Main.this, About_Developer.class);
            startActivity(aboutdeveloper_intent);
        }
        else if (id == R.id.Language_Setting)
        {
            // Leaves for Option_Menu and finishes this activity, so returning requires starting
            // the grid again.
            Intent main_intent = new Intent(Gridview_Main.this, Option_Menu.class);
            startActivity(main_intent);
            finish();
        }
        else if (id == R.id.Database_Update)
        {
            // Same online-only download, bar and dialog as the first-run path in onCreate.
            if (isNetworkAvailable())
            {
                AsyncTask<String, Void, String> articlesLoadTask = new ArticlesLoadTask();
                try
                {
                    articlesLoadTask.execute("http://appserver.example/AndroidApps/law_exam_guide.php");
                }
                catch (Exception e)
                {

                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Downloading Database");
                progressDialog.setIcon(R.drawable.ic_launcher);
                progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Advances the progress bar one step every 1.3 seconds until it is full
                new Thread(new Runnable()
                {
                    Handler progressHandler = new Handler()
                    {
                        @Override
                        public void handleMessage(Message message)
                        {
                            super.handleMessage(message);
                            progressDialog.incrementProgressBy(1);
                        }
                    };

                    @Override
                    public void run()
                    {
                        try
                        {
                            while (progressDialog.getProgress() < progressDialog.getMax())
                            {
                                Thread.sleep(1300);
                                progressHandler.sendMessage(progressHandler.obtainMessage());
                                if(progressDialog.getProgress() > progressDialog.getMax())
                                {
                                    progressDialog.dismiss();
                                    Toast.makeText(Gridview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }).start();
            }
            else
            {
                Toast.makeText(Gridview_Main.this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == R.id.Database_Delete)
        {
            // Delete is offered only when the articles table has at least one row.
            if(!isArticleTableEmpty())
            {
                showDeleteDialog();
            }
            else
            {
                Toast.makeText(Gridview_Main.this, "No Database Found", Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == R.id.Privacy_Policy)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appserver.example/privacy_policy.html")));
        }
        else if (id == R.id.Nav_Update)
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
            catch (ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }
        else if (id == R.id.Nav_Share)
        {
            // Shares a plain-text recommendation containing a store details link built from this
            // app's package name.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "My application");
            String sAux = "\nLet's me recommend you Install this application\n\n";
            sAux += "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(shareIntent, "Share Application Via"));
        } else if (id == R.id.Nav_Send)
        {
            // sourceDir is the path of the installed APK, which is shared as a file below.
            String appFile = getApplicationInfo().sourceDir;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // The content URI comes from the FileProvider registered under
            // "<package>.fileprovider", and the read-grant flag lets the receiving app open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(appFile)));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share app"));
        }
        else if (id == R.id.Nav_Exit)
        {
            showExitDialog();
        }
        // Runs for every item, including those that finished this activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a second Back with the drawer closed asks about
        // exiting.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            showExitDialog();
        }
    }

    /**
     * Builds the exit dialog: Yes finishes the activity, Rate opens this app's store page, No
     * dismisses, and an AdMob native ad is loaded into the same view.
     */
    private void showExitDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        final View promptsView = li.inflate(R.layout.dialog_exit, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
        // Not cancelable, so outside taps and Back do not close it; only its buttons do.
        alertD.setCancelable(false);
        final TextView textView = promptsView.findViewById(R.id.ExitConfirm);


        final Button yesBtn = promptsView.findViewById(R.id.BtnYes);
        yesBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        Button rateBtn = promptsView.findViewById(R.id.BtnRate);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        Button noBtn = promptsView.findViewById(R.id.BtnNo);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
            }
        });
        // AdMob native ad
        nativeAdView = promptsView.findViewById(R.id.adView);
        // Video in the native ad starts muted; the controller below is only used to log playback
        // end and whether the loaded ad has video.
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.setStartMuted(true);

        nativeAdView.setVideoOptions(videoOptions.build());

        videoController = nativeAdView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(logTag, "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The ExitConfirm text is hidden once the native ad has loaded, and it stays
                // visible when no ad arrives.
                textView.setVisibility(View.INVISIBLE);
                if (videoController.hasVideoContent())
                {
                    Log.d(logTag, "Received an ad that contains a video asset.");
                }
                else
                {
                    Log.d(logTag, "Received an ad that does not contain a video asset.");
                }

            }

        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        nativeAdView.loadAd(adRequest); //for admob
    }
    //--------------------------------------------------------------------------------------------
    // Delete Database from Apps
    public void showDeleteDialog()
    {
        // Asks before clearing local data; the positive button empties both the articles and saves
        // tables, then restarts at Main_Activity and finishes this screen.
        new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("Delete Database")
                .setIcon(R.drawable.icon)
                .setCancelable(true)
                .setMessage(Html.fromHtml(
                        "<pre style=\"background-color: #ffffff; color: #000000; font-family: 'Courier New'; font-size: 9.0pt;\"><span style=\"color: #ff0000; font-weight: bold;\">Are you want to Delete Database?</span><br /><br /><span style=\"color: #008000; font-weight: bold;\">If you Press \"Yes\" Button, You need to Download Database Again.</span></pre>"))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        articlesDb.execSQL("DELETE FROM articles");
                        savesDb.execSQL("DELETE FROM saves");
                        Toast.makeText(Gridview_Main.this, "Database Deleted", Toast.LENGTH_SHORT)
                                .show();
                        Intent main_intent = new Intent(Gridview_Main.this, Main_Activity.class);
                        main_intent.putExtra("Developer_Name", developerName);
                        startActivity(main_intent);
                        finish();
                    }
                })

                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).show();
    }
    //--------------------------------------------------------------------------------------------
    public int getArticleType(String title)
    {
        // Returns 0 when no row has this main title, 2 when the row's subonetitle is non-blank and
        // 1 when it is blank; with several matching rows the last one read decides.
        int articleType = 0;

        // The title is bound as a parameter, so quotes or other SQL characters in it are matched
        // literally.
        Cursor c=articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle = ?", new String[] {title});
        int subOneTitle=c.getColumnIndex("subonetitle");

        if(c!=null && c.moveToFirst())
        {

            do
            {
                // Example: rows for one title with subonetitle "A" then "" give 2 for the first
                // row and 1 for the second, and 1 is returned.
                String checker=c.getString(subOneTitle);
                if (checker.trim().length() > 0)
                {
                    articleType = 2;
                }
                else
                {
                    articleType = 1;
                }
            } while (c.moveToNext());

        }
        c.close();

        return articleType;
    }

    //--------------------------------------------------------------------------------------------
    public boolean isArticleTableEmpty()
    {
        // Starts as true and stays true if the query throws, for example when the articles table
        // cannot be read.
        boolean isEmpty=true;
        try
        {
            String count="SELECT * FROM articles";

            Cursor cursor = articlesDb.rawQuery(count, null);

            if(cursor.moveToFirst())
                isEmpty=false;
            else
                isEmpty=true;
            cursor.close();
        }
        catch (Exception e)
        {

        }

        return isEmpty;
    }
    //--------------------------------------------------------------------------------------------
    // This method is used to load data from application database to grid adapter
    public void loadArticles()
    {
        // Rebuilds gridItems from the articles table: one type 1 tile per distinct main title in
        // mainsort order, followed by the other-app tiles from loadMoreApps, then redraws the
        // grid.
        String mainTitle;
        String mainImage;
        String mainSubtitle;
        String mainDescription;

        try
        {
            // Ascending mainsort puts the lowest sort number first, and that first row's image,
            // short text and description are the ones kept for each title.
            Cursor c=articlesDb.rawQuery("SELECT * FROM articles ORDER BY mainsort ASC",null);

            int mainTitleIndex=c.getColumnIndex("maintitle");
            int mainImageIndex=c.getColumnIndex("mainimage");
            int mainSubtitleIndex=c.getColumnIndex("mainsh");
            int mainDescriptionIndex=c.getColumnIndex("maindes");

            gridItems.clear();

            if(c!=null && c.moveToFirst())
            {
                mainTitles.clear();
                mainImages.clear();
                mainSubtitles.clear();
                mainDescriptions.clear();
                do
                {
                    mainTitle=c.getString(mainTitleIndex);
                    mainImage=c.getString(mainImageIndex);
                    mainSubtitle=c.getString(mainSubtitleIndex);
                    mainDescription=c.getString(mainDescriptionIndex);

                    // Duplicate titles are skipped: rows "Contract"(sort 1), "Tort"(2),
                    // "Contract"(3) give two tiles, with the "Contract" tile taking its fields
                    // from the sort 1 row.
                    if(!mainTitles.contains(mainTitle))
                    {
                        mainTitles.add(mainTitle);
                        mainImages.add(mainImage);
                        mainSubtitles.add(mainSubtitle);
                        mainDescriptions.add(mainDescription);
                    }
                }while (c.moveToNext());
            }
            c.close();

            for(int i=0;i<mainTitles.size();i++)
            {
                Entry item=new Entry();
                item.setTitle(mainTitles.get(i));
                item.setImage(mainImages.get(i));
                item.setShortDescription(mainSubtitles.get(i));
                item.setDescription(mainDescriptions.get(i));
                // Type 1 tells the click listener to treat the tile as an article and look up its
                // level with getArticleType.
                item.setType(1);
                gridItems.add(item);
            }

            // Other-app tiles are appended after all article tiles, so they always appear at the
            // end of the grid.
            loadMoreApps();
        }
        catch (Exception e)
        {

        }

        // Runs even after an exception, so the grid shows whatever was added before the failure.
        gridAdapter.notifyDataSetChanged();
    }
    //--------------------------------------------------------------------------------------------
    // This method is used to load more application data from moreapps database to grid adapter

    public void loadMoreApps()
    {
        // Appends one type 2 tile per distinct app name from moreapps in manualid order; an
        // exception leaves the existing article tiles in place.
        String name;
        String image;
        String description;
        String link;

        try
        {
            // manualid gives the display order, and as above the first row seen for a name
            // supplies its image and link.
            Cursor c=moreAppsDb.rawQuery("SELECT * FROM moreapps ORDER BY manualid ASC",null);

            int nameIndex=c.getColumnIndex("name");
            int imageIndex=c.getColumnIndex("image");
            int desIndex=c.getColumnIndex("des");
            int linkIndex=c.getColumnIndex("link");

            if(c!=null && c.moveToFirst())
            {
                moreAppsNames.clear();
                moreAppsImages.clear();
                moreAppsLinks.clear();
                moreAppsDescriptions.clear();
                do
                {
                    name=c.getString(nameIndex);
                    image=c.getString(imageIndex);
                    description=c.getString(desIndex);
                    link=c.getString(linkIndex);
                    if(!moreAppsNames.contains(name))
                    {
                        moreAppsNames.add(name);
                        moreAppsImages.add(image);
                        moreAppsLinks.add(link);
                        moreAppsDescriptions.add(description);
                    }
                }while (c.moveToNext());
            }
            c.close();

            for(int i=0;i<moreAppsNames.size();i++)
            {
                Entry item=new Entry();
                item.setTitle(moreAppsNames.get(i));
                item.setImage(moreAppsImages.get(i));
                item.setLink(moreAppsLinks.get(i));
                item.setShortDescription(moreAppsDescriptions.get(i));
                // Only the first app tile carries the "More Apps List" caption, which labels the
                // start of the app section; the rest get an empty caption.
                if(i == 0)
                {
                    item.setShortDescription("More Apps List");
                }
                else
                {
                    item.setShortDescription("");
                }
                item.setDescription("");
                // Type 2 makes a tap launch the package in link, or open its store page when it is
                // not installed.
                item.setType(2);
                gridItems.add(item);
            }
        }
        catch (Exception e)
        {

        }

        gridAdapter.notifyDataSetChanged();
    }
    //--------------------------------------------------------------------------------------------
    // Checking Internet is On or Not
    private boolean isNetworkAvailable()
    {
        // Connected means any WIFI or MOBILE network reports isConnected; other network types are
        // ignored.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

        boolean wifiAvilable = false;
        boolean mobileAvilable = false;

        for(NetworkInfo ni: networkInfos)
        {
            if(ni.getTypeName().equalsIgnoreCase("WIFI"))
                if(ni.isConnected())
                    wifiAvilable = true;

            if(ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if(ni.isConnected())
                    mobileAvilable = true;
        }

        // Example: WIFI disconnected and MOBILE connected returns true; with neither connected
        // every download path shows a toast or the offline dialog instead.
        return wifiAvilable || mobileAvilable;
    }
    //--------------------------------------------------------------------------------------------
    // Load Articles from Server
    public class ArticlesLoadTask  extends AsyncTask<String, Void, String> {
        /**
         * Downloads the whole article set from the URL in params[0] and replaces the articles
         * table with it on the background thread; onPostExecute refreshes the grid on the UI
         * thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String[] params)
        {
            try {
                // Only the first execute argument is used as the endpoint.
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);

                connection.setDoOutput(true);


                // The request body is a single form-encoded admin parameter sent by POST.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();


                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                connection.connect();

                Log.d("TAG", "Started");

                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                // Lines are joined without newline characters, which is fine for JSON because
                // newlines between tokens are only whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                connection.disconnect();

                String result = stringBuilder.toString();
                Log.d("TAG", "Download completed");

                String maintitle;
                String maintitleBangla;
                String mainshBangla;
                String subonetitle;
                String subonetitleBangla;
                String suboneshBangla;
                String subonesh;
                String subtwotitle;
                String subtwotitleBangla;
                String subtwoshBangla;
                String subtwosh;
                String subthreetitle;
                String subthreeimage;
                String subthreesh;
                String subthreetitleBangla;
                String subthreeshBangla;
                String subfourtitle;
                String subfourimage;
                String subfoursh;
                String subfourtitleBangla;
                String subfourshBangla;
                String subfivetitle;
                String subfiveimage;
                String subfivesh;
                String subfivetitleBangla;
                String subfiveshBangla;
                String sectionheader;
                String name;
                String mobone;
                String telephone;
                String fax ;
                String email;
                String mainimage ;
                String suboneimage;
                String subtwoimage;
                String finalimage;
                String mainsh;
                String namebd;
                String sectionheaderbd;
                String maindes;
                String onedes;
                String twodes;
                String threedes;
                String fourdes;
                String fivedes;
                String finaldes;
                Long mainind;
                Long oneind;
                Long twoind;
                Long threeind;
                Long fourind;
                Long fiveind;
                JSONObject jsonObject;
                SQLiteStatement s;
                // The delete and all inserts share one transaction, so a parse failure part way
                // through rolls back to the previous articles instead of leaving a half-filled
                // table.
                articlesDb.beginTransaction();
                try
                {
                    JSONObject jsonObj = new JSONObject(result);

                    // Expected shape: an object with an integer "success" and a "details" array;
                    // any other success value leaves the table untouched but still counts as an
                    // update.
                    int success = jsonObj.getInt("success");

                    if (success == 1)
                    {
                        JSONArray jsonArray = jsonObj.getJSONArray("details");
                        // The old rows are cleared only after success is confirmed, and the clear
                        // is committed only if the whole loop finishes.
                        articlesDb.execSQL("DELETE FROM articles");
                        // An empty details array still commits the delete, leaving the articles
                        // table empty.
                        if(jsonArray.length() < 1)
                        {

                        }
                        else
                        {

                            for (int j = 0; j < jsonArray.length(); j++)
                            {

                                jsonObject = jsonArray.getJSONObject(j);

                                maintitle = jsonObject.getString("Maintitle");
                                maintitleBangla = jsonObject.getString("MaintitleBangla");
                                mainshBangla = jsonObject.getString("Mainshbangla");
                                subonetitle = jsonObject.getString("Subonetitle");
                                subonetitleBangla = jsonObject.getString("SubonetitleBangla");
                                suboneshBangla = jsonObject.getString("Suboneshbangla");
                                subonesh = jsonObject.getString("Subonesh");
                                subtwotitle = jsonObject.getString("Subtwotitle");
                                subtwotitleBangla = jsonObject.getString("SubtwotitleBangla");
                                subtwoshBangla = jsonObject.getString("Subtwoshbangla");
                                subtwosh = jsonObject.getString("Subtwosh");
                                subthreetitle = jsonObject.getString("Subthreetitle");
                                subthreeimage = jsonObject.getString("Subthreeimage");
                                subthreesh = jsonObject.getString("Subthreesh");
                                subthreetitleBangla = jsonObject.getString("Subthreetitlebangla");
                                subthreeshBangla = jsonObject.getString("Subthreeshbangla");
                                subfourtitle = jsonObject.getString("Subfourtitle");
                                subfourimage = jsonObject.getString("Subfourimage");
                                subfoursh = jsonObject.getString("Subfoursh");
                                subfourtitleBangla = jsonObject.getString("Subfourtitlebangla");
                                subfourshBangla = jsonObject.getString("Subfourshbangla");
                                subfivetitle = jsonObject.getString("Subfivetitle");
                                subfiveimage = jsonObject.getString("Subfiveimage");
                                subfivesh = jsonObject.getString("Subfivesh");
                                subfivetitleBangla = jsonObject.getString("Subfivetitlebangla");
                                subfiveshBangla= jsonObject.getString("Subfiveshbangla");
                                sectionheader = jsonObject.getString("Sectionheader");
                                name = jsonObject.getString("Name");
                                mobone = jsonObject.getString("Mobone");
                                telephone = jsonObject.getString("Telephone");
                                fax = jsonObject.getString("Fax");
                                email = jsonObject.getString("Email");
                                mainimage = jsonObject.getString("Mainimage");
                                suboneimage = jsonObject.getString("Suboneimage");
                                subtwoimage = jsonObject.getString("Subtwoimage");
                                finalimage = jsonObject.getString("Finalimage");
                                mainsh =jsonObject.getString("Mainsh");
                                namebd = jsonObject.getString("Namebangla");
                                sectionheaderbd = jsonObject.getString("Sectionheaderbangla");
                                maindes =jsonObject.getString("Maindescription");
                                onedes =jsonObject.getString("Subonedescription");
                                twodes =jsonObject.getString("Subtwodescription");
                                threedes =jsonObject.getString("Subthreedescription");
                                fourdes =jsonObject.getString("Subfourdescription");
                                fivedes =jsonObject.getString("Subfivedescription");
                                finaldes =jsonObject.getString("FinalDescription");
                                // The *idmanual fields arrive as strings; non-numeric text throws
                                // NumberFormatException, which is caught below and rolls back the
                                // transaction.
                                mainind = Long.valueOf(jsonObject.getString("Mainidmanual"));
                                oneind = Long.valueOf(jsonObject.getString("Suboneidmanual"));
                                twoind = Long.valueOf(jsonObject.getString("Subtwoidmanual"));
                                threeind = Long.valueOf(jsonObject.getString("Subthreeidmanual"));
                                fourind = Long.valueOf(jsonObject.getString("Subfouridmanual"));
                                fiveind = Long.valueOf(jsonObject.getString("Subfiveidmanual"));

                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                // Values bind by position, so this column list and the bind
                                // indexes 1 to 52 must stay in the same order; id is left out and
                                // assigned by SQLite.
                                String articlesTableInsert = "INSERT INTO articles (maintitle,subonetitle,subtwotitle,subonesh,subtwosh,sectionheader,name,mobone,telephone,email,fax,mainimage,suboneimage,subtwoimage,finalimage,mainsh,subthreetitle,subthreeimage,subthreesh,subfourtitle,subfourimage,subfoursh,subfivetitle,subfiveimage,subfivesh,mainsort,subonesort,subtwosort,subthreesort,subfoursort,subfivesort,mainbdtt,mainbdsh,onebdtt,onebdsh,twobdtt,twobdsh,threebdtt,threebdsh,fourbdtt,fourbdsh,fivebdtt,fivebdsh,namebd,finalbdsh,maindes,onedes,twodes,threedes,fourdes,fivedes,finaldes) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                                // The statement is compiled again for each row; it could be
                                // compiled once before the loop since the SQL never changes.
                                s = articlesDb.compileStatement(articlesTableInsert);

                                s.bindString(1, maintitle);
                                s.bindString(2,subonetitle);
                                s.bindString(3,subtwotitle);
                                s.bindString(4,subonesh);
                                s.bindString(5,subtwosh);
                                s.bindString(6,sectionheader);
                                s.bindString(7,name);
                                s.bindString(8,mobone);
                                s.bindString(9,telephone);
                                s.bindString(10,email);
                                s.bindString(11,fax);
                                s.bindString(12,mainimage);
                                s.bindString(13,suboneimage);
                                s.bindString(14,subtwoimage);
                                s.bindString(15,finalimage);
                                s.bindString(16,mainsh);
                                s.bindString(17,subthreetitle);
                                s.bindString(18,subthreeimage);
                                s.bindString(19,subthreesh);
                                s.bindString(20,subfourtitle);
                                s.bindString(21,subfourimage);
                                s.bindString(22,subfoursh);
                                s.bindString(23,subfivetitle);
                                s.bindString(24,subfiveimage);
                                s.bindString(25,subfivesh);
                                // Positions 26–31 fill mainsort through subfivesort, which
                                // loadArticles and the sub lists sort by.
                                s.bindLong(26,mainind);
                                s.bindLong(27,oneind);
                                s.bindLong(28,twoind);
                                s.bindLong(29,threeind);
                                s.bindLong(30,fourind);
                                s.bindLong(31,fiveind);
                                // Positions 32–43 fill the *bdtt and *bdsh columns with the
                                // server's Bangla title and short-text fields, level by level.
                                s.bindString(32,maintitleBangla);
                                s.bindString(33,mainshBangla);
                                s.bindString(34,subonetitleBangla);
                                s.bindString(35,suboneshBangla);
                                s.bindString(36,subtwotitleBangla);
                                s.bindString(37,subtwoshBangla);
                                s.bindString(38,subthreetitleBangla);
                                s.bindString(39,subthreeshBangla);
                                s.bindString(40,subfourtitleBangla);
                                s.bindString(41,subfourshBangla);
                                s.bindString(42,subfivetitleBangla);
                                s.bindString(43,subfiveshBangla);
                                s.bindString(44,namebd);
                                // Bangla section header goes into the finalbdsh column.
                                s.bindString(45,sectionheaderbd);
                                s.bindString(46,maindes);
                                s.bindString(47,onedes);
                                s.bindString(48,twodes);
                                s.bindString(49,threedes);
                                s.bindString(50,fourdes);
                                s.bindString(51,fivedes);
                                s.bindString(52,finaldes);

                                s.execute();

                                Log.d("TAG", "Save completed");
                            }

                        }
                    }
                    // Reached only when parsing and every insert succeeded; without it
                    // endTransaction below rolls everything back.
                    articlesDb.setTransactionSuccessful();
                }
                catch (JSONException | NumberFormatException e)
                {
                    // null reports failure to onPostExecute, and because setTransactionSuccessful
                    // was skipped the finally block discards the delete and any inserts.
                    return null;
                }
                finally
                {
                    // endTransaction runs on every exit from the try, committing or rolling back,
                    // so the database is never left inside an open transaction.
                    articlesDb.endTransaction();
                }
                return result;

            }
            catch (IOException e)
            {
                // Network and stream errors, including a malformed URL, also yield null and leave
                // the database unchanged.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The grid is reloaded in both cases, so after a failure it shows the rolled-back
            // previous data.
            loadArticles();
            progressDialog.dismiss();
            // Any non-null body counts as completed, including a response whose success value was
            // not 1.
            Toast.makeText(Gridview_Main.this, result == null ? "Update Failed" : "Update Completed", Toast.LENGTH_SHORT).show();
        }
    }
    //--------------------------------------------------------------------------------------------
    // This method is used to load message from message database to variable

    private void loadMessage()
    {
        try
        {
            // Every row is visited and each overwrites the fields, so the values of the last row
            // read are the ones kept.
            Cursor c=messageDb.rawQuery("SELECT * FROM tMessageDB",null);

            int developerNameIndex = c.getColumnIndex("developer_name");
            int welcomeMessageIndex = c.getColumnIndex("welcome_message");
            int demoIndex = c.getColumnIndex("demo");
            int latestVersionIndex = c.getColumnIndex("LawExamGuide");
            int updatePackageIndex = c.getColumnIndex("LawExamGuide_link");

            if(c!=null && c.moveToFirst())
            {
                do {

                    // developerName may become null if the column holds NULL, and the later trim
                    // or length checks depend on it being a string.
                    developerName = c.getString(developerNameIndex);
                    c.getString(welcomeMessageIndex);
                    c.getString(demoIndex);
                    latestVersion = c.getString(latestVersionIndex);
                    updatePackage = c.getString(updatePackageIndex);

                }while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {

        }
    }

    //--------------------------------------------------------------------------------------------
    // Load Message from Server
    public class MessageLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Same POST request as ArticlesLoadTask, but it replaces tMessageDB and then refreshes the
         * cached message fields through loadMessage.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String[] params)
        {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);

                connection.setDoOutput(true);


                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();


                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                connection.connect();

                Log.d("TAG", "Started");

                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                connection.disconnect();

                String result = stringBuilder.toString();
                Log.d("TAG", "Download completed");

                String developName;
                String welcomeMessage;
                String demoName;
                String lawExamGuide;
                String lawExamGuideLink;
                try
                {
                    JSONObject jsonObj = new JSONObject(result);

                    int success = jsonObj.getInt("success");

                    if (success == 1)
                    {
                        JSONArray jsonArray = jsonObj.getJSONArray("details");
                        // No transaction here: the delete takes effect at once, so a parse error
                        // part way through leaves the table empty or partly filled.
                        messageDb.execSQL("DELETE FROM tMessageDB");
                        if(jsonArray.length() < 1)
                        {

                        }
                        else
                        {

                            for (int j = 0; j < jsonArray.length(); j++)
                            {

                                JSONObject jsonObject = jsonArray.getJSONObject(j);

                                developName = jsonObject.getString("Developer_Name");
                                welcomeMessage = jsonObject.getString("Welcome_Message");
                                demoName = jsonObject.getString("Demo");
                                lawExamGuide = jsonObject.getString("LawExamGuide");
                                lawExamGuideLink = jsonObject.getString("LawExamGuide_link");

                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                String messageTableInsert = "INSERT INTO tMessageDB (developer_name,welcome_message,demo, LawExamGuide, LawExamGuide_link) VALUES (?,?,?,?,?)";

                                SQLiteStatement s = messageDb.compileStatement(messageTableInsert);

                                s.bindString(1, developName);
                                s.bindString(2,welcomeMessage);
                                s.bindString(3,demoName);
                                s.bindString(4, lawExamGuide);
                                s.bindString(5, lawExamGuideLink);

                                s.execute();

                                Log.d("TAG", "Save completed");
                            }

                        }
                    }
                }
                catch (JSONException e)
                {
                    // A JSON error still returns the body, and onPostExecute reloads whatever rows
                    // the table holds at that point.
                    return result;
                }
                return result;

            }
            catch (IOException e)
            {
                // On a network error onPostExecute still runs loadMessage, which rereads the
                // unchanged table.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, replacing developerName, latestVersion and updatePackage
            // after onCreate has already used the old values.
            loadMessage();
        }
    }
    //--------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Wires the search field so the grid filters live as the user types.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s)
            {
                String mainTitle;
                String mainImage;
                String mainSubtitle;
                String mainDescription;
                // Clearing first means a query with no matches leaves an empty grid, and other-app
                // tiles are dropped from search results.
                mainTitles.clear();
                mainImages.clear();
                gridItems.clear();
                // Example: typing "law" builds "%law%", matching any title or main description
                // that contains "law"; a % or _ typed by the user acts as a LIKE wildcard.
                String pattern = "%" + s + "%";
                Cursor c= articlesDb.rawQuery("SELECT * FROM articles WHERE maintitle LIKE ? OR maindes LIKE ?", new String[] {pattern, pattern});

                int mainTitleIndex=c.getColumnIndex("maintitle");
                int mainImageIndex=c.getColumnIndex("mainimage");
                int mainSubtitleIndex=c.getColumnIndex("mainsh");
                int mainDescriptionIndex=c.getColumnIndex("maindes");

                if(c!=null && c.moveToFirst())
                {
                    mainTitles.clear();
                    mainImages.clear();
                    mainSubtitles.clear();
                    mainDescriptions.clear();
                    gridItems.clear();
                    do
                    {
                        mainTitle=c.getString(mainTitleIndex);
                        mainImage=c.getString(mainImageIndex);
                        mainSubtitle=c.getString(mainSubtitleIndex);
                        mainDescription=c.getString(mainDescriptionIndex);

                        // Matches are reduced to one tile per title, with the first matching row
                        // supplying its fields, as in loadArticles.
                        if(!mainTitles.contains(mainTitle))
                        {
                            mainTitles.add(mainTitle);
                            mainImages.add(mainImage);
                            mainSubtitles.add(mainSubtitle);
                            mainDescriptions.add(mainDescription);
                        }
                    }while (c.moveToNext());
                }
                c.close();

                for(int i=0;i<mainTitles.size();i++)
                {
                    Entry item=new Entry();
                    item.setTitle(mainTitles.get(i));
                    item.setImage(mainImages.get(i));
                    item.setShortDescription(mainSubtitles.get(i));
                    item.setDescription(mainDescriptions.get(i));
                    item.setType(1);
                    gridItems.add(item);

                }

                gridAdapter.notifyDataSetChanged();

                // An empty query restores the full grid, including other-app tiles, through
                // loadArticles and hides the keyboard.
                if(s.length()==0)
                {
                    gridItems.clear();
                    loadArticles();
                    hideKeyboard(Gridview_Main.this);
                }

                // Returning false leaves the SearchView's default handling in place after the grid
                // is updated.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s)
            {
                return false;
            }
        });
        // true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        // adView is only touched when non-null, so destroy, pause and resume do nothing while it
        // has not been assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.download:

                // The toolbar download action repeats the drawer's Database_Update path:
                // online-only download with the timed progress dialog.
                if (isNetworkAvailable())
                {
                    AsyncTask<String, Void, String> articlesLoadTask = new ArticlesLoadTask();
                    try
                    {
                        articlesLoadTask.execute("http://appserver.example/AndroidApps/law_exam_guide.php");
                    }
                    catch (Exception e)
                    {

                    }
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("Downloading Database");
                    progressDialog.setIcon(R.drawable.ic_launcher);
                    progressDialog.setMessage(Html.fromHtml(getString(R.string.Download_Data)));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Advances the progress bar one step every 1.3 seconds until it is full
                    new Thread(new Runnable()
                    {
                        Handler progressHandler = new Handler()
                        {
                            @Override
                            public void handleMessage(Message message)
                            {
                                super.handleMessage(message);
                                progressDialog.incrementProgressBy(1);
                            }
                        };

                        @Override
                        public void run()
                        {
                            try
                            {
                                while (progressDialog.getProgress() < progressDialog.getMax())
                                {
                                    Thread.sleep(1300);
                                    progressHandler.sendMessage(progressHandler.obtainMessage());
                                    if(progressDialog.getProgress() > progressDialog.getMax())
                                    {
                                        progressDialog.dismiss();
                                        Toast.makeText(Gridview_Main.this, "Database Update Complete", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }).start();
                }
                else
                {
                    Toast.makeText(Gridview_Main.this, "Please Turn On Mobile Data or WIFI", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Always defers to the superclass, so the download item is reported with the superclass
        // result rather than consumed here.
        return super.onOptionsItemSelected(item);
    }
    public static void hideKeyboard(Activity activity)
    {
        try
        {
            // Works only when the activity has a focused view; otherwise there is no window token
            // and nothing is hidden.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView != null)
            {
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //--------------------------------------------------------------------------------------------
    private static String logTag = "EXAMPLE";
    //--------------------------------------------------------------------------------------------
    // Admob Interstitial Load
    private void loadInterstitialAd()
    {
        // A fresh request per load; called once from onCreate and again from onAdClosed after each
        // close.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    //--------------------------------------------------------------------------------------------
    // This method is used to load Ads variable infomations from info database
    private void loadAdsInfo()
    {
        try
        {
            // As in loadMessage, the last row read sets adAppName, adAppLink and adAppDescription;
            // on any exception they keep their previous values, null on a first run.
            Cursor c=infoDb.rawQuery("SELECT * FROM InfoDB",null);

            int adAppNameIndex = c.getColumnIndex("Ads_AppName");
            int adAppLinkIndex = c.getColumnIndex("Ads_AppLink");
            int adAppDescriptionIndex = c.getColumnIndex("Ads_AppDes");
            int ae = c.getColumnIndex("Ads_Extra");
            int e1 = c.getColumnIndex("Extra1");
            int e2 = c.getColumnIndex("Extra2");
            int e3 = c.getColumnIndex("Extra3");
            int e4 = c.getColumnIndex("Extra4");
            int e5 = c.getColumnIndex("Extra5");
            int e6 = c.getColumnIndex("Extra6");
            int e7 = c.getColumnIndex("Extra7");
            int e8 = c.getColumnIndex("Extra8");
            int e9 = c.getColumnIndex("Extra9");
            int e10 = c.getColumnIndex("Extra10");

            if(c!=null && c.moveToFirst())
            {
                do {

                    // adAppLink is used as a package name by the promotion dialog and its store
                    // link.
                    adAppName = c.getString(adAppNameIndex);
                    adAppLink = c.getString(adAppLinkIndex);
                    adAppDescription = c.getString(adAppDescriptionIndex);
                    c.getString(ae);
                    c.getString(e1);
                    c.getString(e2);
                    c.getString(e3);
                    c.getString(e4);
                    c.getString(e5);
                    c.getString(e6);
                    c.getString(e7);
                    c.getString(e8);
                    c.getString(e9);
                    c.getString(e10);

                }while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {

        }
    }

    //--------------------------------------------------------------------------------------------
    // Load Information from Server
    public class InfoLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Same POST request as the other tasks, but it replaces the InfoDB row and then refreshes
         * the promotion fields through loadAdsInfo.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String[] params)
        {
            try
            {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);

                connection.setDoOutput(true);


                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("admin", "YOUR_ADMIN_KEY");
                String query = builder.build().getEncodedQuery();


                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                connection.connect();

                Log.d("TAG", "Started");

                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null)
                {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                connection.disconnect();

                String result = stringBuilder.toString();
                Log.d("TAG", "Download completed");

                String Ads_AppName;
                String Ads_AppLink;
                String Ads_AppDes;
                String Ads_Extra;
                String Extra1;
                String Extra2;
                String Extra3;
                String Extra4;
                String Extra5;
                String Extra6;
                String Extra7;
                String Extra8;
                String Extra9;
                String Extra10;
                try
                {
                    JSONObject jsonObj = new JSONObject(result);

                    int success = jsonObj.getInt("success");

                    if (success == 1)
                    {
                        JSONArray jsonArray = jsonObj.getJSONArray("details");
                        // Not in a transaction, so the old row is gone as soon as this runs, even
                        // if parsing fails afterwards.
                        infoDb.execSQL("DELETE FROM InfoDB");
                        if(jsonArray.length() < 1)
                        {

                        }
                        else
                        {

                            for (int j = 0; j < jsonArray.length(); j++)
                            {

                                JSONObject jsonObject = jsonArray.getJSONObject(j);

                                Ads_AppName = jsonObject.getString("Ads_AppName");
                                Ads_AppLink = jsonObject.getString("Ads_AppLink");
                                Ads_AppDes = jsonObject.getString("Ads_AppDes");
                                Ads_Extra = jsonObject.getString("Ads_Extra");
                                Extra1 = jsonObject.getString("Extra1");
                                Extra2 = jsonObject.getString("Extra2");
                                Extra3 = jsonObject.getString("Extra3");
                                Extra4 = jsonObject.getString("Extra4");
                                Extra5 = jsonObject.getString("Extra5");
                                Extra6 = jsonObject.getString("Extra6");
                                Extra7 = jsonObject.getString("Extra7");
                                Extra8 = jsonObject.getString("Extra8");
                                Extra9 = jsonObject.getString("Extra9");
                                Extra10 = jsonObject.getString("Extra10");

                                Log.d("TAG", "Json Read completed");
                                Log.d("TAG", "Save started");

                                String infoTableInsert = "INSERT INTO InfoDB (Ads_AppName, Ads_AppLink, Ads_AppDes, Ads_Extra, Extra1, Extra2, Extra3, Extra4, Extra5, Extra6, Extra7, Extra8, Extra9, Extra10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                                SQLiteStatement s = infoDb.compileStatement(infoTableInsert);

                                s.bindString(1, Ads_AppName);
                                s.bindString(2, Ads_AppLink);
                                s.bindString(3, Ads_AppDes);
                                s.bindString(4, Ads_Extra);
                                s.bindString(5, Extra1);
                                s.bindString(6, Extra2);
                                s.bindString(7, Extra3);
                                s.bindString(8, Extra4);
                                s.bindString(9, Extra5);
                                s.bindString(10, Extra6);
                                s.bindString(11, Extra7);
                                s.bindString(12, Extra8);
                                s.bindString(13, Extra9);
                                s.bindString(14, Extra10);

                                s.execute();

                                Log.d("TAG", "Save completed");
                            }

                        }
                    }
                }
                catch (JSONException e)
                {
                    // Returns the body on a JSON error; onPostExecute reloads whatever InfoDB now
                    // holds.
                    return result;
                }
                return result;

            }
            catch (IOException e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Refreshes the promotion fields on the UI thread; the dialog in onCreate has already
            // used the values cached before this download.
            loadAdsInfo();
        }
    }
}
