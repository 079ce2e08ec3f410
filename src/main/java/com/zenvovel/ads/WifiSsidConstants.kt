/*
 * Holds the placeholder SSID that Android reports when a network's name is withheld.
 */
package com.zenvovel.ads

internal object WifiSsidConstants {
    
    val UNKNOWN_SSID: String
        get() = "<unknown ssid>"
}
