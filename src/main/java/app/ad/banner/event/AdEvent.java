/*
 * Immutable banner ad event holding a numeric type, the game package and an optional message. With
 * the four-argument constructor, setting bit 4 of mask blanks the message: mask 6 gives an empty
 * string, while mask 2 keeps the message.
 */
package app.ad.banner.event;

/**
 * banner ad event类
 */
public final class AdEvent {

    public final int type;

    public final String gamePkg;

    public final String message;

    public AdEvent(int type, String gamePkg) {
        this(type, gamePkg, null);
    }

    public AdEvent(int type, String gamePkg, String message) {
        this.type = type;
        this.gamePkg = gamePkg;
        this.message = message;
    }

    public AdEvent(int type, String gamePkg, String message, int mask) {
        String message1 = (mask & 4) != 0 ? "" : message;
        this.type = type;
        this.gamePkg = gamePkg;
        this.message = message1;
    }
}
