/*
 * Pairs a tag title with an integer message count. The count starts at 0 and is never checked for
 * range.
 */
package com.ixtero.virtuegarden_android.control.model.home.main;

public class HomeTagEntity {
    private String title;
    private int numMesg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumMesg() {
        return numMesg;
    }

    public void setNumMesg(int numMesg) {
        this.numMesg = numMesg;
    }
}
