package app.archive;

import core.client.MetaCore;

/** Starts the game engine on the main looper once the host process has set up the plug-in loader. */
public final class StartupTask implements Runnable {
    public static final StartupTask INSTANCE = new StartupTask();

    @Override
    public void run() {
        MetaCore.get().startup(AppState.getContext());
    }
}
