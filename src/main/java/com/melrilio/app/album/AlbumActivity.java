/*
 * A media picker grid over files found by MediaReadTask, set up by intent extras (column count,
 * limit, function, pre-checked list) and by static filters and a result callback that the caller
 * sets before launch. With a limit of 1, tapping a file returns it at once; otherwise taps open a
 * preview, and the checkboxes build checkedList up to the limit, which the done button passes to
 * sResult. Only folder 0 of the scan is shown, so each adapter position indexes into that folder.
 * onDestroy cancels a scan that is still running.
 */
package com.melrilio.app.album;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends AppCompatActivity implements MediaReadTask.Callback {

    /**
     * Set by the caller before launch; it receives checkedList on the done button, or a
     * one-element list after a tap in single mode.
     */
    public static Action<ArrayList<AlbumFile>> sResult;

    public static Filter<Long> sSizeFilter;

    public static Filter<Long> sDurationFilter;

    public static Filter<String> sMimeFilter;

    /**
     * Maximum number of files that can be selected; a value of 1 switches to tap-to-return mode
     * and hides the checkboxes.
     */
    private int mLimitCount;

    private MediaReadTask mMediaReadTask;

    private AlbumAdapter mAlbumAdapter;
    private List<AlbumFolder> mAlbumFolders;

    /**
     * Starts as the pre-checked list from the intent, which may be null, and is created on first
     * use by the listeners.
     */
    private ArrayList<AlbumFile> checkedList;

    private TextView mSelectedTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        mSelectedTx = findViewById(R.id.album_selected_tx);

        Bundle extras = getIntent().getExtras();
        int columnCount = extras.getInt("KEY_COLUMN_COUNT");
        mLimitCount = extras.getInt("KEY_LIMIT_COUNT");

        RecyclerView recyclerView = findViewById(R.id.album_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

        // Subtracts 30 px from the screen width, then splits the rest by column; for example, 1080
        // px and 3 columns give (1080 - 30) / 3 = 350 px wide and 350 * 4 / 3 = 466 px tall.
        final int itemWidth = (getResources().getDisplayMetrics().widthPixels - 30) / columnCount;
        int itemHeight = itemWidth * 4 / 3;

        recyclerView.addItemDecoration(new AlbumItemDecoration(columnCount, 10));
        mAlbumAdapter = new AlbumAdapter(itemHeight, mLimitCount == 1);
        recyclerView.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setOnAlbumItemListener(new AlbumAdapter.OnAlbumItemListener() {
            @Override
            public void onItemClicked(int position) {
                if (mLimitCount == 1) {
                    if (checkedList == null) {
                        checkedList = new ArrayList<>();
                    }
                    // Only the first folder is ever shown, so positions index into folder 0. The
                    // tapped file alone is returned, without the preselected ones.
                    AlbumFile albumFile = mAlbumFolders.get(0).getAlbumFiles().get(position);
                    checkedList.clear();
                    checkedList.add(albumFile);
                    if (sResult != null) {
                        sResult.onAction(checkedList);
                    }
                    finish();
                } else {
                    PreviewActivity.startPreview(
                            AlbumActivity.this,
                            mAlbumFolders.get(0).getAlbumFiles().get(position)
                    );
                }
            }

            @Override
            public void onItemSelected(int position, boolean isSelected) {
                if (checkedList == null) {
                    checkedList = new ArrayList<>();
                }

                // The file's flag is set before the limit check, so the full-list branch below has
                // to reset it.
                mAlbumFolders.get(0).getAlbumFiles().get(position).setChecked(isSelected);

                AlbumFile albumFile = mAlbumFolders.get(0).getAlbumFiles().get(position);
                if (!isSelected) {
                    // Matches by path rather than by object, because entries from the intent were
                    // unparcelled and are different instances; only the first match is removed.
                    for (int i = 0; i < checkedList.size(); i++) {
                        if (checkedList.get(i).getPath().equals(albumFile.getPath())) {
                            checkedList.remove(i);
                            break;
                        }
                    }
                } else {
                    // When full, the check is undone by redrawing the item with a payload, which
                    // the adapter treats as "uncheck", and by clearing the file's own checked flag
                    // set above.
                    if (checkedList.size() == mLimitCount) {
                        albumFile.setChecked(false);
                        mAlbumAdapter.notifyItemChanged(position, position);

                        String message = getString(R.string.album_check_album_limit);
                        Toast.makeText(AlbumActivity.this, String.format(message, mLimitCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checkedList.add(albumFile);
                }

                // Updates the counter, for example "2/9", after each add or remove.
                int count = checkedList.size();
                mSelectedTx.setText(String.format(Locale.getDefault(), "%d/%d", count, mLimitCount));
            }
        });

        findViewById(R.id.album_back_btn).setOnClickListener(view -> finish());
        findViewById(R.id.album_done_btn).setOnClickListener(view -> {
            // A null checkedList (no pre-checked extra and no selection made) closes the screen
            // without calling sResult.
            if (checkedList != null && sResult != null) {
                sResult.onAction(checkedList);
            }
            finish();
        });

        // Assigned after the listeners are set but before the scan; the listeners can only fire
        // once onScanCallback has given the adapter data, so they see this value.
        checkedList = getIntent().getParcelableArrayListExtra("KEY_CHECKED_LIST");

        int function = extras.getInt("KEY_FUNCTION");
        MediaReader mediaReader = new MediaReader(this, sSizeFilter, sMimeFilter, sDurationFilter);
        mMediaReadTask = new MediaReadTask(function, checkedList, mediaReader, this);
        mMediaReadTask.execute();
    }

    @Override
    public void onScanCallback(ArrayList<AlbumFolder> albumFolders, ArrayList<AlbumFile> allCheckedList) {
        // Cleared so that back and onDestroy do not cancel a task that has already finished.
        mMediaReadTask = null;

        mAlbumFolders = albumFolders;

        // The counter uses the checked list the scan returned; the checkedList field is not
        // replaced by it.
        int size = allCheckedList.size();
        mSelectedTx.setText(String.format(Locale.getDefault(), "%d/%d", size, mLimitCount));

        // Only the first folder is displayed; the other folders in the scan result are kept but
        // not shown.
        mAlbumAdapter.setData(albumFolders.get(0).getAlbumFiles());
    }

    @Override
    public void onBackPressed() {
        if (mMediaReadTask != null) {
            mMediaReadTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        sSizeFilter = null;
        sDurationFilter = null;
        // A scan still running (closed by the back or done button) must not call back afterwards.
        if (mMediaReadTask != null) {
            mMediaReadTask.cancel(true);
        }
        super.onDestroy();
    }
}
