package com.ixtero.virtuegarden_android.util.observable;

import java.util.Observable;

/*
 * 全局的消息机制
 * */
public class GlobalObserverHelper {
    //消息栏收到消息
    public static Observable imMsg = new SimpleObservable();
    //开始动效直播
    public static Observable imStartMixedFlow = new SimpleObservable();
}
