package com.meta.android.jerry.protocol;

/**
 * One load request of an ad position: how many ads, and the size, user and test group to load for.
 */
public class LoadConfig {
    public final int pos;
    private final int count;
    private final int width;
    private final int height;
    private final String appUid;
    private final String libraGroup;

    private LoadConfig(Builder builder) {
        this.pos = builder.pos;
        this.count = builder.count;
        this.width = builder.width;
        this.height = builder.height;
        this.appUid = builder.appUid;
        this.libraGroup = builder.libraGroup;
    }

    public int getPos() {
        return pos;
    }

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAppUid() {
        return appUid;
    }

    public String getLibraGroup() {
        return libraGroup;
    }

    @Override
    public String toString() {
        return "LoadConfig{pos=" + pos + ", count=" + count + '}';
    }

    public static class Builder {
        private final int pos;
        private int count = 1;
        private int width;
        private int height;
        private String appUid;
        private String libraGroup;

        public Builder(int pos) {
            this.pos = pos;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(this);
        }
    }
}
