package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Replacement for DataDroid's request: a type and its string parameters. Parcelable, so pending
 * requests can be kept in a saved Bundle.
 */
public class Request implements Parcelable {

    private final int type;
    private final Bundle params;

    public Request(int type) {
        this(type, new Bundle());
    }

    private Request(int type, Bundle params) {
        this.type = type;
        this.params = params;
    }

    public int getRequestType() {
        return type;
    }

    /**
     * Stores only string parameters through put and getString, unlike DataDroid's Request, which
     * can also hold int, boolean and other kinds of values.
     */
    public Request put(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public String getString(String key) {
        return params.getString(key);
    }

    public Bundle getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeBundle(params);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in.readInt(), in.readBundle(Request.class.getClassLoader()));
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
