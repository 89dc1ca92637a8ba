/*
 * Lets the user view and edit their profile (avatar, nickname, gender, birthday and region),
 * starting from the values passed in the launching intent. Each edit comes back through a dialog
 * listener callback, which updates its row and sends the change through updateUserInfo with a
 * numeric type: 0 avatar path, 1 nickname, 2 gender, 3 birthday millis, 4 region codes. An avatar
 * change runs a chain of activity results: camera or gallery, then a crop step, then fetching an
 * upload token once, then compressing the cropped file on an io thread and uploading it before the
 * avatar update is sent. Every accepted update sets RESULT_OK for the caller. Region data is
 * parsed from an asset file the first time the area row is tapped.
 */
package com.melrilio.app.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrilio.app.R;
import com.melrilio.app.album.ImageCompress;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityUserInfoBinding;
import com.melrilio.app.entities.AreaBean;
import com.melrilio.app.entities.QnFileBean;
import com.melrilio.app.entities.QnTokenBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.CityPickerDialog;
import com.melrilio.app.others.InputDialog;
import com.melrilio.app.others.PickGenderDialog;
import com.melrilio.app.others.PickPicturesDialog;
import com.melrilio.app.others.RiteDateDialog;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.file.FileUtils;
import com.melrilio.app.utils.file.MediaUtils;
import com.melrilio.app.utils.qn.OnUploadCallback;
import com.melrilio.app.utils.qn.QNUtils;
import com.melrilio.app.widget.Toaster;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import permissions.dispatcher.PermissionRequest;

/**
 * 个人信息Activity
 */
