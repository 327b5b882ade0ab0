/*
 * Builds a reusable row view. It inflates a layout that holds a main label, a right label, left
 * and right icons, and thin lines above and below, then applies XML attributes and later setter
 * calls to those children. Each constructor inflates through initView first, so the child
 * references exist before obtainAttributes writes text, colors, sizes, images and visibility into
 * them. Setters change the same children at runtime and queue a redraw. The getters hand out the
 * children for anything the attributes do not cover.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.R;

public class CommonGroupView extends LinearLayout {

    /**
     * Kept in step with tvCommon whenever an attribute or setText assigns it. This class never
     * pushes the initial value itself to the view.
     */
    private String title = "标题";
    private View topView;
    private View bottomView;
    private TextView tvCommon;
    private TextView tvRightCommon;
    private ImageView imageCommon;
    private ImageView ivLeftCommon;
    private boolean tvCommonVisible = true;
    private int textSize;
    private int textColor;
    private String rightText = "右边文字";
    private boolean topViewVisible = true;
    private int topViewColor;
    private int topViewHeight;
    private boolean bottomViewVisible = true;
    private int bottomViewColor;
    private int bottomViewHeight;
    private int imageSrc;
    private boolean imageCommonVisible = true;

    /**
     * A code-built instance only inflates, so its children keep the look defined in the layout
     * file.
     */
    public CommonGroupView(Context context) {
        super(context);
        initView(context);
    }

    public CommonGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read after initView because every case writes straight into an inflated
        // child. The array is recycled here because obtainAttributes returns it without recycling.
        TypedArray typedArray = obtainAttributes(context, attrs);
        typedArray.recycle();
    }

    public CommonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Same order as the two-argument constructor: inflate, apply attributes, then recycle the
        // returned array.
        TypedArray typedArray = obtainAttributes(context, attrs);
        typedArray.recycle();
    }

    /**
     * 获取TypedArray入口
     */
    private TypedArray obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonGroupView);
        if (typedArray == null) {
            return null;
        }
        // getIndexCount counts only the attributes actually given in the XML, so an omitted
        // attribute leaves its child as the layout defined it.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // index is the attribute position within R.styleable.CommonGroupView
            switch (index) {
                case 0:
                    title = typedArray.getString(index);
                    tvCommon.setText(title);
                    break;
                case 1:
                    // SP is the starting guess and is replaced only when the value turns out to be
                    // a dimension.
                    int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
                    try {
                        // A plain integer such as 14 is taken as sp, giving 14sp. A dimension
                        // value makes getInt fail, so the catch reads it in pixels and switches
                        // the unit to PX. The finally block applies whichever unit was chosen.
                        textSize = typedArray.getInt(index, (int) (context.getResources().getDimension(R.dimen.x42)));
                    } catch (Exception e) {
                        textSize = (int) typedArray.getDimension(index, context.getResources().getDimension(R.dimen.x42));
                        textSizeUnit = TypedValue.COMPLEX_UNIT_PX;
                    } finally {
                        tvCommon.setTextSize(textSizeUnit, textSize);
                    }
                    break;
                case 2:
                    // The color fallback applies only when the given value cannot be resolved,
                    // since only present attributes reach this switch.
                    textColor = typedArray.getColor(index, context.getResources().getColor(R.color.color_000000));
                    tvCommon.setTextColor(textColor);
                    break;
                case 3:
                    tvCommonVisible = typedArray.getBoolean(index, true);
                    if (tvCommonVisible) {
                        tvCommon.setVisibility(View.VISIBLE);
                    } else {
                        tvCommon.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    topViewVisible = typedArray.getBoolean(index, true);
                    if (topViewVisible) {
                        topView.setVisibility(View.VISIBLE);
                    } else {
                        topView.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    topViewColor = typedArray.getColor(index, context.getResources().getColor(R.color.color_DCDCDC));
                    topView.setBackgroundColor(topViewColor);
                    break;
                // The value is read as a plain number or a dimension and set as the line's height.
                case 6:
                    try {
                        // A plain number is used as raw pixels, so 2 gives a 2px line. The height
                        // is written into the params created at inflation without calling
                        // requestLayout, while the view is still being constructed.
                        topViewHeight = typedArray.getInt(index, (int) context.getResources().getDimension(R.dimen.x1));
                    } catch (Exception e) {
                        topViewHeight = typedArray.getDimensionPixelSize(index, (int) context.getResources().getDimension(R.dimen.x1));
                    }
                    topView.getLayoutParams().height = topViewHeight;
                    break;
                case 7:
                    // Unlike the top line, true makes no call here, so the line keeps the
                    // visibility it was inflated with.
                    bottomViewVisible = typedArray.getBoolean(index, true);
                    if (!bottomViewVisible) {
                        bottomView.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    bottomViewColor = typedArray.getColor(index, context.getResources().getColor(R.color.color_DCDCDC));
                    bottomView.setBackgroundColor(bottomViewColor);
                    break;
                case 9:
                    try {
                        bottomViewHeight = typedArray.getInt(index, (int) context.getResources().getDimension(R.dimen.x1));
                    } catch (Exception e) {
                        bottomViewHeight = typedArray.getDimensionPixelSize(index, (int) context.getResources().getDimension(R.dimen.x1));
                    }
                    bottomView.getLayoutParams().height = bottomViewHeight;
                    break;
                case 10:
                    // The resource id replaces the arrow icon from the layout.
                    imageSrc = typedArray.getResourceId(index, R.mipmap.icon_arrow);
                    imageCommon.setImageResource(imageSrc);
                    break;
                case 11:
                    imageCommonVisible = typedArray.getBoolean(index, true);
                    if (imageCommonVisible) {
                        imageCommon.setVisibility(View.VISIBLE);
                    } else {
                        imageCommon.setVisibility(View.GONE);
                    }
                    break;
                case 12:
                    // Unlike the other visibility flags, this one falls back to false, so the left
                    // icon is shown only for an explicit true.
                    boolean ivLeftCommonVisibility = typedArray.getBoolean(index, false);
                    if (ivLeftCommonVisibility) {
                        ivLeftCommon.setVisibility(View.VISIBLE);
                    } else {
                        ivLeftCommon.setVisibility(View.GONE);
                    }
                    break;
                case 13:
                    int ivLeftCommonSrc = typedArray.getResourceId(index, R.mipmap.one);
                    ivLeftCommon.setImageResource(ivLeftCommonSrc);
                    break;
                case 14:
                    // Like the left icon, the right text falls back to hidden unless the value
                    // reads as true.
                    boolean tvRightCommonVisibility = typedArray.getBoolean(index, false);
                    if (tvRightCommonVisibility) {
                        tvRightCommon.setVisibility(View.VISIBLE);
                    } else {
                        tvRightCommon.setVisibility(View.GONE);
                    }
                    break;
                case 15:
                    rightText = typedArray.getString(index);
                    tvRightCommon.setText(rightText);
                    break;
            }
        }
        // Returned unrecycled, so the constructor that called this owns the recycle call.
        return typedArray;
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's children are added directly under this
        // LinearLayout, which is why the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.common_group_view, this, true);
        //顶部横线
        topView = findViewById(R.id.top_view);
        //底部横线
        bottomView = findViewById(R.id.bottom_view);
        tvCommon = (TextView) findViewById(R.id.tv_common);
        tvRightCommon = (TextView) findViewById(R.id.tv_right_common);
        imageCommon = (ImageView) findViewById(R.id.image_common);
        ivLeftCommon = (ImageView) findViewById(R.id.iv_left_common);
    }

    /**
     * The getters return the live child views, so changes made through them bypass the fields this
     * class keeps.
     */
    public ImageView getImageCommon() {
        return imageCommon;
    }

    public ImageView getIvLeftCommon() {
        return ivLeftCommon;
    }

    public TextView getTvCommon() {
        return tvCommon;
    }

    public TextView getTvRightCommon() {
        return tvRightCommon;
    }

    /**
     * Unlike the attribute path, true here explicitly restores VISIBLE, so the bottom line can be
     * shown again after being hidden.
     */
    public void setBottomViewVisibility(boolean bottomViewVisibility) {
        this.bottomViewVisible = bottomViewVisibility;
        if (bottomViewVisible) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
        // postInvalidate queues a redraw of this row after the child has changed.
        postInvalidate();
    }

    /**
     * Takes a drawable resource id and replaces whatever icon the attribute or layout set.
     */
    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
        imageCommon.setImageResource(this.imageSrc);
        postInvalidate();
    }

    /**
     * The right label's text changes even while the label is hidden by its visibility attribute.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        tvRightCommon.setText(this.rightText);
        postInvalidate();
    }

    /**
     * Updates the main label and the title field together, so the field always matches the last
     * text set through this class.
     */
    public void setText(String text) {
        this.title = text;
        tvCommon.setText(title);
        postInvalidate();
    }

    /**
     * Mirrors setBottomViewVisibility for the top line: it stores the flag, toggles between
     * VISIBLE and GONE, and then requests a redraw.
     */
    public void setTopViewVisibility(boolean topViewVisibility) {
        this.topViewVisible = topViewVisibility;
        if (topViewVisible) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        postInvalidate();
    }
}
