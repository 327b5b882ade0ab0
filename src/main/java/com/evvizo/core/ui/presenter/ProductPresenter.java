/*
 * Fills a product card in ProductFragment and opens the product page. bindProduct writes the rate
 * text, labels and button states from one ProductListModel.ListBean. It uses buildRateSpan to give
 * the parts of the rate string different text appearances. openProductPage passes the fragment's
 * current product URL to CommonUtil.routeUrl.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.core.ui.fragment.ProductFragment;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

public class ProductPresenter extends BasePresenter<ProductFragment> {


    /**
     * 组合利率文本的样式
     */
    private SpannableString buildRateSpan(String text) {
        // Expects non-empty text ending in a one-character unit such as "%", which bindProduct
        // always appends; the final character always gets SecondRateStyle.
        SpannableString span = new SpannableString(text);
        int last = span.length();

        // For a single rate, "2.88%" gets FirstRateStyle on 0-4 ("2.88") and SecondRateStyle on
        // 4-5 ("%").
        if (!text.contains("+")) {
            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.FirstRateStyle), 0, last - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.SecondRateStyle), last - 1, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The prefix length equals the index of the first "+". For "2.88%+1.5%", point is 5:
            // 0-4 "2.88" gets the first style, 4-5 "%" the second, 5-9 "+1.5" the third, and 9-10
            // "%" the second.
            int point = text.substring(0, text.indexOf("+")).length();

            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.FirstRateStyle), 0, point - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.SecondRateStyle), point - 1, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.ThirdRateStyle), point, last - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getInstance(), R.style.SecondRateStyle), last - 1, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public void bindProduct(ProductListModel.ListBean data) {
        // 利率显示为 基础利率% 或 基础利率%+加息利率%，例如 2.88%+1.5%
        String rate_ext = data.getRate_ext();
        String rate_init = data.getRate_init();


        // A null or empty bonus rate shows the base rate alone. Otherwise both parts are joined
        // with "+", the marker that buildRateSpan splits on.
        if (rate_ext == null || rate_ext.equals("")) {
            String init = rate_init + "%";
            getV().mTvRate.setText(buildRateSpan(init));
        } else {
            String init = rate_init + "%";
            String ext = rate_ext + "%";
            getV().mTvRate.setText(buildRateSpan(init + "+" + ext));
        }

        getV().mTvRateName.setText(data.getText_top());

        // INVISIBLE keeps the benefit label's space, so the layout does not shift when there is no
        // text.
        if (data.getActive_info().equals("")) {
            getV().mTvWeal.setVisibility(View.INVISIBLE);
        } else {
            getV().mTvWeal.setVisibility(View.VISIBLE);
        }
        getV().mTvWeal.setText(data.getActive_info());
        getV().mTvProductLeft.setText(data.getTextdown_left());
        getV().mTvProductMiddle.setText(data.getTextdown_middle());
        getV().mTvProductRight.setText(data.getTextdown_right());
        String is_out_open = data.getIs_out_open();
        String is_open = data.getIs_open();


        //设置是否显示中间转出时间
        if (is_out_open.equals("1")) {
            getV().mBtTurnOut.setVisibility(View.VISIBLE);
            getV().mLine.setVisibility(View.VISIBLE);

        } else {
            getV().mBtTurnOut.setVisibility(View.GONE);
            getV().mLine.setVisibility(View.GONE);
        }


        // An open product gets an enabled button whose label depends on whether turning out is
        // also offered. Otherwise the button shows the start time and is disabled.
        if (is_open.equals("1")) {
            if (is_out_open.equals("1")) {
                getV().mBtTurnIn.setText("转入");
                getV().mBtTurnIn.setEnabled(true);
            } else {
                getV().mBtTurnIn.setText("立即转入");
                getV().mBtTurnIn.setEnabled(true);
            }
        } else {
            getV().mBtTurnIn.setText(data.getTime_start());
            getV().mBtTurnIn.setEnabled(false);
        }

    }

    public void openProductPage() {

        Intent intent = new Intent();
        Logger.e("ProductPresenter", "ProductPresenter.startActivity：" + getV().product.getUrl());
        intent.putExtra("web_params", getV().product.getUrl());

        // Either branch hands the product URL to CommonUtil.routeUrl with the fragment's context.
        if (!getV().product.getProduct_name().equals("活期")) {

            CommonUtil.routeUrl(getV().getContext(), getV().product.getUrl());
        } else {
            CommonUtil.routeUrl(getV().getContext(), getV().product.getUrl());
        }

    }
}
