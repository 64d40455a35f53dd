/*
 * Pins down the steps of Util.getRelativeDate, from years down to Just now, using dates made by
 * ago against the current clock, plus the empty result for text it cannot parse.
 */
package com.soldaza.wwevideos;

import com.soldaza.wwevideos.util.Util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class UtilTest {

    static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** The date that long ago, in the form that Util parses. */
    static String ago(long age) {
        // KK is the 0 to 11 hour and a is the AM/PM marker, so dates keep minute precision; an age
        // of 0 gives Just now.
        return new SimpleDateFormat("yyyy-MM-dd KK:mm a").format(new Date(System.currentTimeMillis() - age));
    }

    @Test
    public void relativeDateSteps() {
        assertEquals("2 Year(s) ago", Util.getRelativeDate(ago(800 * DAY)));
        assertEquals("1 Month(s) ago", Util.getRelativeDate(ago(45 * DAY)));
        assertEquals("3 Day(s) ago", Util.getRelativeDate(ago(3 * DAY)));
        assertEquals("5 Hour(s) ago", Util.getRelativeDate(ago(5 * HOUR)));
        assertEquals("7 Minute(s) ago", Util.getRelativeDate(ago(7 * MINUTE)));
        assertEquals("Just now", Util.getRelativeDate(ago(0)));
        assertEquals("", Util.getRelativeDate("yesterday"));
    }
}
