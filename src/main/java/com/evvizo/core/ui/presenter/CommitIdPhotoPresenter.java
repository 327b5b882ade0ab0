/*
 * Collects two images from the camera or the gallery and uploads them as front_image and
 * back_image in one bankcard audit request. showPickerDialog turns the side being picked into
 * request codes 1 and 2 or 3 and 4. takePhoto stores the planned camera file in the activity's
 * positivePath or oppositePath before launching the camera. submitBankcardAudit recompresses
 * whichever paths it receives into the folder from getIdPhotoDir and attaches them to the
 * multipart request.
 */
package com.evvizo.core.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UnBundledModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.CommitIdPhotoActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitIdPhotoPresenter extends BasePresenter<CommitIdPhotoActivity> {
    /*
    拍照
     */
    private void takePhoto(final int requestCode) {
        // On API 23 and above, camera and storage permissions are requested at runtime.
        // RxPermissions emits a single result that is true only if all three are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                getView().rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The quoted IMG is a literal prefix followed by date and time
                                    // to the second, so two shots taken within the same second map
                                    // to the same file name.
                                    SimpleDateFormat format = new SimpleDateFormat(
                                            "'IMG'_yyyyMMdd_HHmmss");
                                    Uri uri;
                                    // Codes 1 and 2 write to positivePath; every other code writes
                                    // to oppositePath. The path is kept on the activity because
                                    // EXTRA_OUTPUT makes the camera save the full image to that
                                    // file instead of returning it in the result.
                                    if (requestCode == 1 || requestCode == 2) {
                                        getView().positivePath = Environment
                                                .getExternalStorageDirectory()
                                                + "/"
                                                + format.format(new Date(System
                                                .currentTimeMillis())) + ".jpg";
                                        uri = Uri.fromFile(new File(
                                                getView().positivePath));
                                    } else {
                                        getView().oppositePath = Environment
                                                .getExternalStorageDirectory()
                                                + "/"
                                                + format.format(new Date(System
                                                .currentTimeMillis())) + ".jpg";
                                        uri = Uri.fromFile(new File(
                                                 getView().oppositePath));
                                    }
                                    // The request code comes back with the result, so the caller
                                    // can tell which side the photo belongs to.
                                    intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    getView().startActivityForResult(
                                            intent, requestCode);
                                } else {
                                    CommonUtil.showSettingsDialog(((Context) getView()), "拍照需要获取相机权限");
                                }
                            }
                        });
            } catch (Exception e) {
                // Exceptions raised while setting up the permission request are shown as a toast.
                ToastUtils.show(e.toString());
            }
        } else {
            // Below API 23: same file naming and side choice as above, without a runtime
            // permission request.
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat format = new SimpleDateFormat(
                    "'IMG'_yyyyMMdd_HHmmss");
            Uri uri;
            if (requestCode == 1 || requestCode == 2) {
                getView().positivePath = Environment
                        .getExternalStorageDirectory()
                        + "/"
                        + format.format(new Date(System
                        .currentTimeMillis())) + ".jpg";
                uri = Uri.fromFile(new File(
                        getView().positivePath));
            } else {
                getView().oppositePath = Environment
                        .getExternalStorageDirectory()
                        + "/"
                        + format.format(new Date(System
                        .currentTimeMillis())) + ".jpg";
                uri = Uri.fromFile(new File(
                        getView().oppositePath));
            }
            intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getView().startActivityForResult(
                    intent, requestCode);
        }
    }

    /*
    从相册选择
     */
    private void pickImage(final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Only read access to storage is requested before opening the gallery.
                getView().rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    getView().startActivityForResult(intent, requestCode);
                                } else {
                                    CommonUtil.showSettingsDialog(((Context) getView()), "选择图片需要读取SD卡权限");
                                }
                            }
                        });
            } catch (Exception e) {
                ToastUtils.show(e.toString());
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            getView().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shows a bottom sheet with camera, album and cancel. requestCode 0 maps to camera 1 or album
     * 2, and any other value to camera 3 or album 4, so one code tells both side and source.
     */
    public void showPickerDialog(final int requestCode) {
        NiceDialog.init().setLayoutId(R.layout.dialog_commit_idphoto).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.tv_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (requestCode == 0) {
                            takePhoto(1);
                        } else {
                            takePhoto(3);
                        }
                        // The dialog closes right after the action starts; the permission prompt
                        // or the camera continues on its own.
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tv_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (requestCode == 0) {
                            pickImage(2);
                        } else {
                            pickImage(4);
                        }
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.5f).setShowBottom(true).setOutCancel(true).show();
    }

    /**
     * 提交
     */
    public void submitBankcardAudit(final String positivePath, final String oppositePath, final ResultCallback<UnBundledModel> callback) {
        // Only the method name goes in the JSON body; the images travel as file params on the same
        // request.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("method", "user.bankcard.audit.submit");
        } catch (JSONException e) {
            Logger.log(e);
        }
        // Tagged with the activity so the request can be cancelled by that tag.
        PostRequest originalOkGoRequest = OkGo.post("https://app-api.example/").tag(getView());

        // Each side is optional. An empty or null path skips it, and a path that cannot be decoded
        // or written is only logged. That side is left out while the request still goes ahead.
        if (!TextUtils.isEmpty(positivePath)) {
            // The image is decoded in full and re-encoded at JPEG quality 50 to shrink the upload.
            // A null bitmap means the file is missing or not a readable image.
            Bitmap bitmap = BitmapFactory.decodeFile(positivePath);
            // The file name in the cache folder is fixed, so each submit overwrites the previous
            // copy for this side.
            File file = new File(getIdPhotoDir(), "positiveFilePath.jpg");
            try {
                if (bitmap == null) {
                    throw new IOException("Cannot decode image: " + positivePath);
                }
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                // Flushed and closed before attaching, so the file is complete when the request
                // reads it.
                bos.flush();
                bos.close();
                originalOkGoRequest.params("front_image", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same steps for the second image, sent as back_image.
        if (!TextUtils.isEmpty(oppositePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(oppositePath);
            File file = new File(getIdPhotoDir(), "oppositeFilePath.jpg");
            try {
                if (bitmap == null) {
                    throw new IOException("Cannot decode image: " + oppositePath);
                }
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                bos.flush();
                bos.close();
                originalOkGoRequest.params("back_image", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // On success only the payload is passed to the caller; on error the shared handling runs
        // first, then the caller is notified.
        originalOkGoRequest.execute(new ErrorHandlingJsonCallback<BaseModel<UnBundledModel>>(jsonData, true) {
            @Override
            public void onSuccess(BaseModel<UnBundledModel> model, Call call, Response response) {
                callback.onSuccess(model.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * Returns the idPhoto folder under the app's cache directory and creates it when missing.
     * mkdir makes only this one level, which works because getCacheDir returns an existing
     * directory.
     */
    public String getIdPhotoDir() {
        String imgUrl = ((Context) getView()).getCacheDir().getPath() + "/idPhoto";
        File file = new File(imgUrl);
        if (!file.exists()) {//判断文件夹是否存在
            file.mkdir();//如果不存在则创建文件夹
        }
        return file.getPath();
    }
}
