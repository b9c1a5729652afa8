/*
 * Supplies a Gson with default settings; each call builds a new one.
 */
package di

import com.google.gson.Gson

object GsonFactory {
    @JvmStatic
    fun provideGson(): Gson = Gson()
}
