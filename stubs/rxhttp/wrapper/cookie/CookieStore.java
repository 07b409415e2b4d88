// Stand-in for RxHttp's CookieStore (rxhttp.wrapper.cookie): an OkHttp CookieJar kept in memory and in a file.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File mFile;
    private final List<Cookie> mCookies = new ArrayList<>();

    /**
     * This reads one text file of url-tab-cookie lines once, here, and save rewrites the whole
     * file after each response; read and write errors are ignored. RxHttp's own store instead
     * takes this File as a directory for its disk cache.
     */
    public CookieStore(File file) {
        mFile = file;
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = mCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                mCookies.add(cookie);
            }
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Iterator<Cookie> it = mCookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void load() {
        if (mFile == null || !mFile.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(mFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                HttpUrl url = tab > 0 ? HttpUrl.parse(line.substring(0, tab)) : null;
                Cookie cookie = url != null ? Cookie.parse(url, line.substring(tab + 1)) : null;
                if (cookie != null) {
                    mCookies.add(cookie);
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void save() {
        if (mFile == null) {
            return;
        }
        try (Writer writer = new FileWriter(mFile)) {
            for (Cookie cookie : mCookies) {
                if (cookie.persistent()) {
                    String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
                    writer.write(url + "\t" + cookie + "\n");
                }
            }
        } catch (IOException ignored) {
        }
    }
}
