/*
 * Watches API responses and reports slow calls and 404, 500 or 502 replies to a monitoring
 * endpoint. recordResponse classifies each response and posts any resulting error as message 1 to
 * a handler thread whose messages go to handlerCallback. addError sends the first three errors it
 * receives as single events and counts later ones per error in a map. dealWithHeart turns that map
 * into one batched upload and empties it. Both paths serialize parameter maps with Gson into a
 * JSON array and post it as the form field "log" through Retrofit.
 */
package app.analytics2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.meta.box.BuildConfig;
import com.meta.box.data.model.ApiErrorCode;
import com.meta.box.data.model.ApiErrorInfo;
import com.meta.box.data.model.ApiErrorTimeout;

import kotlin.LazyKt;
import kotlin.ResultKt;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Unit;

public final class ApiMonitor {
	/**
	 * One callback instance is shared by every upload; it only logs the outcome.
	 */
	public final MonitorCallback callback = new MonitorCallback();
	/**
	 * Counts errors passed to addError since construction; no shown code lowers it, so once past 3
	 * every later error goes to the map.
	 */
	public long errorCount;
	public final HttpMonitorApi monitorApi;
	/**
	 * Kotlin lazy delegates create their object once, on the first getValue; each factory returns
	 * a fresh object, so each monitor gets its own Gson and map.
	 */
	public final Lazy gson$delegate = LazyKt.lazy(GsonFactory.INSTANCE);
	public final Lazy errorMap$delegate = LazyKt.lazy(ErrorMapFactory.INSTANCE);
	/**
	 * The thread starts on the first getHandler call, and the handler delivers its messages to
	 * handlerCallback on that thread; reading handlerCallback here works because the lambda runs
	 * only after the constructor has assigned it.
	 */
	public final Lazy handler$delegate = LazyKt.lazy(() -> {
		HandlerThread thread = new HandlerThread("api_monitor");
		thread.start();
		return new Handler(thread.getLooper(), ApiMonitor.this.handlerCallback);
	});
	public final Handler.Callback handlerCallback;

	public ApiMonitor() {
		// BODY level logs the full request and response bodies of every monitor upload.
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.addInterceptor(loggingInterceptor)
				.build();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(BuildConfig.ANALYTICS_MONITOR);
		retrofitBuilder.client(okHttpClient);

		Retrofit builtRetrofit = retrofitBuilder.build();

		Object api = builtRetrofit.create(HttpMonitorApi.class);
		this.monitorApi = (HttpMonitorApi) api;
		// Assigned last; the lazy handler reads it only when first used.
		this.handlerCallback = new AnalyticsTimerHandler(this);
	}

	/**
	 * Maps each error to the number of times it arrived after the first three; keys merge
	 * according to ApiErrorInfo's equals and hashCode.
	 */
	public final HashMap<ApiErrorInfo, Integer> getErrorMap() {
		return (HashMap) this.errorMap$delegate.getValue();
	}

	public final Handler getHandler() {
		return (Handler) this.handler$delegate.getValue();
	}

	public final void addError(Object errorInfo) {
		boolean isApiErrorInfo = errorInfo instanceof ApiErrorInfo;
		if (!isApiErrorInfo) {
			return;
		}
		ApiErrorInfo apiErrorInfo = (ApiErrorInfo) errorInfo;
		Object[] args = {apiErrorInfo, Long.valueOf(this.errorCount)};
		timber.log.Timber.Tree logger = timber.log.Timber.Forest;
		logger.d("addError===>>> %s, %s", args);
		// The count rises before the check, so calls 1, 2 and 3 take the immediate branch and the
		// fourth goes to the map.
		this.errorCount++;
		// only the first errors are sent at once, later ones are collected for the heartbeat
		if (this.errorCount <= 3) {
			// Each immediate send drops any pending message 2 and schedules a new one 60000 ms
			// ahead, so it fires a minute after the last of these sends.
			getHandler().removeMessages(2);
			getHandler().sendEmptyMessageDelayed(2, 60000L);
			logger.d("addError===>>> send %s", Long.valueOf(this.errorCount));
			// Immediate events always report a count of 1.
			Integer numberOne = 1;

			logger.d("sendError===>>> %s", errorInfo);

			boolean isTimeout = errorInfo instanceof ApiErrorTimeout;

			if (isTimeout) {
				MonitorEvent timeoutEvent = createEvent("err_timeout");
				timeoutEvent
						.put2("url", apiErrorInfo.getUrl())
						.put2("count", numberOne)
						.send();
			} else {
				// Codes other than 404, 500 and 502 get null from eventForCode and are not sent,
				// yet they still used up one of the three immediate slots.
				boolean isErrorCode = errorInfo instanceof ApiErrorCode;
				if (isErrorCode) {
					MonitorEvent eventForCode = eventForCode(
							((ApiErrorCode) errorInfo).getCode());
					if (eventForCode != null) {
						eventForCode
								.put2("url", apiErrorInfo.getUrl())
								.put2("count", numberOne)
								.send();
					}
				}
			}
		} else {
			// For example, a timeout for the same url arriving as errors 4, 5 and 6 leaves its
			// entry at 3.
			Number currentCount = (Integer) getErrorMap().get(errorInfo);
			if (currentCount == null) {
				currentCount = 0;
			}
			int updatedCount = currentCount.intValue() + 1;
			this.getErrorMap().put(apiErrorInfo, updatedCount);
		}
	}

