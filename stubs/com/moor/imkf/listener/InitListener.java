/* Stand-in for the 7moor customer-service SDK's start-up listener. */
package com.moor.imkf.listener;

public interface InitListener {
    void oninitSuccess();

    void onInitFailed(int errorCode);
}
