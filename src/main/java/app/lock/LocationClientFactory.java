/*
 * No-argument function that builds a new AMapLocator on every invoke; its INSTANCE backs
 * LocationRequester's static lazy client, which is computed only once.
 */
package app.lock;

import app.lock.locate.client.AMapLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationClientFactory extends Lambda<AMapLocator> implements Function0<AMapLocator> {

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