	public final void dealWithHeart() {
		int size = getErrorMap().size();
		Object[] args = {size, this.errorCount};
		timber.log.Timber.d("dealWithHeart===>>> %s %s", args);
		// An empty map returns before anything is serialized, so no upload is made.
		if (size <= 0) {
			return;
		}
		// Each entry becomes one parameter map; entries whose code has no event are skipped.
		ArrayList paramsList = new ArrayList(size);
		for (Map.Entry errorEntry : getErrorMap().entrySet()) {
			ApiErrorInfo errorInfo = (ApiErrorInfo) errorEntry.getKey();
			int count = ((Number) errorEntry.getValue()).intValue();
			MonitorEvent event = null;
			boolean isTimeout = errorInfo instanceof ApiErrorTimeout;
			if (isTimeout) {
				MonitorEvent timeoutEvent = createEvent("err_timeout");
				event = timeoutEvent
						.put2("url", errorInfo.getUrl())
						.put2("count", Integer.valueOf(count));
			} else {
				boolean isErrorCode = errorInfo instanceof ApiErrorCode;
				if (!isErrorCode) {
					// An entry of neither kind throws here, aborting the batch before the upload
					// and before the map is cleared.
					throw new NoWhenBranchMatchedException();
				}
				MonitorEvent eventForCode = eventForCode(
						((ApiErrorCode) errorInfo).getCode());
				if (eventForCode != null) {
					event = eventForCode
							.put2("url", errorInfo.getUrl())
							.put2("count", Integer.valueOf(count));
				}
			}
			if (event == null) {
				continue;
			}
			HashMap<String, Object> params = event.getParams();
			if (params == null) {
				continue;
			}
			paramsList.add(params);
		}
		// Two entries, for example, give a JSON array of two maps, each holding kind, url and
		// count, sent as one form field.
		String jsonList = ((Gson) this.gson$delegate.getValue()).toJson(paramsList);
		HashMap arg = new HashMap(1);
		arg.put("log", jsonList);
		upload(arg);
		// Cleared right after the call is enqueued, without waiting for its result, so a failed
		// batch is not sent again.
		getErrorMap().clear();
	}

	/**
	 * Only these three codes have an event kind, matching the codes recordResponse turns into
	 * ApiErrorCode; callers skip the null returned for the rest.
	 */
	public final MonitorEvent eventForCode(int code) {
		switch (code) {
			case 404:
				return createEvent("err_404");
			case 500:
				return createEvent("err_500");
			case 502:
				return createEvent("err_502");
			default:
				return null;
		}
	}

	/**
	 * An empty kind yields the shared no-op event: puts are ignored, send does nothing, and its
	 * null params make dealWithHeart skip it.
	 */
	public final MonitorEvent createEvent(String kind) {
		boolean isEmpty = kind.length() == 0;
		if (isEmpty) {
			return NoOpEvent.INSTANCE;
		}

		return new KindMonitorEvent(kind);
	}

	public final void upload(HashMap<String, String> arg) {
		Object result;

		// Only exceptions thrown while building or enqueueing the call land here and are logged;
		// network and HTTP outcomes arrive later in callback.
		try {
			retrofit2.Call<ResponseBody> logCall = this.monitorApi.postLog(arg);
			logCall.enqueue(this.callback);
			result = Unit.INSTANCE;
		} catch (Throwable th) {
			result = ResultKt.createFailure(th);
		}

		Throwable exception = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
		if (exception != null) {
			timber.log.Timber.e(exception);
		}
	}

