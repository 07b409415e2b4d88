package com.sollevel.common.base;

/**
 * View side of a contract; the base activities and fragments implement these as empty hooks.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
