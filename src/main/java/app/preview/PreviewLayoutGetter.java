/*
 * Wraps a call to PreviewLayout.fetchCurrMoveRect for the stored layout as a no-argument function,
 * so the rectangle is fetched when the function is invoked, not when it is built.
 */
package app.preview;

import com.meta.analytics.preivew.PreviewLayout;

import kotlin.jvm.internal.Lambda;

public final class PreviewLayoutGetter extends Lambda implements kotlin.jvm.functions.Function0 {
    public final PreviewLayout layout;

    public PreviewLayoutGetter(PreviewLayout layout) {
        super(0);
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        return PreviewLayout.fetchCurrMoveRect(this.layout);
    }
}
