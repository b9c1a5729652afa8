/*
 * Static setters that assign Gson, PlayerUtil, NetworkUtil and the favorites DAO to the fields of
 * CategoryActivity, one field per call. The private constructor keeps the class from being
 * instantiated.
 */
package screens;

import com.android.wopl.ui.CategoryActivity;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of CategoryActivity directly.
 */
public final class CategoryActivityInjector {
    private CategoryActivityInjector() {
    }

    public static void injectGson(CategoryActivity categoryActivity, Gson gson) {
        categoryActivity.gson = gson;
    }

    public static void injectPlayerUtil(CategoryActivity categoryActivity, PlayerUtil playerUtil) {
        categoryActivity.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(CategoryActivity categoryActivity, NetworkUtil networkUtil) {
        categoryActivity.networkUtil = networkUtil;
    }

    /**
     * A later call overwrites the stored DAO; the setter makes no check of its own.
     */
    public static void injectFavoriteDao(CategoryActivity categoryActivity, FavoriteDao favDao) {
        categoryActivity.favDao = favDao;
    }
}
