/*
 * Checks that checkNotNull lets a non-null value through, even an empty string, and on null throws
 * IllegalStateException with a message built from the given name.
 */
package com.belvenix.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChecksTest {
    @Test
    public void checkNotNullThrowsFromTheCallerOnlyOnNull() {
        Checks.checkNotNull("", "web_view");
        try {
            Checks.checkNotNull(null, "web_view");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("web_view must not be null", e.getMessage());
            // The top stack frame must be this test, not Checks itself.
            assertEquals(ChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }
}
