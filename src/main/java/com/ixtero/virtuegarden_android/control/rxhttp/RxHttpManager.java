/*
 * Configures the global RxHttp client once, given the Application. It builds an OkHttp client with
 * cookies persisted to a file in the external cache directory and 60-second timeouts. A
 * parameter-assembly hook adds the channel and token values to every request, both as request
 * parameters and as headers.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.app.Application;

import com.ixtero.virtuegarden_android.app.Constants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cookie.CookieStore;

public class RxHttpManager {

   public static void init(Application application){
       // The cookie store is backed by this file, so cookies persist across app restarts.
       File cookieStoreFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

       // Each timeout is 60*1000 ms, which is 60 seconds.
       RxHttpPlugins.init(new OkHttpClient.Builder()
               .cookieJar(new CookieStore(cookieStoreFile))
               .connectTimeout(60*1000L, TimeUnit.MILLISECONDS)   //连接超时
               .readTimeout(60*1000L, TimeUnit.MILLISECONDS)      //读取超时
               .writeTimeout(60*1000L, TimeUnit.MILLISECONDS)     //写入超时
               .build())
               .setDebug(false)//是否开启调试模式
               /*****通用参数添加******/
               .setOnParamAssembly(param -> param.add("channel", "app")
                       .add("userTokenHead", Constants.USER_TOKEN)
                       .add("userToken", Constants.USER_TOKEN)
                     .addHeader("Accept", "application/json")
                     .addHeader("Content-Type", "application/json")
                     .addHeader("channel", "app")
                     .addHeader("userTokenHead", Constants.USER_TOKEN)
                     .addHeader("userToken", Constants.USER_TOKEN)
               );


   }





}
