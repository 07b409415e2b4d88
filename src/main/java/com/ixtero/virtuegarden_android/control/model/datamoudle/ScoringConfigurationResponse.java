/*
 * One scoring option: a key, a name, two icon URLs (yIconUrl and noIconUrl) and an evaluateEnable
 * flag, all stored and returned as given.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

public class ScoringConfigurationResponse {
    private String key;
    private String name;
    private String yIconUrl;
    private String noIconUrl;
    private boolean evaluateEnable;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor keeps the field's lowercase y after get, so the names to call are getyIconUrl
     * and setyIconUrl, not getYIconUrl.
     */
    public String getyIconUrl() {
        return yIconUrl;
    }

    public void setyIconUrl(String yIconUrl) {
        this.yIconUrl = yIconUrl;
    }

    public String getNoIconUrl() {
        return noIconUrl;
    }

    public void setNoIconUrl(String noIconUrl) {
        this.noIconUrl = noIconUrl;
    }

    public boolean isEvaluateEnable() {
        return evaluateEnable;
    }

    public void setEvaluateEnable(boolean evaluateEnable) {
        this.evaluateEnable = evaluateEnable;
    }
}
