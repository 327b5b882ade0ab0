package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.ui.Accounts;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback: text and a camera photo sent, then found in the user's feedback list and its details. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackWithAPhotoIsSentListedAndShown() throws Exception {
        Accounts.loggedIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = Screens.start(new Intent(app, FeedbackActivity.class));
        assertFalse(feedback.mBtnSubmit.isEnabled());

        Account.tap(feedback.mImgFeedback);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_camera).performClick();
        Intent camera = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);

        // blanks alone enable the button, but the text sent is empty and is refused
        feedback.mEditDetail.setText("   ");
        Account.tap(feedback.mBtnSubmit);
        assertTrue(Screens.waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(feedback.isFinishing());

        feedback.mEditDetail.setText("转出到账慢");
        assertEquals("还可输入295个字", feedback.mTvResult.getText().toString());
        Account.tap(feedback.mBtnSubmit);
        assertTrue(Screens.waitUntil(feedback::isFinishing, 20000));

        feedback.getCommonRightText().performClick();
        MyFeedbackActivity mine = Screens.start(shadowOf(feedback).getNextStartedActivity());
        assertTrue(Screens.waitUntil(() -> mine.feedbackList.size() == 1, 20000));
        Account.row(mine.mRcv, 0).performClick();
        FeedbackDetailActivity detail = Screens.start(shadowOf(mine).getNextStartedActivity());
        assertTrue(Screens.waitUntil(() -> "转出到账慢".equals(detail.mTvContent.getText().toString()), 20000));
        assertEquals(View.VISIBLE, detail.mIvPhoto.getVisibility());
    }
}
