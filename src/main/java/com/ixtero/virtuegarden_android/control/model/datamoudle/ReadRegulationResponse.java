/*
 * Holds a long start value, an int isOpen flag and a boolean selfIsAddRead. Because all three are
 * primitives, unset fields read as 0 or false, never null.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

public class ReadRegulationResponse {
    private long start;
    private int isOpen;
    private boolean selfIsAddRead;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isSelfIsAddRead() {
        return selfIsAddRead;
    }

    public void setSelfIsAddRead(boolean selfIsAddRead) {
        this.selfIsAddRead = selfIsAddRead;
    }
}
