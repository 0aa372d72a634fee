package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;

/**
 * Replacement for DataDroid's request listener; every call comes on the main thread.
 */
public interface c {

    /** The request succeeded with this result. */
    void b(Request request, Bundle resultData);

    /** The connection failed after the retries, with the HTTP status or -1. */
    void a(Request request, int statusCode);

    /** The server's data could not be used. */
    void b(Request request);

    /** The operation reported an error of its own. */
    void a(Request request, Bundle resultData);
}
