/*
 * Static setters for the PlayerUtil, NetworkUtil, Gson, MainAdapter and favorites DAO fields of
 * FragmentRadio. Each call makes one plain assignment, so calling it again replaces the earlier
 * value, and the private constructor keeps the class from being instantiated.
 */
package fragments;

import adapter.MainAdapter;
import app.radio.FragmentRadio;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of FragmentRadio directly.
 */
public final class FragmentRadioInjector {
    private FragmentRadioInjector() {
    }

    public static void injectPlayerUtil(FragmentRadio fragmentRadio, PlayerUtil playerUtil) {
        fragmentRadio.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(FragmentRadio fragmentRadio, NetworkUtil networkUtil) {
        fragmentRadio.networkUtil = networkUtil;
    }

    public static void injectGson(FragmentRadio fragmentRadio, Gson gson) {
        fragmentRadio.gson = gson;
    }

    /**
     * The adapter is supplied from outside and stored in mAdapter; each call replaces the adapter
     * set before.
     */
    public static void injectMainAdapter(FragmentRadio fragmentRadio, MainAdapter mAdapter) {
        fragmentRadio.mAdapter = mAdapter;
    }

    public static void injectFavoriteDao(FragmentRadio fragmentRadio, FavoriteDao favDao) {
        fragmentRadio.favDao = favDao;
    }
}
