/*
 * Coroutine body that updates app usage counters held in delegated store properties. It increments
 * the open count on every run. When the stored day-of-year differs from today's, it marks a new
 * day, increments the use-day count and saves today's day-of-year; otherwise it only clears the
 * new-day flag. Each step fetches the store again from the service holder and goes through entries
 * of the shared delegated property array. invoke builds a fresh instance and calls invokeSuspend
 * directly, so the whole body runs synchronously.
 */
package app.startup2;

import app.account.storage.AppMetaStore;
import app.account.storage.MmkvPropertyDelegate;
import app.startup.diagnostics.ServiceHolder;
import app.util.TimeUtils;

import kotlin.ResultKt;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$appUseData$1", f = "StartupProject.kt", l = {})
public final class AppUseDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppUseDataCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        AppUseDataCoroutine appUseDataCoroutine = new AppUseDataCoroutine(completion);
        Unit unit = Unit.INSTANCE;
        appUseDataCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppMetaStore appMetaStore = ServiceHolder.getService().getAppMetaStore();
        MmkvPropertyDelegate logInDaysDelegate = appMetaStore.logInDays;
        KProperty<Object>[] properties = AppMetaStore.delegatedProperties;
        // Index 3 of the property array is the one logInDays is both read and written with,
        // holding the last recorded day-of-year.
        int lastDayOfYear = ((Number) logInDaysDelegate.getValue(appMetaStore, properties[3])).intValue();
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINESE);
        // The week start has no effect on day of year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        Intrinsics.checkNotNullExpressionValue(calendar, "cal");
        // Day of year ranges 1 to 366.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        AppMetaStore openTimesStore = ServiceHolder.getService().getAppMetaStore();
        // Read, increment and write back happen on every run, before the day comparison: a stored
        // 41 becomes 42.
        long appOpenTimes = ((Number) openTimesStore.appOpenTimes.getValue(openTimesStore, properties[1])).longValue() + 1L;
        openTimesStore.appOpenTimes.setValue(openTimesStore, properties[1], Long.valueOf(appOpenTimes));
        // Only the day-of-year number is compared, not the year. Example: stored 45 and today 46
        // sets newDay true, raises use days from 9 to 10 and stores 46.
        if (lastDayOfYear != dayOfYear) {
            AppMetaStore newDayStore = ServiceHolder.getService().getAppMetaStore();
            newDayStore.newDay.setValue(newDayStore, properties[2], Boolean.TRUE);
            AppMetaStore useDaysStore = ServiceHolder.getService().getAppMetaStore();
            int appUseDays = useDaysStore.getAppUseDays() + 1;
            useDaysStore.appUseDays.setValue(useDaysStore, properties[0], Integer.valueOf(appUseDays));
            AppMetaStore logInDaysStore = ServiceHolder.getService().getAppMetaStore();
            logInDaysStore.logInDays.setValue(logInDaysStore, properties[3], Integer.valueOf(dayOfYear));
        } else {
            // Same day: only the newDay flag is cleared; use days and the stored day stay
            // unchanged.
            AppMetaStore newDayStore = ServiceHolder.getService().getAppMetaStore();
            newDayStore.newDay.setValue(newDayStore, properties[2], Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    public AppUseDataCoroutine(Continuation<? super AppUseDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
