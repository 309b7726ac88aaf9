/*
 * Holds a numeric API result code that Gson reads from a JSON field named code or return_code;
 * equality, hashing and printing all depend on that code alone.
 */
package app.data.base;

public final class ApiCode {
    @com.google.gson.annotations.SerializedName(alternate = {"return_code"}, value = "code")
    public final int code;

    /**
     * The only constructor fixes code at 0.
     */
    public ApiCode() {
        this.code = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ApiCode) && this.code == ((ApiCode) obj).code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApiCode(code=");
        sb.append(this.code);
        sb.append(')');
        return sb.toString();
    }
}
