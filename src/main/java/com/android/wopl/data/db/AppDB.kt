/*
 * Room database at version 1 whose only table is favorite; favoriteDao hands out the object that
 * reads and writes it.
 */
package com.android.wopl.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.FavoriteDao
import entity.Favorite

@Database(entities = [Favorite::class], version = 1, exportSchema = false)
abstract class AppDB : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
}
