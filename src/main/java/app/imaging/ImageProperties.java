/*
 * Immutable value pairing an image format code with a storage type code, where equality and
 * hashing use both fields so instances can serve as map keys.
 */
package app.imaging;

public final class ImageProperties {
    public final int imageFormat;
    public final int storageType;

    public ImageProperties(int imageFormat, int storageType) {
        this.imageFormat = imageFormat;
        this.storageType = storageType;
    }

    public final boolean equals(Object obj) {
        ImageProperties imageProperties;
        return (obj == this || ((obj instanceof ImageProperties) && ((imageProperties = (ImageProperties) obj).imageFormat == this.imageFormat && imageProperties.storageType == this.storageType)));
    }

    public final int hashCode() {
        // The format is XORed with the constant and multiplied before the storage type is mixed
        // in, and the product may wrap past int range.
        return ((this.imageFormat ^ 1000003) * 1000003) ^ this.storageType;
    }

    public final String toString() {
        // The capacity is only an initial size, and the builder grows if needed.
        StringBuilder sb = new StringBuilder(65);
        sb.append("ImageProperties{imageFormat=");
        sb.append(this.imageFormat);
        sb.append(", storageType=");
        sb.append(this.storageType);
        sb.append("}");
        return sb.toString();
    }
}
