/*
 * Rebuilds ImageMetadata from a Parcel written by ImageMetadata.writeToParcel. It reads one header
 * per field until the object's end position, keeps values for field numbers 1 to 5 and skips any
 * other, so a field absent from the parcel stays 0.
 */
package vision.detector;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.read.ParcelReader;

public final class ImageMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int width = 0;
        int rotation = 0;
        int height = 0;
        int frameId = 0;
        long timestampMillis = 0;
        while (true) {
            if (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the header's low 16 bits, which hold the field number
                // matched below.
                switch ((char) header) {
                    case 1:
                        width = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        height = ParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        frameId = ParcelReader.readInt(parcel, header);
                        break;
                    case 4:
                        timestampMillis = ParcelReader.readLong(parcel, header);
                        break;
                    case 5:
                        rotation = ParcelReader.readInt(parcel, header);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            } else {
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow the constructor's order: width, timestamp, height, frameId,
                // rotation.
                return new ImageMetadata(width, timestampMillis, height, frameId, rotation);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The new array's elements start as null.
        return new ImageMetadata[size];
    }
}
