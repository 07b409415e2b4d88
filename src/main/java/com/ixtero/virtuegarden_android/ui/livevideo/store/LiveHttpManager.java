/*
 * Empty class with no fields or methods.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store;

public class LiveHttpManager {
}
