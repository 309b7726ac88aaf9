package app.analytics2;

import e0.Response;

import okhttp3.ResponseBody;

import y.v.d.Intrinsics;

/**
 * Only logs the outcome of monitor uploads and never retries.
 */
public final class MonitorCallback implements e0.Callback<ResponseBody> {

	@Override
	public void b(e0.Call<ResponseBody> call, Response<ResponseBody> response) {
		String response2 = Intrinsics.k("onResponse :", response.a());
		Object[] args = new Object[0];
		f0.a.a.d.a(response2, args);
	}

	@Override
	public void a(e0.Call<ResponseBody> call, Throwable t) {
		f0.a.a.d.d(t);
	}
}
