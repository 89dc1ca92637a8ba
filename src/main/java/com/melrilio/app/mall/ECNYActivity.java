/*
 * Shows a payment QR code, its amount and an optional countdown for an order group, and lets the
 * user upload a photo of a payment voucher for that group. init reads the order id and loads the
 * pay info. A camera or gallery pick then flows through onActivityResult, getQnToken (only while
 * no token is held), compressorFile, uploadFile and uploadCertification, and each step starts the
 * next one on success. imageUri and mUploadToken carry state between these asynchronous steps.
 * Permission checks go through ECNYActivityPermissionsDispatcher, which calls back into the
 * package-private methods at the end of the class.
 */
package com.melrilio.app.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.melrilio.app.databinding.ActivityEcnyactivityBinding;
import com.melrilio.app.entities.OrderIdsBean;
import com.melrilio.app.entities.QnFileBean;
import com.melrilio.app.entities.QnTokenBean;
import com.melrilio.app.entities.UnpaidInfoBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.orders.OrdersActivity;
import com.melrilio.app.others.PickPicturesDialog;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.file.FileUtils;
import com.melrilio.app.utils.file.MediaUtils;
import com.melrilio.app.utils.qn.OnUploadCallback;
import com.melrilio.app.utils.qn.QNUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;

/**
 * 支付凭证上传
 */
public class ECNYActivity extends BaseActivity implements PickPicturesDialog.OnItemSelectListener {
    private ActivityEcnyactivityBinding binding;
    /**
     * Starts as the "orderInfo" extra. getOrderPayInfo replaces it with the oid the server
     * returns, and that value is the one uploadPayment later sends.
     */
    private String mOrderIds; // 订单组id
    /**
     * Fetched on the first image result and kept, so later picks on this screen skip the token
     * request.
     */
    private QnTokenBean mUploadToken; // 图片上传token
    /**
     * The image that compressorFile reads: either the camera output URI set before capture, or the
     * URI in the gallery result.
     */
    private Uri imageUri;

    //倒计时
    private Disposable mTimerDisposable;
    /**
     * Countdown length in seconds. It also caps how many ticks startTimerTask emits.
     */
    private long mLoopTime;
    /**
     * Format string for the countdown text, made from the intro text by turning "#looptime#" into
     * "%s".
     */
    private String mTimerCode;

