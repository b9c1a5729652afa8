/*
 * Static setters that assign Gson, PlayerUtil, NetworkUtil and the favorites DAO to the fields of
 * SearchActivity, one field per call. The private constructor keeps the class from being
 * instantiated.
 */
package screens;

import com.android.wopl.ui.SearchActivity;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of SearchActivity directly.
 */
public final class SearchActivityInjector {
    private SearchActivityInjector() {
    }

    public static void injectGson(SearchActivity searchActivity, Gson gson) {
        searchActivity.gson = gson;
    }

    public static void injectPlayerUtil(SearchActivity searchActivity, PlayerUtil playerUtil) {
        searchActivity.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(SearchActivity searchActivity, NetworkUtil networkUtil) {
        searchActivity.networkUtil = networkUtil;
    }

    /**
     * A later call overwrites the stored DAO, with no check of its own.
     */
    public static void injectFavoriteDao(SearchActivity searchActivity, FavoriteDao favDao) {
        searchActivity.favDao = favDao;
    }
}
