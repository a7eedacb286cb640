package requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a request review list: a label/value row (itemType 1) or, by default, the row of
 * OK/Cancel buttons (itemType 2) that ends the list. Parcelable so the list can travel in a
 * fragment's arguments.
 */
public final class FormDetail implements Parcelable {
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_BUTTONS = 2;

    public String label;
    public String value;
    public int itemType = TYPE_BUTTONS;

    public FormDetail() {
    }

    protected FormDetail(Parcel in) {
        label = in.readString();
        value = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormDetail> CREATOR = new Creator<FormDetail>() {
        @Override
        public FormDetail createFromParcel(Parcel in) {
            return new FormDetail(in);
        }

        @Override
        public FormDetail[] newArray(int size) {
            return new FormDetail[size];
        }
    };
}
