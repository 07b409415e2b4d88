package com.ixtero.virtuegarden_android.weight.contacts;

/**
 * An entry of the address book that is filed under an initial letter ("#" for others).
 */
public interface Abbreviated {
    String getInitial();
}
