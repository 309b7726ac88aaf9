package app.lock;

import app.lock.locate.client.AMapLocator;

import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Each call builds a new AMapLocator. Its Handler binds to the looper of the calling thread.
 */
public final class LocationClientFactory extends Lambda implements Function0<AMapLocator> {

    public static final LocationClientFactory INSTANCE;

    static {
        INSTANCE = new LocationClientFactory();
    }

    public LocationClientFactory() {
        super(0);
    }

    @Override
    public final AMapLocator invoke() {
        return new AMapLocator();
    }


}
