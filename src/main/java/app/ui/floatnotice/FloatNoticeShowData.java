/*
 * Immutable value holding the four strings a float notice shows, with value-based equality,
 * hashing and a readable toString.
 */
package app.ui.floatnotice;

import kotlin.jvm.internal.Intrinsics;

public final class FloatNoticeShowData {
    public final String icon;
    public final String title;
    public final String inviteText;
    public final String agreeText;

    public FloatNoticeShowData(String icon, String title, String inviteText, String agreeText) {
        this.icon = icon;
        this.title = title;
        this.inviteText = inviteText;
        this.agreeText = agreeText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatNoticeShowData)) {
            return false;
        }
        FloatNoticeShowData floatNoticeShowData = (FloatNoticeShowData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        return Intrinsics.areEqual(this.icon, floatNoticeShowData.icon) && Intrinsics.areEqual(this.title, floatNoticeShowData.title) && Intrinsics.areEqual(this.inviteText, floatNoticeShowData.inviteText) && Intrinsics.areEqual(this.agreeText, floatNoticeShowData.agreeText);
    }

    @Override
    public int hashCode() {
        // This calls hashCode on every field, so it assumes all four are non-null. With field
        // hashes icon 1, title 2, inviteText 3 and agreeText 4 it gives ((1*31+2)*31+3)*31+4 =
        // 31810.
        return this.agreeText.hashCode() + (this.inviteText.hashCode() + (this.title.hashCode() + this.icon.hashCode() * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        // Produces for example FloatNoticeShowData(icon=a, title=b, inviteText=c, agreeText=d).
        StringBuilder builder = new StringBuilder("FloatNoticeShowData(icon=");
        builder.append(this.icon);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", inviteText=");
        builder.append(this.inviteText);
        builder.append(", agreeText=");
        return builder.append(this.agreeText).append(')').toString();
    }
}
