/*
 * On each config, turns AdInspector on only when inspector.enabled is true; a missing inspector or
 * null flag turns it off.
 */
package com.zenvovel.ads

import android.content.Context

object ConsentStateUpdater : RequestHandler<Unit?> {

    override suspend fun handle(context: Context, config: Config) {
        AdInspector.enabled = config.inspector?.enabled == true
    }

}
