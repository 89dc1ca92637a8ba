/*
 * Lets the user submit real-name certification. When the "state" extra is 0 it shows an earlier
 * result with its tip text and image; otherwise it shows a form. On the form, each ID side is
 * filled by a chain: a permission check, the picker dialog, the camera or gallery, compression on
 * an io thread, then an upload whose returned URL is kept. The upload token is fetched on first
 * need and cached in mUploadToken. isFront, set on each photo tap, decides which URL field and
 * preview the next finished upload fills. Submit sends both URLs with the name and card, then
 * returns RESULT_OK to the launching fragment.
 */
package com.melrilio.app.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.album.ImageCompress;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityCertificationBinding;
import com.melrilio.app.entities.QnFileBean;
import com.melrilio.app.entities.QnTokenBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.PickPicturesDialog;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.file.FileUtils;
import com.melrilio.app.utils.file.MediaUtils;
import com.melrilio.app.utils.qn.OnUploadCallback;
import com.melrilio.app.utils.qn.QNUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import permissions.dispatcher.PermissionRequest;

public class CertificationActivity extends BaseActivity implements PickPicturesDialog.OnItemSelectListener {

    /**
     * Launches through the fragment so that the fragment's onActivityResult receives reqCode. The
     * three extras are read back in init under the same keys "state", "stateInfo" and
     * "stateImage".
     */
    public static void startCertificationActivity(Fragment fragment, String tips, String image, int state, int reqCode) {
        Intent intent = new Intent(fragment.requireContext(), CertificationActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("stateInfo", tips);
        intent.putExtra("stateImage", image);
        fragment.startActivityForResult(intent, reqCode);
    }

    private ActivityCertificationBinding binding;

    /**
     * Holds the camera target or the picked gallery image. It is set before the camera launches
     * and read in compressorFile after the result arrives.
     */
    private Uri imageUri;
    /**
     * Null until the first getQnToken succeeds; after that, later photos skip the token request.
     */
    private QnTokenBean mUploadToken;
    /**
     * Upload URLs of the two sides; both must be non-empty before submit will send them.
     */
    private String mFrontUrl, mBackUrl;
    /**
     * Set on each tap but read only when an upload finishes, so it steers that upload's URL into
     * mFrontUrl or mBackUrl.
     */
    private boolean isFront;

    @Override
    protected View getRoot() {
        // The binding is created here and used by init, so getRoot must run before init.
        binding = ActivityCertificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {

        binding.titleLayout.titleTx.setText(R.string.real_name_certification);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        // Only state 0 shows the result view. A missing extra defaults to -1 and, like any other
        // value, shows the form. The listeners below are attached in both cases.
        if (getIntent().getIntExtra("state", -1) == 0) {
            binding.certificationLayout.setVisibility(View.GONE);
            binding.certificationResultLayout.setVisibility(View.VISIBLE);
            String tips = getIntent().getStringExtra("stateInfo");
            // A null tip text becomes empty text.
            binding.certificationResultTx.setText(tips == null ? "" : tips);
            String image = getIntent().getStringExtra("stateImage");
            // The image load is skipped for a null or empty URL; a failed load shows the default
            // small image.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(getApplicationContext())
                        .load(image)
                        .error(R.mipmap.ic_default_image_small)
                        .into(binding.certificationResultImage);
            }
        } else {
            binding.certificationLayout.setVisibility(View.VISIBLE);
            binding.certificationResultLayout.setVisibility(View.GONE);
        }

        binding.certificationFrontImage.setOnClickListener(v -> {
            isFront = true;
            // On API 33 and above the check asks for CAMERA and READ_MEDIA_IMAGES; below that it
            // asks for the storage pair and CAMERA.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CertificationActivityPermissionsDispatcher.showPictureWithTWithPermissionCheck(CertificationActivity.this);
            } else {
                CertificationActivityPermissionsDispatcher.showPictureWithPermissionCheck(CertificationActivity.this);
            }
        });

        binding.certificationBackImage.setOnClickListener(v -> {
            isFront = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CertificationActivityPermissionsDispatcher.showPictureWithTWithPermissionCheck(CertificationActivity.this);
            } else {
                CertificationActivityPermissionsDispatcher.showPictureWithPermissionCheck(CertificationActivity.this);
            }
        });

