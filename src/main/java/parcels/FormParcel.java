package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The entered mailing address, passed from the form to its review step.
 */
public class FormParcel implements Parcelable {
    public final String addressLine1;
    public final String addressLine2;
    public final String city;
    public final String postalCode;
    public final String countryCode;

    public FormParcel(String addressLine1, String addressLine2, String city, String postalCode, String countryCode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
    }

    protected FormParcel(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        postalCode = in.readString();
        countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(postalCode);
        dest.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormParcel> CREATOR = new Creator<FormParcel>() {
        @Override
        public FormParcel createFromParcel(Parcel in) {
            return new FormParcel(in);
        }

        @Override
        public FormParcel[] newArray(int size) {
            return new FormParcel[size];
        }
    };
}
