package com.foxykeep.datadroid.exception;

import android.os.Bundle;

/**
 * Replacement for DataDroid's custom error: an operation's own error, with its data.
 */
public class CustomRequestException extends Exception {

    private final Bundle data;

    public CustomRequestException(String message, Bundle data) {
        super(message);
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
