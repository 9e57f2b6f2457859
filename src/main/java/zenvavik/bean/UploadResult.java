/*
 * Carries one upload's file name, URL and optional token across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three strings in the same
 * order, file, url, fileToken. Otherwise the values come back in the wrong fields.
 */
package zenvavik.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des：上传结果
 */

public class UploadResult implements Parcelable {


    /**
     * Leaves fileToken null. It is written and read back as null through the parcel.
     */
    public UploadResult(String file, String url) {
        this.file = file;
        this.url = url;
    }

    public UploadResult(String file, String url, String fileToken) {
        this.file = file;
        this.url = url;
        this.fileToken = fileToken;
    }

    private String file;
    private String url;

    private String fileToken;

    public UploadResult() {

    }

    /**
     * Exposes the field named file under the name "fileName". The setter writes to the same field.
     */
    public String getFileName() {
        return file;
    }

    public void setFileName(String fileName) {
        this.file = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file);
        dest.writeString(this.url);
        dest.writeString(this.fileToken);
    }

    /**
     * Reads back in the same order writeToParcel wrote. Adding a field means changing both places
     * in the same position.
     */
    protected UploadResult(Parcel in) {
        this.file = in.readString();
        this.url = in.readString();
        this.fileToken = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UploadResult> CREATOR = new Parcelable.Creator<UploadResult>() {
        @Override
        public UploadResult createFromParcel(Parcel source) {
            return new UploadResult(source);
        }

        @Override
        public UploadResult[] newArray(int size) {
            return new UploadResult[size];
        }
    };
}
