package com.zenvovel.ads

import java.util.UUID

/** New random ids of the SDK. */
internal object IDs {
    fun getUuid(): String = UUID.randomUUID().toString()
}
