/*
 * Mutable holder pairing a numeric id with raw image bytes; the value passed as orderId to the
 * constructor or setter is what getImageId returns.
 */
package app.device.model;

public class ImageData {
    private long imageId;
    private byte[] imageBytes;

    public ImageData(long orderId, byte[] imageBytes) {
        this.imageId = orderId;
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setImageId(long orderId) {
        this.imageId = orderId;
    }
}
