/*
 * Keeps cookies in a private SharedPreferences file keyed by URL host, each saved as its cookie
 * string and parsed back against the URL on read. add merges into what get returns and rewrites
 * the host's whole set, so both are synchronized and add reenters get under the same lock.
 */
package app.net.http.client.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one string set per host, so they outlive the process.
 */
public class PersistentCookieStore {
    private static final String PREFS = "tk_cookie_prefs";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = get(url);
        for (Cookie cookie : cookies) {
            // A new cookie replaces any stored one with the same name, domain and path, whether or
            // not the new one is then kept.
            for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // An already expired cookie is only removed, so a server can delete a cookie by
            // resending it with a past expiry.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie);
            }
        }
        Set<String> values = new TreeSet<>();
        for (Cookie cookie : stored) {
            values.add(cookie.toString());
        }
        // get has already dropped expired cookies, so rewriting the whole set also purges them
        // from storage.
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    /**
     * Unexpired cookies stored for the URL's host that match the URL.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : prefs.getStringSet(url.host(), new TreeSet<>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
