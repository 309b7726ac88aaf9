/*
 * Serializable game summary that Gson maps from JSON keys matching each field name: display name,
 * icon URL, id, online flag, package name, rating and tags. Every field except online can be
 * changed through a setter after construction.
 */
package com.meta.box.data.model.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ComplianceGameInfo implements Serializable {
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("id")
    private long id;
    /**
     * The only final field and the only one without a setter, so after construction it keeps the
     * value the constructor received.
     */
    @SerializedName("online")
    private final boolean online;
    @SerializedName("packageName")
    private String packageName;
    /**
     * Held as a double, while GameInfo keeps its rating as a float, so moving a value from here to
     * there loses precision.
     */
    @SerializedName("rating")
    private double rating;
    /**
     * Assigned by reference in the constructor and setter, so the caller and this object share one
     * list and later edits by either show in both.
     */
    @SerializedName("tagList")
    private List<String> tagList;

    /**
     * Every argument is assigned directly, with no null or range checks.
     */
    public ComplianceGameInfo(String displayName, String iconUrl, long id, boolean online, String packageName, double rating, List<String> tagList) {
        this.displayName = displayName;
        this.iconUrl = iconUrl;
        this.id = id;
        this.online = online;
        this.packageName = packageName;
        this.rating = rating;
        this.tagList = tagList;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getOnline() {
        return this.online;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final double getRating() {
        return this.rating;
    }

    public final List<String> getTagList() {
        return this.tagList;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setRating(double rating) {
        this.rating = rating;
    }

    public final void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
