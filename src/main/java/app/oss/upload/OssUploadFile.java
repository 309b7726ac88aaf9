/*
 * Value object describing one file to upload, made of a local file path, an object key, a MIME
 * type and a bucket name. Equality compares all four fields, hashing combines them in the same
 * order, and toString lists them.
 */
package app.oss.upload;

import java.util.Objects;

public final class OssUploadFile {
    public final String bucketName;
    public final String filePath;
    public final String key;
    public final String mimeType;

    public OssUploadFile(String filePath, String key, String mimeType, String bucketName) {
        this.filePath = filePath;
        this.key = key;
        this.mimeType = mimeType;
        this.bucketName = bucketName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OssUploadFile)) {
            return false;
        }
        OssUploadFile ossUploadFile = (OssUploadFile) obj;
        // Objects.equals accepts null fields, so two files that both have a null field still
        // compare equal.
        return Objects.equals(this.filePath, ossUploadFile.filePath) && Objects.equals(this.key, ossUploadFile.key) && Objects.equals(this.mimeType, ossUploadFile.mimeType) && Objects.equals(this.bucketName, ossUploadFile.bucketName);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field, so all four must be non-null; with field hashes a, b, c, d
        // the result is ((a*31+b)*31+c)*31+d, wrapping on int overflow.
        return ((this.filePath.hashCode() * 31 + this.key.hashCode()) * 31 + this.mimeType.hashCode()) * 31 + this.bucketName.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OssUploadFile(filePath=");
        sb.append(this.filePath);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", bucketName=");
        sb.append(this.bucketName);
        sb.append(')');
        return sb.toString();
    }
}
