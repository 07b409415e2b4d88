// Stand-in for RxHttp's RxHttpPlugins (rxhttp): holds the app's OkHttpClient and its common-parameter hook.
package rxhttp;

import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

/**
 * Both setters only store their value here; RxHttp applies both to each request.
 */
public class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private OkHttpClient mOkHttpClient;
    private boolean mDebug;
    private Consumer<Param> mOnParamAssembly;

    public static RxHttpPlugins init(OkHttpClient client) {
        INSTANCE.mOkHttpClient = client;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param> onParamAssembly) {
        mOnParamAssembly = onParamAssembly;
        return this;
    }
}
