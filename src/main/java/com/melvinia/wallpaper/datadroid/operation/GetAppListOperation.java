package com.melvinia.wallpaper.datadroid.operation;

/**
 * Reads the drawer's app list under "appList".
 */
public class GetAppListOperation extends StoreOperation {

    public GetAppListOperation() {
        super("apps", "appList");
    }
}
