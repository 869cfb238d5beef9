package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class Neighborhood implements Parcelable {
    private final String id;
    private final String name;

    public Neighborhood(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
    }

    public static final Parcelable.Creator<Neighborhood> CREATOR = new Parcelable.Creator<Neighborhood>() {
        public Neighborhood createFromParcel(Parcel in) {
            return new Neighborhood(in.readString(), in.readString());
        }

        public Neighborhood[] newArray(int size) {
            return new Neighborhood[size];
        }
    };
}
