package com.ixtero.virtuegarden_android.weight.interfaces;

import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;

/**
 * Implemented by activities hosting web fragments: the shown fragment registers itself here so the
 * activity can offer it the back press first.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BaseAgentWebFragment selectedFragment);
}
