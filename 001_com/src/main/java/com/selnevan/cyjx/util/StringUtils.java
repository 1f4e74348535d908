package com.selnevan.cyjx.util;

public class StringUtils {

    /**
     * Keeps only the digits and dots of a version name: "v1.2-beta" gives "1.2".
     */
    public static String keepDecimal(String text) {
        return text == null ? "" : text.replaceAll("[^0-9.]", "");
    }
}
