/*
 * Shared OnProgress listener that drops every progress value it receives.
 */
package app.file.filter;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.OnProgress;

public final class NoOpProgressListener implements OnProgress {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();

    @Override
    public void on(float progress) {
    }
}
