/*
 * Builds the Room database stored in file wopl.db; each call creates a new instance.
 */
package di

import android.content.Context
import androidx.room.Room
import com.android.wopl.data.db.AppDB

object DatabaseFactory {
    @JvmStatic
    fun provideDatabase(context: Context): AppDB =
        Room.databaseBuilder(context, AppDB::class.java, "wopl.db").build()
}
