/*
 * Throws IllegalStateException for null values and trims the exception's stack trace so it starts
 * at the caller rather than inside this class.
 */
package com.belvenix.iptv;

import java.util.Arrays;
import java.util.List;

public class Checks {
    private Checks() {
    }

    private static <T extends Throwable> T trimStackTrace(T t) {
        return trimStackTrace(t, Checks.class.getName());
    }

    // Drops all frames up to and including the last one belonging to the given class.
    static <T extends Throwable> T trimStackTrace(T t, String name) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        int length = stackTrace.length;
        // If no frame matches, lastMatch stays -1 and subList(0, length) keeps the whole trace.
        int lastMatch = -1;
        for (int i = 0; i < length; i++) {
            if (name.equals(stackTrace[i].getClassName())) {
                lastMatch = i;
            }
        }
        // For frames [Checks, Checks, Caller], lastMatch is 1, so subList(2, 3) leaves only
        // [Caller].
        List<StackTraceElement> remaining = Arrays.asList(stackTrace).subList(lastMatch + 1, length);
        t.setStackTrace(remaining.toArray(new StackTraceElement[remaining.size()]));
        return t;
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw trimStackTrace(new IllegalStateException(name + " must not be null"));
        }
    }
}
