/*
 * Builds a Device snapshot from Build constants, the default Locale and TimeZone, and
 * context-based lookups for screen, orientation, device type and user agent. Each call reads these
 * values again; nothing is cached.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import com.zenvovel.ads.device.DeviceType
import com.zenvovel.ads.device.EmulatorDetector
import com.zenvovel.ads.device.ScreenOrientation
import java.util.Locale
import java.util.TimeZone

/**
 * Collects device information.
 */
internal object DeviceInfoCollector {

    /**
     * Collects the current device information.
     */
    fun collect(context: Context): Device {
        // Country, language and the locale tag all come from Locale.getDefault(), and os is always
        // the literal android. osRelease is the release string, while osVersion is the integer
        // API level.
        return Device(
            brand = Build.MANUFACTURER,
            country = Locale.getDefault().country,
            device = Build.DEVICE,
            emulator = EmulatorDetector.isEmulator(),
            language = Locale.getDefault().language,
            locale = Locale.getDefault().toLanguageTag(),
            model = Build.MODEL,
            orientation = ScreenOrientation.current(context),
            os = "android",
            osVersion = Build.VERSION.SDK_INT,
            osRelease = Build.VERSION.RELEASE,
            screen = ScreenInfoProvider.screenInfo(context),
            timezone = TimeZone.getDefault().id,
            type = DeviceType.current(context),
            userAgent = UserAgentProvider.userAgent(context)
        )
    }
}
