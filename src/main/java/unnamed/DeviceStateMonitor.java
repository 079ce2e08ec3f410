/*
 * Reports a two-valued device state from system broadcasts: in mode 0, whether battery saver is
 * on, and in mode 1, whether it is night at the device's location. Each constructor fixes the mode
 * and the source object; buildIntentFilter chooses the broadcasts that trigger a recheck, and
 * computeStatus returns 2 for saver-on or night and 1 otherwise. Night detection caches its answer
 * in a SunTimes until about a minute after the next sun transition, using the newer of the last
 * network and GPS fixes. With no fix, it falls back to the clock hour without caching.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.Calendar;

/**
 * Broadcast-based monitors: power save mode and time-based night detection.
 */
 public final class DeviceStateMonitor extends StateMonitor {

    public final int mode;
    public final MonitorHost mHost;
    /**
     * A PowerManager in mode 0; in mode 1 an ObjectHolder whose primary, secondary and tertiary
     * slots must hold a Context, a SunTimes and a LocationManager.
     */
    public final Object source;

    // Battery save mode
    public DeviceStateMonitor(MonitorHost host, Context context) {
        super(host);
        mode = 0;
        mHost = host;
        source = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    // Time-based sunrise/sunset
    public DeviceStateMonitor(MonitorHost host, ObjectHolder context) {
        super(host);
        mode = 1;
        mHost = host;
        source = context;
    }

    @Override
    public final IntentFilter buildIntentFilter() {
        switch (mode) {
            case 0: {
                IntentFilter f = new IntentFilter();
                f.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return f;
            }
            default: {
                IntentFilter f = new IntentFilter();
                f.addAction("android.intent.action.TIME_SET");
                f.addAction("android.intent.action.TIMEZONE_CHANGED");
                // TIME_TICK arrives every minute, so the night state is rechecked at least that
                // often, along with clock and time zone changes.
                f.addAction("android.intent.action.TIME_TICK");
                return f;
            }
        }
    }

    @Override
    public final int computeStatus() {
        switch (mode) {
            case 0:
                return PowerSaveUtil.isPowerSaveMode((PowerManager) source) ? 2 : 1;
            default: {
                ObjectHolder ctx = (ObjectHolder) source;
                SunTimes sun = (SunTimes) ctx.secondary;
                LocationManager lm = (LocationManager) ctx.tertiary;
                Context appCtx = (Context) ctx.primary;
                boolean isNight;
                // Inside the cached window no location or permission checks run at all.
                if (sun.expiresAt > System.currentTimeMillis()) {
                    // Cached result is still valid
                    isNight = sun.cachedResult;
                } else {
                    Location location = null;
                    Location networkLocation = null;
                    // 0 is PackageManager.PERMISSION_GRANTED; a missing permission or any thrown
                    // exception leaves that fix null.
                    if (FloatProperty.checkPermission(appCtx, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (lm.isProviderEnabled("network")) {
                                networkLocation = lm.getLastKnownLocation("network");
                            }
                        } catch (Exception e) { /* ignored */ }
                    }
                    if (FloatProperty.checkPermission(appCtx, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (lm.isProviderEnabled("gps")) {
                                location = lm.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) { /* ignored */ }
                    }
                    boolean useGps = true;
                    // With both fixes present the newer one wins; with only GPS, GPS is used;
                    // otherwise the network fix is used, which may also be null.
                    if (location == null || networkLocation == null) {
                        if (location == null) {
                            useGps = false;
                        }
                    } else useGps = location.getTime() > networkLocation.getTime();
                    Location bestLocation = useGps ? location : networkLocation;

                    if (bestLocation != null) {
                        long now = System.currentTimeMillis();
                        if (SunCalculator.instance == null) {
                            SunCalculator.instance = new SunCalculator();
                        }
                        SunCalculator calculator = SunCalculator.instance;
                        // Runs for yesterday, today and tomorrow, 86400000 ms being one day; the
                        // night flag and the two times are read after today's run, and only one
                        // time is taken from tomorrow's.
                        calculator.compute(bestLocation.getLatitude(), bestLocation.getLongitude(), now - 86400000L);
                        calculator.compute(bestLocation.getLatitude(), bestLocation.getLongitude(), now);
                        isNight = calculator.polarState == 1;
                        long prevSunrise = calculator.sunsetTime;
                        long prevSunset = calculator.sunriseTime;
                        calculator.compute(bestLocation.getLatitude(), bestLocation.getLongitude(), now + 86400000L);
                        long nextSunrise = calculator.sunsetTime;
                        // If either time is -1, the check is repeated 12 hours later. Otherwise it
                        // is rechecked one minute after the next of prevSunrise, prevSunset or
                        // tomorrow's nextSunrise. Example: with now between prevSunrise and
                        // prevSunset, expiresAt is prevSunset + 60000.
                        long nextCheck = prevSunrise == -1L || prevSunset == -1L ? now + 43200000L :
                                (now > prevSunset ? nextSunrise : (now > prevSunrise ? prevSunset : prevSunrise)) + 60000L;
                        sun.cachedResult = isNight;
                        sun.expiresAt = nextCheck;
                    } else {
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        // Without any fix, hours 22 through 5 count as night; nothing is cached,
                        // so the next call tries locations again.
                        isNight = hour < 6 || hour >= 22;
                    }
                }
                return isNight ? 2 : 1;
            }
        }
    }

    @Override
    public final void refreshState() {
        switch (mode) {
            case 0:
                mHost.requestUpdate(true, true);
                return;
            default:
                mHost.requestUpdate(true, true);
                return;
        }
    }
}
