/*
 * Builds the Room database lazily on the first getDatabase call and returns the cached instance
 * after that.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.room.Room
import com.zenvovel.ads.database.SdkDatabase

internal object DatabaseProvider {

    private var database: SdkDatabase? = null

    /**
     * Room drops and recreates the tables when upgrading from schema version 3 or when the version
     * goes down, instead of failing.
     */
    private fun buildDatabase(context: Context): SdkDatabase =
        Room.databaseBuilder(
            context = context,
            klass = SdkDatabase::class.java,
            name = "com.zenvovel.ads"
        )
            .fallbackToDestructiveMigrationFrom(3)
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()

    /* Public methods */

    fun getDatabase(context: Context): SdkDatabase =
        synchronized(this) { database ?: buildDatabase(context).also { database = it } }

}
