/*
 * Pairs captured image bytes with their orientation, storing the array reference as given.
 */
package com.fenmenix.iflowercamera;

public class RawImage {

    public final byte[] imageData;
    public final int orientation;

    RawImage(byte[] bmpData, int orientation) {
        this.imageData = bmpData;
        this.orientation = orientation;
    }
}
