/*
 * Static setters that fill Main's lateinit fields, one per dependency. There is no networkClient
 * setter, because Main inherits that field from CommonActivity and CommonActivityInjector fills
 * it. The private constructor prevents instances.
 */
package com.android.wopl;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import repository.ApiClient;
import repository.AppRepository;
import util.NetworkUtil;

/**
 * Assigns the injected fields of Main directly.
 */
public final class MainInjector {
    private MainInjector() {
    }

    public static void injectAppRepository(Main main, AppRepository appRepository) {
        main.appRepository = appRepository;
    }

    public static void injectTracker(Main main, Tracker tracker) {
        main.tracker = tracker;
    }

    public static void injectApiClient(Main main, ApiClient apiClient) {
        main.apiClient = apiClient;
    }

    public static void injectGson(Main main, Gson gson) {
        main.gson = gson;
    }

    public static void injectNetworkUtil(Main main, NetworkUtil networkUtil) {
        main.networkUtil = networkUtil;
    }
}
