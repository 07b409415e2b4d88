/*
 * Registers an observer on the given Observable; a null observable throws NullPointerException.
 */
package com.ixtero.virtuegarden_android.util.observable;

import java.util.Observable;
import java.util.Observer;

public class ObservableUtil {

    public static void addObserver(Observable observable, Observer observer) {
        observable.addObserver(observer);
    }

}
