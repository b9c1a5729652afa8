package repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import data.Catalog;

/**
 * Holds the loaded catalog, in memory and as JSON in SharedPreferences "catalog". Java, so that
 * Kotlin callers can use both data and getData().
 */
public class NetworkClient {
    private static final String KEY = "catalog";

    private final SharedPreferences prefs;
    private final Gson gson;
    private Catalog data;

    public NetworkClient(Context context, Gson gson) {
        this.gson = gson;
        this.prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY, null);
        this.data = json == null ? null : gson.fromJson(json, Catalog.class);
    }

    public Catalog getData() {
        return data;
    }

    public void setData(Catalog data) {
        this.data = data;
        // putString with null removes the key.
        prefs.edit().putString(KEY, data == null ? null : gson.toJson(data)).apply();
    }
}
