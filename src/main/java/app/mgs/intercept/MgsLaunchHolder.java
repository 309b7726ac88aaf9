/*
 * Mutable holder for a game chat listener. The field stays null until something assigns it.
 */
package app.mgs.intercept;

import app.mgs.listener.GameChatListener;

public final class MgsLaunchHolder {
    public GameChatListener service;
}
