/*
 * Static setters for the PlayerUtil, NetworkUtil, Gson, MainAdapter and favorites DAO fields of
 * TvMainFragment. Each call makes one plain assignment, so calling it again replaces the earlier
 * value, and the private constructor keeps the class from being instantiated.
 */
package fragments;

import adapter.MainAdapter;
import app.radio.TvMainFragment;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of TvMainFragment directly.
 */
public final class TvMainFragmentInjector {
    private TvMainFragmentInjector() {
    }

    public static void injectPlayerUtil(TvMainFragment tvMainFragment, PlayerUtil playerUtil) {
        tvMainFragment.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(TvMainFragment tvMainFragment, NetworkUtil networkUtil) {
        tvMainFragment.networkUtil = networkUtil;
    }

    public static void injectGson(TvMainFragment tvMainFragment, Gson gson) {
        tvMainFragment.gson = gson;
    }

    /**
     * The adapter is supplied from outside and stored in mAdapter; each call replaces the adapter
     * set before.
     */
    public static void injectMainAdapter(TvMainFragment tvMainFragment, MainAdapter mAdapter) {
        tvMainFragment.mAdapter = mAdapter;
    }

    public static void injectFavoriteDao(TvMainFragment tvMainFragment, FavoriteDao favDao) {
        tvMainFragment.favDao = favDao;
    }
}
