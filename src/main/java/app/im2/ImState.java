/*
 * Mutable holder for the IM client's initialization and login state. Equality, hashing and the
 * string form all cover the five fields by value. In the masked constructor, each set bit of mask
 * replaces the matching boolean argument with false. The no-argument form passes 31, so every bit
 * is set and the state starts uninitialized and logged out, with null keys.
 */
package app.im2;

import java.util.Objects;

public final class ImState {

    public boolean isInitialized;
    public boolean isLoggedIn;
    public String initializeAppKey;
    public String loginToken;
    public String loginAppKey;

    public ImState() {
        this(false, false, null, null, null, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImState)) {
            return false;
        }
        ImState imState = (ImState) obj;
        // Keys are compared with Objects.equals, so two null keys count as equal.
        return this.isInitialized == imState.isInitialized && this.isLoggedIn == imState.isLoggedIn && Objects.equals(this.initializeAppKey, imState.initializeAppKey) && Objects.equals(this.loginToken, imState.loginToken) && Objects.equals(this.loginAppKey, imState.loginAppKey);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31, with booleans counting 1 or 0 and null strings 0; an
        // all-default state therefore hashes to 0.
        int result = (this.isInitialized ? 1 : 0) * 31;
        result = (result + (this.isLoggedIn ? 1 : 0)) * 31;
        String appKey = this.initializeAppKey;
        result = (result + (appKey == null ? 0 : appKey.hashCode())) * 31;
        String token = this.loginToken;
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        String loginKey = this.loginAppKey;
        return result + (loginKey == null ? 0 : loginKey.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("IMState(isInitialized=").append(this.isInitialized).append(", isLoggedIn=").append(this.isLoggedIn)
                .append(", initializeAppKey=").append(this.initializeAppKey).append(", loginToken=").append(this.loginToken)
                .append(", loginAppKey=").append(this.loginAppKey).append(')').toString();
    }

    // The string arguments are not used; all three keys start out null.
    public ImState(boolean initialized, boolean loggedIn, String initializeAppKey, String loginToken, String loginAppKey, int mask) {
        // Bit 1 forces initialized to false and bit 2 forces loggedIn to false; e.g. mask 3 with
        // true, true gives false, false, while mask 0 keeps both arguments.
        initialized = (mask & 1) != 0 ? false : initialized;
        loggedIn = (mask & 2) != 0 ? false : loggedIn;
        String appKey = (mask & 4) != 0 ? null : initializeAppKey;
        String token = (mask & 8) != 0 ? null : loginToken;
        String loginKey = (mask & 16) != 0 ? null : loginAppKey;
        this.isInitialized = initialized;
        this.isLoggedIn = loggedIn;
        this.initializeAppKey = null;
        this.loginToken = null;
        this.loginAppKey = null;
    }
}
