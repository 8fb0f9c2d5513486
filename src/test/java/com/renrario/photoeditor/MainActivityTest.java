/*
 * Runs the app's screens under Robolectric and checks each user path. These are the home animation
 * timing, the apps grid fed from a JSON database file, the theme picker and the gallery of saved
 * works. Also covered are the privacy link online and offline, More Apps, and the bundled policy
 * page. Tests start activities with launch, move simulated time with idle, and take started
 * intents with nextStarted. Shared state lives in the "firebase.database" system property and
 * Common.allAppsArrayList, which tearDown resets after every test.
 */
package com.renrario.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrario.photoeditor.activities.GalleryView;
import com.renrario.photoeditor.activities.MainActivity;
import com.renrario.photoeditor.exit.SettingActivity;
import com.renrario.photoeditor.exit.services.Common;
import com.renrario.photoeditor.fragments.MainFragment;
import com.renrario.photoeditor.fragments.PosterFragment;
import com.renrario.photoeditor.fragments.PrivacyPolicyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

/**
 * Robolectric supplies a simulated device, so real views, assets, shared preferences and the main
 * looper exist in each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Frames come only as the clock moves, so the home's endless fade loop cannot spin one idle forever. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Without this property, the database client's next read fails, so a later test sees no
        // apps. Only allAppsArrayList is filled by any test here, so it is the only list cleared.
        System.clearProperty("firebase.database");
        Common.allAppsArrayList.clear();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible. idle(100) then runs
        // posted work, such as the database read, and the first frames.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** One frame (15 ms) at a time. */
    private static void idle(long millis) {
        // Each 15 ms step lets the paused choreographer deliver one frame. For example, 100 ms
        // gives 7 steps (t = 0 to 90), 105 ms in all.
        for (long t = 0; t < millis; t += 15)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the oldest recorded start, or null when none is left, so every call consumes one
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeRevealsButtonsAndGridAfterTheIconSlidesUp() {
        MainActivity activity = launch(MainActivity.class, null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
        View buttons = activity.findViewById(R.id.featureLinear);
        View grid = activity.findViewById(R.id.recycler_view);
        // About 2.0 s after setup (105 + 1905 ms), buttons and grid are still invisible; about 1 s
        // later both are visible.
        idle(1900);
        assertEquals(View.INVISIBLE, buttons.getVisibility());
        assertEquals(View.INVISIBLE, grid.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The fade-in is kept so the loop can be checked. One second later a different animation
        // runs, and one more second later the same fade-in object is back.
        Animation fadeIn = grid.getAnimation();
        idle(1000);
        assertNotSame(fadeIn, grid.getAnimation());
        idle(1000);
        assertSame(fadeIn, grid.getAnimation());
    }

    @Test
    public void appsGridShowsDatabaseAppsAndOpensTheirLinks() throws Exception {
        File db = File.createTempFile("apps", ".json");
        db.deleteOnExit();
        // Two entries under "apps", in the shape of a Firebase JSON export.
        Files.write(db.toPath(), "{\"apps\": [{\"name\": \"One\", \"link\": \"market://one\"}, {\"name\": \"Two\", \"link\": \"market://two\"}]}".getBytes());
        // DatabaseReference reads the file named by this property, on the main looper after
        // launch.
        System.setProperty("firebase.database", db.getPath());
        MainActivity activity = launch(MainActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Both entries get a laid-out row, so child 1 is the second entry, "Two".
        assertEquals(2, grid.getChildCount());
        assertEquals("Two", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.getChildAt(1).performClick();
        // Tapping the row starts an ACTION_VIEW intent carrying that entry's link.
        assertEquals(Uri.parse("market://two"), nextStarted(activity).getData());
    }

    @Test
    public void unreadableDatabaseOrNoAppsLeaveTheGridEmpty() throws Exception {
        File db = File.createTempFile("apps", ".json");
        db.deleteOnExit();
        Files.write(db.toPath(), "{}".getBytes());
        // A path that does not exist makes the read fail, and "{}" has no "apps", so the value is
        // null. Both must leave zero items.
        for (String path : new String[]{"missing.json", db.getPath()}) {
            System.setProperty("firebase.database", path);
            MainActivity activity = launch(MainActivity.class, null);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void startShowsThemesAndChoosingOneOpensImagePicker() throws Exception {
        MainActivity activity = launch(MainActivity.class, null);
        // img_start swaps in PosterFragment; the 100 ms idle lets the transaction and its grid
        // settle.
        activity.findViewById(R.id.img_start).performClick();
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof PosterFragment);
        RecyclerView themes = activity.findViewById(R.id.AppAddRecyclerView);
        String[] files = activity.getAssets().list("theme");
        // One cell per file in assets/theme, and cell 2 must hold a drawable, so thumbnails come
        // from the assets.
        assertEquals(files.length, themes.getChildCount());
        assertNotNull(((ImageView) themes.getChildAt(2)).getDrawable());

        // Choosing the second theme stores "theme/" plus its file name as pip_name, sets Cat and
        // counter to 1, and starts the image picker.
        themes.getChildAt(1).performClick();
        assertEquals("theme/" + files[1], PreferenceManager.getDefaultSharedPreferences(activity).getString("pip_name", null));
        assertEquals(1, MainActivity.Cat);
        assertEquals(1, MainActivity.counter);
        Intent picker = nextStarted(activity);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Back pops PosterFragment and returns to MainFragment without leaving the activity.
        activity.onBackPressed();
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
    }

    @Test
    public void myWorkOpensGalleryOfSavedWorks() throws Exception {
        MainActivity activity = launch(MainActivity.class, null);
        // Opening My Work finishes MainActivity, which is why the gallery restarts it on Back.
        activity.findViewById(R.id.img_mywork).performClick();
        assertTrue(activity.isFinishing());
        // Two 4×4 PNGs are written before the gallery launches, because it lists the folder only
        // in onCreate.
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The gallery is launched with the exact intent that MainActivity started.
        GalleryView gallery = launch(GalleryView.class, nextStarted(activity));
        RecyclerView works = gallery.findViewById(R.id.AppAddRecyclerView);
        assertEquals(2, works.getChildCount());
        assertNotNull(((ImageView) works.getChildAt(1)).getDrawable());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(gallery).getComponent().getClassName());
    }

    @Test
    public void privacyOpensPolicyOnlineAndWarnsOffline() {
        MainActivity activity = launch(MainActivity.class, null);
        activity.findViewById(R.id.img_privacy).performClick();
        // The default network counts as connected, so the first tap starts a view intent for the
        // policy address.
        assertEquals(Uri.parse("http://policy.example/privacy-policy.html"), nextStarted(activity).getData());

        // A disconnected active network makes isConnected false, so the second tap shows a toast
        // and starts nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.findViewById(R.id.img_privacy).performClick();
        assertEquals("Please check Internet!!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void moreAppsOpensStoreOrSettingActivity() {
        MainActivity activity = launch(MainActivity.class, null);
        // With all Common lists empty, More Apps opens a market search and keeps MainActivity
        // running.
        activity.findViewById(R.id.img_ad1).performClick();
        assertEquals("market", nextStarted(activity).getData().getScheme());
        assertFalse(activity.isFinishing());

        // Two named entries (no links needed) make the next tap open SettingActivity instead. That
        // intent carries "Exit Dialog" = "onClick", and MainActivity finishes.
        for (String name : new String[]{"One", "Two"}) {
            HashMap<String, String> app = new HashMap<>();
            app.put("name", name);
            Common.allAppsArrayList.add(app);
        }
        activity.findViewById(R.id.img_ad1).performClick();
        Intent intent = nextStarted(activity);
        assertEquals("onClick", intent.getStringExtra("Exit Dialog"));
        assertTrue(activity.isFinishing());
        RecyclerView apps = launch(SettingActivity.class, intent).findViewById(R.id.recycler_view);
        // The other three lists are empty, so the two added entries give exactly two rows.
        assertEquals(2, apps.getChildCount());
    }

    @Test
    public void privacyPolicyShowsBundledPageAndKeepsLinksInside() throws Exception {
        // The extra marks SettingActivity as opened from the home, so its last Back restarts
        // MainActivity.
        Intent intent = new Intent().putExtra("Exit Dialog", "onClick");
        SettingActivity setting = launch(SettingActivity.class, intent);
        setting.findViewById(R.id.btnPrivacyPolicy).performClick();
        idle(100);
        Fragment policy = setting.getSupportFragmentManager().findFragmentById(R.id.settingContainer);
        assertTrue(policy instanceof PrivacyPolicyFragment);
        WebView webView = (WebView) policy.getView();
        // The policy page loads from the APK's assets; the next line throws if that asset is not
        // bundled.
        assertEquals("file:///android_asset/4Square Studio.html", shadowOf(webView).getLastLoadedUrl());
        setting.getAssets().open("4Square Studio.html").close();
        // The WebView client claims this link and loads it in the same view, so the page does not
        // open another app.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://policy.example/a"));
        assertEquals("http://policy.example/a", shadowOf(webView).getLastLoadedUrl());

        // The first Back pops the policy and starts nothing; the second, with an empty stack,
        // starts MainActivity.
        setting.onBackPressed();
        idle(100);
        assertNull(nextStarted(setting));
        setting.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
    }
}
