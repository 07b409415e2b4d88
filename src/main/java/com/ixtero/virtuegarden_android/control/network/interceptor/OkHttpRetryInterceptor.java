/*
 * Retries a request after an IOException by calling the chain again, pausing between attempts. A
 * response that does arrive is returned as it is, whatever its HTTP status.
 */
package com.ixtero.virtuegarden_android.control.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求失败（IOException）时重试，最多 executionCount 次，每次间隔 retryInterval 毫秒
 */
public class OkHttpRetryInterceptor implements Interceptor {

    private static final String TAG = "OkHttpRetryInterceptor";
    private final int executionCount;
    private final long retryInterval;

    /**
     * Package-private, so code outside this package gets instances only through Builder.
     */
    OkHttpRetryInterceptor(Builder builder) {
        this.executionCount = builder.executionCount;
        this.retryInterval = builder.retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                // retryNum counts retries, so with the default of 3 a call makes up to four
                // attempts: failures at retryNum 0, 1 and 2 sleep and retry, and the fourth
                // failure throws. A zero or negative count never retries, and a canceled call
                // stops at once.
                if (retryNum >= executionCount || chain.call().isCanceled()) {
                    throw e;
                }
                retryNum++;
                Log.d(TAG, "retry " + retryNum + " : " + request.url());
                try {
                    // Sleeping blocks the thread running the call for retryInterval milliseconds.
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and gives up with the original IOException.
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public static final class Builder {
        private int executionCount = 3;
        private long retryInterval = 1000;

        public Builder executionCount(int executionCount) {
            this.executionCount = executionCount;
            return this;
        }

        public Builder retryInterval(long retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        public OkHttpRetryInterceptor build() {
            return new OkHttpRetryInterceptor(this);
        }
    }
}
