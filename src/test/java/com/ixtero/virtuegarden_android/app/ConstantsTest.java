/*
 * Switches Constants between environments with environmentInit and checks the code and addresses
 * each one sets, including a null environment, which sets the code "test006" and leaves
 * OPERATING_ENVIRONMENT null.
 */
package com.ixtero.virtuegarden_android.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void environmentInitChoosesAddressesPerEnvironment() {
        Constants.environmentInit(Constants.ONLINE_TESTING_ENVIRONMENT);
        assertEquals("Test007", Constants.CODE);
        assertEquals(Constants.BASE_URL, Constants.getBaseUrl());

        Constants.environmentInit(Constants.ONLINE_FORMAL_ENVIRONMENT);
        assertEquals("GDHTCMPRO", Constants.CODE);
        assertEquals("https://edu.hospital.example:4091/native/", Constants.getBaseWebUrl());

        Constants.environmentInit(null);
        assertEquals("test006", Constants.CODE);
        assertEquals(null, Constants.OPERATING_ENVIRONMENT);
    }
}
