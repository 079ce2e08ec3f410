package com.zenvovel.ads

/**
 * Lists permission kinds, each tagged with a fixed integer code.
 */
enum class PermissionType(val code: Int) {
    PRECISE_GEOLOCATION(1),
    SCAN_DEVICE_CHARACTERISTICS(2)
}
