/*
 * Static setters that assign Gson, PlayerUtil, NetworkUtil and the favorites DAO to the fields of
 * CountryActivity, one field per call. The private constructor keeps the class from being
 * instantiated.
 */
package screens;

import com.android.wopl.ui.CountryActivity;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of CountryActivity directly.
 */
public final class CountryActivityInjector {
    private CountryActivityInjector() {
    }

    public static void injectGson(CountryActivity countryActivity, Gson gson) {
        countryActivity.gson = gson;
    }

    public static void injectPlayerUtil(CountryActivity countryActivity, PlayerUtil playerUtil) {
        countryActivity.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(CountryActivity countryActivity, NetworkUtil networkUtil) {
        countryActivity.networkUtil = networkUtil;
    }

    /**
     * A later call overwrites the stored DAO; the setter makes no check of its own.
     */
    public static void injectFavoriteDao(CountryActivity countryActivity, FavoriteDao favDao) {
        countryActivity.favDao = favDao;
    }
}