    /**
     * Starts the screen without expecting a result. "fromOrder" stays false, so a successful
     * upload opens the orders list.
     */
    public static void startUnPaidActivity(Context context, String orderId) {
        Intent intent = new Intent(context, ECNYActivity.class);
        intent.putExtra("orderInfo", orderId);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with "fromOrder" set. After a successful upload the caller then receives
     * RESULT_OK with "freshOrder" instead of the orders list being opened.
     */
    public static void startUnPaidActivity(Activity activity,String orderId,int requestCode){
        Intent intent = new Intent(activity, ECNYActivity.class);
        intent.putExtra("orderInfo", orderId);
        intent.putExtra("fromOrder",true);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Same as the Activity overload, but the result is delivered to the fragment.
     */
    public static void startUnPaidActivity(Fragment fragment,String orderId,int requestCode){
        Intent intent = new Intent(fragment.getContext(), ECNYActivity.class);
        intent.putExtra("orderInfo", orderId);
        intent.putExtra("fromOrder",true);
        fragment.startActivityForResult(intent,requestCode);
    }
    @Override
    protected View getRoot() {
        binding = ActivityEcnyactivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Read by onBackUnPaid to choose between setting a result and opening the orders list.
     */
    private boolean fromOrder = false;

    @Override
    protected void init() {
        mOrderIds = getIntent().getStringExtra("orderInfo");
        // A missing or empty id closes the screen before any listener is set or any request is
        // sent.
        if (TextUtils.isEmpty(mOrderIds)) {
            Toaster.showToast(getString(R.string.parse_data_error));
            finish();
            return;
        }
        fromOrder = getIntent().getBooleanExtra("fromOrder",false);
        binding.titleLayout.titleTx.setText(R.string.e_cny_pay);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        binding.eCnyUploadBtn.setOnClickListener(v -> {
            // On API 33 and above the dispatcher checks camera plus media-image permissions; below
            // that it checks storage plus camera permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ECNYActivityPermissionsDispatcher.showPictureWithTWithPermissionCheck(this);
            } else {
                ECNYActivityPermissionsDispatcher.showPictureWithPermissionCheck(this);
            }
        });
        binding.eCnyCodeImage.setOnLongClickListener(v -> {
            // On Android 10 and above the save runs without a storage permission check; older
            // versions go through the dispatcher first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImage();
            } else {
                ECNYActivityPermissionsDispatcher.saveCodeImageWithPermissionCheck(this);
            }
            // Returning true consumes the long press.
            return true;
        });
        getOrderPayInfo();
    }

    @Override
    public void onItemSelected(boolean isCamera) {
        if (isCamera) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = FileUtils.getFileUri(this, MediaUtils.getImageFile(this));
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(captureIntent, Constants.CAMERA_REQUEST_CODE);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, Constants.GALLERY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick stops here, and the earlier imageUri and token are kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constants.CAMERA_REQUEST_CODE: {
                // With no token, getQnToken shows loading and continues into compressorFile.
                // Otherwise loading is shown here and compression starts at once.
                if (null == mUploadToken) {
                    getQnToken();
                } else {
                    showLoading();
                    compressorFile();
                }
                break;
            }
            case Constants.GALLERY_REQUEST_CODE: {
                // A gallery result that carries no intent is ignored.
                if (null == data) {
                    return;
                }
                imageUri = data.getData();
                if (null == mUploadToken) {
                    getQnToken();
                } else {
                    showLoading();
                    compressorFile();
                }
            }
            default:
                break;
        }
    }

