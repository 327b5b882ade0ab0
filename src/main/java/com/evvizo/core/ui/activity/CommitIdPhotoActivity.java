/*
 * Lets the user choose a front and a back ID card image, previews each, and submits both file
 * paths through the presenter. Clicks on the add or again labels ask the presenter to show a
 * picker for one side, and the picked result comes back through onActivityResult. The two path
 * fields are the shared state: the confirm button is enabled only while both are non-empty, and
 * each accepted result reapplies that check. Confirming disables the button, submits, and on
 * success posts a PhoneEvent carrying the response logid to the bus before closing the screen.
 */
package com.evvizo.core.ui.activity;

import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.event.PhoneEvent;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.model.UnBundledModel;
import com.evvizo.core.ui.presenter.CommitIdPhotoPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import java.io.File;

/**
 * 上传身份证照片和上传反面
 */
public class CommitIdPhotoActivity extends BaseActivity<CommitIdPhotoPresenter> {
    /**
     * These view fields are assigned by CommitIdPhotoActivity_ViewBinding and set back to null in
     * its unbind.
     */
    @BindView(R.id.img_positive)
    public ImageView mImgPositive;
    @BindView(R.id.tv_positive_add)
    public TextView mTvPositiveAdd;
    @BindView(R.id.tv_positiveAgain)
    public TextView mTvPositiveAgain;
    @BindView(R.id.img_opposite)
    public ImageView mImgOpposite;
    @BindView(R.id.tv_opposite_add)
    public TextView mTvOppositeAdd;
    @BindView(R.id.tv_oppositeAgain)
    public TextView mTvOppositeAgain;
    @BindView(R.id.sbt_sure)
    public StateButton mSbtSure;

