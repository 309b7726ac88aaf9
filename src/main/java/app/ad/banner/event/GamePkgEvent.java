/*
 * Immutable event carrying one game package name; ResumePrepareHandler subscribes to it.
 */
package app.ad.banner.event;

/**
 * 用于广告预加载
 */
public final class GamePkgEvent {

    public final String gamePkg;

    public GamePkgEvent(String gamePkg) {
        this.gamePkg = gamePkg;
    }
}
