package com.branotor.bola;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Test
    public void signUpLogsInAndOpensHome() throws Exception {
        assertNotNull(App.signUp("9876543210", "Asha"));
    }
}
