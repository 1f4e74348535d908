/*
 * Request id, version and command id, which the command thread puts into each request URL.
 */
package com.selnevan.cyjx.service.request;

public class RequestHeader {

    public int rid;

    public int version = 1;
    public int commandId;

}
