/*
 * Plain holder of the catalog the server sends: a config with a notice, plus channel, category and
 * country lists, read only through getters.
 */
package data;

import com.android.wopl.model.Category;
import com.android.wopl.model.Channel;
import com.android.wopl.model.Country;

import java.util.List;

/** The catalog the API server sends; Gson fills the fields by name. */
public class Catalog {

    /**
     * Gson leaves a field null when the JSON lacks it, so each getter can return null and callers
     * must check.
     */
    private Config config;
    private List<Channel> channels;
    private List<Category> categories;
    private List<Country> countries;

    public Config getConfig() {
        return config;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public static class Config {
        private Notice notice;

        public Notice getNotice() {
            return notice;
        }
    }

    /** The notice row is shown when status is 1. */
    public static class Notice {
        /**
         * Defaults to 0 when the JSON has no status, which is not the shown value of 1.
         */
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
