/*
 * Binds FeedbackDetailActivity's image and text views. The constructor runs the base binding first
 * and then looks up each required view by id in the source, casting it into the target's field.
 * unbind runs the base unbind and then clears both fields.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class FeedbackDetailActivity_ViewBinding<T extends FeedbackDetailActivity> extends BaseActivity_ViewBinding<T> {
    public FeedbackDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so its fields can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.mIvPhoto = null;
        target.mTvContent = null;
    }
}
