/*
 * Lists the four outcomes a check can report: fail, info, pass and warn.
 */
package com.zenvovel.ads

internal enum class CheckStatus {
    FAIL, INFO, PASS, WARN,
}
