package com.meta.android.jerry.protocol;

/**
 * The end of a provider SDK's initialisation.
 */
public interface InitCallback {
    void onInitFinished(boolean isSuccess);
}
