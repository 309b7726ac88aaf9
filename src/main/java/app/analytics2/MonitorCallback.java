/*
 * Receives the outcome of each monitor upload and only logs it: the response body on an HTTP
 * reply, the throwable on failure.
 */
package app.analytics2;

import retrofit2.Response;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class MonitorCallback implements retrofit2.Callback<ResponseBody> {

	@Override
	public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
		// body() is null for unsuccessful status codes, so those are logged as "onResponse :null".
		String response2 = Intrinsics.stringPlus("onResponse :", response.body());
		Object[] args = new Object[0];
		timber.log.Timber.d(response2, args);
	}

	@Override
	public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
		timber.log.Timber.e(t);
	}
}
