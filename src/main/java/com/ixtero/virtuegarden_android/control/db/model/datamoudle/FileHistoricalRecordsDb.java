/*
 * Record of a name paired with an id and a long value held in timeString; both constructors and
 * all the accessors just store and return fields.
 */
package com.ixtero.virtuegarden_android.control.db.model.datamoudle;

public class FileHistoricalRecordsDb {

    private Long id;
    private String name;
    /**
     * Despite its name this field is a long, not a String, and its getter and setter take and
     * return long.
     */
    private long timeString;

    public FileHistoricalRecordsDb(Long id, String name, long timeString) {
        this.id = id;
        this.name = name;
        this.timeString = timeString;
    }

    public FileHistoricalRecordsDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeString() {
        return this.timeString;
    }

    public void setTimeString(long timeString) {
        this.timeString = timeString;
    }
}
