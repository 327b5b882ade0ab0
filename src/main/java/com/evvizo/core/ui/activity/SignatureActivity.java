/*
 * Collects a handwritten signature, saves it as a JPEG in app-private storage, uploads it through
 * SignaturePresenter, and returns a result URL to the caller. Confirm draws the SignatureView into
 * a bitmap and writes it to signatureFile. Cancel clears both the strokes and the file. Submit
 * uploads only when signatureFile is set and the agreement checkbox is selected. On success, the
 * stored page URL gains the returned paths as query parameters and is sent back with RESULT_OK.
 */
package com.evvizo.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.SignatureView;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UploadSignModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.presenter.SignaturePresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.signature_view)
    SignatureView mSignatureView;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.iv_agreed)
    ImageView mIvAgreed;
    @BindView(R.id.tv_agreed)
    TextView mTvAgreed;
    @BindView(R.id.ll_agreed)
    LinearLayout mLlAgreed;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Holds the last confirmed signature image. It is null until confirm succeeds and is reset to
     * null by cancel, and submit treats null as not signed.
     */
    private File signatureFile;
    private String pageUrl;

    /**
     * Uses the application context. The Bundle is attached even when url is empty, so initData
     * still finds extras and falls back to the empty default.
     */
    public static Intent createIntent(String url) {
        Intent intent = new Intent(JinrApp.getInstance(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    public SignaturePresenter createPresenter() {
        return new SignaturePresenter();
    }

    /**
     * 把给定的View变成bitmap
     */
    public Bitmap captureView(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out
        // when this runs.
        int width = view.getWidth();
        int height = view.getHeight();// 获取控件长宽

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);// 将View内容画到画布上
        return bitmap;
    }

    /**
     * 保存bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        // Only one signature file is kept: the previous image is deleted before a new one is
        // written, so repeated confirms do not pile up files in getFilesDir().
        if (signatureFile != null && signatureFile.exists()) {
            //已经生成过图片，删除旧图片
            signatureFile.delete();
        }
        //生成新图片
        signatureFile = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(signatureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not compress or flush threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "鲸鱼", "");
        // The agreement starts selected, so submit is allowed once a signature is confirmed unless
        // the user toggles it off.
        mIvAgreed.setSelected(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "手写签名");
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageUrl = getIntent().getExtras().getString("url", "");
        }
    }

    @OnClick({R.id.tv_protocol, R.id.btn_submit, R.id.btn_cancel, R.id.btn_confirm, R.id.ll_agreed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                CommonUtil.routeUrl(this, "https://agreement.example/index.html#/agreement/serviceAgreement");//跳转到服务协议
                break;
            case R.id.btn_confirm:
                // An empty pad is not captured, so signatureFile keeps its earlier value.
                if (mSignatureView.hasStrokes()) {
                    Bitmap bitmap = captureView(mSignatureView);
                    saveBitmap(bitmap);
                } else {
                    ToastUtils.showToast("请先签名");
                }
                break;
            case R.id.btn_cancel:
                mSignatureView.clear();
                // Deleting and nulling the file makes submit refuse until a new signature is
                // confirmed.
                if (signatureFile != null && signatureFile.exists()) {
                    signatureFile.delete();
                    signatureFile = null;
                }
                break;
            case R.id.ll_agreed:
                mIvAgreed.setSelected(!mIvAgreed.isSelected());
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    //提交签名
    private void submit() {
        // Both the saved file and the selected checkbox are required; if either is missing, the
        // refusal toast is shown instead of calling the presenter.
        if (signatureFile != null && mIvAgreed.isSelected()) {
            ((SignaturePresenter) getPresenter()).uploadSignature(signatureFile, new ResultCallback<UploadSignModel>() {

                @Override
                public void onSuccess(UploadSignModel result) {
                    if (!TextUtils.isEmpty(pageUrl)) {
                        // The separator depends on whether a query already exists: "page" becomes
                        // "page?relative_path=r&absolute_path=a", while "page?x=1" becomes
                        // "page?x=1&relative_path=r&absolute_path=a". An empty pageUrl is left
                        // unchanged.
                        if (pageUrl.contains("?")) {
                            pageUrl += "&relative_path=" + result.getRelative_path() + "&absolute_path=" + result.getAbsolute_path();
                        } else {
                            pageUrl += "?relative_path=" + result.getRelative_path() + "&absolute_path=" + result.getAbsolute_path();
                        }
                    }
                    Intent intent = new Intent();
                    Logger.info("TAG", "=====>  url = " + pageUrl);
                    intent.putExtra("url", pageUrl);
                    // The caller receives the possibly extended URL under "url" together with
                    // RESULT_OK, and then the activity closes.
                    SignatureActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Exception error) {
                }
            });
        } else {
            ToastUtils.showToast("个人手写签名未完成或服务协议未同意，暂时无法提交");
        }

    }
}
