/*
 * Checks the home menu entries against the test server: the departments web page with its loading
 * indicator and back key, the entries that only show a notice, the web pages and the addresses
 * they load, the health database pages, and the article tabs. Two helpers read the last address a
 * web view loaded and a list row's text. The title helper reads an article title from the tab
 * fragment, or an empty string while that list is not loaded.
 */
package zj.health.patient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.article.model.ListItemArticle;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.manual.EducationWebHomeActivity;
import com.lanrelor.rubik.symptom.PossibleSymptomListActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.*;

import zj.health.patient.activitys.DepartmentListWebActivity;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.WebClientActivity;

public class MenuTest extends AppTest {

    private static String loaded(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /**
     * Uses the item's string form, so the row value is whatever the adapter item prints.
     */
    private static String row(Activity activity, int id, int position) {
        return String.valueOf(((ListView) activity.findViewById(id)).getAdapter().getItem(position));
    }

    @Test
    public void departWebPageShowsLoadingAndWalksHistoryBack() {
        HomeActivity home = startHome();
        click(home, R.id.depart);
        DepartmentListWebActivity web = next(home, DepartmentListWebActivity.class);
        WebView webView = web.findViewById(R.id.dc_webview);
        ShadowWebView shadow = shadowOf(webView);
        String url = "http://cms.hospital.example/departments/index.jhtml?action=appview";
        assertEquals(url, shadow.getLastLoadedUrl());
        View loading = web.findViewById(R.id.webview_loading);
        // Nothing really loads under the test runner, so the page callbacks are called by hand on
        // the shadow's client: started shows the loading view and finished hides it.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, loading.getVisibility());

        // With history, back goes back inside the web view; another key does not finish the
        // activity; without history, back finishes it.
        shadow.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void pairAndExpertOnlineShowTheFunctionNotice() {
        HomeActivity home = startHome();
        for (int id : new int[] {R.id.pair, R.id.expert_online}) {
            // Reset between clicks so each notice checked comes from its own click.
            ShadowToast.reset();
            click(home, id);
            assertEquals(home.getString(R.string.function_tip), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void webPagesLoadTheirAddresses() {
        HomeActivity home = startHome();
        click(home, R.id.navigation);
        HospitalWebDetailActivity hospital = next(home, HospitalWebDetailActivity.class);
        assertEquals("http://wap.hospital.example/hospitalDetail.htm?hospitalId=3112", loaded(hospital, R.id.web_view));
        // The disclaimer button loads a second address into the same web view.
        click(hospital, R.id.web_disclaimer);
        assertEquals("http://wap.hospital.example/hospitalDisclaimer.htm?hospitalId=3112", loaded(hospital, R.id.web_view));

        // The askonline entry opens the education page, and satisfaction opens the generic web
        // page with the hospital id.
        click(home, R.id.askonline);
        assertEquals("http://www.education.example/content.htm?action=getList",
                loaded(next(home, EducationWebHomeActivity.class), R.id.web_view));

        click(home, R.id.satisfaction);
        assertEquals("http://wap.hospital.example/satisfaction.htm?hospitalId=3112",
                loaded(next(home, WebClientActivity.class), R.id.web_view));
    }

    @Test
    public void healthPediaAndSelfTestReadHealthDb() {
        // A complete copy of the database has the same size as the raw resource file.
        final long size = new File("src/main/res/raw/health").length();
        HomeActivity home = startHome();
        // the app start copies R.raw.health in the background
        waitFor(() -> new File(AppContext.healthDbPath).length() == size);

        click(home, R.id.healthpedia);
        HealthCategoryActivity categories = next(home, HealthCategoryActivity.class);
        assertEquals(4, ((ListView) categories.findViewById(R.id.health_list)).getCount());
        assertEquals("常见疾病", row(categories, R.id.health_list, 0));

        click(home, R.id.selftest);
        PossibleSymptomListActivity symptoms = next(home, PossibleSymptomListActivity.class);
        assertEquals("眼部可能症状", ((TextView) symptoms.findViewById(R.id.header_title)).getText().toString());
        // only class 8 (eye), not another class's symptom
        ListView list = symptoms.findViewById(R.id.health_list);
        assertEquals(4, list.getCount());
        assertEquals("眼睛干涩", row(symptoms, R.id.health_list, 0));
    }

    @Test
    public void articleTabsShowCategoriesAndOpenArticles() {
        HomeActivity home = startHome();
        click(home, R.id.article);
        final ArticleTabCategroryActivity articles = next(home, ArticleTabCategroryActivity.class);
        final RadioGroup tabs = articles.findViewById(R.id.article_tabs);
        // Tabs are built from categories the server returns; waiting for three tabs and a loaded
        // first list makes sure both answers have arrived.
        waitFor(() -> tabs.getChildCount() == 3 && title(articles, 0).equals("冬季如何预防感冒"));
        assertEquals("就医指南", ((TextView) tabs.getChildAt(1)).getText().toString());

        // check(2) selects the tab whose view id is 2, which loads that category's articles.
        tabs.check(2);
        waitFor(() -> title(articles, 0).equals("门诊就诊流程"));
        ListView list = articles.findViewById(android.R.id.list);
        // Tapping an article opens its address in the in-app web page.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("http://article.hospital.example/a/21",
                loaded(next(articles, WebClientActivity.class), R.id.web_view));
    }

    /**
     * A missing fragment, a missing adapter or too few rows all give an empty string, so waitFor
     * can poll before the list exists.
     */
    private static String title(ArticleTabCategroryActivity articles, int position) {
        ListFragment list = (ListFragment) articles.getSupportFragmentManager().findFragmentById(R.id.list_container);
        if (list == null || list.getListAdapter() == null || list.getListAdapter().getCount() <= position) {
            return "";
        }
        return ((ListItemArticle) list.getListAdapter().getItem(position)).title;
    }
}
