package com.pelveno.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Formats a time in milliseconds as a date such as "12 Mar 2024".
     */
    public static String formatDateToHumanReadable(Long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
