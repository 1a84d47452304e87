/*
 * Robolectric tests of app startup and of HomeActivity. They cover the values the Application
 * sets, the copy of the bundled health database, and the top picture carousel that the server's
 * LB001 answer fills. They also check that the carousel is kept in "pictrue_config" for the next
 * start, that the loop stops on pause, that an empty answer keeps the three defaults, and that
 * back or the exit intent closes the screen. The tests read HomeActivity fields such as pager,
 * dotRow, noteText and pageConfigs directly, which is why they live in the same package.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.location.utils.BaiduMapInit;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTest;
import zj.health.patient.db.HealthSqliteHealper;

public class HomeTest extends AppTest {

    // the Application's onCreate runs whole before home opens
    @Test
    public void appStartSetsUpClientDatabaseAndHospital() throws Exception {
        HomeActivity home = startHome();
        AppContext app = (AppContext) home.getApplication();
        assertEquals("1.0", AppContext.httpConfig);
        assertTrue(app.getHttpClient().clientInfo.contains("android"));
        assertEquals(3112L, AppConfig.hospitalId);
        assertEquals("青岛", BaiduMapInit.city);
        assertEquals(HealthSqliteHealper.getDBaseVersion(),
                app.getSharedPreferences("app_set", Context.MODE_PRIVATE).getInt("health_db_version", 0));
        // The database is copied from the raw resource without blocking startup, so the test waits
        // until the file reaches the raw file's size. It then opens the file read-only to show
        // that the copy is a readable SQLite file.
        File db = new File(AppContext.healthDbPath);
        long rawSize = new File("src/main/res/raw/health").length();
        waitFor(() -> db.length() == rawSize);
        SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY).close();
    }

    // server pictures replace the defaults, are saved for the next start, loop only while resumed
    @Test
    public void topPicturesComeFromServerAndLoopWhileResumed() throws Exception {
        // setup runs through resume, which lets the loop steps below run.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        JSONArray pictures = server.data().getJSONArray("top_pictures");
        String first = pictures.getJSONObject(0).getString("title");
        // The note text equals the first server title only once the answer has replaced the
        // defaults. contentEquals is used because getText returns a CharSequence.
        waitFor(() -> first.contentEquals(home.noteText.getText()));
        assertEquals(pictures.length(), home.pager.getAdapter().getCount());
        assertEquals(pictures.length(), home.dotRow.getChildCount());
        AppContext app = (AppContext) home.getApplication();
        String url = ((HomePagerAdapter.HomePagerItem) home.pageConfigs.get(0)).imageUrl;
        // The first picture's bitmap is cached under its image URL, so a non-null lookup shows
        // that it was downloaded.
        waitFor(() -> app.getBitmapCache().getFromMemoryCache(url) != null);

        // Three seconds is one AutoLoopViewPager interval of 3000 ms, so the pager advances
        // exactly one step, from page 0 to page 1, and moves the focused dot and the note along
        // with it.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(1, home.pager.getCurrentItem());
        assertEquals(pictures.getJSONObject(1).getString("title"), home.noteText.getText().toString());
        assertEquals(R.drawable.bg_dot_focused, shadowOf(((ImageView) home.dotRow.getChildAt(1)).getDrawable()).getCreatedFromResId());
        controller.pause();
        // Six seconds would be two more steps while resumed; since the pager stays on page 1, the
        // loop must have stopped on pause.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals(1, home.pager.getCurrentItem());

        // the next start shows the saved pictures before any answer
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).create().get();
        // The new activity is only created and its request has not been answered yet, so the first
        // title can only come from the saved pictures.
        assertEquals(first, next.noteText.getText().toString());
    }

    // with no pictures from the server, the three defaults and three dots stay
    @Test
    public void emptyAnswerKeepsTheThreeDefaults() throws Exception {
        server.data().put("top_pictures", new JSONArray());
        HomeActivity home = startHome();
        // Nothing visible changes when the answer is empty, so the "count" key written to the
        // preferences marks that the answer has been handled.
        waitFor(() -> home.getSharedPreferences("pictrue_config", Context.MODE_PRIVATE).contains("count"));
        assertEquals(3, home.pager.getAdapter().getCount());
        assertEquals(3, home.dotRow.getChildCount());
        assertEquals(home.getString(R.string.head_text), home.noteText.getText().toString());
    }

    // back twice within 3 s closes; the exit intent closes
    @Test
    public void backTwiceOrExitIntentCloses() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The first back press is consumed and only shows the exit tip.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(home.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());

        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Only the activity that receives the exit extra finishes, as the check on the other
        // instance at 185 shows.
        controller.newIntent(new Intent().putExtra("exit", true));
        assertTrue(controller.get().isFinishing());
        assertFalse(other.isFinishing());
    }
}
