/*
 * Day arithmetic on dates.
 */
package com.talvatia.app.util;

import java.util.Date;

public class TimeUtils {
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Whole days from start to end, negative when end is earlier. Part days are dropped.
     */
    public static int daysBetween(Date start, Date end) {
        // Division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        return (int) ((end.getTime() - start.getTime()) / DAY);
    }
}
