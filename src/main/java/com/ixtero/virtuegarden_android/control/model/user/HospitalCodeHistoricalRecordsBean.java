/*
 * Two public string fields, hospital_name and hospital_code, with no accessors.
 */
package com.ixtero.virtuegarden_android.control.model.user;

public class HospitalCodeHistoricalRecordsBean {
    public String hospital_name;
    public String hospital_code;
}
