/*
 * Background request service that maps each request type from RequestFactory to a new operation
 * object that does the work. It caps retries at three through getMaximumNumberOfRetries. The base
 * RequestService asks getOperationForType for an operation for each incoming request. A type code
 * that matches no case gets an UnknownOperation rather than null, so the method never returns
 * null.
 */
package com.melvinia.wallpaper.datadroid;

import com.melvinia.wallpaper.datadroid.operation.GetAdInfoOperation;
import com.melvinia.wallpaper.datadroid.operation.GetAppListOperation;
import com.melvinia.wallpaper.datadroid.operation.GetCategoryOperation;
import com.melvinia.wallpaper.datadroid.operation.GetDetailOperation;
import com.melvinia.wallpaper.datadroid.operation.GetRecommendListOperation;
import com.melvinia.wallpaper.datadroid.operation.GetShareInfoOperation;
import com.melvinia.wallpaper.datadroid.operation.GetWallpaperListOperation;
import com.melvinia.wallpaper.datadroid.operation.UnknownOperation;
import com.foxykeep.datadroid.service.RequestService;

public class E3dRequestService extends RequestService {

    /**
     * getMaximumNumberOfRetries() returns this value to the base service.
     */
    private static final short MAX_RETRY_COUNT = 3;

    @Override
    protected int getMaximumNumberOfRetries() {
        return MAX_RETRY_COUNT;
    }

    @Override
    public Operation getOperationForType(int requestType) {
        // Each call builds a fresh operation, so no operation state is shared between requests.
        Operation operation;
        switch (requestType) {
            case RequestFactory.TYPE_CATEGORIES:
                operation = new GetCategoryOperation();
                break;
            case RequestFactory.TYPE_WALLPAPER_LIST:
                operation = new GetWallpaperListOperation();
                break;

            case RequestFactory.TYPE_DETAIL:
                operation = new GetDetailOperation();
                break;

            case RequestFactory.TYPE_APP_LIST:
                operation = new GetAppListOperation();
                break;

            case RequestFactory.TYPE_SHARE_INFO:
                operation = new GetShareInfoOperation();
                break;

            case RequestFactory.TYPE_AD_INFO:
                operation = new GetAdInfoOperation();
                break;

            case RequestFactory.TYPE_RECOMMEND_LIST:
                operation = new GetRecommendListOperation();
                break;

            // Any type code not listed above, for example a new factory constant with no case
            // here, ends up in UnknownOperation.
            default:
                operation = new UnknownOperation();
                break;
        }

        return operation;
    }

}
