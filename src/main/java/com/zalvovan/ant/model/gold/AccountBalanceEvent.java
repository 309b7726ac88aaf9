/*
 * Immutable event that carries one AccountBalanceInfo payload, set in the constructor and read
 * through getData.
 */
package com.zalvovan.ant.model.gold;

public final class AccountBalanceEvent {
    private final AccountBalanceInfo data;

    public AccountBalanceEvent(AccountBalanceInfo accountBalanceInfo) {
        this.data = accountBalanceInfo;
    }

    public final AccountBalanceInfo getData() {
        return this.data;
    }

}
