/*
 * Carries an image's width, height, frame id, timestamp and rotation, and writes them to a Parcel
 * as fields 1 to 5 in that order, each int taking 4 bytes and the timestamp 8.
 * ImageMetadataCreator reads the same field numbers back, so both must change together.
 */
package vision.detector;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.base.ParcelableBase;
import parcel.write.ParcelWriter;

public final class ImageMetadata extends ParcelableBase {
    public static final Parcelable.Creator<ImageMetadata> CREATOR = new ImageMetadataCreator();

    public final int width;

    public final int height;

    public final int frameId;

    public final long timestampMillis;

    public final int rotation;

    /**
     * Parameters run width, timestamp, height, frameId, rotation, unlike the field order, so
     * swapped int arguments compile unnoticed.
     */
    public ImageMetadata(int width, long timestampMillis, int height, int frameId, int rotation) {
        this.width = width;
        this.height = height;
        this.frameId = frameId;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.width);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.height);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.frameId);
        ParcelWriter.writeHeader(out, 4, 8);
        out.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.rotation);
        ParcelWriter.finishObject(out, header);
    }
}
