/*
 * Collects written feedback and an optional image, then submits them through FeedbackPresenter.
 * The image comes either from the camera (request code 1) or from the gallery (request code 2). A
 * camera photo is written to a timestamped file. A gallery result is turned into a file path and
 * checked by its extension, and onActivityResult shows the image with Glide. photoPath is the
 * shared state: takePhoto and the gallery branch set it, a rejected image clears it, and the
 * submit click passes it to the presenter. Clicks on the image, submit, phone and chat views all
 * go through onViewClicked, which drops rapid repeats.
 */
package com.evvizo.core.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.NoEmojiEditText;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.FeedbackPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 意见反馈填写界面
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {
    @BindView(R.id.edit_detail)
    NoEmojiEditText mEditDetail;
    @BindView(R.id.img_feedback)
    ImageView mImgFeedback;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_service_phone)
    TextView mTvServicePhone;//客服电话
    @BindView(R.id.tv_wxservice)
    TextView mTvWxservice;

    private String servicePhone;//客服电话
    /**
     * The image file to upload. It is null until a photo is taken or a valid gallery image is
     * picked, and it is empty after a rejected pick.
     */
    private String photoPath;

    /**
     * Reads the DATA column of the first row returned for the content URI. loadInBackground runs
     * the query synchronously on the calling thread. A null cursor or an empty result throws here,
     * and onActivityResult's catch absorbs that.
     */
    private String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Accepts only non-empty paths ending in .jpg, .png or .jpeg, in all lower case or all upper
     * case, that contain no ".sh" or ".py" anywhere. For example, "/sdcard/a.Jpg" fails because of
     * its mixed case. "/sdcard/my.shots/a.jpg" also fails, because ".sh" appears in the folder
     * name.
     */
    private boolean isValidImagePath(String imagePath) {
        boolean isValidImage = false;
        if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(".sh") && !imagePath.contains(".py")
                && (imagePath.endsWith(".jpg") || imagePath.endsWith(".png") || imagePath.endsWith(".jpeg")
                || imagePath.endsWith(".JPG") || imagePath.endsWith(".PNG") || imagePath.endsWith(".JPEG"))) {
            isValidImage = true;
        }
        return isValidImage;
    }

    /**
     * Request code 2 links this pick to the gallery branch of onActivityResult.
     */
    private void pickImageFromAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On API 23 and above, read-storage permission is requested before the picker
                // opens. The raw Consumer receives the result as an Object, which accept casts to
                // Boolean. A denial opens the settings prompt instead.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer() {
                            public void onPermissionResult(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intentFromGallery = new Intent();
                                    intentFromGallery.setAction(Intent.ACTION_PICK);
                                    intentFromGallery.setType("image/*"); // 设置文件类型
                                    startActivityForResult(intentFromGallery, 2);
                                } else {
                                    CommonUtil.showSettingsDialog(FeedbackActivity.this, "选择图片需要读取SD卡权限");
                                }
                            }

                            @Override
                            public void accept(Object o) throws Exception {
                                onPermissionResult((Boolean) o);
                            }
                        });
            } catch (Exception e) {
                // Only exceptions thrown while requesting or subscribing reach this catch; they
                // are shown as a toast.
                ToastUtils.show(e.toString());
            }
        } else {
            Intent intentFromGallery = new Intent();
            intentFromGallery.setAction(Intent.ACTION_PICK);
            intentFromGallery.setType("image/*"); // 设置文件类型
            startActivityForResult(intentFromGallery, 2);
        }
    }

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Storage-write, camera and storage-read permissions are requested together, and
                // the single granted value decides whether the camera opens.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.
                        CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer() {
                            public void onPermissionResult(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intentFromCapture = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    SimpleDateFormat sdf = new SimpleDateFormat(
                                            "'IMG'_yyyyMMdd_HHmmss");
                                    // The quoted 'IMG' in the pattern is literal, so the name is
                                    // IMG_ followed by the date and the time to the second, under
                                    // external storage. Two photos taken within the same second
                                    // get the same path. The path is stored before the camera
                                    // starts so that the request-code-1 branch can load it.
                                    photoPath = Environment
                                            .getExternalStorageDirectory()
                                            + "/"
                                            +sdf.format(new Date(System
                                            .currentTimeMillis()))
                                            + ".jpg";
                                    // 下面这句指定调用相机拍照后的照片存储的路径
                                    Uri uriPath = Uri.fromFile(new File(photoPath));
                                    intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // EXTRA_OUTPUT tells the camera where to write the photo,
                                    // which is why the code-1 result never reads the returned
                                    // Intent.
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriPath);
                                    startActivityForResult(intentFromCapture, 1);
                                } else {
                                    CommonUtil.showSettingsDialog(FeedbackActivity.this, "拍照需要获取相机权限");
                                }
                            }

                            @Override
                            public void accept(Object o) throws Exception {
                                onPermissionResult((Boolean) o);
                            }
                        });
            } catch (Exception e) {
                ToastUtils.show(e.toString());
            }
        } else {
            // Below API 23 the same capture runs without a runtime permission request.
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "'IMG'_yyyyMMdd_HHmmss");
            photoPath = Environment
                    .getExternalStorageDirectory()
                    + "/"
                    + sdf.format(new Date(System
                    .currentTimeMillis()))
                    + ".jpg";
            // 下面这句指定调用相机拍照后的照片存储的路径
            Uri uriPath = Uri.fromFile(new File(photoPath));
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriPath);
            startActivityForResult(intentFromCapture, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "意见反馈界面");

        mEditDetail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = mEditDetail.getText().toString();
                // The counter shows how many characters remain out of 300; 12 typed characters
                // display 还可输入288个字.
                int Residue = 300 - content.length();
                mTvResult.setText("还可输入" + Residue + "个字");
                // Submit is enabled for any non-empty text, even whitespace only, although the
                // text sent on submit is trimmed.
                if (content.length() > 0) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        // Falls back to the given default when no "service_phone" value is stored; onViewClicked's
        // call dialog reuses the result.
        servicePhone = PrefsStore.getStringNotClear(false, "service_phone", "10000000");
        mTvServicePhone.setText("" + servicePhone);
        CommonUtil.showKeyboard(mEditDetail);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "反馈", "我的反馈");
        // The right-hand title text opens MyFeedbackActivity.
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JinrApp.getInstance(), MyFeedbackActivity.class);
                startActivity(intent);
            }
        });
    }

    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Only RESULT_OK is handled; cancelled or failed picks and captures change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            // The camera branch skips isValidImagePath, since takePhoto always builds a name
            // ending in ".jpg".
            if (requestCode == 1) {
                // 从拍照页面返回
                Glide.with(FeedbackActivity.this)
                        .load(new File(photoPath))
                        .into(mImgFeedback);
            } else if (requestCode == 2) {
                // 从图库返回
                Uri imageUri = parseImageUri(imageReturnIntent);
                if(null != imageUri) {
                    try {
                        // If getPathFromUri throws, the assignment does not happen and photoPath
                        // keeps its earlier value.
                        photoPath = getPathFromUri(imageUri);
                        Logger.error("BaseActivity", "FeedbackActivity.onActivityResult："+photoPath);
                        if (isValidImagePath(photoPath)) {
                            Glide.with(FeedbackActivity.this)
                                    .load(new File(photoPath))
                                    .into(mImgFeedback);
                        } else {
                            // Clearing the path means a later submit carries no image; the image
                            // view is not reset here.
                            photoPath = "";
                            CommonUtil.showToast(this, "您上传的图片格式不正确，请重新上传");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 转换URI，兼容老版本的图片URI
     *
     * @param data 图片Intent
     * @return  image uri
     */
    public Uri parseImageUri(Intent data) {
        Uri _uri=data.getData();
        Uri _outUri=_uri;
        String type=data.getType();
        //file:// 形式的图片URI转换成媒体库中对应的 content:// 形式
        if(_uri.getScheme().equals("file")&&type.contains("image/")){
            String _path=_uri.getEncodedPath();
            if(_path!=null) {
                // Decoding turns escapes such as %20 back into characters, so the path compares
                // equal to the stored DATA value.
                _path = Uri.decode(_path);
                ContentResolver _cr=this.getContentResolver();
                StringBuffer _buff=new StringBuffer();
                // The path is passed as a bound argument to the "(DATA=?)" selection rather than
                // placed into the SQL text.
                _buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor _cur=_cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}
                        , _buff.toString(), new String[]{_path}, null);
                int _index=0;
                int _imageID=0;
                for (_cur.moveToFirst();!_cur.isAfterLast();_cur.moveToNext()) {
                    _index=_cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    _imageID=_cur.getInt(_index);
                }
                if(_imageID!=0) {
                    _outUri = Uri.parse("content://media/external/images/media/"+_imageID);
                }
            }
        }
        return _outUri;
    }

    @OnClick({R.id.img_feedback, R.id.btn_submit, R.id.tv_service_phone, R.id.tv_wxservice})
    public void onViewClicked(View view) {
        // A fast repeat click returns before any of the four cases runs.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_feedback:
                NiceDialog.init()
                        .setLayoutId(R.layout.pop_feedback)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.tv_from_camera, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        takePhoto();
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.tv_from_album, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pickImageFromAlbum();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.5f)
                        .setOutCancel(true)
                        .show();
                break;
            case R.id.btn_submit:
                // The button stays disabled while the request is pending and is re-enabled on
                // either outcome. On success the activity finishes and the server message is shown
                // as a toast.
                mBtnSubmit.setEnabled(false);
                getPresenter().submitFeedback(mEditDetail.getText().toString().trim(), photoPath, new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        mBtnSubmit.setEnabled(true);
                        finish();
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onError(Exception e) {
                        mBtnSubmit.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_service_phone:
                // The dialog hides its top area. The left button only dismisses, and the right
                // button starts ACTION_CALL to servicePhone without dismissing the dialog.
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_double_normal)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(com.evvizo.core.dialog.ViewHolder holder, com.evvizo.core.dialog.BaseNiceDialog dialog) {
                                View rl_top = holder.getView(R.id.rl_top);
                                rl_top.setVisibility(View.GONE);

                                StateButton sbt_left = (StateButton) holder.getView(R.id.sbt_left);
                                sbt_left.setText("取消");
                                sbt_left.setTextColor(getResources().getColor(R.color.color_0C72E3));
                                sbt_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                StateButton sbt_right = (StateButton) holder.getView(R.id.sbt_right);
                                sbt_right.setText("呼叫");
                                sbt_right.setTextColor(getResources().getColor(R.color.color_0C72E3));

                                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                                tv_content.setTextColor(getResources().getColor(R.color.color_000000));
                                tv_content.setGravity(Gravity.CENTER);
                                tv_content.setText(servicePhone);

                                sbt_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                        startActivity(intent);
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .show();
                break;
            case R.id.tv_wxservice:
                PackageManager packageManager = getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launch activity, and that case shows a toast instead.
                Intent weixin = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                if (weixin != null) {
                    startActivity(weixin);
                } else {
                    ToastUtils.show("哟，赶紧下载安装微信客户端！");
                }
                break;
        }

    }
}
