/*
 * Builds a list-row group by inflating mainitem_group_view into this LinearLayout. Attributes from
 * the MainItemGroupView styleable set the left and right images, the title, time and content
 * texts, the bottom divider and the "more" button, each with text, size, colour and visibility.
 * Constructors that receive an AttributeSet inflate first and apply attributes second, because the
 * attribute switch writes straight into the inflated child views. The fields keep the last value
 * applied to each part. The public setters update a field and its child view, then request a
 * redraw, while the getters hand out the child views for any other change.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.R;

public class MainItemGroupView extends LinearLayout {

    private ImageView imageCommonLeft;

    private TextView  tvCommonTitle;

    private TextView  tvCommonTime;

    private ImageView  imageCommonRight;

    private TextView  tvCommonContent;

    private View bottomView;

    private Button btMore;

    /**
     * Kept for the resource lookups in applyAttributes; it is the same context passed to the
     * superclass.
     */
    private Context context;

    /**
     * Default texts are only stored in these fields; the child views show whatever the inflated
     * layout holds until an attribute or a setter replaces it.
     */
    private String titleText = "标题";

    /**
     * Until an attribute is applied, the size and colour fields hold resource ids rather than
     * pixel sizes or colour values; applyAttributes overwrites them with resolved values.
     */
    private int titleSize = R.dimen.x42;

    private int titleColor = R.color.color_000000;

    private boolean titleVisible = true;

    private String contentText = "显示的内容文字";

    private int contentSize = R.dimen.x40;

    private int contentColor = R.color.color_666666;

    private boolean contentVisible = true;

    private String moreText = "查看更多";

    private int moreSize = R.dimen.x24;

    private int moreColor = R.color.color_666666;

    private boolean moreVisible = true;

    private int leftImageRes = R.mipmap.icon_main_item;

    private boolean leftImageVisible = true;

    private int rightImageRes = R.mipmap.icon_main_ignore;

    private boolean rightImageVisible = true;

    private boolean bottomVisible = true;

    private int bottomColor = R.color.color_E5E5E5;

    private int bottomHeight = R.dimen.y1;

    private String timeText = "14:00";

    private int timeSize = R.dimen.x30;

    private int timeColor = R.color.color_999999;

    private boolean timeVisible = true;



    /**
     * Built from code there are no attributes, so the children keep the values from the inflated
     * layout.
     */
    public MainItemGroupView(Context context) {
        super(context);

        this.context = context;

        initViews(context);
    }

    public MainItemGroupView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);

        this.context = context;

        initViews(context);

        // Attributes are applied after initViews because each case writes directly into a child
        // view looked up there.
        TypedArray typedArray = applyAttributes(context,attributeSet);

        // The array is recycled once every attribute has been read, returning it to the system
        // pool.
        typedArray.recycle();
    }

    public MainItemGroupView(Context context,AttributeSet attributeSet,int i){
        super(context,attributeSet,i);

        this.context = context;

        initViews(context);

        TypedArray typedArray = applyAttributes(context,attributeSet);

        typedArray.recycle();
    }





    /**
     * Attaching the layout to this view lets findViewById locate each child; an id missing from
     * mainitem_group_view leaves its field null.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.mainitem_group_view,this,true);

        imageCommonLeft = (ImageView) findViewById(R.id.img_commonLeft);
        tvCommonTitle = (TextView) findViewById(R.id.tv_commonTitle);
        tvCommonTime = (TextView) findViewById(R.id.tv_commonTime);
        imageCommonRight = (ImageView) findViewById(R.id.img_commonRight);
        tvCommonContent = (TextView) findViewById(R.id.tv_commonContent);
        bottomView = findViewById(R.id.bottom_view);
        btMore =(Button) findViewById(R.id.bt_commonMore);

    }

    private TypedArray applyAttributes(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MainItemGroupView);

        if (null == typedArray){
            return null;
        }

        // getIndexCount counts only the attributes actually set in XML, so unset ones are skipped
        // and keep the inflated layout's look.
        int indexCount = typedArray.getIndexCount();

        for (int i = 0; i < indexCount; i++) {

            // getIndex maps the i-th set attribute to its position in the styleable array, which
            // is the number the switch matches on.
            int index = typedArray.getIndex(i);

            //按 MainItemGroupView 属性的下标处理
            switch (index) {
                // These case numbers must follow the order of the attributes in the
                // MainItemGroupView styleable; reordering that declaration would send values to
                // the wrong child.
                case 0:
                    leftImageRes = typedArray.getResourceId(index, leftImageRes);
                    imageCommonLeft.setImageResource(leftImageRes);
                    break;

                case 1:
                    // Each visibility attribute switches between VISIBLE and GONE, so a hidden
                    // child takes no space in the row.
                    leftImageVisible = typedArray.getBoolean(index, leftImageVisible);
                    if (leftImageVisible) {
                        imageCommonLeft.setVisibility(VISIBLE);
                    } else {
                        imageCommonLeft.setVisibility(GONE);
                    }
                    break;

                case 2:
                    //字体内容


                    titleText = typedArray.getString(index);

                    tvCommonTitle.setText(titleText);
                    break;
                case 3:
                    //字体的大小
                    try{
                        // If getInt cannot convert the value, the catch reads it as a dimension
                        // instead and applies it in pixels; a plain number is applied as sp.
                        titleSize = typedArray.getInt(index,titleSize);
                        tvCommonTitle.setTextSize(titleSize);

                    }catch (Exception e){
                        // For example, 12dp on a screen with density 2 becomes 24.0 pixels, set as
                        // a 24px text size; the int cast drops any fraction.
                        titleSize = (int) typedArray.getDimension(index,titleSize);
                        tvCommonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                    }
                    break;
                case 4:
                    //字体的颜色
                    titleColor = typedArray.getColor(index, titleColor);
                    // getColor above returns a resolved colour, so from here on the field holds a
                    // colour value, not the resource id it started with.
                    tvCommonTitle.setTextColor(titleColor);
                    break;
                case 5:
                    //控制整个title的显示和隐藏
                    titleVisible = typedArray.getBoolean(index, titleVisible);
                    if (titleVisible) {
                        tvCommonTitle.setVisibility(VISIBLE);
                    } else {
                        tvCommonTitle.setVisibility(GONE);
                    }
                    break;
                case 6:
                    timeText = typedArray.getString(index);

                    tvCommonTime.setText(timeText);
                    break;

                case 7:
                    //字体的大小
                    try{
                        // Same number-or-dimension reading as the title size, here for the time
                        // text.
                        timeSize = typedArray.getInt(index,timeSize);
                        tvCommonTime.setTextSize(timeSize);
                    }catch (Exception e){
                        timeSize = (int) typedArray.getDimension(index,timeSize);
                        tvCommonTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
                    }
                    break;
                case 8:
                    //字体的颜色
                    timeColor = typedArray.getColor(index, timeColor);
                    tvCommonTime.setTextColor(timeColor);
                    break;

                case 9:

                    timeVisible = typedArray.getBoolean(index, timeVisible);
                    if (timeVisible) {
                        tvCommonTime.setVisibility(VISIBLE);
                    } else {
                        tvCommonTime.setVisibility(GONE);
                    }
                    break;

                case 10:
                    rightImageRes = typedArray.getResourceId(index, rightImageRes);
                    imageCommonRight.setImageResource(rightImageRes);
                    break;

                case 11:
                    rightImageVisible = typedArray.getBoolean(index, rightImageVisible);
                    if (rightImageVisible) {
                        imageCommonRight.setVisibility(VISIBLE);
                    } else {
                        imageCommonRight.setVisibility(GONE);
                    }
                    break;


                case 12:
                    contentText = typedArray.getString(index);

                    tvCommonContent.setText(contentText);
                    break;

                case 13:
                    //字体的大小
                    try{
                        // Same number-or-dimension reading, here for the content text.
                        contentSize = typedArray.getInt(index,contentSize);
                        tvCommonContent.setTextSize(contentSize);
                    }catch (Exception e){
                        contentSize = (int) typedArray.getDimension(index,contentSize);
                        tvCommonContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
                    }
                    break;
                case 14:
                    //字体的颜色
                    contentColor = typedArray.getColor(index, contentColor);
                    tvCommonContent.setTextColor(contentColor);
                    break;

                case 15:

                    contentVisible = typedArray.getBoolean(index, contentVisible);
                    if (contentVisible) {
                        tvCommonContent.setVisibility(VISIBLE);
                    } else {
                        tvCommonContent.setVisibility(GONE);
                    }
                    break;

                case 16:
                    // Only a false value acts here; true leaves the divider as inflated, so this
                    // attribute can hide the divider but cannot reshow one hidden in the layout.
                    bottomVisible = typedArray.getBoolean(index,true);
                    if (!bottomVisible){

                        bottomView.setVisibility(GONE);
                    }
                    break;

                case 17:
                    // The fallback is resolved through the resources first because getColor's
                    // default has to be a colour value, not a resource id.
                    bottomColor = typedArray.getColor(index,context.getResources().getColor(R.color.color_DCDCDC));

                    bottomView.setBackgroundColor(bottomColor);
                    break;


                case 18:
                    // The value is read as a plain number or a dimension and set as the divider's height.
                    try{
                        // Unlike the text sizes, a plain number here is used directly as pixels; a
                        // dimension value is rounded to whole pixels by getDimensionPixelSize.
                        bottomHeight = typedArray.getInt(index,(int)context.getResources().getDimension(R.dimen.x1));
                    }catch (Exception e){
                        bottomHeight = typedArray.getDimensionPixelSize(index,(int)context.getResources().getDimension(R.dimen.x1));
                    }
                    // The height is changed on the divider's existing layout params; this runs
                    // inside the constructor, before the first layout pass measures the row.
                    bottomView.getLayoutParams().height = bottomHeight;
                    break;

                case 19:
                    moreText = typedArray.getString(index);

                    btMore.setText(moreText);
                    break;

                case 20:
                    //字体的大小
                    try{
                        // Same number-or-dimension reading, here for the button text.
                        moreSize = typedArray.getInt(index,moreSize);
                        btMore.setTextSize(moreSize);
                    }catch (Exception e){
                        moreSize = (int) typedArray.getDimension(index,moreSize);
                        btMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreSize);
                    }
                    break;

                case 21:
                    //字体的颜色
                    moreColor = typedArray.getColor(index, moreColor);
                    btMore.setTextColor(moreColor);
                    break;

                case 22:
                    moreVisible = typedArray.getBoolean(index, moreVisible);
                    if (moreVisible) {
                        btMore.setVisibility(VISIBLE);
                    } else {
                        btMore.setVisibility(GONE);
                    }
                    break;
                // Indexes above 22 are ignored.
                default:
                    break;
            }
        }

        return typedArray;
    }


    /**
     * The getters return the child views themselves, so callers can change any property the
     * setters below do not cover.
     */
    public Button getButton(){
        return btMore;
    }

    public ImageView getImageCommonLeft(){
        return imageCommonLeft;
    }

    public ImageView getImageCommonRight(){
        return imageCommonRight;
    }

    public TextView getTvCommonContent(){
        return tvCommonContent;
    }

    public TextView getTvCommonTime(){
        return tvCommonTime;
    }

    public TextView getTvCommonTitle(){
        return tvCommonTitle;
    }

    /**
     * Each setter records the value in its field, applies it to the matching child, then calls
     * postInvalidate to queue a redraw of the group.
     */
    public void setBottomViewVisibility(boolean bottomVisible) {
        this.bottomVisible = bottomVisible;
        if(this.bottomVisible){
            bottomView.setVisibility(VISIBLE);
        }else{
            bottomView.setVisibility(GONE);
        }
        this.postInvalidate();
    }

    public void setBtMoreVisibility(boolean btMoreVisibility) {
        this.moreVisible = btMoreVisibility;
        if(this.moreVisible){
            btMore.setVisibility(VISIBLE);
        }else{
            btMore.setVisibility(GONE);
        }
        this.postInvalidate();
    }

    public void setCommonContentText(String content){
        this.contentText = content;
        tvCommonContent.setText(this.contentText);
        this.postInvalidate();
    }


    public void setCommonImageLeftVisibility(boolean left) {
        this.leftImageVisible = left;
        if(this.leftImageVisible){
            imageCommonLeft.setVisibility(VISIBLE);
        }else{
            imageCommonLeft.setVisibility(GONE);
        }
        this.postInvalidate();
    }

    /**
     * Takes a drawable resource id, as setImgCommonLeftImageSrc does for the left image.
     */
    public void setCommonImageRightSrc(int right) {
        this.rightImageRes = right;
        imageCommonRight.setImageResource(this.rightImageRes);
        this.postInvalidate();
    }

    public void setCommonImageRightVisibility(boolean right) {
        this.rightImageVisible = right;
        if(this.rightImageVisible){
            imageCommonRight.setVisibility(VISIBLE);
        }else{
            imageCommonRight.setVisibility(GONE);
        }
        this.postInvalidate();
    }

    public void setCommonMoreText(String moreText){
        this.moreText = moreText;
        btMore.setText(this.moreText);
        this.postInvalidate();
    }

    public void setCommonTimeText(String text){
        this.timeText = text;
        tvCommonTime.setText(timeText);
        this.postInvalidate();
    }

    public void setCommonTitleText(String titleText){
        this.titleText = titleText;
        tvCommonTitle.setText(this.titleText);
        this.postInvalidate();
    }


    public void setImgCommonLeftImageSrc(int left) {
        this.leftImageRes = left;
        imageCommonLeft.setImageResource(this.leftImageRes);
        this.postInvalidate();
    }
}
