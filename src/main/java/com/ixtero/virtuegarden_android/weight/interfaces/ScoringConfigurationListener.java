/*
 * Callback that delivers a whole list of ScoringConfigurationResponse objects in one call, not one
 * at a time.
 */
package com.ixtero.virtuegarden_android.weight.interfaces;

import com.ixtero.virtuegarden_android.control.model.datamoudle.ScoringConfigurationResponse;

import java.util.List;

public interface ScoringConfigurationListener {
   void onScoringConfiguration(List<ScoringConfigurationResponse> responses);
}
