/*
 * Drives the more screen reached from home against the test server. It checks the version label
 * and the pages it opens, the update check (silent at home start, with a notice when started by
 * hand), and the feedback form's enabling, validation and what the server stores. Each test starts
 * a fresh home activity. The shared state is the server data and AppConfig.testMode, which is
 * restored in a finally block so later tests run in normal mode.
 */
package com.lanrelor.rubik.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.*;

import com.lanrelor.resource.AppConfig;
import com.umed.rubik.more.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.*;

import zj.health.patient.AppTest;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.WebClientActivity;

public class MoreTest extends AppTest {

    /**
     * Clicks the home's more button and builds the activity that click started; next fails if
     * another activity was started instead.
     */
    private MoreMainActivity more(HomeActivity home) {
        click(home, R.id.more);
        return next(home, MoreMainActivity.class);
    }

    @Test
    public void moreShowsVersionAndOpensItsPages() {
        HomeActivity home = startHome();
        MoreMainActivity more = more(home);
        assertEquals("版本号：1.0", ((TextView) more.findViewById(R.id.more_version_name)).getText().toString());

        click(more, R.id.more_service_role);
        WebClientActivity web = next(more, WebClientActivity.class);
        assertEquals(AppConfig.hospitalDisclaimerUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(more, R.id.btn_weixin);
        // The weixin button hands a view intent to the system, so the intent is only read from the
        // started-activity queue and no activity is built.
        Intent weixin = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertTrue(weixin.getDataString().startsWith("http://article.example/s?"));
    }

    @Test
    public void newerVersionOffersItEvenAtSilentStart() {
        HomeActivity home = startHome();
        // The update check runs by itself when home starts, and its dialog appears only after the
        // server answers, hence the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the positive button's handler start the download intent
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.hospital.example/app-1.1.0.apk", download.getDataString());
    }

    @Test
    public void sameVersionNoticeOnlyWhenManualAndDemoNoticeInTestMode() throws Exception {
        // The server now reports version code 1, the same version as the app, so nothing newer is
        // offered.
        server.data().getJSONObject("version").put("version_code", 1);
        MoreMainActivity more = more(startHome());
        click(more, R.id.more_update);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // the silent check at home start was answered first and showed nothing
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppConfig.testMode = true;
        try {
            click(more, R.id.more_update);
            assertEquals("当前版本是Demo演示版", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.testMode = false;
        }
    }

    @Test
    public void feedbackNeedsBothFieldsAndValidContact() throws Exception {
        MoreMainActivity more = more(startHome());
        click(more, R.id.more_feedback);
        final FeedBackActivity feedback = next(more, FeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.feedback_content);
        EditText contact = feedback.findViewById(R.id.feedback_userinfo);
        // Submit stays disabled until both the content field and the contact field hold text.
        assertFalse(feedback.findViewById(R.id.feedback_submit).isEnabled());
        content.setText("挂号很方便");
        assertFalse(feedback.findViewById(R.id.feedback_submit).isEnabled());
        contact.setText("abc");
        assertTrue(feedback.findViewById(R.id.feedback_submit).isEnabled());

        // Contact abc enables the button but fails validation on submit: a toast appears and the
        // server stores no feedback.
        click(feedback, R.id.feedback_submit);
        assertEquals(feedback.getString(R.string.more_feedback_2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.data().getJSONArray("feedback").length());

        contact.setText("someone@example.com");
        click(feedback, R.id.feedback_submit);
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.more_feedback_success), ShadowToast.getTextOfLatestToast());
        JSONArray stored = server.data().getJSONArray("feedback");
        JSONObject sent = stored.getJSONObject(0);
        // The sent content has a signature with the app's version name appended after a newline.
        assertEquals("挂号很方便\n——来自青岛眼科医院 1.0", sent.getString("content"));
        assertEquals("someone@example.com", sent.getString("contact_way"));
    }
}
