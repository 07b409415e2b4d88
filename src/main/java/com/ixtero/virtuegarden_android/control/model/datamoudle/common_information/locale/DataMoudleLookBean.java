/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale;

public class DataMoudleLookBean {
}
