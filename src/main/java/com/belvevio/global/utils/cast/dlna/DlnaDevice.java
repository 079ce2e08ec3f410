/*
 * Carries one renderer between Android components as a Parcelable. locationUrl and usn are fixed
 * when it is built, and the other five strings are filled in afterwards. writeToParcel and CREATOR
 * move all seven strings in one fixed order.
 */
package com.belvevio.global.utils.cast.dlna;

// A UPnP/DLNA media renderer found on the network: its description location, USN, names and the control URLs of its
// AVTransport and RenderingControl services.
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class DlnaDevice implements Parcelable {
    public final String locationUrl;
    public final String usn;
    public String friendlyName;
    public String manufacturer;
    public String modelName;
    public String avTransportUrl;
    public String renderingControlUrl;

    public DlnaDevice(String locationUrl, String usn) {
        this.locationUrl = locationUrl;
        this.usn = usn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The friendly name, else the model, else the host of the description URL. */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(friendlyName)) return friendlyName;
        if (!TextUtils.isEmpty(modelName)) return modelName;
        try {
            return new java.net.URL(locationUrl).getHost();
        } catch (Exception e) {
            return locationUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes is the parcel format: createFromParcel reads in exactly this
        // order, so adding or moving a field means changing both sides together.
        out.writeString(locationUrl);
        out.writeString(usn);
        out.writeString(friendlyName);
        out.writeString(manufacturer);
        out.writeString(modelName);
        out.writeString(avTransportUrl);
        out.writeString(renderingControlUrl);
    }

    public static final Creator<DlnaDevice> CREATOR = new Creator<DlnaDevice>() {
        @Override
        public DlnaDevice createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first read is locationUrl and the
            // second usn, matching the write order.
            DlnaDevice d = new DlnaDevice(in.readString(), in.readString());
            d.friendlyName = in.readString();
            d.manufacturer = in.readString();
            d.modelName = in.readString();
            d.avTransportUrl = in.readString();
            d.renderingControlUrl = in.readString();
            return d;
        }

        @Override
        public DlnaDevice[] newArray(int size) {
            return new DlnaDevice[size];
        }
    };
}
