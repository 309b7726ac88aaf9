/*
 * Reports the end of an update download: each invocation sends the update-download-finish
 * analytics event with the update's event map as parameters, then logs the boolean result under
 * the updater_download tag.
 */
package app.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.UpdateInfo;

import java.util.HashMap;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateDownloadCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DataResult<UpdateInfo> result;

    public UpdateDownloadCallback(DataResult<UpdateInfo> dataResult) {
        super(1);
        this.result = dataResult;
    }

    @Override
    public Unit invoke(Boolean downloaded) {
        boolean isDownloaded = downloaded.booleanValue();
        EventDescriptor eventDescriptor = EventNames.updateDownloadFinish;
        // Expects the result to carry an UpdateInfo, since getData is dereferenced directly; a
        // null event map just sends the event without parameters.
        HashMap<String, java.lang.Object> updateEventMap = this.result.getData().getUpdateEventMap();
        EventWrapper createEvent = RemoteConfig.AnalyticsTracker.createEvent(eventDescriptor);
        if (updateEventMap != null) {
            createEvent.putParams(updateEventMap);
        }
        // The event goes out whether the download succeeded or not; the outcome appears only in
        // the log.
        createEvent.send();
        timber.log.Timber.tag("updater_download").i(Intrinsics.stringPlus("download result: ", Boolean.valueOf(isDownloaded)));
        return Unit.INSTANCE;
    }
}
