package com.meta.android.jerry.protocol;

/**
 * What a show call tells the ad about where it is shown: the game and the ad position.
 */
public class ContextExtra {
    private final String game;
    private final int pos;

    private ContextExtra(Builder builder) {
        this.game = builder.game;
        this.pos = builder.pos;
    }

    public String getGame() {
        return game;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return "ContextExtra{game='" + game + "', pos=" + pos + '}';
    }

    public static class Builder {
        private String game;
        private int pos;

        public Builder setGame(String game) {
            this.game = game;
            return this;
        }

        public Builder setPos(int pos) {
            this.pos = pos;
            return this;
        }

        public ContextExtra build() {
            return new ContextExtra(this);
        }
    }
}
