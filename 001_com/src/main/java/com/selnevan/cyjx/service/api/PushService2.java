package com.selnevan.cyjx.service.api;

/**
 * Empty type that every callback handed to setCallback implements.
 */
public interface PushService2 {

}
