/*
 * Single-method callback that delivers a possibly null result.
 */
package app.evlarex;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(@Nullable T data);
}
