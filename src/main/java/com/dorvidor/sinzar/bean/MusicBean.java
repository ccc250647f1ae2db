/*
 * A music or lyric line that travels between screens as a Parcelable. The parcel constructor and
 * writeToParcel must handle the same fields in the same order.
 */
package com.dorvidor.sinzar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐/歌词行 (passed to the music player page in a Bundle)
 */
public class MusicBean implements Parcelable {
    public int id;
    public int index;
    public int time;
    public String strTime = "";
    public String s = "";
    public String ts = "";
    public String cover = "";
    public String name = "";
    public String src = "";
    public boolean isSelect;

    public MusicBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later value is read into the wrong field.
     */
    protected MusicBean(Parcel in) {
        id = in.readInt();
        index = in.readInt();
        time = in.readInt();
        // readString returns null when null was written, so the empty-string defaults do not
        // survive a null value.
        strTime = in.readString();
        s = in.readString();
        ts = in.readString();
        cover = in.readString();
        name = in.readString();
        src = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(index);
        dest.writeInt(time);
        dest.writeString(strTime);
        dest.writeString(s);
        dest.writeString(ts);
        dest.writeString(cover);
        dest.writeString(name);
        dest.writeString(src);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };
}
