/*
 * Serialises an OS-info value by writing its platform as an int, its version and build version as
 * values, and its jailbroken flag as a boolean, each under its own named field key. A single
 * shared INSTANCE is exposed.
 */
package unnamed;

import java.io.IOException;

public final class DeviceInfoEncoder implements ValueEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldKey PLATFORM_KEY = FieldKey.of("platform");
    public static final FieldKey VERSION_KEY = FieldKey.of("version");
    public static final FieldKey BUILD_VERSION_KEY = FieldKey.of("buildVersion");
    public static final FieldKey JAILBROKEN_KEY = FieldKey.of("jailbroken");

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be an OsInfo that is actually an OsInfoValue, and the second
        // must be an EncoderContext; anything else fails with ClassCastException.
        OsInfo info = (OsInfo) obj;
        EncoderContext context = (EncoderContext) obj2;
        OsInfoValue value = (OsInfoValue) info;
        context.addInt(PLATFORM_KEY, value.platform);
        context.add(VERSION_KEY, value.version);
        context.add(BUILD_VERSION_KEY, value.buildVersion);
        context.addBoolean(JAILBROKEN_KEY, value.jailbroken);
    }
}
