/*
 * Handles a finished location fix: it logs the fix, reports it to analytics and, when a real
 * position came back, stores it and launches a follow-up lock request. A fix at exactly 0,0, the
 * value LocationResult.EMPTY carries, counts as no location, and only an analytics event with
 * source 2 is sent. A real fix sends the full address as source 3. It then writes the coordinates
 * as JSON under "dalraria_location" in the game key-value store and starts
 * LockRequestSecondCoroutine on GlobalScope.
 */
package app.lock.control;

import app.account.storage.AppKvStore;
import app.account.storage.GameMmkvHolder;
import app.analytics2.EventNames;
import kotlinx.coroutines.GlobalScope;
import app.lock.locate.client.LocationResult;
import app.dalraria.request.ServiceLocator;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;

public final class LocationReportHandler extends Lambda implements Function1 {

    public static final LocationReportHandler INSTANCE = new LocationReportHandler();

    public LocationReportHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        LocationResult locationResult = (LocationResult) obj;
        Intrinsics.checkNotNullParameter(locationResult, "location");
        String mess = "LocationProvider.obtain location:" + locationResult;
        Intrinsics.checkNotNullParameter("DALRARIA-LockController", "tag");
        Intrinsics.checkNotNullParameter(mess, "mess");
        timber.log.Timber.e("DALRARIA-LockController " + mess);
        double latitude = locationResult.latitude;
        // Both coordinates must be exactly 0.0 for the empty branch; a fix with latitude 0.0 and
        // longitude 12.5 still counts as real.
        if (latitude == 0.0d && locationResult.longitude == 0.0d) {
            EventDescriptor event = EventNames.eventLockLocationResult;
            // Source is the Integer 2 here, while the other branch sends the String "3".
            Pair[] pairArr = {new Pair("source", 2)};
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(pairArr, "pairs");
            EventWrapper createEvent = AnalyticsTracker.INSTANCE.newEvent(event);
            for (int i = 0; i < 1; i++) {
                Pair pair = pairArr[i];
                createEvent.putParam((String) pair.getFirst(), pair.getSecond());
            }
            createEvent.send();
        } else {
            // mapOf keeps insertion order, and String.valueOf turns latitude 31.2 into "31.2".
            Map<String, String> eventParams = MapsKt.mapOf(new Pair("source", "3"),
                new Pair("latitude", String.valueOf(latitude)), new Pair("longitude", String.valueOf(locationResult.longitude)),
                new Pair("country", locationResult.country), new Pair("province", locationResult.province),
                new Pair("city", locationResult.city), new Pair("address", locationResult.address),
                new Pair("cityCode", locationResult.cityCode));
            EventDescriptor event2 = EventNames.eventLockLocationResult;
            Intrinsics.checkNotNullParameter(event2, "event");
            AnalyticsTracker.INSTANCE.send(event2, eventParams);

            String lat = String.valueOf(locationResult.latitude);
            String lon = String.valueOf(locationResult.longitude);
            Intrinsics.checkNotNullParameter(lat, "lat");
            Intrinsics.checkNotNullParameter(lon, "lon");
            // Only the coordinates are persisted; gson turns this map into
            // {"latitude":"31.2","longitude":"121.5"}, with the values as strings.
            Map<String, String> hashMap = new LinkedHashMap<String, String>();

            hashMap.put("latitude", lat);
            hashMap.put("longitude", lon);

            String json = ServiceLocator.gson.toJson(hashMap);
            GameMmkvHolder developerStore = ((AppKvStore) ServiceLocator.serviceLazy.getValue()).getGameMmkvHolder();
            Intrinsics.checkNotNullExpressionValue(json, "json");
            Objects.requireNonNull(developerStore);
            Intrinsics.checkNotNullParameter(json, "json");
            // The fix is saved before the coroutine starts, so the follow-up request can read
            // "dalraria_location".
            developerStore.mmkv.putString("dalraria_location", json);
            // Fire-and-forget: the handler returns Unit without waiting, and the coroutine is not
            // tied to any lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LockRequestSecondCoroutine(null));
        }
        return Unit.INSTANCE;
    }

 }
