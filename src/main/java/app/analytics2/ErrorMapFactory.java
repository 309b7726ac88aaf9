/*
 * Supplies a new empty error-to-count map on every invoke, so each lazy holder gets its own map
 * although INSTANCE is shared.
 */
package app.analytics2;

import com.meta.box.data.model.ApiErrorInfo;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorMapFactory extends Lambda<HashMap<ApiErrorInfo, Integer>>
		implements Function0<HashMap<ApiErrorInfo, Integer>> {

	public static final ErrorMapFactory INSTANCE = new ErrorMapFactory();

	public ErrorMapFactory() {
		super(0);
	}

	@Override
	public HashMap<ApiErrorInfo, Integer> invoke() {
		return new HashMap<>();
	}
}
