package util

import android.content.Context
import com.google.gson.Gson
import data.Catalog
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Blocking HTTP calls to the API server; call off the main thread. */
class NetworkUtil(context: Context, private val gson: Gson) {

    /** GETs and parses the catalog; IOException on failure or a non-200 answer. */
    fun getCatalog(url: String): Catalog {
        val conn = open(url)
        try {
            if (conn.responseCode != 200) throw IOException("GET $url: HTTP ${conn.responseCode}")
            return conn.inputStream.reader().use { gson.fromJson(it, Catalog::class.java) }
                ?: throw IOException("GET $url: empty body")
        } finally {
            conn.disconnect()
        }
    }

    /** POSTs [body] as JSON; IOException on failure or a non-2xx answer. */
    fun post(url: String, body: Any) {
        val conn = open(url)
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            if (conn.responseCode !in 200..299) throw IOException("POST $url: HTTP ${conn.responseCode}")
        } finally {
            conn.disconnect()
        }
    }

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = 10_000
        readTimeout = 10_000
    }
}