public class UserInfoActivity extends BaseActivity implements
        PickPicturesDialog.OnItemSelectListener,
        PickGenderDialog.OnGenderSelectListener,
        CityPickerDialog.OnAreaPickListener,
        RiteDateDialog.OnRiteDateSelectListener,
        InputDialog.OnInputListener {

    /**
     * init uses binding throughout, so getRoot must have assigned it before init runs.
     */
    private ActivityUserInfoBinding binding;

    /**
     * Source image for cropping: the camera output URI stored before capture, or the URI returned
     * by the gallery.
     */
    private Uri imageUri;
    /**
     * Crop destination; compressorFile reads it later, so it must be set before the crop result
     * arrives.
     */
    private File saveFile;
    /**
     * Birthday as {year, month 1-12, day}; null until a birth extra arrives or the birthday row is
     * tapped, which fills it with zeros.
     */
    private int[] mDates;
    private String mAvatarImage;
    /**
     * Parsed region tree, loaded on demand and indexed by the positions the picker reports to
     * onAreaPicked.
     */
    private ArrayList<AreaBean> mList;

    /**
     * Current province, city and area codes, passed to the picker as its starting selection; empty
     * strings after a pick that had no city or area.
     */
    private String pId;
    private String cId;
    private String aId;

    /**
     * Upload token, fetched on the first crop result and reused for later uploads while this
     * activity lives.
     */
    private QnTokenBean mUploadToken;

    /**
     * Starts this screen for a result from a fragment; the extra keys must match those read in
     * init, sex uses the 1 and 2 values getSex knows, and birth is parsed as yyyy-MM-dd.
     */
    public static void startUserInfoActivity(Fragment fragment, String avatar, String nick, int sex, String birth,
                                             String provinceId, String cityId, String areaId, String area, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), UserInfoActivity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nick", nick);
        intent.putExtra("sex", sex);
        intent.putExtra("birth", birth);
        intent.putExtra("province_id", provinceId);
        intent.putExtra("city_id", cityId);
        intent.putExtra("area_id", areaId);
        intent.putExtra("area", area);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.user_info);
        binding.titleLayout.backBtn.setOnClickListener(view -> finish());

        // Kept in a field so loadImage can show the new path after an upload replaces it.
        mAvatarImage = getIntent().getStringExtra("avatar");
        loadImage();

        String nick = getIntent().getStringExtra("nick");
        if (nick != null) {
            binding.userNick.setText(nick);
        }
        // A missing extra defaults to 0, which getSex shows as an empty label.
        int sex = getIntent().getIntExtra("sex", 0);
        binding.userSex.setText(getSex(sex));
        // Region codes are read only when a display string exists; otherwise they stay null and
        // null is what the picker receives.
        String area = getIntent().getStringExtra("area");
        if (area != null) {
            pId = getIntent().getStringExtra("province_id");
            cId = getIntent().getStringExtra("city_id");
            aId = getIntent().getStringExtra("area_id");
            binding.userArea.setText(area);
        }
        String birth = getIntent().getStringExtra("birth");
        // A birth string that does not parse still fills mDates, with today's date, because
        // formatDateNumber falls back to now.
        if (!TextUtils.isEmpty(birth)) {
            binding.userBirth.setText(birth);
            mDates = formatDateNumber(birth);
        }

        binding.userInfoAvatar.setOnClickListener(view -> {
            // Android 13 (TIRAMISU) and later ask for CAMERA and READ_MEDIA_IMAGES instead of the
            // external storage permissions; both paths end in the same picture source dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                UserInfoActivityPermissionsDispatcher.showPictureWithTWithPermissionCheck(this);
            } else {
                UserInfoActivityPermissionsDispatcher.showPictureWithPermissionCheck(this);
            }
        });
        binding.userNick.setOnClickListener(view -> {
            String str = binding.userNick.getText().toString().trim();
            InputDialog.newInstance(str).show(getSupportFragmentManager(), "input_nick");
        });
        binding.userSex.setOnClickListener(view -> PickGenderDialog.newInstance().show(getSupportFragmentManager(), "pick_gender"));
        binding.userBirth.setOnClickListener(view -> {
            // Without a birth extra the dialog opens with 0, 0, 0; creating the array here also
            // lets onDateSelected write into mDates.
            if (mDates == null) {
                mDates = new int[3];
            }
            RiteDateDialog.newInstance(mDates[0], mDates[1], mDates[2]).show(getSupportFragmentManager(), "date");
        });
        binding.userArea.setOnClickListener(view -> {
            // The first tap loads and parses the region file, and that load opens the picker
            // itself once it is done.
            if (mList == null || mList.size() == 0) {
                initAreaData();
            } else {
                showCityPickerDialog();
            }
        });
    }

    /**
     * Builds a comma-separated label and the three codes from the picked indices; getGrandChildren
     * of a province holds its cities, and of a city its areas. Example: a province whose city list
     * has 3 entries with city index 5 gives the label "Name," with empty city and area codes, and
     * sends "code,," as type 4.
     */
    @Override
    public void onAreaPicked(int province, int city, int area) {
        String areaStr = mList.get(province).getName() + ",";
        String pId = mList.get(province).getCode();
        String cId = "";
        String aId = "";
        if (mList.get(province).getGrandChildren().size() > city) {
            areaStr += mList.get(province).getGrandChildren().get(city).getName() + ",";
            cId = mList.get(province).getGrandChildren().get(city).getCode();
        }
        // The same city guard comes first, so a missing city leaves the area empty too.
        if (mList.get(province).getGrandChildren().size() > city
                && mList.get(province).getGrandChildren().get(city).getGrandChildren().size() > area) {
            areaStr += mList.get(province).getGrandChildren().get(city).getGrandChildren().get(area).getName();
            aId = mList.get(province).getGrandChildren().get(city).getGrandChildren().get(area).getCode();
        }
        // Stored so that reopening the picker starts at this selection.
        this.pId = pId;
        this.cId = cId;
        this.aId = aId;
        binding.userArea.setText(areaStr);
        updateUserInfo(4, pId + "," + cId + "," + aId);
    }

    @Override
    public void onGenderSelected(int gender) {
        binding.userSex.setText(getSex(gender));
        // Type 2 sends the raw gender number, the same value getSex renders.
        updateUserInfo(2, String.valueOf(gender));
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Month arrives 1-based, matching formatDateNumber's output, which is why Calendar gets
        // month - 1 below.
        mDates[0] = year;
        mDates[1] = month;
        mDates[2] = day;
        binding.userBirth.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));

        // Only year, month and day are set, so the time of day comes from the current clock; the
        // server receives epoch millis as type 3.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        updateUserInfo(3, String.valueOf(calendar.getTimeInMillis()));
    }

    @Override
    public void onInfoCompleted(String s) {
        binding.userNick.setText(s);
        // Type 1 sends the nickname as entered in the dialog.
        updateUserInfo(1, s);
    }

    @Override
    public void onItemSelected(boolean isCamera) {
        // The camera path must store imageUri before starting, because the camera result intent is
        // not read and the crop step uses this field.
        if (isCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = FileUtils.getFileUri(this, MediaUtils.getImageFile(this));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
        } else {
            // The gallery path gets its URI back in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored and the previous avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.CAMERA_REQUEST_CODE:
                    // Each crop writes to a new randomly named temp file.
                    saveFile = MediaUtils.getImageTempFile(MediaUtils.getRandomImageName());
                    gotoCropImage(imageUri, saveFile);
                    break;
                case Constants.GALLERY_REQUEST_CODE:
                    if (intent != null) {
                        imageUri = intent.getData();
                        saveFile = MediaUtils.getImageTempFile(MediaUtils.getRandomImageName());
                        gotoCropImage(imageUri, saveFile);
                    }
                    break;
                case Constants.CROP_REQUEST_CODE:
                    // Both routes end in compressorFile; getQnToken shows the loading state itself
                    // and calls it after the token arrives.
                    if (mUploadToken == null) {
                        getQnToken();
                    } else {
                        showLoading();
                        compressorFile();
                    }
                    break;
            }
        }
    }

    /**
     * Tries a system crop activity that writes a 100x100 square JPEG into file. If building or
     * starting it throws, for example when no activity handles the action, UCrop is used instead
     * with a 1:1 ratio capped at 200x200. Both report back under CROP_REQUEST_CODE.
     */
    private void gotoCropImage(Uri uri, File file) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // X方向上的比例
            intent.putExtra("aspectX", 1);
            // Y方向上的比例
            intent.putExtra("aspectY", 1);
            // 裁剪区的宽
            intent.putExtra("outputX", 100);
            // 裁剪区的高
            intent.putExtra("outputY", 100);
            // 是否使用缩放
            intent.putExtra("scale", true);
            // 不直接将信息保存在intent中，单机内存可能会引起OOM异常
            intent.putExtra("return-data", false);
            Uri output = FileUtils.getFileUri(this, file);
            // Each activity that can handle the crop is granted read and write access to the
            // output URI, since it writes the result there.
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : resolveInfoList) {
                this.grantUriPermission(info.activityInfo.packageName, output, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, Constants.CROP_REQUEST_CODE);
        } catch (Exception e) {
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setToolbarColor(Color.BLACK);
            options.setStatusBarColor(Color.BLACK);
            options.setToolbarWidgetColor(Color.WHITE);
            options.setFreeStyleCropEnabled(true);
            // UCrop takes a plain file URI for its output.
            UCrop.of(uri, Uri.fromFile(file))
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(200, 200)
                    .start(this, Constants.CROP_REQUEST_CODE);
        }
    }

    /**
     * Shows the default image when loading mAvatarImage fails.
     */
    private void loadImage() {
        //加载头像
        Glide.with(this)
                .load(mAvatarImage)
                .error(R.mipmap.ic_default_image_small)
                .into(binding.userInfoAvatar);
    }

    /**
     * 初始化地址数据
     */
    private void initAreaData() {
        // Reads the whole asset on an io thread and parses it with Gson into the region tree, then
        // replaces mList and opens the picker on the main thread. A read or parse error is only
        // printed, so mList stays empty and the next tap tries again.
        addDisposable(Observable.create(emitter -> {
                    StringBuilder builder = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("region.json")))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    }
                    String json = builder.toString();
                    // The TypeToken keeps the generic element type so Gson builds AreaBean objects
                    // instead of maps.
                    ArrayList<AreaBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<AreaBean>>() {
                    }.getType());
                    emitter.onNext(list);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    // Cleared before filling so that a reload does not duplicate entries.
                    mList.clear();
                    mList.addAll((List<AreaBean>) o);
                    showCityPickerDialog();
                }, Throwable::printStackTrace)
        );
    }

    private void showCityPickerDialog() {
        CityPickerDialog.newInstance(mList, pId, cId, aId).show(getSupportFragmentManager(), "area_picker");
    }

    /**
     * 获取Token
     */
    private void getQnToken() {
        // Loading stays visible on success because compression and upload continue the flow; only
        // failure hides it here.
        showLoading();
        addDisposable(HttpClient.getHttpService().getQnToken(1, "avatar")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Cached so that later crops skip this request.
                    mUploadToken = response.getData();
                    compressorFile();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.upload_failed_retry));
                }));
    }

    /**
     * 压缩图片并上传
     */
    private void compressorFile() {
        // Compresses saveFile off the main thread into a temp file resolved from the source file's
        // name and wraps it for upload. If that file already exists as a regular file, it is used
        // as it is without compressing. When compression leaves no file, the IOException leads to
        // the read error toast.
        addDisposable(Observable.just(saveFile)
                .map(src -> {
                    File optimize = MediaUtils.getImageTempFile(src.getName());
                    if (optimize.exists() && optimize.isFile()) {
                        return new QnFileBean(optimize);
                    }
                    ImageCompress.samplingRateCompress(src.getPath(), optimize);
                    if (optimize.exists() && optimize.isFile()) {
                        return new QnFileBean(optimize);
                    }
                    throw new IOException();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadFile, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_file_error));
                }));
    }

    /**
     * 上传文件
     */
    private void uploadFile(QnFileBean fileBean) {
        // On success the uploaded path becomes the avatar and is sent as type 0; loadImage runs
        // only after the server accepts that update.
        QNUtils.uploadFile(fileBean, mUploadToken, new OnUploadCallback() {
            @Override
            protected void onSuccess(String key, String path) {
                mAvatarImage = path;
                updateUserInfo(0, path);
            }

            @Override
            protected void onFailed() {
                hideLoading();
                Toaster.showToast(getString(R.string.upload_failed_retry));
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param type 更新类型
     * @param s    所需数据
     */
    private void updateUserInfo(int type, String s) {
        // Shared by every edit. A response code other than 0 becomes a RequestException inside
        // map, so it reaches the error consumer rather than the success one. Success hides
        // loading, marks the result OK and shows the server message, and type 0 also reloads the
        // avatar.
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .updateUserInfo(type, s)
                .map(response -> {
                    if (response.getCode() != 0) {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                    return response.getMsg();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    hideLoading();
                    setResult(RESULT_OK);
                    Toaster.showToast(message);
                    if (type == 0) {
                        loadImage();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        UserInfoActivity.this.hideLoading();
                        UserInfoActivity.this.onRequestFailed(code, message);
                    }
                })
        );
    }

    /**
     * 把生日字符串转换为数字
     *
     * @param strDate 生日字符串
     * @return int[]
     */
    public static int[] formatDateNumber(String strDate) {
        // Parses yyyy-MM-dd in the default locale and returns {year, month 1-12, day}, adding 1
        // because Calendar months start at 0. Any parse failure yields today. Example:
        // "1990-07-15" gives {1990, 7, 15}, while "1990年7月15日" fails at the first separator and
        // gives today.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = format.parse(strDate);
            if (date != null) {
                calendar.setTime(date);
            } else {
                calendar.setTime(new Date());
            }
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
    }

    /**
     * Maps 1 and 2 to the two gender labels; any other value, including the default 0, shows
     * nothing.
     */
    private String getSex(int sex) {
        if (sex == 1) {
            return "男";
        }
        if (sex == 2) {
            return "女";
        }
        return "";
    }

    /**
     * Reached through the dispatcher once its permissions are held; all three show methods open
     * the same picture source dialog.
     */
    void showPicture() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    void showPictureWithT() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    void showPictureWithAll() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    /**
     * Gives no explanation and asks the system again straight away.
     */
    void showReason(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Both denial outcomes show the same message and do not open the picture dialog.
     */
    void showDenied() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }

    void showNeverAskAgain() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
