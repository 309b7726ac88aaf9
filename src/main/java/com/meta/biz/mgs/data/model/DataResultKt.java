/*
 * Reads and transforms DataResult values by checking whether each one is a Success, an Error or
 * Loading. The accessors return null when that variant does not carry the field asked for, map
 * converts only the data of a Success, and the update helpers publish data to a LiveData or
 * StateFlow only for a Success.
 */
package com.meta.biz.mgs.data.model;

import androidx.lifecycle.MediatorLiveData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DataResultKt {
    public static final <T> Integer getCode(DataResult<? extends T> dataResult) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        DataResult.Error error = dataResult instanceof DataResult.Error ? (DataResult.Error) dataResult : null;
        if (error != null) {
            // The int code is boxed; a null return means the result is not an Error, not that an
            // Error had no code.
            return Integer.valueOf(error.getCode());
        }
        return null;
    }

    public static final <T> T getData(DataResult<? extends T> dataResult) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        DataResult.Success success = dataResult instanceof DataResult.Success ? (DataResult.Success) dataResult : null;
        if (success != null) {
            return (T) success.getData();
        }
        return null;
    }

    public static final <T> String getMessage(DataResult<? extends T> dataResult) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        DataResult.Error error = dataResult instanceof DataResult.Error ? (DataResult.Error) dataResult : null;
        if (error != null) {
            return error.getMessage();
        }
        return null;
    }

    public static final boolean getSucceeded(DataResult<?> dataResult) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        // A Success whose data is null counts as not succeeded, so this is stricter than an
        // instanceof check alone.
        return (dataResult instanceof DataResult.Success) && ((DataResult.Success) dataResult).getData() != null;
    }

    public static final <I, O> DataResult<O> map(DataResult<? extends I> dataResult, Function1<? super I, ? extends O> mapper) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        if (dataResult instanceof DataResult.Error) {
            DataResult.Error error = (DataResult.Error) dataResult;
            // Builds a new Error with the same code, message and exception so it can be typed as
            // DataResult<O>; mapper is never called for errors.
            return new DataResult.Error(error.getCode(), error.getMessage(), error.getException());
        } else if (Intrinsics.areEqual(dataResult, DataResult.Loading.INSTANCE)) {
            // Loading is one shared instance, matched by equality and returned as is.
            return (DataResult) DataResult.Loading.INSTANCE;
        } else {
            if (dataResult instanceof DataResult.Success) {
                // The mapped result is a new Success whose second constructor argument is always
                // false.
                return new DataResult.Success(mapper.invoke((I) ((DataResult.Success) dataResult).getData()), false);
            }
            // Reached only when the value is not an Error, Loading or Success.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final <T> T successOr(DataResult<? extends T> dataResult, T t) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        T t2 = (T) getData(dataResult);
        // Falls back for Error, for Loading and for a Success with null data; for example,
        // successOr on an Error with default 0 returns 0.
        if (t2 == null) {
            return t;
        }
        return t2;
    }

    public static final <T> void updateOnSuccess(DataResult<? extends T> dataResult, MediatorLiveData<T> liveData) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        // Other results leave the LiveData unchanged, while a Success with null data does set
        // null; LiveData requires setValue on the main thread.
        if (dataResult instanceof DataResult.Success) {
            liveData.setValue((T) ((DataResult.Success) dataResult).getData());
        }
    }

    public static final <T> void updateOnSuccess(DataResult<? extends T> dataResult, MutableStateFlow<T> stateFlow) {
        Intrinsics.checkNotNullParameter(dataResult, "<this>");
        Intrinsics.checkNotNullParameter(stateFlow, "stateFlow");
        // Same rule as the LiveData overload: only a Success writes, and its null data is written
        // too.
        if (dataResult instanceof DataResult.Success) {
            stateFlow.setValue((T) ((DataResult.Success) dataResult).getData());
        }
    }
}
