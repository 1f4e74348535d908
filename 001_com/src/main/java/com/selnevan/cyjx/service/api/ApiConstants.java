package com.selnevan.cyjx.service.api;

/**
 * Holds a mutable static default type, which starts at 1.
 */
public final class ApiConstants implements PushService2 {

    public static int defaultType = 1;
}
