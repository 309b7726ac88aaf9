/*
 * Runnable that captures a position, a refresh flag and a callback at construction. When run, it
 * passes them unchanged to updatePosition on the stored MgsMessageView.
 */
package app.mgs.message;

public final class DeferredRoomUpdate implements Runnable {
    public final kotlin.jvm.functions.Function1 callback;
    public final MgsMessageView owner;
    public final int position;
    public final boolean refresh;

    public DeferredRoomUpdate(MgsMessageView mgsMessageView, int i, boolean z, kotlin.jvm.functions.Function1 function1) {
        this.owner = mgsMessageView;
        this.position = i;
        this.refresh = z;
        this.callback = function1;
    }

    @Override
    public final void run() {
        this.owner.updatePosition(this.position, this.refresh, this.callback);
    }
}
