package com.foxykeep.datadroid.exception;

/**
 * Replacement for DataDroid's data error: the server's answer could not be used.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
