/*
 * Keeps one process-wide instance that lazily holds a LocalStorageManager and forwards save
 * requests to it, passing each completion on to the caller's callback. The manager is built from
 * the application context on first use, so its hidden WebView starts loading only then. destory
 * drops the manager, so the next save builds a fresh one.
 */
package com.ixtero.virtuegarden_android.control.localstorage;

import android.util.Log;

import com.ixtero.virtuegarden_android.app.App;

/**
 * 用户登录成功后，把相关用户信息保存到localstorage中去，用于webview的h5与js 交互
 */
public class LocalStorageControl {

    private static final String TAG = "localControl";

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static LocalStorageControl getInstance(){
        if (localStorageControl == null) {
            synchronized (LocalStorageControl.class) {
                if (localStorageControl == null) {
                    localStorageControl=new LocalStorageControl();
                }
            }
        }
        return localStorageControl;
    }

    /**
     * Volatile, so a thread that passes the outer null check sees a fully built instance.
     */
    private static volatile LocalStorageControl localStorageControl;

    private LocalStorageManager localStorageManager;

    public LocalStorageManager getLocalStorageManager() {
        if (localStorageManager == null) {
            localStorageManager = LocalStorageManager.getInstance(App.getInstance().getApplicationContext());
        }
        return localStorageManager;
    }

    public void saveUserInfo(LocalStorageManager.ExecuteJsCallBack executeJsCallBack){
       saveUserInfo(true,executeJsCallBack);
    }

    /**
     * The wrapper calls executeJsCallBack without a null check, so it must be non-null whenever a
     * script runs. With no logged-in user nothing runs and the callback is never called.
     */
    public void saveUserInfo(boolean isSendNoticeMesg,LocalStorageManager.ExecuteJsCallBack executeJsCallBack){
        getLocalStorageManager().synSaveUserInfoToLocalStorage(isSendNoticeMesg, new  LocalStorageManager.ExecuteJsCallBack(){

            @Override
            public void onFinshExecuteJsTask(String method, Object... args) {
                executeJsCallBack.onFinshExecuteJsTask(method,args);
            }
        });
    }

    public void saveVerifyUnityQTInfo(String scannedResultString,LocalStorageManager.ExecuteJsCallBack executeJsCallBack){
        getLocalStorageManager().synSaveVerifyUnityQTInfo(scannedResultString, new  LocalStorageManager.ExecuteJsCallBack(){

            @Override
            public void onFinshExecuteJsTask(String method, Object... args) {
                executeJsCallBack.onFinshExecuteJsTask(method,args);
            }
        });
    }

    /**
     * true only forgets the manager and leaves its WebView alive. false first loads a blank page
     * into that WebView and destroys it.
     */
    public void destory(boolean isCleanLocalStorage){
        Log.d(TAG,"destory===isCleanLocalStorage ==== "+ isCleanLocalStorage);

        if (localStorageManager != null) {
            if (!isCleanLocalStorage) {
                localStorageManager.destoryWebView();
            }
            localStorageManager = null;
        }

    }

    public void destory(){
       destory(false);
    }


}
