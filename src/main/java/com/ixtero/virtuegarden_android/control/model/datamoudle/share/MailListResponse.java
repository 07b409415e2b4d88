/*
 * Holds one contact entry and derives an uppercase index letter from the true name so a list of
 * entries can be sorted and grouped alphabetically. setTrueName and getInitial both recompute
 * pinyin and userInitial through getInitialValue, and compareTo reads those derived values, so one
 * of them (or setUserInitial) must run on every entry before sorting.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.share;

import android.text.TextUtils;

import com.ixtero.virtuegarden_android.weight.contacts.Abbreviated;
import com.ixtero.virtuegarden_android.weight.contacts.Cn2Spell;

import java.io.Serializable;

public class MailListResponse  implements Abbreviated, Comparable<MailListResponse>, Serializable {

    private String pinyin;
    private String userInitial;
    private String trueName;
    private String mInitial;
    private String userKey;
    private String mAbbreviation;
    private String userName;

    /**
     * Entries whose initial is "#" sort after all lettered entries; otherwise the order is the
     * case-insensitive comparison of the pinyin strings, with a null pinyin treated as empty.
     * userInitial is dereferenced directly, so it must be set on both sides first.
     */
    @Override
    public int compareTo(MailListResponse mailListResponse) {
        //首字母为"#"时，排在所有的最后
        if (userInitial.equals("#") && !mailListResponse.getUserInitial().equals("#")) {
            return 1;
        } else if (!userInitial.equals("#") && mailListResponse.getUserInitial().equals("#")) {
            return -1;
        } else {
            String own = pinyin == null ? "" : pinyin;
            String other = mailListResponse.getPinyin() == null ? "" : mailListResponse.getPinyin();
            return own.compareToIgnoreCase(other);
        }

    }
    public MailListResponse( ) {
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
        getInitialValue();
    }
    /**
     * An empty or null true name yields "#"; otherwise the first character of the pinyin head
     * letters is uppercased and kept only if it is A to Z, so a head string starting with "3" also
     * yields "#".
     */
    private void getInitialValue( ){
        if (TextUtils.isEmpty(trueName)) {
            userInitial = "#";
        } else {
            pinyin = Cn2Spell.getPinYinHeadChar(trueName);
            userInitial = pinyin.substring(0, 1).toUpperCase();
            if (!userInitial.matches("[A-Z]")) {
                userInitial = "#";
            }
        }
    }
    public String getAbbreviation() {
        return mAbbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.mAbbreviation = abbreviation;
    }
    public String getmInitial() {
        return mInitial;
    }

    public void setmInitial(String mInitial) {
        this.mInitial = mInitial;
    }
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getUserInitial() {
        return userInitial;
    }

    public void setUserInitial(String userInitial) {
        this.userInitial = userInitial;
    }
    /**
     * Recomputes on every call, so a value stored earlier through setUserInitial is overwritten
     * here.
     */
    @Override
    public String getInitial() {
        getInitialValue();
        return userInitial;
    }
}
