package com.melvinia.wallpaper.datadroid;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds the requests the screens send, with E3dRequestService's type codes.
 */
public final class RequestFactory {

    public static final int TYPE_CATEGORIES = 10;
    public static final int TYPE_WALLPAPER_LIST = 11;
    public static final int TYPE_DETAIL = 12;
    public static final int TYPE_APP_LIST = 13;
    public static final int TYPE_SHARE_INFO = 14;
    public static final int TYPE_AD_INFO = 15;
    public static final int TYPE_RECOMMEND_LIST = 16;

    private RequestFactory() {
    }

    /** The server info: its ad keys and share URL. */
    public static Request createServerInfoRequest() {
        return new Request(TYPE_AD_INFO);
    }

    public static Request createAppListRequest() {
        return new Request(TYPE_APP_LIST);
    }

    public static Request createRecommendListRequest() {
        return new Request(TYPE_RECOMMEND_LIST);
    }
}
