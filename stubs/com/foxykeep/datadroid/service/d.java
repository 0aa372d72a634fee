package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Replacement for DataDroid's operation: does the work of one request type off the main thread.
 */
public interface d {

    Bundle a(Context context, Request request) throws ConnectionException, DataException, CustomRequestException;
}
