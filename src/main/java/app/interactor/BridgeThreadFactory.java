package app.interactor;

import java.util.concurrent.ThreadFactory;

// ThreadFactory that names the Edge JNI bridge thread.
public final class BridgeThreadFactory implements ThreadFactory {

    public static final BridgeThreadFactory INSTANCE = new BridgeThreadFactory();

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Edge-JNI-Bridge-Thread");
    }
}
