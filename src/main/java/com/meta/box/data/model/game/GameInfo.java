/*
 * Mutable, serializable game record. The six-argument constructor sets identity and display
 * fields, and the rest start at Java defaults until their setters are called. copy overwrites this
 * object from another instance, and the no-argument constructor builds an empty record through the
 * mask constructor. The class is not final, but every accessor is.
 */
package com.meta.box.data.model.game;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class GameInfo implements java.io.Serializable {
    private GameImage bigPicture;
    private String briefIntro;
    private long fileSize;
    private boolean isHighLight;
    private boolean isLock;
    /**
     * A boxed Boolean, so besides true and false it can be null, which it is after construction;
     * callers that unbox isNeedLinkNetwork must handle null.
     */
    private Boolean isNeedLinkNetwork;
    private GameImage image;
    /**
     * An int, not a boolean, and stored and copied without interpretation.
     */
    private int preInstall;
    private float rating;
    private String reqId;
    private List<GameTag> tagVos;
    private List<String> tags;
    private long id;
    private String packageName;
    private String cdnUrl;
    private String iconUrl;
    private String displayName;
    private String iconId;


    public GameInfo(long id, String packageName, String cdnUrl, String iconUrl, String displayName, String iconId) {
        this.id = id;
        this.packageName = packageName;
        this.cdnUrl = cdnUrl;
        this.iconUrl = iconUrl;
        this.displayName = displayName;
        this.iconId = iconId;
    }

    /**
     * Overwrites all eighteen fields of this object with the values from gameInfo, so references
     * to this instance see the new data afterwards. The copy is shallow: the tags and tagVos lists
     * and the GameImage objects end up shared by both instances. A null gameInfo throws
     * NullPointerException on the first field read, before anything is changed.
     */
    public final void copy(GameInfo gameInfo) {
        this.id = gameInfo.id;
        this.packageName = gameInfo.packageName;
        this.cdnUrl = gameInfo.cdnUrl;
        this.iconUrl = gameInfo.iconUrl;
        this.displayName = gameInfo.displayName;
        this.iconId = gameInfo.iconId;
        this.reqId = gameInfo.reqId;
        this.tags = gameInfo.tags;
        this.tagVos = gameInfo.tagVos;
        this.image = gameInfo.image;
        this.rating = gameInfo.rating;
        this.briefIntro = gameInfo.briefIntro;
        this.fileSize = gameInfo.fileSize;
        this.preInstall = gameInfo.preInstall;
        this.isHighLight = gameInfo.isHighLight;
        this.bigPicture = gameInfo.bigPicture;
        this.isNeedLinkNetwork = gameInfo.isNeedLinkNetwork;
        this.isLock = gameInfo.isLock;
    }

    public final GameImage getBigPicture() {
        return this.bigPicture;
    }

    public final String getBriefIntro() {
        return this.briefIntro;
    }

    public final String getCdnUrl() {
        return this.cdnUrl;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final String getIconId() {
        return this.iconId;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final GameImage getImage() {
        return this.image;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getPreInstall() {
        return this.preInstall;
    }

    public final float getRating() {
        return this.rating;
    }

    public final String getReqId() {
        return this.reqId;
    }

    public final List<GameTag> getTagVos() {
        return this.tagVos;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final boolean isHighLight() {
        return this.isHighLight;
    }

    public final boolean isLock() {
        return this.isLock;
    }

    /**
     * Returns null until setNeedLinkNetwork or copy gives it a value.
     */
    public final Boolean isNeedLinkNetwork() {
        return this.isNeedLinkNetwork;
    }

    public final void setBigPicture(GameImage bigPicture) {
        this.bigPicture = bigPicture;
    }

    public final void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public final void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setHighLight(boolean highLight) {
        this.isHighLight = highLight;
    }

    public final void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImage(GameImage image) {
        this.image = image;
    }

    public final void setLock(boolean lock) {
        this.isLock = lock;
    }

    public final void setNeedLinkNetwork(Boolean needLinkNetwork) {
        this.isNeedLinkNetwork = needLinkNetwork;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPreInstall(int preInstall) {
        this.preInstall = preInstall;
    }

    public final void setRating(float rating) {
        this.rating = rating;
    }

    public final void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public final void setTagVos(List<GameTag> tagVos) {
        this.tagVos = tagVos;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    // Default-argument constructor: each mask bit replaces the matching parameter with its default.
    public GameInfo(long id, String packageName, String cdnUrl, String iconUrl, String displayName, String iconId, int mask, DefaultConstructorMarker marker) {
        // Each set bit picks a default: 1 makes id 0, 2 makes packageName an empty non-null
        // string, and 4, 8, 16 and 32 make cdnUrl, iconUrl, displayName and iconId null. For
        // example, mask 6 (2 + 4) keeps the given id but empties packageName and nulls cdnUrl.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : packageName, (mask & 4) != 0 ? null : cdnUrl, (mask & 8) != 0 ? null : iconUrl, (mask & 16) != 0 ? null : displayName, (mask & 32) != 0 ? null : iconId);
    }

    public GameInfo() {
        // 63 is 1+2+4+8+16+32, so all six bits are set and every argument is ignored, giving id 0,
        // an empty packageName and null for the other four.
        this(0L, null, null, null, null, null, 63, null);
    }
}
