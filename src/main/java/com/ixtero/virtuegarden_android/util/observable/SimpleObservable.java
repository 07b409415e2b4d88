/*
 * Sets the changed flag on each notifyObservers call, so every notification reaches registered
 * observers.
 */
package com.ixtero.virtuegarden_android.util.observable;

import java.util.Observable;

/*
 * 改变Observable的changed状态
 * */
public class SimpleObservable extends Observable {

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
