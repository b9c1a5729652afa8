/*
 * Static setters that write Gson, the favorites DAO, PlayerUtil and NetworkUtil into the lateinit
 * fields of ContentFragment. Each setter must run before the fragment reads its field, and the
 * private constructor blocks instances.
 */
package fragments;

import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of ContentFragment directly.
 */
public final class ContentFragmentInjector {
    private ContentFragmentInjector() {
    }

    public static void injectGson(ContentFragment contentFragment, Gson gson) {
        contentFragment.gson = gson;
    }

    /**
     * The DAO set here becomes favDao, which removing a channel from the grid depends on.
     */
    public static void injectFavoriteDao(ContentFragment contentFragment, FavoriteDao favDao) {
        contentFragment.favDao = favDao;
    }

    public static void injectPlayerUtil(ContentFragment contentFragment, PlayerUtil playerUtil) {
        contentFragment.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(ContentFragment contentFragment, NetworkUtil networkUtil) {
        contentFragment.networkUtil = networkUtil;
    }
}
