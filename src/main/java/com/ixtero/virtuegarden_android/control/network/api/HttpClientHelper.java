/*
 * Builds OkHttpClients that report upload or download progress. Each public method copies the
 * builder's settings into a new client that has one network interceptor, which swaps in
 * ProgressRequestBody or ProgressResponseBody. Their forwarding sink or source counts bytes as
 * they pass and calls the listener after each chunk, on whichever thread writes or reads the body.
 */
package com.ixtero.virtuegarden_android.control.network.api;

import com.ixtero.virtuegarden_android.control.network.interfaces.ProgressRequestListener;
import com.ixtero.virtuegarden_android.control.network.interfaces.ProgressResponseListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 基于共享的 OkHttpClient.Builder 复制出带进度监听的客户端（共享 Builder 本身不被修改）
 */
public class HttpClientHelper {

    /**
     * 响应体读取进度
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient.Builder builder, final ProgressResponseListener listener) {
        // Progress follows the caller's reads of the body, not the arrival of bytes over the
        // network.
        return builder.build().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // A response without a body passes through unchanged.
                    if (response.body() == null) {
                        return response;
                    }
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
    }

    /**
     * 请求体写出进度
     */
    public static OkHttpClient addProgressRequestListener(OkHttpClient.Builder builder, final ProgressRequestListener listener) {
        return builder.build().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    // Bodiless requests are forwarded as they are.
                    if (request.body() == null) {
                        return chain.proceed(request);
                    }
                    Request progressRequest = request.newBuilder()
                            .method(request.method(), new ProgressRequestBody(request.body(), listener))
                            .build();
                    return chain.proceed(progressRequest);
                })
                .build();
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // If the inner body reports -1 for an unknown length, the done flag below never
            // becomes true.
            final long contentLength = contentLength();
            // A new counting sink is made on each writeTo, so a repeated write counts again from
            // 0.
            BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    if (listener != null) {
                        // Example: a 10000-byte body that reaches the sink as 8192 and then 1808
                        // bytes reports (8192, 10000, false) and then (10000, 10000, true).
                        listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                    }
                }
            });
            requestBody.writeTo(progressSink);
            // Flushing pushes bytes still buffered in progressSink to the real sink, so the tail
            // of the body and its final callback are not lost. It flushes rather than closes,
            // which leaves the caller's sink open.
            progressSink.flush();
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressResponseListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // stream and one running total instead of restarting it.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // A read of -1 marks the end and adds nothing, and it is the only case
                        // that reports done. A 1000-byte body read as 600 and then 400 reports
                        // (600, false), (1000, false), then (1000, true).
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (listener != null) {
                            listener.onResponseProgress(totalBytesRead, contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
