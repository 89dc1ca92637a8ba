/*
 * Queries MediaStore for images, videos or both, turns each kept row into an AlbumFile, and groups
 * the files into one folder holding everything plus one folder per bucket name. readMedia creates
 * the all-media folder and an empty bucket map and passes both to scan, once per media kind, so
 * the second scan adds to the folders the first one built. Each folder is sorted only after every
 * scan has finished.
 */
package com.melrilio.app.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.melrilio.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's images and videos from MediaStore. A filter that returns true for a file's
 * size, MIME type or duration leaves that file out; a null filter keeps everything.
 */
public class MediaReader {

    /**
     * scan reads these columns by position, so path, bucket, MIME type, date added and size must
     * stay at indexes 0 to 4.
     */
    private static final String[] IMAGE_COLUMNS = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    /**
     * The first five columns match IMAGE_COLUMNS in the same order, so scan can share its indexes;
     * duration at index 5 is read only for videos.
     */
    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    private final Context mContext;
    /**
     * Each of the three filters may be null, and scan checks for null before calling it.
     */
    private final Filter<Long> mSizeFilter;
    private final Filter<String> mMimeFilter;
    private final Filter<Long> mDurationFilter;

    public MediaReader(Context context, Filter<Long> sizeFilter, Filter<String> mimeFilter, Filter<Long> durationFilter) {
        mContext = context;
        mSizeFilter = sizeFilter;
        mMimeFilter = mimeFilter;
        mDurationFilter = durationFilter;
    }

    /**
     * Reads the chosen kinds of media, newest first. Folder 0 holds every file and the others one
     * storage bucket each. This queries the content resolver, so it must run off the main thread.
     */
    public ArrayList<AlbumFolder> readMedia(boolean images, boolean videos) {
        // Both kinds gets the images-and-videos name, videos alone the videos name, and every
        // other case, including neither kind, the images name.
        int allName = images && videos ? R.string.album_all_images_videos
                : videos ? R.string.album_all_videos : R.string.album_all_images;
        AlbumFolder allFolder = new AlbumFolder(mContext.getString(allName));
        // A LinkedHashMap keeps bucket folders in the order their first file was seen, with image
        // buckets before video-only ones; a bucket with both images and videos stays a single
        // folder.
        Map<String, AlbumFolder> buckets = new LinkedHashMap<>();
        if (images) {
            scan(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS, AlbumFile.TYPE_IMAGE, allFolder, buckets);
        }
        if (videos) {
            scan(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, AlbumFile.TYPE_VIDEO, allFolder, buckets);
        }
        ArrayList<AlbumFolder> folders = new ArrayList<>();
        folders.add(allFolder);
        folders.addAll(buckets.values());
        // Sorting after both scans mixes images and videos together by the files' own ordering
        // within every folder.
        for (AlbumFolder folder : folders) {
            Collections.sort(folder.getAlbumFiles());
        }
        return folders;
    }

    private void scan(Uri uri, String[] columns, int mediaType, AlbumFolder allFolder, Map<String, AlbumFolder> buckets) {
        boolean isVideo = mediaType == AlbumFile.TYPE_VIDEO;
        // try-with-resources closes the cursor even if reading a row throws; a null cursor adds
        // nothing for this kind.
        try (Cursor cursor = mContext.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long size = cursor.getLong(4);
                // Images have no duration column, so they get 0 and never reach the duration
                // filter.
                long duration = isVideo ? cursor.getLong(5) : 0;
                // A row without a path is always dropped; the conditions short-circuit, so a
                // filter runs only when the checks before it pass.
                if (path == null
                        || mSizeFilter != null && mSizeFilter.filter(size)
                        || mMimeFilter != null && mMimeFilter.filter(mimeType)
                        || isVideo && mDurationFilter != null && mDurationFilter.filter(duration)) {
                    continue;
                }

                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(path);
                albumFile.setBucketName(bucketName);
                albumFile.setMimeType(mimeType);
                albumFile.setAddDate(cursor.getLong(3));
                albumFile.setSize(size);
                albumFile.setDuration(duration);
                albumFile.setMediaType(mediaType);

                // The same AlbumFile object goes into both the all-media folder and its bucket, so
                // a change such as setChecked shows in both.
                allFolder.getAlbumFiles().add(albumFile);
                AlbumFolder bucket = buckets.get(bucketName);
                if (bucket == null) {
                    bucket = new AlbumFolder(bucketName);
                    buckets.put(bucketName, bucket);
                }
                bucket.getAlbumFiles().add(albumFile);
            }
        }
    }
}
