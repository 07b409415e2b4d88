/*
 * Builds one shared OkHttp client and Retrofit instance on first use and hands out Retrofit
 * service proxies created from them. The private constructor fills the static okHttpBuilder,
 * builds okHttpClient from it, configures the static retrofitBuilder with a Gson converter and
 * RxJava call adapter, then creates the five service proxies. The static progress-service
 * factories reuse those two static builders, so getInstance must have run before either is called.
 */
package com.ixtero.virtuegarden_android.control.network.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.converter.MyGsonConverterFactory;
import com.ixtero.virtuegarden_android.control.network.https.HttpsUtils;
import com.ixtero.virtuegarden_android.control.network.interceptor.OkHttpRetryInterceptor;
import com.ixtero.virtuegarden_android.control.network.interceptor.RequestInterceptor;
import com.ixtero.virtuegarden_android.control.network.interfaces.ProgressRequestListener;
import com.ixtero.virtuegarden_android.control.network.interfaces.ProgressResponseListener;
import com.ixtero.virtuegarden_android.control.network.service.LiveVideoService;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.ixtero.virtuegarden_android.control.network.service.datamoudle.DataMoudleService;
import com.ixtero.virtuegarden_android.control.network.service.teacher.TeacherApiService;
import com.ixtero.virtuegarden_android.control.network.service.user.UserApiService;
import com.sollevel.common.baseapp.BaseApplication;
import com.sollevel.common.dns.ApiDns;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 单例，负责创建 OkHttpClient、Retrofit 以及各个接口服务
 */
public class ApiManager {
    private static final String TAG = "ApiManager";
    public static Retrofit.Builder retrofitBuilder;
    private CommonApiService commonApiService;
    private UserApiService userApiService;
    private TeacherApiService teacherApiService;
    private DataMoudleService dataMoudleService;
    private LiveVideoService liveVideoService;

    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * 30 * 1000 = 30000, used with TimeUnit.MILLISECONDS, giving 30 seconds.
     */
    public static final int READ_TIME_OUT = 30 * 1000;
    public static final int CONNECT_TIME_OUT = 30 * 1000;

    public Retrofit retrofit;
    public static OkHttpClient okHttpClient;
    public static OkHttpClient.Builder okHttpBuilder;//静态保存，供带进度监听的服务复用

    private ApiManager() {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(level);

        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104857600 bytes, placed in a "cache" folder under the app cache
        // directory.
        final Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
//OKHTTP重试
        OkHttpRetryInterceptor mRetryInterceptor = new OkHttpRetryInterceptor.Builder().
                executionCount(3).
                retryInterval(300).
                build();
        // Must be assigned before checkSigningCertificate runs, because that method configures
        // this static builder directly.
        okHttpBuilder = new OkHttpClient.Builder();

        checkSigningCertificate();
        // The later connectTimeout call replaces the earlier one, so the connect timeout in effect
        // is CONNECT_TIME_OUT, 30000 ms. Interceptors added with addInterceptor run in the order
        // added, and NO_PROXY makes connections go direct, ignoring system proxy settings.
        okHttpBuilder.retryOnConnectionFailure(true)//失败重连
                .connectTimeout(30 * 1000, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)//设置读取时长跟连接时长
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(mRetryInterceptor)
                .dns(new ApiDns())
                .proxy(Proxy.NO_PROXY);

        Log.d("okHttpBuilder","okHttpBuilder=========="+okHttpBuilder);

        // Built once; build copies the builder's settings, so later changes made to okHttpBuilder
        // by the progress factories do not alter this client.
        okHttpClient = okHttpBuilder.build();
        // serializeNulls writes null fields as JSON null instead of dropping them; dates use a
        // literal T and a numeric zone offset.
        Gson mGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") //设置时间
                .serializeNulls()
                .create();
        // The base URL is read from Constants once here; a later change to it is not picked up by
        // this Retrofit.
        retrofitBuilder = new Retrofit.Builder();
        //这里采用的是Gson 解析  addCallAdapterFactory 返回rx
        retrofit = retrofitBuilder.client(okHttpClient)
                .addConverterFactory(MyGsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Constants.getBaseUrl())
                .build();
        // retrofit must be assigned before these calls, since getApiService reads it; each proxy
        // is created once and returned by the matching getter.
        commonApiService = getApiService(CommonApiService.class);
        userApiService = getApiService(UserApiService.class);
        teacherApiService = getApiService(TeacherApiService.class);
        dataMoudleService = getApiService(DataMoudleService.class);
        liveVideoService = getApiService(LiveVideoService.class);
    }

    /**
     * Installs the socket factory and trust manager supplied by HttpsUtils, and a hostname
     * verifier that defers to the platform default.
     */
    private void checkSigningCertificate() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

        okHttpBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        okHttpBuilder.hostnameVerifier(new SafeHostnameVerifier());
    }

    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .build();
        }
    };

    /**
     * The holder class is initialized on the first call, and class initialization runs once, so
     * concurrent first callers all receive the same instance.
     */
    public static ApiManager getInstance() {
        return ApiHoler.INSTANCE;
    }

    public CommonApiService getCommonApiService() {
        return commonApiService;
    }

    public UserApiService getUserApiService() {
        return userApiService;
    }

    public TeacherApiService getTeacherApiService() {
        return teacherApiService;
    }

    public DataMoudleService getDataMoudleService() {
        return dataMoudleService;
    }

    public LiveVideoService getLiveVideoService() {
        return liveVideoService;
    }

    //获得服务
    public <T> T getApiService(Class<T> service) {
        // Each call creates a fresh proxy from the shared retrofit; the getters above return the
        // ones made in the constructor.
        return retrofit.create(service);
    }

    private static class ApiHoler {
        private static ApiManager INSTANCE = new ApiManager();
    }

    /**
     * Delegates the host name check to HttpsURLConnection's default verifier.
     */
    private class SafeHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    private class SafeTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {

        }

        /**
         * Walks every certificate in the chain and calls checkValidity, which throws when the
         * current time is outside its validity period; any exception is rethrown wrapped as
         * CertificateException.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates,
                                       String s) throws CertificateException {
            try {
                for (X509Certificate certificate : x509Certificates) {
                    certificate.checkValidity();
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    //基于共享的 okHttpBuilder 创建带响应进度监听的服务
    public static <T> T createResponseService(Class<T> service, ProgressResponseListener responseListener) {
        // Sets a client built from the shared okHttpBuilder through HttpClientHelper on the static
        // retrofitBuilder and builds a new Retrofit from it, so the builder keeps that client
        // afterwards; both statics are null until getInstance has run.
        return retrofitBuilder.client(HttpClientHelper.addProgressResponseListener(okHttpBuilder, responseListener)).build().create(service);
    }

    //基于共享的 okHttpBuilder 创建带请求进度监听的服务
    public static <T> T createReqeustService(Class<T> service, ProgressRequestListener requestListener) {
        // Same pattern as createResponseService but with a request progress listener; it also
        // leaves its client on the shared retrofitBuilder.
        return retrofitBuilder.client(HttpClientHelper.addProgressRequestListener(okHttpBuilder, requestListener)).build().create(service);
    }
}
