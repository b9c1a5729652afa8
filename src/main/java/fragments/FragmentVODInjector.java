/*
 * Static setters for the PlayerUtil, NetworkUtil, Gson, MainAdapter and favorites DAO fields of
 * FragmentVOD. Each call makes one plain assignment that replaces any earlier value, and the
 * private constructor keeps the class from being instantiated.
 */
package fragments;

import adapter.MainAdapter;
import app.radio.FragmentVOD;
import com.google.gson.Gson;
import dao.FavoriteDao;
import util.NetworkUtil;
import util.PlayerUtil;

/**
 * Assigns the injected fields of FragmentVOD directly.
 */
public final class FragmentVODInjector {
    private FragmentVODInjector() {
    }

    public static void injectPlayerUtil(FragmentVOD fragmentVOD, PlayerUtil playerUtil) {
        fragmentVOD.playerUtil = playerUtil;
    }

    public static void injectNetworkUtil(FragmentVOD fragmentVOD, NetworkUtil networkUtil) {
        fragmentVOD.networkUtil = networkUtil;
    }

    public static void injectGson(FragmentVOD fragmentVOD, Gson gson) {
        fragmentVOD.gson = gson;
    }

    /**
     * The adapter is supplied from outside and stored in mAdapter; a later call replaces it.
     */
    public static void injectMainAdapter(FragmentVOD fragmentVOD, MainAdapter mAdapter) {
        fragmentVOD.mAdapter = mAdapter;
    }

    public static void injectFavoriteDao(FragmentVOD fragmentVOD, FavoriteDao favDao) {
        fragmentVOD.favDao = favDao;
    }
}
