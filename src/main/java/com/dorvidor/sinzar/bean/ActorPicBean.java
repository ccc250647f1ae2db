/*
 * Parcelable picture record holding an id, a size, a path, selection and position state, and
 * optional child items. Only id, width, height and path cross a Parcel, so scaleWidth,
 * scaleHeight, isSelect, itemPosition and items come back at their defaults after a round trip.
 */
package com.dorvidor.sinzar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActorPicBean implements Parcelable {

    public int id = 0;
    public float scaleWidth;
    public float scaleHeight;
    public float width = 0;
    public float height = 0;
    public boolean isSelect = false;
    public int itemPosition = 0;
    public String path = "";
    public ArrayList<ActorPicBean> items = null;

    public ActorPicBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on
     * either side makes the values land in the wrong fields.
     */
    public ActorPicBean(Parcel in) {
        id = in.readInt();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
    }

    public static final Creator<ActorPicBean> CREATOR = new Creator<ActorPicBean>() {
        @Override
        public ActorPicBean createFromParcel(Parcel in) {
            return new ActorPicBean(in);
        }

        @Override
        public ActorPicBean[] newArray(int size) {
            return new ActorPicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The cast truncates toward zero, so a width of 12.7 comes back as 12.0 after a round
        // trip.
        dest.writeInt((int)width);
        dest.writeInt((int)height);
        dest.writeString(path);
    }


}
