// Host stand-in for the platform's date helper: yyyy-MM-dd out, yyyy-MM-dd or yyyyMMdd in.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {
    public static String formatDate(LocalDate date) {
        return date.toString();
    }

    public static LocalDate parserDate(String text) {
        return LocalDate.parse(text, DateTimeFormatter.ofPattern(text.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd"));
    }
}