	public final void recordResponse(
			String requestUrl, int responseCode, long timeTaken
	) {
		StringBuilder sb = new StringBuilder();
		sb.append("getApiInfo ===>>> code:");
		sb.append(responseCode);
		sb.append(", tookMs:");
		sb.append(timeTaken);
		String log = sb.append(" url:").append(requestUrl).toString();
		timber.log.Timber.Tree fLog = timber.log.Timber.Forest;
		fLog.d(log);

		ApiErrorInfo apiErrorInfo = null;

		// Status codes are checked before duration, so a 404 that took 900 ms counts only as a
		// code error, a 200 that took 750 ms becomes a timeout, and exactly 600 is not one.
		if (responseCode == 404) {
			apiErrorInfo = new ApiErrorCode(requestUrl, responseCode);
		} else if (responseCode == 500) {
			apiErrorInfo = new ApiErrorCode(requestUrl, responseCode);
		} else if (responseCode == 502) {
			apiErrorInfo = new ApiErrorCode(requestUrl, responseCode);
		} else if (timeTaken > 600) {
			apiErrorInfo = new ApiErrorTimeout(requestUrl);
		}

		if (apiErrorInfo != null) {
			fLog.d("getApiInfo result:%s", apiErrorInfo);
			// The error is handed to the handler thread rather than processed on the caller's
			// thread.
			Message message = getHandler().obtainMessage(1);
			message.obj = apiErrorInfo;
			getHandler().sendMessage(message);
		}
	}

	/**
	 * Posts form-encoded to "log/monitor" relative to the base URL; each map entry becomes one
	 * form field.
	 */
	public interface HttpMonitorApi {

		@retrofit2.http.FormUrlEncoded
		@retrofit2.http.POST("log/monitor")
		retrofit2.Call<ResponseBody> postLog(
				@retrofit2.http.FieldMap Map<String, String> params
		);
	}

	public static final class NoOpEvent extends MonitorEvent {

		public static final NoOpEvent INSTANCE = new NoOpEvent();

		public NoOpEvent() {
			super(null);
		}

		@Override
		public HashMap<String, Object> getParams() {
			return null;
		}

		@Override
		public MonitorEvent put2(String key, Object value) {
			return this;
		}

		@Override
		public void send() {

		}
	}

	/**
	 * An inner, non-static class, so send can reach the enclosing monitor's Gson and upload.
	 */
	public final class KindMonitorEvent extends MonitorEvent {
		public final Lazy eventMap$delegate;

		public KindMonitorEvent(String kind) {
			super(kind);
			this.eventMap$delegate = LazyKt.lazy(EventMapFactory.INSTANCE);
			// The kind is stored first, so every event's map carries a "kind" entry.
			putValue("kind", kind);
		}

		public final HashMap<String, Object> getEventMap() {
			return (HashMap) this.eventMap$delegate.getValue();
		}

		@Override
		public MonitorEvent put2(String key, Object value) {
			putValue(key, value);
			return this;
		}

		@Override
		public void send() {
			// The single map is wrapped in a one-element list so the payload has the same array
			// shape as a heartbeat batch.
			try {
				ApiMonitor kindMonitorEvent = ApiMonitor.this;
				java.util.HashMap eventParams = (java.util.HashMap) getEventMap();
				ArrayList wrappedList = new ArrayList(1);
				wrappedList.add(eventParams);
				String eventJson = ((Gson) kindMonitorEvent.gson$delegate.getValue()).toJson(wrappedList);
				java.util.HashMap eventBody = new java.util.HashMap(1);
				eventBody.put("log", eventJson);
				kindMonitorEvent.upload(eventBody);
			} catch (Exception exception) {
				// a failed report is dropped
			}
		}

		@Override
		public HashMap<String, Object> getParams() {
			return (java.util.HashMap) getEventMap();
		}

		/**
		 * Null or empty keys and null values are ignored, so put2("url", null) leaves the map
		 * without a "url" entry.
		 */
		public KindMonitorEvent putValue(String key, Object value) {
			if (key != null && key.length() != 0 && value != null) {
				getEventMap().put(key, value);
			}
			return this;
		}
	}

	/**
	 * The constructor ignores kind; KindMonitorEvent stores it in its own map.
	 */
	public abstract static class MonitorEvent {
		public MonitorEvent(String kind) {
		}

		public abstract HashMap<String, Object> getParams();

		public abstract MonitorEvent put2(String key, Object value);

		public abstract void send();
	}
}
