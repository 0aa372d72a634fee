package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

/**
 * A request type no operation knows: reported to the listener as an error with that type.
 */
public class UnknownOperation implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws CustomRequestException {
        Bundle data = new Bundle();
        data.putInt("unknownType", request.getRequestType());
        throw new CustomRequestException("unknown request type " + request.getRequestType(), data);
    }
}
