// Host stand-in for the platform's serial numbers.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static String gen8Sequence() {
        return String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }
}
