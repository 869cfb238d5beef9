/*
 * An HTTP form method name stored upper-cased, compared and hashed by that string, and passed
 * through a Parcel as a single string.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class HtmlFormMethod implements Parcelable {
    private final String method;

    /**
     * Each call builds a new instance, so compare with equals, not ==.
     */
    public static HtmlFormMethod getGet() { return new HtmlFormMethod("get"); }
    public static HtmlFormMethod getPost() { return new HtmlFormMethod("post"); }

    public String getMethod() { return method; }

    private static HtmlFormMethod get;
    private static HtmlFormMethod post;

    public HtmlFormMethod(String m) {
        // Upper-casing makes "post" and "POST" equal.
        method = m.toUpperCase();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if(this == obj) {
            result = true;
        } else if(obj == null || ! HtmlFormMethod.class.isAssignableFrom(obj.getClass())) {
            result = false;
        } else {
            HtmlFormMethod other = (HtmlFormMethod) obj;
            result = method.equals(other.getMethod());
        }
        return result;
    }

    @Override
    public int hashCode(){
        return method.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.method);
    }
    public static final Parcelable.Creator<HtmlFormMethod> CREATOR = new Parcelable.Creator<HtmlFormMethod>() {
        public HtmlFormMethod createFromParcel(Parcel in) {
            return new HtmlFormMethod(in);
        }

        public HtmlFormMethod[] newArray(int size) {
            return new HtmlFormMethod[size];
        }
    };
    protected HtmlFormMethod(Parcel in) {
        // Read back without upper-casing; the written string came from an instance that already
        // stored it upper-cased.
        String method = in.readString();
        this. method =  method;
    }
}
