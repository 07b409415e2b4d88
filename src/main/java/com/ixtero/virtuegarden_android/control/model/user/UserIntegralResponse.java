/*
 * Holds a response with three integral values and a current year, all kept as strings behind plain
 * getters and setters, so any numeric use needs parsing by the caller.
 */
package com.ixtero.virtuegarden_android.control.model.user;

public class UserIntegralResponse {

    /**
     * Each of these fields, like currentYear, stays null until its setter is called.
     */
    private String integralOne;
    private String integralTwo;
    private String integralThree;

    private String currentYear;

    public String getIntegralOne() {
        return integralOne;
    }

    public void setIntegralOne(String integralOne) {
        this.integralOne = integralOne;
    }

    public String getIntegralTwo() {
        return integralTwo;
    }

    public void setIntegralTwo(String integralTwo) {
        this.integralTwo = integralTwo;
    }

    public String getIntegralThree() {
        return integralThree;
    }

    public void setIntegralThree(String integralThree) {
        this.integralThree = integralThree;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }
}
