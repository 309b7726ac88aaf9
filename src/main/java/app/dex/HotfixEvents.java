/*
 * Holds the analytics event descriptors for each stage of the hotfix flow: startup, module load,
 * request, download, zip check, oat files and the kernel experiment. It also offers two helpers
 * that HotfixManager calls around each stage. newEvent turns a descriptor into a wrapper through
 * RemoteConfig's analytics tracker. sendEvent adds the shared eventParams map to the wrapper and
 * then sends it. Each descriptor pairs a stable event key with a readable label.
 */
package app.dex;

import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class HotfixEvents {
    public static final HotfixEvents INSTANCE = null;

    public static final EventDescriptor startupEvent = new EventDescriptor("meta_verse_hotfix_startup", "MetaVerse热更开始");

    public static final EventDescriptor moduleLoadStartEvent = new EventDescriptor("meta_verse_hotfix_module_load_startup", "MetaVerse模块加载开始");

    public static final EventDescriptor moduleLoadCompleteEvent = new EventDescriptor("meta_verse_hotfix_module_load_complete", "MetaVerse模块加载完成");

    public static final EventDescriptor requestStartEvent = new EventDescriptor("meta_verse_hotfix_request_startup", "MetaVerse热更请求开始");

    public static final EventDescriptor requestCompleteEvent = new EventDescriptor("meta_verse_hotfix_request_complete", "MetaVerse热更请求结束");

    public static final EventDescriptor downloadStartEvent = new EventDescriptor("meta_verse_hotfix_download_startup", "MetaVerse热更下载开始");

    public static final EventDescriptor downloadCompleteEvent = new EventDescriptor("meta_verse_hotfix_download_complete", "MetaVerse热更下载结束");

    public static final EventDescriptor zipCheckEvent = new EventDescriptor("meta_verse_hotfix_download_zip_check", "MetaVerse热更下载文件检查");

    public static final EventDescriptor oatEvent = new EventDescriptor("meta_verse_hotfix_oat_happen", "MetaVerse android O 以上出现了oat文件");

    public static final EventDescriptor kernelEvent = new EventDescriptor("meta_verse_kernel_version", "MetaVerse内核AB实验");

    /**
     * Insertion-ordered parameters added to every event sent through sendEvent. The kernel event
     * in HotfixManager calls send() directly, so it goes out without these parameters.
     */
    public static final Map<String, Object> eventParams = new LinkedHashMap<>();

    public static final EventWrapper newEvent(EventDescriptor eventDescriptor) {
        // A null descriptor throws here, before the tracker is reached.
        Intrinsics.checkNotNullParameter(eventDescriptor, "<this>");
        return RemoteConfig.AnalyticsTracker.createEvent(eventDescriptor);
    }

    public static final void sendEvent(EventWrapper eventWrapper) {
        Intrinsics.checkNotNullParameter(eventWrapper, "<this>");
        // The shared parameters are added before send(), so they are part of the event that goes
        // out.
        eventWrapper.putParams(eventParams);
        eventWrapper.send();
    }
}