    /**
     * Absolute file paths of the front and back images, where an empty string means not chosen
     * yet. Codes 1 and 3 in onActivityResult load these without setting them, so they must already
     * hold the path when those results arrive.
     */
    public String positivePath = "";
    public String oppositePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_idphoto;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names this page for GrowingIO analytics.
        GrowingIO.getInstance().setPageName(this, "上传身份证照片界面");
    }


    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "上传身份证", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed result changes nothing, leaving both previews and both paths as
        // they were.
        if (resultCode == RESULT_OK) {
            // Codes 1 and 3 show the stored front or back path; codes 2 and 4 take the image from
            // the returned intent instead.
            if (requestCode == 1) {
                Glide.with(this)
                        .load(new File(positivePath))
                        .into(mImgPositive);
                mTvPositiveAdd.setVisibility(View.GONE);
                mTvPositiveAgain.setVisibility(View.VISIBLE);
                // For example, a set front path with the back still empty keeps the button
                // disabled until the back is chosen.
                if (TextUtils.isEmpty(positivePath) || TextUtils.isEmpty(oppositePath)) {
                    mSbtSure.setEnabled(false);
                } else {
                    mSbtSure.setEnabled(true);
                }
            } else if (requestCode == 3) {
                Glide.with(this)
                        .load(new File(oppositePath))
                        .into(mImgOpposite);
                mTvOppositeAdd.setVisibility(View.GONE);
                mTvOppositeAgain.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(positivePath) || TextUtils.isEmpty(oppositePath)) {
                    mSbtSure.setEnabled(false);
                } else {
                    mSbtSure.setEnabled(true);
                }
            } else if (requestCode == 2) {
                // Codes 2 and 4 resolve the returned Uri to a file path, and the path is stored
                // only if isImageFile accepts it.
                Uri uri = getImageUriFromIntent(intent);
                if (uri == null)
                    return;
                // Any failure while resolving the path is only printed, leaving the path, preview
                // and button unchanged.
                try {
                    String path = getImagePathFromUri(uri);
                    Logger.e("CommitIdPhotoActivity", "FeedbackActivity.onActivityResult：" + path);
                    if (isImageFile(path)) {
                        positivePath = path;
                        Glide.with(this)
                                .load(new File(positivePath))
                                .into(mImgPositive);
                        mTvPositiveAdd.setVisibility(View.GONE);
                        mTvPositiveAgain.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(positivePath) || TextUtils.isEmpty(oppositePath)) {
                            mSbtSure.setEnabled(false);
                        } else {
                            mSbtSure.setEnabled(true);
                        }
                    } else {
                        // A rejected file leaves the side's earlier picture in place.
                        CommonUtil.showToast(this, "您上传的图片格式不正确，请重新上传");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4) {
                // Same steps as code 2, applied to the back side.
                Uri uri = getImageUriFromIntent(intent);
                if (uri == null)
                    return;
                try {
                    String path = getImagePathFromUri(uri);
                    Logger.e("CommitIdPhotoActivity", "FeedbackActivity.onActivityResult：" + path);
                    if (isImageFile(path)) {
                        oppositePath = path;
                        Glide.with(this)
                                .load(new File(oppositePath))
                                .into(mImgOpposite);
                        mTvOppositeAdd.setVisibility(View.GONE);
                        mTvOppositeAgain.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(positivePath) || TextUtils.isEmpty(oppositePath)) {
                            mSbtSure.setEnabled(false);
                        } else {
                            mSbtSure.setEnabled(true);
                        }
                    } else {
                        CommonUtil.showToast(this, "您上传的图片格式不正确，请重新上传");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.tv_positive_add, R.id.tv_positiveAgain, R.id.tv_opposite_add, R.id.tv_oppositeAgain, R.id.sbt_sure})
    public void onViewClicked(View view) {
        // The click is skipped whenever CommonUtil.isFastClick() returns true.
        if (CommonUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_positive_add:
                // Argument 0 picks the front and -1 the back; the add and again labels of a side
                // trigger the same picker.
                getPresenter().showPickerDialog(0);
                break;
            case R.id.tv_positiveAgain:
                getPresenter().showPickerDialog(0);
                break;
            case R.id.tv_opposite_add:
                getPresenter().showPickerDialog(-1);
                break;
            case R.id.tv_oppositeAgain:
                getPresenter().showPickerDialog(-1);
                break;
            case R.id.sbt_sure:
                // The button is disabled before the request so a second tap cannot start another
                // submission; both callbacks enable it again.
                if (!TextUtils.isEmpty(positivePath) && !TextUtils.isEmpty(oppositePath)) {
                    mSbtSure.setEnabled(false);
                    getPresenter().submitBankcardAudit(positivePath, oppositePath, new ResultCallback<UnBundledModel>() {
                        @Override
                        public void onSuccess(UnBundledModel response) {
                            // Once the activity is finishing, the result is dropped without
                            // touching views or posting the event.
                            if (!isFinishing()) {
                                PhoneEvent phoneEvent = new PhoneEvent();
                                // The response logid is carried in the event's phone field for
                                // whoever subscribes to PhoneEvent on the bus.
                                phoneEvent.setPhone(response.getLogid());
                                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(phoneEvent);
                                mSbtSure.setEnabled(true);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (!isFinishing()) {
                                // On failure the exception message is shown and the user can
                                // confirm again with the same two paths.
                                ToastUtils.showCenter(e.getMessage());
                                mSbtSure.setEnabled(true);
                            }

                        }
                    });
                }
                break;
        }
    }


    // Maps a file:// image Uri to its MediaStore content:// Uri when the media store knows the file
    public Uri getImageUriFromIntent(Intent data) {
        Uri in = data.getData();
        // data.getType() gives the intent's MIME type, which is checked for "image/".
        String action = data.getType();

        if (in.getScheme().equals("file") && action != null && action.contains("image/")) {
            String rawPath = in.getEncodedPath();
            if (rawPath != null) {
                String path = Uri.decode(rawPath);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                // Zero marks no match. If several rows match, the loop leaves the _ID of the last
                // one.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur
                            .getInt(cur
                                    .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri ret = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (ret != null)
                        return ret;
                }
            }
        }

        // Other schemes, non-image types and files unknown to the media store return the Uri
        // unchanged.
        return in;
    }

    /**
     * Reads the DATA column of the first row for uri; loadInBackground runs on the calling thread.
     * A missing column or an empty cursor throws, which the catch in onActivityResult absorbs.
     */
    private String getImagePathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Accepts a non-empty path that ends in .jpg, .png or .jpeg, in all lowercase or all
     * uppercase, and contains neither ".sh" nor ".py" anywhere. For example /x/photo.Jpg is
     * rejected for its mixed case, and /x/.shots/a.jpg is rejected because the folder name
     * contains ".sh".
     */
    private boolean isImageFile(String filePath) {
        return !TextUtils.isEmpty(filePath) && !filePath.contains(".sh") && !filePath.contains(".py") && (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".jpeg") || filePath.endsWith(".JPG") || filePath.endsWith(".PNG") || filePath.endsWith(".JPEG"));
    }

    /**
     * Returns a new presenter on each call.
     */
    public CommitIdPhotoPresenter createPresenter() {
        return new CommitIdPhotoPresenter();
    }
}
