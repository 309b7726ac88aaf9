/* Stand-in for the multiplayer IPC library shared with the games: the result of a feature call, sent back over Binder. */
package com.meta.mgsipclib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MgsResult implements Parcelable {
    private int requestCode;
    private String jsonData;

    public MgsResult() {
    }

    protected MgsResult(Parcel in) {
        requestCode = in.readInt();
        jsonData = in.readString();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeString(jsonData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MgsResult{requestCode=" + requestCode + ", jsonData=" + jsonData + "}";
    }

    public static final Creator<MgsResult> CREATOR = new Creator<MgsResult>() {
        @Override
        public MgsResult createFromParcel(Parcel in) {
            return new MgsResult(in);
        }

        @Override
        public MgsResult[] newArray(int size) {
            return new MgsResult[size];
        }
    };
}
