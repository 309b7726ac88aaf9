/* Stand-in for the MetaCloud IM SDK's callback that carries a value. */
package com.ly123.tes.mgs.metacloud;

public interface ValueCallback<T> {
    void onSuccess(T data);

    void onError(int code, String desc);
}
