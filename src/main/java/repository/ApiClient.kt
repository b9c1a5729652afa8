package repository

import android.content.Context
import com.android.wopl.R
import com.google.gson.Gson

/** The API server's addresses. The base address is the "server_url" setting, default R.string.server_url. */
class ApiClient(private val context: Context, gson: Gson) {

    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Read on each use so a changed setting applies at once; ends with '/'. */
    val baseUrl: String
        get() = prefs.getString("server_url", null) ?: context.getString(R.string.server_url)

    val catalogUrl: String
        get() = baseUrl + "catalog"

    val reportUrl: String
        get() = baseUrl + "report"
}
