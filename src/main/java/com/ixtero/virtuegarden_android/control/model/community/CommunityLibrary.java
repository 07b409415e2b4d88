/*
 * Declares an empty class that has no fields or methods and carries no data.
 */
package com.ixtero.virtuegarden_android.control.model.community;

public class CommunityLibrary {
}
