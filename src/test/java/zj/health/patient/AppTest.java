/*
 * Each test gets its own server, with its address published in the hospital.server system
 * property, and reset static login and AppConfig state. Tests then drive activities through click,
 * next and waitFor, which all idle the main looper so queued handlers have run before anything is
 * asserted.
 */
package zj.health.patient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zj.health.patient.activitys.HomeActivity;

/**
 * Base of the app tests: the hospital server replacement on a free loopback port, the app started
 * from its manifest (Application, then the launcher), and waits for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HospitalServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        server = HospitalServer.start(0);
        System.setProperty("hospital.server", server.url());
        // static state of an earlier test in this class loader goes
        AppContext.loggedIn = false;
        // Clearing the private static instance and preferences fields forces AppConfig to be built
        // again for the fresh application on the next getInstance.
        for (String name : new String[] {"instance", "preferences"}) {
            Field field = AppConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppConfig.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper between checks so answers from
     * background threads are delivered; the test fails on time-out.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the next intent the from activity started, checks its target class, and builds that
     * activity with the intent through create to resume.
     */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
