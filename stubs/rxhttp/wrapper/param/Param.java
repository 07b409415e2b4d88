// Stand-in for RxHttp's Param (rxhttp.wrapper.param): the parameters and headers of one request.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public class Param {
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private final Headers.Builder mHeaders = new Headers.Builder();

    public Param add(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public Param addHeader(String key, String value) {
        mHeaders.add(key, value);
        return this;
    }
}
