/*
 * Builds the preview list adapter. EventPreview.adapter holds it lazily, so every window view gets
 * the same adapter instance.
 */
package app.preview;

import com.meta.analytics.preivew.EventPreviewListAdapter;

import kotlin.jvm.internal.Lambda;

public final class EventPreviewAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final EventPreviewAdapterFactory INSTANCE = new EventPreviewAdapterFactory();

    public EventPreviewAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new EventPreviewListAdapter();
    }
}