    /**
     * Asks for an upload token with the arguments 1 and "rmb", stores it and continues to
     * compression. On error, loading is hidden and the token stays null, so the next pick asks
     * again.
     */
    private void getQnToken() {
        showLoading();
        this.addDisposable(HttpClient.getHttpService()
                .getQnToken(1, "rmb")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mUploadToken = response.getData();
                    compressorFile();
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.upload_failed_retry));
                }));
    }

    /**
     * Runs on the IO scheduler. It decodes imageUri into a bitmap, writes it at quality 60 to a
     * randomly named temp file, and wraps that file for upload. Any exception, or a file that is
     * missing after compression, goes to the error branch and shows the read-file error.
     */
    private void compressorFile() {
        this.addDisposable(Observable.just(imageUri)
                .map(uri -> {
                    File file = MediaUtils.getImageTempFile(MediaUtils.getRandomImageName());
                    Bitmap bitmap;
                    // try-with-resources closes the input stream as soon as decoding finishes,
                    // before compression starts.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    ImageCompress.qualityCompress(bitmap, file, 60);
                    if (file.exists() && file.isFile()) {
                        return new QnFileBean(file);
                    }
                    throw new IOException();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadFile, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_file_error));
                }));
    }

    /**
     * The loading indicator shown earlier stays up during the upload. Success passes the returned
     * url on to be recorded; failure hides loading and asks the user to retry.
     */
    private void uploadFile(QnFileBean data) {
        QNUtils.uploadFile(data, mUploadToken, new OnUploadCallback() {
            @Override
            protected void onSuccess(String key, String url) {
                uploadCertification(url);
            }

            @Override
            protected void onFailed() {
                hideLoading();
                Toaster.showToast(getString(R.string.upload_failed_retry));
            }
        });
    }

    /**
     * Records the uploaded image url as the voucher for mOrderIds. On success the screen leaves
     * through onBackUnPaid; errors are handled by onRequestFailed.
     */
    private void uploadCertification(String url) {
        showLoading();
        this.addDisposable(HttpClient.getHttpService()
                .uploadPayment(mOrderIds, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<OrderIdsBean>() {
                    @Override
                    protected void onSuccess(OrderIdsBean data) {
                        hideLoading();
                        onBackUnPaid();
                        finish();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errCode, String msg) {
                        hideLoading();
                        onRequestFailed(errCode, msg);
                    }
                }));
    }

    /**
     * Loads the QR code into eCnyCodeImage with Glide using the application context, and shows the
     * amount as "¥" followed by the value.
     */
    private void getOrderPayInfo() {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getPayStyle(mOrderIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<UnpaidInfoBean>() {
                    @Override
                    protected void onSuccess(UnpaidInfoBean data) {
                        hideLoading();
                        mOrderIds = data.getOid();
                        Glide.with(getApplicationContext())
                                .load(data.getQrcode())
                                .into(binding.eCnyCodeImage);
                        // The countdown starts only for a positive loop time. With 0, the
                        // countdown text is never filled.
                        if (data.getLooptime() > 0) {
                            // 获取倒计时
                            mLoopTime = data.getLooptime();
                            mTimerCode = data.getIntro().replace("#looptime#", "%s");
                            startTimerTask();
                        }
                        binding.eCnyAmount.setText(String.format("¥%s", data.getAmount()));
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errCode, String msg) {
                        hideLoading();
                        onRequestFailed(errCode, msg);
                    }
                }));
    }

    /**
     * Disposing any running timer first means repeated calls never run two countdowns.
     */
    private void startTimerTask() {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // interval emits 0, 1, 2, … once per second, and take(mLoopTime) stops after mLoopTime
        // ticks. Tick n shows mLoopTime - n: with 300, the first tick (after one second) shows 300
        // and the last tick (n = 299) shows 1, then the stream completes and the text stays as it
        // was.
        addDisposable(mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(mLoopTime)
                .map(aLong -> {
                    long time = mLoopTime - aLong;
                    if (time < 0) {
                        throw new Exception();
                    }
                    return CommonUtils.secondToTime(time);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> binding.eCnyCountdownTx.setText(String.format(mTimerCode, time)), e -> {
                    Toaster.showToast(getString(R.string.parse_data_error));
                    finish();
                }));
    }

    /**
     * From an order screen only a result is set; otherwise the orders list is opened with 2.
     * Either way the screen finishes.
     */
    private void onBackUnPaid() {
        if (fromOrder){
            freshOrderList();
        }else {
            OrdersActivity.startOrderActivity(this, 2);
        }
        finish();
    }

    /**
     * The "freshOrder" extra tells the caller to refresh its order list.
     */
    private void freshOrderList() {
        Intent intent = new Intent();
        intent.putExtra("freshOrder",true);
        setResult(RESULT_OK,intent);
    }

    /**
     * Saves the QR code currently shown: the image view's bitmap is written at quality 80 to a new
     * image file, which is then inserted into the album. If the drawable is not a BitmapDrawable,
     * or there is none, the exception lands in the error branch and the user sees the save-failed
     * toast.
     */
    private void saveImage() {
        showLoading();
        addDisposable(Observable.just(MediaUtils.getImageFile(this))
                .map(file -> {
                    Bitmap bitmap = ((BitmapDrawable) binding.eCnyCodeImage.getDrawable()).getBitmap();
                    if (FileUtils.saveBitmap(bitmap, file, 80)) {
                        return FileUtils.insertAlbum(this, file);
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSave -> {
                    hideLoading();
                    Toaster.showToast(isSave ? "已保存到相册" : "保存失败");
                }, e -> {
                    hideLoading();
                    Toaster.showToast("保存失败");
                }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the dispatcher, which runs the guarded action when the permissions
        // were granted.
        ECNYActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * All three show the same picker dialog under the tag "pick_picture". The dispatcher needs a
     * separate method for each permission set it guards.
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

    void saveCodeImage() {
        saveImage();
    }

    /**
     * Answers a rationale request by going straight to the system permission prompt, with no
     * explanation shown first.
     */
    void showReason(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Both the denied case and the never-ask-again case show the same media permission message.
     */
    void showDenied() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }

    void showNeverAskAgain() {
        Toaster.showToast(getString(R.string.medias_permission_error));
    }

}
