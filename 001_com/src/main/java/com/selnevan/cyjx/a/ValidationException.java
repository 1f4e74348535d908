package com.selnevan.cyjx.a;

/**
 * A request whose fields do not make a valid report; it is not sent.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
