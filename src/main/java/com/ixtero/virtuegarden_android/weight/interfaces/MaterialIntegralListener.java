/*
 * Callback that receives a single MaterialIntegralResponse once that information is available.
 */
package com.ixtero.virtuegarden_android.weight.interfaces;

import com.ixtero.virtuegarden_android.control.model.datamoudle.MaterialIntegralResponse;

public interface MaterialIntegralListener {
    void onMaerialIntegralInfo(MaterialIntegralResponse response);
}
