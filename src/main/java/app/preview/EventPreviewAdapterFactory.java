package app.preview;

import com.meta.analytics.preivew.EventPreviewListAdapter;

import y.v.d.k;

public final class EventPreviewAdapterFactory extends k implements y.v.c.a {
    public static final EventPreviewAdapterFactory INSTANCE = new EventPreviewAdapterFactory();

    public EventPreviewAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // One adapter instance serves both applyFilter and the list view.
        return new EventPreviewListAdapter();
    }
}
