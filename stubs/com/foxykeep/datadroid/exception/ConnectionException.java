package com.foxykeep.datadroid.exception;

/**
 * Replacement for DataDroid's connection error: the server could not be reached or refused.
 */
public class ConnectionException extends Exception {

    private final int statusCode;

    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
