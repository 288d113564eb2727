package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app product: its id, its price once the store has told it, and whether it is bought.
 * unlocked follows purchased: the screens read unlocked.
 */
public class IAPData implements Parcelable {
    public String id;
    public String price;
    public boolean purchased;
    public boolean unlocked;

    public IAPData(String id) {
        this.id = id;
    }

    protected IAPData(Parcel in) {
        id = in.readString();
        price = in.readString();
        purchased = in.readInt() == 1;
        unlocked = in.readInt() == 1;
    }

    public static final Creator<IAPData> CREATOR = new Creator<IAPData>() {
        @Override
        public IAPData createFromParcel(Parcel in) {
            return new IAPData(in);
        }

        @Override
        public IAPData[] newArray(int size) {
            return new IAPData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(price);
        parcel.writeInt(purchased ? 1 : 0);
        parcel.writeInt(unlocked ? 1 : 0);
    }
}
