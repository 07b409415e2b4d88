/*
 * Describes one rating choice: two int values for its selected and unselected states, a label, a
 * type string, a level and whether it is currently picked.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

public class EvaluateBean {
    private int evaluateSelected;
    private int evaluateUnSelected;
    private String evaluateText;
    private String evaluateType;
    private int level;

    //是否选中
    private boolean evaluateEnable;

    /**
     * The constructor takes the unselected value before the selected one, the reverse of the field
     * order. evaluateType stays null and evaluateEnable stays false until they are set.
     */
    public EvaluateBean(int evaluateUnSelected, int evaluateSelected, String evaluateText, int level) {
        this.evaluateUnSelected = evaluateUnSelected;
        this.evaluateSelected = evaluateSelected;
        this.evaluateText = evaluateText;
        this.level = level;
    }

    /**
     * Starts false for every instance, since the constructor never sets it.
     */
    public boolean isEvaluateEnable() {
        return evaluateEnable;
    }

    public void setEvaluateEnable(boolean evaluateEnable) {
        this.evaluateEnable = evaluateEnable;
    }

    public int getEvaluateSelected() {
        return evaluateSelected;
    }

    public void setEvaluateSelected(int evaluateSelected) {
        this.evaluateSelected = evaluateSelected;
    }

    public int getEvaluateUnSelected() {
        return evaluateUnSelected;
    }

    public void setEvaluateUnSelected(int evaluateUnSelected) {
        this.evaluateUnSelected = evaluateUnSelected;
    }

    public String getEvaluateText() {
        return evaluateText;
    }

    public void setEvaluateText(String evaluateText) {
        this.evaluateText = evaluateText;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    /**
     * Level is stored as passed; no range is checked.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
