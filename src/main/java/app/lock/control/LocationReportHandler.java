package app.lock.control;

import app.account.storage.AppKvStore;
import app.account.storage.GameMmkvHolder;
import app.analytics2.EventNames;
import app.coroutine.CoroutineUtils;
import app.lock.locate.client.LocationResult;
import app.dalraria.request.ServiceLocator;
import app.outline.EventHelper;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import y.Pair;
import y.Unit;
import y.q.h;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Handles a finished location request. It logs an analytics event and, for a real fix, stores it
 * and continues the lock request.
 */
public final class LocationReportHandler extends Lambda implements Function1 {

    public static final LocationReportHandler INSTANCE = new LocationReportHandler();

    public LocationReportHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        LocationResult locationResult = (LocationResult) obj;
        Intrinsics.e(locationResult, "location");
        String mess = "LocationProvider.obtain location:" + locationResult;
        Intrinsics.e("DALRARIA-LockController", "tag");
        Intrinsics.e(mess, "mess");
        f0.a.a.d.c("DALRARIA-LockController " + mess, new Object[0]);
        double latitude = locationResult.latitude;
        // Exactly 0.0, 0.0 is the empty marker. A timeout, an error or missing permissions all
        // report source 2 with no coordinates.
        if (latitude == 0.0d && locationResult.longitude == 0.0d) {
            EventDescriptor event = EventNames.eventLockLocationResult;
            Pair[] pairArr = {new Pair("source", 2)};
            Intrinsics.e(event, "event");
            Intrinsics.e(pairArr, "pairs");
            EventWrapper createEvent = RemoteConfig.analyticsTracker.createEvent(event);
            // The bound of 1 matches the single pair in pairArr and must grow with it.
            for (int i = 0; i < 1; i++) {
                Pair pair = pairArr[i];
                createEvent.putParam((String) pair.a_4, pair.b_4);
            }
            createEvent.send();
        } else {
            // A real fix reports source "3" with all coordinates and address fields as strings.
            Map<String, String> eventParams = h.t(new Pair("source", "3"),
                new Pair("latitude", String.valueOf(latitude)), new Pair("longitude", String.valueOf(locationResult.longitude)),
                new Pair("country", locationResult.country), new Pair("province", locationResult.province),
                new Pair("city", locationResult.city), new Pair("address", locationResult.address),
                new Pair("cityCode", locationResult.cityCode));
            EventDescriptor event2 = EventNames.eventLockLocationResult;
            Intrinsics.e(event2, "event");
            EventHelper.logEvent(RemoteConfig.analyticsTracker, event2, eventParams);

            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            String lat = String.valueOf(locationResult.latitude);
            String lon = String.valueOf(locationResult.longitude);
            Intrinsics.e(lat, "lat");
            Intrinsics.e(lon, "lon");
            // LinkedHashMap keeps latitude before longitude. For 30.5 and 114.3, the stored JSON
            // is {"latitude":"30.5","longitude":"114.3"}.
            Map<String, String> hashMap = new LinkedHashMap<String, String>();

            hashMap.put("latitude", lat);
            hashMap.put("longitude", lon);

            String json = ServiceLocator.gson.toJson(hashMap);
            GameMmkvHolder developerStore = ((AppKvStore) ServiceLocator.serviceLazy.getValue()).getDeveloperStore();
            Intrinsics.d(json, "json");
            Objects.requireNonNull(developerStore);
            Intrinsics.e(json, "json");
            // The fix is saved before the coroutine starts, so the follow-up request can read
            // "dalraria_location".
            developerStore.mmkv.putString("dalraria_location", json);
            CoroutineUtils.launch(CoroutineUtils.getScope(), null, null, new LockRequestSecondCoroutine(null), 3, null);
        }
        return Unit.a;
    }

 }
