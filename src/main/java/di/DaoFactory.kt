/*
 * Provider that returns the favorites DAO of the given Room database.
 */
package di

import com.android.wopl.data.db.AppDB
import dao.FavoriteDao

object DaoFactory {
    @JvmStatic
    fun provideDao(db: AppDB): FavoriteDao = db.favoriteDao()
}
