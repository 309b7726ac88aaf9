/*
 * Value holder for one emoji, made of an int code, an int strId and an isDelete flag. Equality and
 * hashing use all three fields, and toString prints them in a readable form.
 */
package app.chat.emoticon;

public final class EmojiInfo {

    public int code;

    public int strId;

    public boolean isDelete;

    public EmojiInfo(int code, int strId, boolean isDelete) {
        this.code = code;
        this.strId = strId;
        this.isDelete = isDelete;
    }

    // Bits 2 and 4 of the last argument select the defaults for strId and isDelete
    public EmojiInfo(int code, int strId, boolean isDelete, int mask) {
        // With mask 6 both defaults apply, so strId becomes 0 and isDelete becomes false whatever
        // was passed. With mask 2 only strId is reset, and with mask 0 the arguments are kept.
        strId = (mask & 2) != 0 ? 0 : strId;
        isDelete = (mask & 4) != 0 ? false : isDelete;
        this.code = code;
        this.strId = strId;
        this.isDelete = isDelete;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiInfo)) {
            return false;
        }
        EmojiInfo emojiInfo = (EmojiInfo) obj;
        if (this.code != emojiInfo.code) {
            return false;
        }
        if (this.strId != emojiInfo.strId) {
            return false;
        }
        return this.isDelete == emojiInfo.isDelete;
    }

    public int hashCode() {
        // Example: code 1, strId 2 and isDelete true give ((1*31)+2)*31 = 1023, plus 1 = 1024.
        // Objects that equals treats as the same always get the same hash.
        int hash = ((this.code * 31) + this.strId) * 31;
        boolean isDelete = this.isDelete;
        int deleteFlag = isDelete ? 1 : 0;
        return hash + deleteFlag;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("EmojiInfo(code=");
        builder.append(this.code);
        builder.append(", strId=");
        builder.append(this.strId);
        builder.append(", isDelete=");
        builder.append(this.isDelete);
        builder.append(')');
        return builder.toString();
    }
}