        binding.certificationSubmitBtn.setOnClickListener(v -> {

            // Checks run in order: front photo, back photo, name, card. The first failure shows a
            // toast and stops; for the text fields it also moves focus to the empty field.
            if (TextUtils.isEmpty(mFrontUrl)) {
                Toaster.showToast("请上传身份证正面照");
                return;
            }

            if (TextUtils.isEmpty(mBackUrl)) {
                Toaster.showToast("请上传身份证背面照");
                return;
            }

            // trim makes a name of only spaces count as empty.
            String name = binding.certificationNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                binding.certificationNameEt.requestFocus();
                Toaster.showToast(getString(R.string.input_name_hint));
                return;
            }

            String card = binding.certificationCardEt.getText().toString().trim();
            if (TextUtils.isEmpty(card)) {
                binding.certificationCardEt.requestFocus();
                Toaster.showToast(getString(R.string.input_ic_card_hint));
                return;
            }

            uploadCertification(name, card);
        });
    }

    private void uploadCertification(String name, String card) {
        showLoading();

        // A response with a non-zero code becomes a RequestException inside map, so it ends in the
        // HttpError consumer rather than the success branch. A zero code passes the server message
        // on to be shown as a toast.
        addDisposable(HttpClient
                .getHttpService()
                .uploadCertification(mFrontUrl, mBackUrl, name, card)
                .map(response -> {
                    if (response.getCode() != 0) {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                    return response.getMsg();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideLoading();
                    Toaster.showToast(s);
                    // RESULT_OK tells the launching fragment that the submission was accepted.
                    setResult(RESULT_OK);
                    finish();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Request code 10 means a camera capture and 11 means a gallery pick. onActivityResult
     * switches on these same constants.
     */
    @Override
    public void onItemSelected(boolean isCamera) {
        // The camera writes into imageUri through EXTRA_OUTPUT, so its result needs no Intent
        // data. The gallery returns the picked URI in the result Intent instead.
        if (isCamera) {
            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = MediaUtils.getImageFile(this);
            imageUri = FileUtils.getFileUri(this, imageFile);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(imageIntent, Constants.CAMERA_REQUEST_CODE);
        } else {
            Intent imageIntent = new Intent(
                    Intent.ACTION_PICK,/**Action is pick*/
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);/** Mention the folder name to pick the media from*/
            startActivityForResult(imageIntent, Constants.GALLERY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.CAMERA_REQUEST_CODE:
                    // Without a cached token, getQnToken fetches one and continues to
                    // compressorFile itself. With a token, loading is shown here because
                    // compressorFile does not show it.
                    if (mUploadToken == null) {
                        getQnToken();
                    } else {
                        showLoading();
                        compressorFile();
                    }
                    break;
                case Constants.GALLERY_REQUEST_CODE:
                    // A null result Intent from the gallery leaves imageUri and the loading state
                    // unchanged.
                    if (data != null) {
                        imageUri = data.getData();
                        if (mUploadToken == null) {
                            getQnToken();
                        } else {
                            showLoading();
                            compressorFile();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The loading shown here stays up through compression and upload. It is hidden by an error
     * branch here or in compressorFile, or by an uploadFile callback.
     */
    private void getQnToken() {
        showLoading();

        addDisposable(HttpClient
                .getHttpService()
                .getQnToken(1, "ident")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The token is stored before compressing so the next photo reuses it.
                    mUploadToken = response.getData();
                    compressorFile();
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.upload_failed_retry));
                }));
    }

    /**
     * 压缩图片
     */
    private void compressorFile() {

        // Reads imageUri at subscription time and decodes the stream into a bitmap. It then writes
        // a compressed copy to a new temp file with a random name, all on an io thread.
        addDisposable(Observable
                .just(imageUri)
                .map(uri -> {
                    File file = MediaUtils.getImageTempFile(MediaUtils.getRandomImageName());
                    Bitmap bm;
                    // try-with-resources closes the stream once decoding ends, even if decoding
                    // throws.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                    ImageCompress.qualityCompress(bm, file, 60);
                    // A missing output file becomes an IOException. The error branch then hides
                    // loading and shows the read-file toast instead of uploading.
                    if (file.exists() && file.isFile()) {
                        return new QnFileBean(file);
                    } else {
                        throw new IOException();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qnFile -> {
                    // Runs on the main thread; the uploadFile callbacks are what hide loading.
                    uploadFile(qnFile);
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_file_error));
                }));
    }

    private void uploadFile(QnFileBean fileBean) {

        // The callback reads isFront when the upload completes, so whichever side was last tapped
        // receives the URL and preview.
        QNUtils.uploadFile(fileBean, mUploadToken, new OnUploadCallback() {
            @Override
            protected void onSuccess(String key, String url) {
                hideLoading();
                if (isFront) {
                    mFrontUrl = url;
                    // The preview loads the uploaded URL rather than the local file.
                    Glide.with(getApplicationContext())
                            .load(url)
                            .into(binding.certificationFrontImage);
                } else {
                    mBackUrl = url;
                    Glide.with(getApplicationContext())
                            .load(url)
                            .into(binding.certificationBackImage);
                }
            }

            @Override
            protected void onFailed() {
                // On failure neither URL changes, so an earlier upload for that side stays in
                // place.
                hideLoading();
                Toaster.showToast(getString(R.string.upload_failed_retry));
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results reach the dispatcher, which maps request codes 0 to 2 back to the matching show
        // method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CertificationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // NOTE: delegate the permission handling to generated method
    }

    /**
     * All three entry points open the same picker dialog; they differ only in which permission set
     * the dispatcher checked first.
     */
    void showPictureWithAll() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    void showPictureWithT() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    void showPicture() {
        PickPicturesDialog.newInstance().show(getSupportFragmentManager(), "pick_picture");
    }

    /**
     * Continues straight to the system permission request without showing any explanation.
     */
    void showReason(PermissionRequest request) {
        request.proceed();
    }

    /**
     * A denial and never-ask-again show the same toast.
     */
    void showDenied() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }

    void showNeverAskAgain() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }
}
