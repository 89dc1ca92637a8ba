package com.melrilio.app.album;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Scans the media off the main thread and reports the folders on the main thread. Function 0
 * reads images, 1 videos, and any other value (the default 2) both.
 */
public class MediaReadTask extends AsyncTask<Void, Void, ArrayList<AlbumFolder>> {

    private final int mFunction;
    private final ArrayList<AlbumFile> mCheckedFiles;
    private final MediaReader mMediaReader;
    private final Callback mCallback;

    /**
     * Filled on the background thread and read in onPostExecute; a task runs once, so the list is
     * never cleared.
     */
    private final ArrayList<AlbumFile> mAllChecked = new ArrayList<>();

    /**
     * @param checkedFiles preselected files, matched to the scanned ones by path; may be null
     */
    public MediaReadTask(int function, ArrayList<AlbumFile> checkedFiles, MediaReader mediaReader, Callback callback) {
        mFunction = function;
        mCheckedFiles = checkedFiles;
        mMediaReader = mediaReader;
        mCallback = callback;
    }

    @Override
    protected ArrayList<AlbumFolder> doInBackground(Void... params) {
        // Images are read unless function is 1, and videos unless it is 0.
        ArrayList<AlbumFolder> folders = mMediaReader.readMedia(mFunction != 1, mFunction != 0);
        // Scanned files that were preselected are checked and reported, in folder order.
        if (mCheckedFiles != null) {
            // Folder 0 holds every scanned file, so this pass sees each file exactly once.
            for (AlbumFile albumFile : folders.get(0).getAlbumFiles()) {
                // This is a linear search per file, so the cost grows with scanned times
                // preselected files.
                if (mCheckedFiles.contains(albumFile)) {
                    albumFile.setChecked(true);
                    mAllChecked.add(albumFile);
                }
            }
        }
        return folders;
    }

    /**
     * Not called after cancel(), so a closed screen gets no callback.
     */
    @Override
    protected void onPostExecute(ArrayList<AlbumFolder> albumFolders) {
        mCallback.onScanCallback(albumFolders, mAllChecked);
    }

    public interface Callback {

        /**
         * Called on the main thread; folder 0 holds every file, and allCheckedList the scanned
         * files that were preselected.
         */
        void onScanCallback(ArrayList<AlbumFolder> albumFolders, ArrayList<AlbumFile> allCheckedList);
    }
}
