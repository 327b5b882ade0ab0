package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bound card, from its inside link, and its change: the trade password (a wrong one is
 * refused by the server), photos of the ID card from the camera, the audit sent, then urged.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeBankCardActivityTest {

    @Test
    public void theCardIsShownThenItsChangeGoesToAuditWithTheIdPhotos() throws Exception {
        Account.create();
        PrefsStore.putValue("is_bind_card", "1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.routeUrl(host, "inside://user_bindcard_info");
        Intent card = Screens.waitForNext(host, 20000);
        BankActivity bank = Screens.start(card);
        assertEquals("中国农业银行", bank.mTvBankName.getText().toString());
        assertEquals("0001", bank.mTvCardNum.getText().toString());
        Account.tap(bank.mCgUnBind);

        ChangeBankCardActivity change = Screens.start(shadowOf(bank).getNextStartedActivity());
        change.mDpvPwd.setText("654321");
        change.mCbProtocol.setChecked(true);
        assertTrue(change.mSbtSure.isEnabled());
        Account.tap(change.mSbtSure);
        assertNull(Screens.waitForNext(change, 2000));
        assertTrue(change.mSbtSure.isEnabled());
        change.mDpvPwd.setText(Account.TRADE_PASSWORD);
        Account.tap(change.mSbtSure);
        Intent photos = Screens.waitForNext(change, 20000);
        assertEquals(CommitIdPhotoActivity.class.getName(), photos.getComponent().getClassName());

        shadowOf(JinrApp.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        CommitIdPhotoActivity commit = Screens.start(photos);
        photograph(commit, commit.mTvPositiveAdd, true);
        assertEquals(View.VISIBLE, commit.mTvPositiveAgain.getVisibility());
        photograph(commit, commit.mTvOppositeAdd, false);
        assertTrue(commit.mSbtSure.isEnabled());
        Account.tap(commit.mSbtSure);
        assertTrue(waitUntil(commit::isFinishing, 20000));

        assertTrue(waitUntil(() -> change.mTvState.getText().toString().endsWith("成功提交更换银行卡申请"), 20000));
        assertEquals(View.VISIBLE, change.mRlBottom.getVisibility());
        assertTrue(bank.isFinishing());
        Account.tap(change.mTvUrgent);
        assertTrue(waitUntil(() -> "催办成功，我们将为您加急处理".equals(change.mTvUrgent.getText().toString()), 20000));
        assertTrue(change.isUrged);
    }

    @Test
    public void anAlbumFileThatIsNoPictureOrHasNoTypeLeavesTheSidesPicture() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        CommitIdPhotoActivity commit = Screens.start(new Intent(JinrApp.getInstance(), CommitIdPhotoActivity.class));
        commit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/front.jpg")));
        assertEquals("/sdcard/front.jpg", commit.positivePath);
        commit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/file/notes.txt")));
        assertEquals("/sdcard/front.jpg", commit.positivePath);
        // a file manager's answer: a file Uri without a type
        commit.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/back.jpg"))));
        assertEquals("", commit.oppositePath);
    }

    /**
     * Takes a side's photo: the picker's camera row, then the camera's answer with a picture in
     * the file the screen named for it.
     */
    private static void photograph(CommitIdPhotoActivity commit, View add, boolean front) throws Exception {
        Account.tap(add);
        Keypad.inFront(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(commit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(front ? commit.positivePath : commit.oppositePath)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(commit).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * The device's media store, as far as the screen uses it: a file it is given is scanned, and
     * a picked item's path is its name under /sdcard.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
