package com.ixtero.virtuegarden_android.weight.interfaces;

/**
 * Result of checking the current hospital code's server addresses.
 */
public interface HospitalCodeSerVerAddressListener {
    /**
     * @param addressChanged true when the server addresses differ from the stored ones
     */
    void onSucess(boolean addressChanged);

    void onError();
}
