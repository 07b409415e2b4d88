/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

public class CreateFolderResponse {
}
