/*
 * Reports how an activity was launched by sending up to two analytics events of the
 * launch-from-scheme kind. The first carries the intent's data URI, with one of two channel names
 * in its query shortened, plus the ggchannel and super_game_id values parsed from it. The second
 * carries the launch referrer when one exists and is not the app itself. Failures while rewriting
 * or parsing the URL are caught and ignored, leaving the values as they were.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.ResultKt;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchReporter {

	public static final void reportLaunch(
			LaunchReporter $this,
			Activity activity,
			String activityClassName,
			Intent intent,
			boolean originalIntent
	) {
		Uri uri = (intent == null) ? null : intent.getData();
		// A null intent or data URI gives the text "null", four characters, so the length check
		// below passes and the event is still sent with schemeUrl "null".
		StringBuilder schemeUrlBuilder = new StringBuilder(String.valueOf(uri));

		try {
			// The path must equal "/main/main" exactly, case included.
			if (StringsKt.equals((uri == null) ? null : uri.getPath(), "/main/main", false)) {
				String query = (uri == null ? null : uri.getQuery());
				// shorten the channel name inside the reported url
				if (query != null && StringsKt.contains(query, "baidu", false)) {
					// lastIndexOf searches the whole URL text, and the replaced span equals the
					// token's length (5 here, 8 below), so exactly that token is swapped for its
					// short form.
					int index = schemeUrlBuilder.lastIndexOf("baidu");
					schemeUrlBuilder.replace(index, index + 5, "bdf");
				} else if (query != null && StringsKt.contains(query, "kuaishou", false)) {
					int index = schemeUrlBuilder.lastIndexOf("kuaishou");
					schemeUrlBuilder.replace(index, index + 8, "ks");
				}
			}
		} catch (Throwable th) {
			// The exception is wrapped and discarded; the builder keeps whatever was already done.
			ResultKt.createFailure(th);
		}

		String schemeUrl = schemeUrlBuilder.toString();
		if (schemeUrl.length() > 0) {
			timber.log.Timber.d("uri:%s", schemeUrl);
			String ggchannelId = "";
			try {
				// Example: "...?a=1&ggchannel=77&super_game_id=9" splits into three pieces, giving
				// ggchannel "77" and super_game_id "9". If several pieces match, the last wins,
				// and a piece without "=" yields the whole piece, since indexOf gives -1 and -1
				// plus 1 is 0.
				if (StringsKt.contains(schemeUrl, "ggchannel", false)) {
					Iterator it = StringsKt.split(schemeUrl, new String[]{"&"},
							false, 0).iterator();

					while (it.hasNext()) {
						String paramWithEqualSign = (String) it.next();
						if (StringsKt.contains(paramWithEqualSign, "ggchannel", false)) {
							String substring = paramWithEqualSign.substring(
									StringsKt.indexOf(paramWithEqualSign, "=", 0, false) + 1,
									paramWithEqualSign.length()
							);
							ggchannelId = substring;
						}
					}
				}
			} catch (Throwable th2) {
				ResultKt.createFailure(th2);
			}
			String superGameId = "";

			try {
				// super_game_id is searched only when the URL contains "ggchannel"; otherwise it
				// stays empty.
				if (StringsKt.contains(schemeUrl, "ggchannel", false)) {
					Iterator it2 = StringsKt.split(schemeUrl, new String[]{"&"},
							false, 0).iterator();

					while (it2.hasNext()) {
						String paramWithEqualSign2 = (String) it2.next();
						if (StringsKt.contains(paramWithEqualSign2, "super_game_id", false)) {
							String substring2 = paramWithEqualSign2.substring(
									StringsKt.indexOf(paramWithEqualSign2, "=", 0, false) + 1,
									paramWithEqualSign2.length()
							);
							superGameId = substring2;
						}
					}
				}
			} catch (Throwable th3) {
				ResultKt.createFailure(th3);
			}

			EventDescriptor event = EventNames.eventLaunchFromScheme;
			// Values not found are sent as empty strings.
			Pair[] pairs = {
					new Pair<String, Object>("activityClassName", activityClassName),
					new Pair<String, Object>("schemeUrl", schemeUrl),
					new Pair<String, Object>("ggchannel", ggchannelId),
					new Pair<String, Object>("super_game_id", superGameId)
			};
			EventWrapper eventWrapper = AnalyticsTracker.newEvent(event);
			for (int i = 0; i < pairs.length; i++) {
				Pair pair = pairs[i];
				eventWrapper.put((String) pair.getFirst(), pair.getSecond());
			}
			eventWrapper.send();
		}

		// the referrer is read from the activity's intent, so the given intent is set for the lookup
		Intent latestIntent = activity.getIntent();
		// Restoring the activity's own intent afterwards keeps later code from seeing the passed
		// intent.
		if (originalIntent && intent != null) {
			activity.setIntent(intent);
		}

		Uri referrer = ActivityCompat.getReferrer(activity);
		if ((originalIntent && intent != null)) {
			activity.setIntent(latestIntent);
		}

		String referrerUrl = (referrer == null) ? null : referrer.toString();

		if (referrerUrl != null && referrerUrl.length() != 0
				&& !Intrinsics.areEqual(Intrinsics.stringPlus("android-app://", activity.getPackageName()),
				referrerUrl)) {
			timber.log.Timber.d("referrer:%s", referrerUrl);
			EventDescriptor event = EventNames.eventLaunchFromScheme;
			Pair[] pairs = {
					new Pair<String, Object>("activityClassName", activityClassName),
					new Pair<String, Object>("launchReferrer", referrerUrl)
			};
			EventWrapper eventWrapper = AnalyticsTracker.newEvent(event);
			for (int i = 0; i < pairs.length; i++) {
				Pair pair = pairs[i];
				eventWrapper.put((String) pair.getFirst(), pair.getSecond());
			}
			eventWrapper.send();
		}
	}
}
