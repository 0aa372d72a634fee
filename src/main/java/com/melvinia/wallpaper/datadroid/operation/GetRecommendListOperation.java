package com.melvinia.wallpaper.datadroid.operation;

/**
 * Reads the recommended wallpapers under "recommendList".
 */
public class GetRecommendListOperation extends StoreOperation {

    public GetRecommendListOperation() {
        super("recommend", "recommendList");
    }
}
