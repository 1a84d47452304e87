/*
 * Logs in from the home screen against the test server and checks what the app keeps: the login
 * flag, the user name, the profile held as secure strings, the home icon, and the user center with
 * its logout. A wrong password must keep nothing. The login helper fills both fields and submits,
 * leaving the caller to wait for the server's answer.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTest;
import zj.health.patient.activitys.HomeActivity;

public class LoginTest extends AppTest {

    private LoginActivity login(HomeActivity home, String phone, String password) {
        click(home, R.id.home);
        LoginActivity login = next(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login, R.id.login_submit);
        return login;
    }

    // login stores the encrypted profile, the user center shows it and logs out
    @Test
    public void loginStoresProfileAndUserCenterLogsOut() throws Exception {
        HomeActivity home = startHome();
        // This phone and password pair is the account the test server accepts.
        LoginActivity login = login(home, "13800138000", "123456");
        // Login has succeeded once the activity finishes itself.
        waitFor(login::isFinishing);
        AppConfig config = AppConfig.getInstance(home);
        assertTrue(AppContext.loggedIn);
        assertEquals("13800138000", config.getUserName());
        assertEquals("张三", config.getSecureString("real_name"));
        assertEquals("0001234567", config.getSecureString("treate_card"));
        assertEquals("110105199003071239", config.getSecureString("id_card"));
        // Sex is kept as a plain preference string, unlike the name and the card numbers.
        assertEquals("2", AppConfig.getString("user_sex"));
        // stored encrypted, not as the plain text
        assertNotEquals("张三", AppConfig.getString("real_name"));
        assertNotEquals("110105199003071239", AppConfig.getString("id_card"));

        assertEquals(R.drawable.btn_user_logined_selector, loginIcon());
        click(home, R.id.home);
        UserCenterActivity center = next(home, UserCenterActivity.class);
        assertEquals("张三", ((TextView) center.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.user_card).getVisibility());
        // The setting item in the user center logs out and closes the center.
        click(center, R.id.user_setting);
        assertFalse(AppContext.loggedIn);
        assertTrue(center.isFinishing());
        assertEquals(R.drawable.btn_user_unlogin_selector, loginIcon());
    }

    /**
     * Starts a new home activity so the icon reflects the current login state, then reads which
     * drawable resource the button image was created from.
     */
    private int loginIcon() {
        return shadowOf(((ImageButton) startHome().findViewById(R.id.home)).getDrawable()).getCreatedFromResId();
    }

    // wrong password: the server's message, nothing stored; without a user name no secure value is kept
    @Test
    public void wrongPasswordStoresNothing() throws Exception {
        LoginActivity login = login(startHome(), "13800138000", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppConfig config = AppConfig.getInstance(login);
        assertFalse(AppContext.loggedIn);
        assertFalse(login.isFinishing());
        assertNull(config.getUserName());
        assertFalse(config.putSecureString("real_name", "张三"));
        assertNull(AppConfig.getString("real_name"));
    }
}
