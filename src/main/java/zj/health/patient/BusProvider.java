/*
 * One process-wide Otto Bus; by Otto's default it must be used from the main thread.
 */
package zj.health.patient;

import com.squareup.otto.Bus;

public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
