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
        // The value -1 means "no match", so subList(0, length) then keeps the whole trace.
        int i = -1;
        // The loop does not stop at the first hit, so the last matching frame wins even when the
        // class appears more than once.
        for (int i2 = 0; i2 < length; i2++) {
            if (name.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        List<StackTraceElement> remaining = Arrays.asList(stackTrace).subList(i + 1, length);
        t.setStackTrace(remaining.toArray(new StackTraceElement[remaining.size()]));
        return t;
    }

    public static void checkNotNull(Object obj, String name) {
        if (obj == null) {
            // The trace is trimmed so that it starts at the code that passed the null, not inside
            // this class.
            throw ((IllegalStateException) trimStackTrace(new IllegalStateException(name + " must not be null")));
        }
    }
}
