/*
 * Parcelable record for one scanned image or video: path, bucket, MIME type, add date, size,
 * duration and media type, plus the checked state, flag and thumbnail used by the picker. Identity
 * rests on the path: equals and hashCode use it when it is set and fall back to object identity
 * otherwise. Sorting puts the newest add date first. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.melrilio.app.album;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlbumFile implements Parcelable, Comparable<AlbumFile> {

    /** 图片 */
    public static final int TYPE_IMAGE = 1;
    /** 视频 */
    public static final int TYPE_VIDEO = 2;

    private String mPath;
    private String mBucketName;
    private String mMimeType;
    private long mAddDate;
    private long mSize;
    private long mDuration;
    private int mMediaType;

    /**
     * Selection state, written into the parcel so that a pre-checked list passed through an intent
     * arrives still checked.
     */
    private boolean isChecked;

    private int flag;

    private String thumb;

    public AlbumFile() {
    }

    /**
     * Reads each field in the same order writeToParcel writes it; a new field must be added at the
     * same point in both methods.
     */
    protected AlbumFile(Parcel in) {
        mPath = in.readString();
        mBucketName = in.readString();
        mMimeType = in.readString();
        mAddDate = in.readLong();
        mSize = in.readLong();
        mDuration = in.readLong();
        mMediaType = in.readInt();
        // A boolean is stored as a byte, 1 for true and 0 for false.
        isChecked = in.readByte() != 0;
        flag = in.readInt();
        thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mBucketName);
        dest.writeString(mMimeType);
        dest.writeLong(mAddDate);
        dest.writeLong(mSize);
        dest.writeLong(mDuration);
        dest.writeInt(mMediaType);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(flag);
        dest.writeString(thumb);
    }

    @Override
    public int compareTo(AlbumFile albumFile) {
        // Subtracts this date from the other's, so newer files come first; for example, with this
        // = 100 and other = 200 the result is 100 > 0, placing this after the other. The long is
        // clamped to plus or minus Integer.MAX_VALUE before the cast, so a gap such as
        // 3,000,000,000 cannot wrap to a negative int.
        final long result = albumFile.getAddDate() - getAddDate();
        if (result > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (result < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        }
        return (int) result;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof AlbumFile) {
            String path = ((AlbumFile) obj).getPath();
            // If either path is null, comparison falls back to Object.equals, which means
            // reference identity.
            if (mPath != null && path != null) {
                return mPath.equals(path);
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the path, so two files that are equal by path also share a hash code.
        if (mPath != null) {
            return mPath.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public void setBucketName(String bucketName) {
        mBucketName = bucketName;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public long getAddDate() {
        return mAddDate;
    }

    public void setAddDate(long addDate) {
        mAddDate = addDate;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Source-only annotation that limits int media-type values to the two constants above for lint
     * checks; it has no effect at runtime.
     */
    @IntDef({TYPE_IMAGE, TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
    }

    /**
     * Required by Parcelable for rebuilding objects, for example when AlbumActivity reads the
     * pre-checked list with getParcelableArrayListExtra.
     */
    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };
}
