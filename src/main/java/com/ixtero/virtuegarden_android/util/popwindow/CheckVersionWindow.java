/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

public class CheckVersionWindow {

}
