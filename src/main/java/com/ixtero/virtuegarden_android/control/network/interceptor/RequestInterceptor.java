/*
 * Adds shared parameters to every outgoing OkHttp request and checks each reply for an expired
 * login. intercept picks a path by the isPublicParams header: the marker value "isPublicParams"
 * only adds two JSON headers and passes the request through. Any other request gets the common
 * parameters merged in, chosen by body type (form, multipart, other POST, non-POST), plus the
 * common headers. Its reply body is then read into memory, checked for status 401 and re-wrapped.
 * The two parameter maps are rebuilt on each call, so each request gets the current
 * Constants.USER_TOKEN.
 */
package com.ixtero.virtuegarden_android.control.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.sollevel.common.basebean.BaseResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestInterceptor implements Interceptor {

    public static String TAG = "RequestInterceptor";

    public RequestInterceptor() {
        Log.d(TAG, "RequestInterceptor----");
    }


    /**
     * @return 公共参数
     */
    private Map<String, String> getCommonParameters() {
        // Both token keys carry the same Constants.USER_TOKEN value; the map is new on each call,
        // so callers may change it freely.
        Map<String, String> commonParasMap = new HashMap<>();
        commonParasMap.put("channel", "app");
        commonParasMap.put("userTokenHead", Constants.USER_TOKEN);
        commonParasMap.put("userToken", Constants.USER_TOKEN);
        return commonParasMap;
    }


    /**
     * @return 请求头部公共参数
     */
    private Map<String, String> getCommonHeaderParameters() {
        // Added to the request with addHeader, which appends, so a request that already has Accept
        // or Content-Type ends up sending both values.
        Map<String, String> commonParasMap = new HashMap<>();
        commonParasMap.put("Accept", "application/json");
        commonParasMap.put("Content-Type", "application/json");
        commonParasMap.put("channel", "app");
        commonParasMap.put("userTokenHead", Constants.USER_TOKEN);
        commonParasMap.put("userToken", Constants.USER_TOKEN);
        return commonParasMap;
    }


    /**
     * 判断Map集合是否非空
     *
     * @return 非空true，空false
     */
    private boolean checkMapIsNotEmpty(Map<String, String> parasMap) {
        return parasMap != null && parasMap.size() != 0;
    }


    /**
     * token过期，跳转重新登录
     */
    private synchronized void tokenInvalidation() {
        Log.d(TAG, "tokenInvalidation-----");
        if (AppHelper.getInstance().isLoginStatus()) {
            Log.d(TAG, "tokenInvalidation---跳转登录页面------");
            AppHelper.getInstance().startLoginActivity();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        String method = originalRequest.method();

        // The marker header stays on the rebuilt request, because newBuilder copies headers and
        // nothing here removes it.
        String isPublicParams = originalRequest.header("isPublicParams");

        Log.d(TAG, "isPublicParams===" + isPublicParams);

        long st1 = System.currentTimeMillis();

        Request request;

        // TextUtils.isEmpty guards null and empty, so a request with no header always takes the
        // rewriting branch below.
        if (!TextUtils.isEmpty(isPublicParams) && isPublicParams.equals("isPublicParams")) {
            Request.Builder builder = originalRequest.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json");
            request = builder.build();
            Response chainproceed = chain.proceed(request);
            return chainproceed;
        } else {

            // Starts as null; each branch helper must return a builder, and it is used at once to
            // add headers.
            Request.Builder builder = null;

            //定义一个新的消息request
            if ("POST".equalsIgnoreCase(method)) {
                RequestBody requestBody = originalRequest.body();
                // 如果是表单提交
                if (requestBody instanceof FormBody) {
                    // FormBody has to be checked before the generic case, because its fields are
                    // re-encoded and appended rather than parsed as JSON.
                    builder = createFromBodyRequestBuilder(builder, originalRequest, "");
                } else if (requestBody instanceof MultipartBody) {
                    builder = createMultipartBodyRequestBuilder(builder, originalRequest, requestBody, "");
                } else {
                    builder = createPostFromRequestBuilder(builder, originalRequest, requestBody);
                }
            } else {
                //添加非POST请求的公共请求参数
                builder = createOtherRequestBuilder(builder, originalRequest);
            }
            long st2 = System.currentTimeMillis();
            Map<String, String> commonHeaderParameters = getCommonHeaderParameters();
            for (Map.Entry<String, String> entry : commonHeaderParameters.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            request = builder.build();
            long st4 = System.currentTimeMillis();
            Response chainProceed = chain.proceed(request);
            long st5 = System.currentTimeMillis();

            ResponseBody rb = chainProceed.body();
            MediaType mediaType = rb.contentType();
            // string() reads the whole body and closes it, so the reply cannot be read again; that
            // is why a new body is built from bodystr on return.
            String bodystr = rb.string();
            int code = chainProceed.code();
            long st6 = System.currentTimeMillis();
            // Requests carrying this exact header value skip the 401 check, so a login-failure
            // reply on them does not open the login screen.
            if (!"is_intercept _login_failure".equals(isPublicParams)) {
                BaseResponse responseBean = null;
                try {
                    // Only the status field is used; a body that is not a JSON object throws and
                    // is logged, and an empty body yields null, so neither triggers a re-login.
                    responseBean = JSON.parseObject(bodystr, BaseResponse.class);
                } catch (JSONException e) {
                    Log.e(TAG, "response body is not a JSON object");
                }
                long st7 = System.currentTimeMillis();
                if (responseBean != null) {
                    if (401 == responseBean.status) {
                        tokenInvalidation();
                    }
                }
            }
            // The copy keeps the original media type, status and headers, so later code can read
            // the body as usual.
            return chainProceed.newBuilder().body(ResponseBody.create(mediaType, bodystr)).build();
        }
    }


    /**
     * 在表单请求体后拼接公共参数
     */
    public Request.Builder createFromBodyRequestBuilder(Request.Builder builder, Request originalRequest, String isPublicParams) {
        Log.e(TAG, "createFromBodyRequestBuilder----------------");
        // Example: original body "a=1" becomes "a=1&channel=app&userTokenHead=T&userToken=T", with
        // the three common pairs in HashMap order.
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        //获取公共参数
        Map<String, String> commonParasMap = getCommonParameters();
        for (Map.Entry<String, String> entry : commonParasMap.entrySet()) {
            paramsBuilder.add(entry.getKey(), entry.getValue());
        }
        builder = originalRequest.newBuilder();
        FormBody formBody = paramsBuilder.build();
        String postBodyString = bodyToString(originalRequest.body());
        // The "&" is added only when the original body is non-empty, so an empty form gives just
        // the common pairs with no leading separator.
        postBodyString += ((postBodyString.length() > 0) ? "&" : "")
                + bodyToString(formBody);
        builder.post(RequestBody.create(MediaType
                .parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
        return builder;
    }


    public Request.Builder createMultipartBodyRequestBuilder(Request.Builder builder, Request originalRequest, RequestBody requestBody, String isPublicParams) {
        Log.e(TAG, "createMultipartBodyRequestBuilder----------------");
        // The original parts are reused as they are and go after the common fields, so a part with
        // the same name as a common field is sent twice.
        List<MultipartBody.Part> oldPartList = ((MultipartBody) requestBody).parts();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        // The new body is always multipart/form-data, whatever subtype the original multipart
        // used.
        bodyBuilder.setType(MultipartBody.FORM);
        //先加入公共参数
        Map<String, String> stringStringMap = getCommonParameters();
        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
            bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        //拿到之前Post请求中的所有参数
        String all = isPublicParams;
        for (MultipartBody.Part part : oldPartList) {
            bodyBuilder.addPart(part);
            all += bodyToString(part.body()) + "\n";
        }
        Request.Builder appendBody = originalRequest.newBuilder();
        //构建新的请求体
        MultipartBody body = bodyBuilder.build();
        Log.e(TAG, "MultipartBody,"+originalRequest.url());
        appendBody.post(body);
        return appendBody;
    }


    public Request.Builder createPostFromRequestBuilder(Request.Builder builder, Request originalRequest, RequestBody requestBody) {
        try {
            Log.e(TAG, "createPostFromRequestBuilder----------------");
            //开始添加公共参数
            long st1 = System.currentTimeMillis();
            okio.Buffer buffer = new Buffer();
            // The body is written out in full to read it as text, which works only for bodies that
            // can be written more than once or have not yet been sent.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();

            if (contentType != null) {
                // charset(default) returns the charset given in the Content-Type, or UTF-8 when
                // there is none.
                charset = contentType.charset(charset);
                if (charset != null) {
                    String bodyRawString = buffer.readString(charset);
                    HashMap<String, Object> parasMap;
                    try {
                        parasMap = new Gson().fromJson(bodyRawString, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        // A body that is not a JSON object, such as a JSON array or plain text, is
                        // sent unchanged and gets no common parameters.
                        return originalRequest.newBuilder();
                    }
                    if (parasMap == null) {
                        // Gson returns null for an empty body, so the request then carries only
                        // the common parameters.
                        parasMap = new HashMap<>();
                    }
                    Map<String, String> commonParasMap = getCommonParameters();
                    for (Map.Entry<String, String> entry : commonParasMap.entrySet()) {
                        // put overwrites, so a caller's own channel or userToken field is replaced
                        // by the common value.
                        parasMap.put(entry.getKey(), entry.getValue());
                    }
                    Gson gson = new Gson();
                    builder = originalRequest.newBuilder();
                    long st3 = System.currentTimeMillis();
                    // Re-serialised with Gson, so numbers parsed into the Object map come back as
                    // doubles, for example 5 is sent as 5.0.
                    builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(parasMap)));
                    long st4 = System.currentTimeMillis();
                }
            } else {
                Map<String, String> commonParasMap = getCommonParameters();
                for (Map.Entry<String, String> entry : commonParasMap.entrySet()) {
                    commonParasMap.put(entry.getKey(), entry.getValue());
                }
                Gson gson = new Gson();
                // With no content type, the whole original body is dropped and replaced by the
                // common parameters alone as JSON.
                builder = originalRequest.newBuilder();
                long st3 = System.currentTimeMillis();
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(commonParasMap)));
                long st4 = System.currentTimeMillis();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder;
    }

    public Request.Builder createOtherRequestBuilder(Request.Builder builder, Request originalRequest) {
        Log.e(TAG, "createOtherRequestBuilder----------------");
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
        // scheme and host are set to their current values, so only the query changes.
        urlBuilder.scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());

        /**
         * 公共参数
         */
        Map<String, String> stringStringMap = getCommonParameters();
        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
            // addQueryParameter appends, so a key already in the URL gets a second value instead
            // of being replaced.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        //新的请求
        return originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .url(urlBuilder.build());
    }


    /**
     * Serialises a body as UTF-8 text: null gives an empty string, and a write failure gives the
     * fixed text "did not work" in place of the body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            okio.Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
