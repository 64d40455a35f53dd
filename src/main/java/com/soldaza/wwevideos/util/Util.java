/*
 * Helpers for turning a stored timestamp into a rough "time ago" label and for drawing
 * pseudo-random request codes.
 */
package com.soldaza.wwevideos.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Util {


    /**
     * Parses a 12-hour time with AM/PM and reports only the largest nonzero unit, counting 30-day
     * months and 360-day years; unparseable input gives "".
     */
    public static String getRelativeDate(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd KK:mm a");
        Date d;
        String s = "";
        try {
            d = sdf.parse(datetime);
        } catch (ParseException e) {
            return s;
        }
        Date c = new Date();
        long dif = c.getTime() - d.getTime();
        System.out.println(dif);
        long diffMinutes = dif / 60000L;
        long diffHours = dif / 3600000L;
        long diffDays = diffHours / 24;
        long diffMonth = diffDays / 30;
        long diffYear = diffMonth / 12;

        if (diffYear > 0)
            s = diffYear + " Year(s) ago";
        else if (diffMonth > 0)
            s = diffMonth + " Month(s) ago";
        else if (diffDays > 0)
            s = diffDays + " Day(s) ago";
        else if (diffHours > 0)
            s = diffHours + " Hour(s) ago";
        else if (diffMinutes > 1)
            s = diffMinutes + " Minute(s) ago";
        else if (diffMinutes <= 1)
            s = "Just now";

        return s;
    }

    /**
     * Returns 0..4999 from a generator seeded with the current millisecond.
     */
    public static int getReqCode() {
        return Math.abs(new Random(System.currentTimeMillis())
                .nextInt(5000));
    }
}
