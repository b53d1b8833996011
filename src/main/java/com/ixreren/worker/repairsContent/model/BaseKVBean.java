package com.ixreren.worker.repairsContent.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A code/name pair from the server (reasons, brands, areas, express details...). check is the
 * local selection mark of list screens and is not sent by the server.
 */
public class BaseKVBean implements Parcelable {
    private String code;
    private String name;
    private boolean check;

    public BaseKVBean() {
    }

    /**
     * Reads code, name and check in the order writeToParcel writes them.
     */
    protected BaseKVBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<BaseKVBean> CREATOR = new Creator<BaseKVBean>() {
        @Override
        public BaseKVBean createFromParcel(Parcel in) {
            return new BaseKVBean(in);
        }

        @Override
        public BaseKVBean[] newArray(int size) {
            return new BaseKVBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
