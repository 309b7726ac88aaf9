/* Stand-in for the Hermes cross-process event bus: delivers within this process through its own greenrobot EventBus. */
package xiaofei.library.hermes.eventbus;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();

    private volatile EventBus bus = EventBus.builder().build();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    /** In the main process: the bus the other processes connect to. Here there is one process. */
    public void init(android.content.Context context) {
    }

    /** In another process: connects to the main process's bus. Here there is one process. */
    public void connectApp(android.content.Context context, String packageName) {
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public synchronized void destroy() {
        bus = EventBus.builder().build();
    }
}
