/*
 * Lazily builds the record list's adapter: WithdrawRecordFragment hands the shared INSTANCE to
 * LazyKt.lazy, and invoke then creates one new WithdrawRecordAdapter on the first read.
 */
package com.zalvovan.ant.ui.withdraw;

import app.feature.wallet.withdraw.ui.WithdrawRecordAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawRecordAdapterFactory extends Lambda implements Function0 {
    public static final WithdrawRecordAdapterFactory INSTANCE = new WithdrawRecordAdapterFactory();

    public WithdrawRecordAdapterFactory() {
        super(0);
    }

    @Override
    public final WithdrawRecordAdapter invoke() {
        return new WithdrawRecordAdapter();
    }
}
