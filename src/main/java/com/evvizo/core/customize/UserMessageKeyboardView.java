/*
 * A numeric keypad drawn entirely on a Canvas. It has an optional top bar with a cancel icon, then
 * a 4×3 grid with digits 1–9 in the first three rows, 0 in the bottom middle, a filled blank cell
 * at bottom left and a delete cell at bottom right. Touch handling is split across calls:
 * onTouchEvent only stores the press point in touchX/touchY and posts a redraw. onDraw then paints
 * the keyboard and calls handleTouchUp, which hit-tests that point, paints the pressed key over
 * the fresh drawing, reports it to the PasswordOverListener and clears the point. keyWidth is set
 * only in onMeasure, so a measure pass must come before any tap is handled.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.util.CommonUtil;

public class UserMessageKeyboardView extends View {
    private Bitmap cancelBitmap;//取消按钮的bitmap
    private int cancelMarginLeft;//取消按钮的左偏移量
    private int cancelHeight;//取消按钮的高度
    private int cancelColor;//取消按钮的颜色
    private int linesColor = Color.parseColor("#D5D5D5");//线的颜色
    private int passwordColor = Color.parseColor("#808080");//密码框的颜色
    private int keyboardPaddingTop;//密码框和键盘顶部间的间距
    private int passwordLength = 18;//密文长度
    private int passwordPaddingTop;//密码框和顶线间的间距
    private int passwordMarginLeft;//密码框左偏移量
    private int numberColor = Color.parseColor("#010101");//数字颜色
    private int numberSize;//数字文字大小
    private int deleteColor = Color.parseColor("#1F7EE8");//删除按钮区域的颜色
    /**
     * Field initializers run after the View super constructor returns, so getContext() and
     * getResources() are already usable here, and these values are in place before any constructor
     * body runs.
     */
    private Bitmap deleteWhiteBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.delete_white);//删除按钮的bitmap
    private Bitmap deleteDarkBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.delete_dark);//删除按钮的bitmap
    /**
     * deleteBitmap is the icon actually drawn. It points at the white icon normally, is switched
     * to the dark one while the delete cell is pressed, and is set back from deleteWhiteBitmap
     * when the touch ends.
     */
    private Bitmap deleteBitmap = deleteWhiteBitmap;//删除按钮的bitmap
    private int backgroundColor = Color.parseColor("#F2F2F2");//左下角及按下按键区域的颜色
    /**
     * numberHeight, topHeight and passwordHeight together fix each row's top edge, which both
     * drawing and hit testing compute as topHeight + passwordHeight + numberHeight * row.
     */
    private int numberHeight = (int) getResources().getDimension(R.dimen.y150);//每个按钮的高度
    private int rowCount = 4;//键盘的行数(暂时不用)
    private int surfaceColor = Color.parseColor("#FFFFFF");//整个区域的背景颜色
    private int topHeight = (int) getResources().getDimension(R.dimen.y120);
    private int passwordHeight = CommonUtil.dipToPx(getContext(), 0);
    //画笔
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * fillPaint is kept apart from linePaint so the pressed-key and blank-cell fills can be set up
     * without disturbing the text paint; linePaint is reset and reconfigured before every use.
     */
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //整个控件在Y轴的长度
    private int totalHeight = topHeight + passwordHeight + numberHeight * 4;
    //宽度
    private int width = (int) getResources().getDimension(R.dimen.x1050);
    //每个按钮的绝对宽度
    private int keyWidth;
    //映射关系
    private int[][] numberTable = new int[4][3];

    //获取点击X/Y的绝对值
    private double touchX, touchY;

    /**
     * Holds only the digit of the most recent key tap as a string, replaced on each tap; delete
     * and cancel leave it unchanged.
     */
    private String password = "";
    private PasswordOverListener passwordOverListener;
    private boolean showCancel = true;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOnPasswordOverListener(PasswordOverListener listen) {
        passwordOverListener = listen;
    }

    /**
     * Callbacks are made from inside onDraw on the draw after a press: onNumberSelected gets "0"
     * to "9" for a digit key or "-1" for delete.
     */
    public interface PasswordOverListener {
        void onNumberSelected(String password);

        void onCancel();
    }

    /**
     * All three constructors set the same defaults; the two taking an AttributeSet then let XML
     * attributes override them.
     */
    public UserMessageKeyboardView(Context context) {
        super(context);
        cancelBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.close);
        cancelMarginLeft = (int) getResources().getDimension(R.dimen.x60);
        cancelHeight = (int) getResources().getDimension(R.dimen.x60);
        cancelColor = Color.parseColor("#000000");
        keyboardPaddingTop = (int) getResources().getDimension(R.dimen.x90);
        passwordLength = 18;
        passwordPaddingTop = (int) getResources().getDimension(R.dimen.y75);
        passwordMarginLeft = (int) getResources().getDimension(R.dimen.x90);
        numberSize = (int) getResources().getDimension(R.dimen.x84);
        showCancel = true;
    }

    public UserMessageKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.close);
        cancelMarginLeft = (int) getResources().getDimension(R.dimen.x60);
        cancelHeight = (int) getResources().getDimension(R.dimen.x60);
        cancelColor = Color.parseColor("#000000");
        keyboardPaddingTop = (int) getResources().getDimension(R.dimen.x90);
        passwordLength = 18;
        passwordPaddingTop = (int) getResources().getDimension(R.dimen.y75);
        passwordMarginLeft = (int) getResources().getDimension(R.dimen.x90);
        numberSize = (int) getResources().getDimension(R.dimen.x84);
        showCancel = true;

        // readAttributes hands back the TypedArray it read from, so the caller recycles it after
        // every value has been copied into fields.
        readAttributes(context, attrs).recycle();
    }

    public UserMessageKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cancelBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.close);
        cancelMarginLeft = (int) getResources().getDimension(R.dimen.x60);
        cancelHeight = (int) getResources().getDimension(R.dimen.x60);
        cancelColor = Color.parseColor("#000000");
        keyboardPaddingTop = (int) getResources().getDimension(R.dimen.x90);
        passwordLength = 18;
        passwordPaddingTop = (int) getResources().getDimension(R.dimen.y75);
        passwordMarginLeft = (int) getResources().getDimension(R.dimen.x90);
        numberSize = (int) getResources().getDimension(R.dimen.x84);
        showCancel = true;

        readAttributes(context, attrs).recycle();
    }

    /**
     * Copies each attribute present in the layout into its field, passing the current field value
     * as the default so the constructor value is kept when the attribute has no usable value.
     */
    private TypedArray readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = null;
        arr = context.obtainStyledAttributes(attrs, R.styleable.UserIdKeyboardView);
        if (arr == null) return null;

        // getIndexCount and getIndex walk only the attributes actually set, so unset ones never
        // touch the defaults. The case values are positions in the UserIdKeyboardView styleable
        // array, and positions with no case are ignored.
        int n = arr.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = arr.getIndex(i);
            switch (index) {
                case 0:
                    cancelBitmap = CommonUtil.drawableToBitmap(arr.getDrawable(index));
                    break;
                case 3:
                    cancelColor = arr.getColor(index, cancelColor);
                    break;
                case 2:
                    cancelHeight = arr.getDimensionPixelSize(index, cancelHeight);
                    break;
                case 19:
                    showCancel = arr.getBoolean(index, showCancel);
                    // Setting topHeight to 0 moves the key grid to the top of the view and means
                    // no tap can reach the cancel callback in handleTouchUp, since touchY would
                    // have to be both above 0 and below 0.
                    if(!showCancel){
                        topHeight = 0;
                    }
                    break;
                case 6:
                    keyboardPaddingTop = arr.getDimensionPixelOffset(index, keyboardPaddingTop);
                    break;
                case 7:
                    passwordLength = arr.getInteger(index, passwordLength);
                    break;
                case 10:
                    passwordMarginLeft = arr.getDimensionPixelOffset(index, passwordMarginLeft);
                    break;
                case 9:
                    passwordPaddingTop = arr.getDimensionPixelOffset(index, passwordPaddingTop);
                    break;
                case 5:
                    passwordColor = arr.getColor(index, passwordColor);
                    break;
                case 15:
                    backgroundColor = arr.getColor(index, backgroundColor);
                    break;
                case 13:
                    deleteColor = arr.getColor(index, deleteColor);
                    break;
                case 14:
                    deleteBitmap = CommonUtil.drawableToBitmap(arr.getDrawable(index));
                    // A custom delete icon also becomes the released-state icon, so onTouchEvent
                    // restores it rather than the built-in one; the pressed-state dark icon stays
                    // the built-in one.
                    if (deleteBitmap != null) {
                        deleteWhiteBitmap = deleteBitmap;
                    }
                    break;
                case 17:
                    surfaceColor = arr.getColor(index, surfaceColor);
                    break;
                case 4:
                    linesColor = arr.getColor(index, linesColor);
                    break;
                case 11:
                    numberColor = arr.getColor(index, numberColor);
                    break;
                case 18: {
                    rowCount = arr.getInteger(index, rowCount);
                }
                break;
                case 16:
                    numberHeight = arr.getDimensionPixelOffset(index, numberHeight);
                    break;
                case 12:
                    numberSize = arr.getDimensionPixelSize(index, numberSize);
                    break;
                default:
                    break;
            }
        }

        return arr;
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // Fills the whole measured area with surfaceColor; it is drawn first so every later layer
        // sits on top of it.
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(surfaceColor);
        canvas.drawRect(0, 0, width, totalHeight, linePaint);
    }

    /**
     * 绘制顶部取消按钮和线
     *
     * @param canvas
     */
    private void drawTopBar(Canvas canvas) {
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        // The cancel icon is right-aligned, with its right edge cancelMarginLeft px in from the
        // view's right edge, and centred vertically in the top bar; for example, topHeight 120 and
        // a 60 px icon give y = 60 - 30 = 30.
        canvas.drawBitmap(
                cancelBitmap,
                width - cancelMarginLeft - cancelBitmap.getWidth(),
                topHeight / 2 - cancelBitmap.getHeight() / 2,
                linePaint);

        //初始化线
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(linesColor);
        linePaint.setStrokeWidth(3);

        //绘制取消按钮区域的线
        canvas.drawLine(0, topHeight, width, topHeight, linePaint);
        // Together with the line at topHeight, this frames the top bar above and below.
        canvas.drawLine(0, 0, width, 0, linePaint);
    }

    private void drawKeys(Canvas canvas) {
        int i, j;
        //初始化线
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(linesColor);
        linePaint.setStrokeWidth(3);

        // Y of the first key row; each of the four horizontal lines marks the top edge of one row.
        float lastHeight = topHeight + passwordHeight;
        //画横线
        for (i = 0; i < 4; i++) {
            canvas.drawLine(
                    0,
                    lastHeight + numberHeight * i,
                    width,
                    lastHeight + numberHeight * i,
                    linePaint);
        }

        //画竖线
        float lastWidth = width / 3;
        // lastWidth comes from integer division, so with width 1000 the dividers fall at x 333 and
        // 666 and the right column takes the leftover pixel.
        for (i = 1; i < 3; i++) {
            canvas.drawLine(
                    lastWidth * i,
                    lastHeight,
                    lastWidth * i,
                    totalHeight,
                    linePaint);
        }

        //按键位置到数字的映射，100表示该位置没有数字
        for (i = 0; i < 4; i++) {
            // The table is rebuilt on every draw and must be filled before handleTouchUp reads it,
            // which onDraw ensures by calling drawKeys first. Row i, column j holds i*3 + j + 1,
            // so row 1 column 2 is 6, and the bottom row holds 100, 0, 100.
            for (j = 0; j < 3; j++) {
                if (i == 3 && j == 0) {
                    numberTable[i][j] = 100;
                    continue;
                }
                if (i == 3 && j == 1) {
                    numberTable[i][j] = 0;
                    continue;
                }
                if (i == 3 && j == 2) {
                    numberTable[i][j] = 100;
                    continue;
                }
                numberTable[i][j] = i * 3 + j + 1;
            }
        }

        //画数字
        //初始化
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(numberColor);
        linePaint.setTextSize(numberSize);

        for (i = 0; i < 4; i++) {
            for (j = 0; j < 3; j++) {
                //去掉绘制左边底部的数字
                if (i == 3 && j == 0) {
                    // The bottom-left cell gets no digit and is filled with backgroundColor, the
                    // same colour used for a pressed key.
                    fillPaint.reset();
                    fillPaint.setColor(backgroundColor);
                    fillPaint.setAntiAlias(true);
                    fillPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(
                            0,
                            totalHeight - numberHeight,
                            lastWidth,
                            totalHeight,
                            fillPaint);
                    continue;
                }
                if (i == 3 && j == 2) {
                    // The bottom-right cell is skipped here because the delete area is painted
                    // over it after the loop.
                    continue;
                }
                // Text is centred on its cell. x subtracts half the measured text width from the
                // cell's centre, and y shifts the row centre by -(ascent + descent) / 2; with
                // ascent -60 and descent 15, the baseline sits 22.5 px below the centre.
                canvas.drawText(
                        numberTable[i][j] + "",
                        lastWidth * j + lastWidth / 2f - linePaint.measureText(numberTable[i][j] + "") / 2f,
                        topHeight + passwordHeight
                                + numberHeight * i
                                + (numberHeight / 2) - (linePaint.ascent() + linePaint.descent()) / 2f,
                        linePaint);
            }
        }

        //画删除区域
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(deleteColor);
        // The delete cell spans the right third of the bottom row. The icon drawn next is centred
        // at lastWidth * 3 - lastWidth / 2, the middle of the third column.
        canvas.drawRect(
                lastWidth * 2,
                totalHeight - numberHeight,
                width,
                totalHeight,
                linePaint);

        //删除位置画此的叉
        canvas.drawBitmap(
                deleteBitmap,
                lastWidth * 3 - lastWidth / 2f - deleteBitmap.getWidth() / 2,
                totalHeight - (numberHeight / 2) - deleteBitmap.getHeight() / 2,
                linePaint);
    }

    /**
     * Runs on every draw but acts only when onTouchEvent has left a point in touchX/touchY; it
     * draws the pressed state over the keys drawKeys has just painted.
     */
    private void handleTouchUp(Canvas canvas) {
        int i, j;
        //位置处理
        if ((int) touchY > topHeight + passwordHeight && (int) touchY < topHeight + passwordHeight + numberHeight * 4) {
            // i is the column and j the row, so the table is read as numberTable[j][i]. Math.min
            // keeps a touch on the last pixels of the width in column 2: width 1000 gives keyWidth
            // 333, and x 999 yields 999 / 333 = 3, capped to 2. The range check around this is
            // strict, so a touch exactly on the grid's top or bottom edge counts as outside it.
            i = Math.min((int) (touchX) / keyWidth, 2);
            j = (int) (touchY - topHeight - passwordHeight) / (numberHeight);

            //过滤位于左下角的处理
            if (j == 3 && i == 0) {
                // The blank bottom-left cell reports nothing. Returning here skips the reset at
                // the end of the method, so the stored point stays set until onTouchEvent changes
                // it.
                return;
            }
            //点击删除按钮
            else if (j == 3 && i == 2) {
                //画删除区域
                linePaint.reset();
                // The delete cell is repainted and its icon swapped to the dark one. The swap
                // persists in deleteBitmap until onTouchEvent restores the white icon at the end
                // of the touch.
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setAntiAlias(true);
                linePaint.setColor(deleteColor);
                canvas.drawRect(keyWidth * 2, totalHeight - numberHeight, width, totalHeight, linePaint);

                //删除位置画此的叉
                deleteBitmap = deleteDarkBitmap;
                canvas.drawBitmap(
                        deleteBitmap,
                        keyWidth * 3 - keyWidth / 2 - deleteBitmap.getWidth() / 2,
                        totalHeight - (numberHeight / 2) - deleteBitmap.getHeight() / 2,
                        linePaint);

                if (null != passwordOverListener) {
                    // "-1" tells the listener that delete was pressed, kept distinct from the
                    // digit strings "0" to "9".
                    passwordOverListener.onNumberSelected("-1");
                }
            } else {
                //画出点击的部分
                fillPaint.reset();
                // The pressed digit cell is filled with backgroundColor, and its digit is redrawn
                // on top using the same centring as drawKeys.
                fillPaint.setColor(backgroundColor);
                fillPaint.setAntiAlias(true);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(
                        keyWidth * i,
                        topHeight + passwordHeight + numberHeight * j,
                        keyWidth + keyWidth * i,
                        topHeight + passwordHeight + numberHeight + numberHeight * j,
                        fillPaint);

                //初始化
                linePaint.reset();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setAntiAlias(true);
                linePaint.setColor(numberColor);
                linePaint.setTextSize(numberSize);

                canvas.drawText(
                        numberTable[j][i] + "",
                        keyWidth * i + (keyWidth / 2)-linePaint.measureText(numberTable[j][i] + "") / 2,
                        topHeight + passwordHeight + numberHeight * j + (numberHeight / 2) - (linePaint.ascent() + linePaint.descent()) / 2f,
                        linePaint);
                // Only the tapped digit is stored, not appended, so getPassword returns a single
                // character after each key.
                password = numberTable[j][i] + "";
                if (null != passwordOverListener) {
                    passwordOverListener.onNumberSelected(password);
                }
            }
        } else {
            //判断点击是否在取消按钮区域
            if (touchX > width - cancelBitmap.getWidth() - cancelMarginLeft
                    && touchX < width
                    && touchY > 0
                    && touchY < topHeight) {
                // Outside the grid, a tap counts as cancel only within the top bar and to the
                // right of the cancel icon's left edge, including the cancelMarginLeft strip.
                if (null != passwordOverListener) {
                    passwordOverListener.onCancel();
                }
            }
        }
        // Zeroing the point makes later redraws from setters or layout report nothing: y 0 fails
        // both the strict grid check and the touchY > 0 cancel check.
        touchX = touchY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background first, then the top bar, then the keys, with the press overlay
        // last, since each layer paints over the ones before it.
        super.onDraw(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制顶部取消按钮和线
        if(showCancel){
            drawTopBar(canvas);
        }
        //绘制键盘
        drawKeys(canvas);
        //处理点击事件
        handleTouchUp(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Focus is requested on every layout pass, not only the first.
        super.requestFocus();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call still runs, but the size it measures is replaced by setMeasuredDimension
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // With an exact width the spec size is used, and a width of 0 falls back to the screen
        // width; any other mode takes the full screen width regardless of the parent's limit.
        if (specModeWidth == View.MeasureSpec.EXACTLY) {
            width = specSizeWidth;
            if (width == 0) width = CommonUtil.getScreenWidth(getContext());
            keyWidth = width / 3;
        } else {
            width = CommonUtil.getScreenWidth(getContext());
            keyWidth = width / 3;
        }

        // An exact height is used as given. Otherwise the height is the top bar plus the password
        // strip plus four rows, for example 120 + 0 + 4 * 150 = 720 px.
        if (specModeHeight == View.MeasureSpec.EXACTLY) {
            totalHeight = specSizeHeight;
        } else {
            totalHeight = topHeight + passwordHeight + numberHeight * 4;
        }

        // The totalHeight set here also bounds the background, the vertical dividers and the
        // bottom-row positions used in onDraw.
        setMeasuredDimension(width, totalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下的X/Y
                touchX = event.getX();
                // The stored point is consumed by the handleTouchUp call in the draw this posts.
                touchY = event.getY();
                //执行点击
                performClick();
                //刷新显示
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                //NOTHING
                break;
            case MotionEvent.ACTION_UP:
                //fall through
            default:
                // CANCEL and any other action clear the touch, so the redraw that follows paints
                // keys only in their released state. UP leaves a not yet drawn tap to be reported.
                if (event.getAction() != MotionEvent.ACTION_UP) touchX = touchY = 0;
                //恢复垃圾桶图标
                deleteBitmap = deleteWhiteBitmap;
                //执行点击事件
                performClick();
                //刷新显示
                postInvalidate();
                // The release redraw shows the white delete icon again, since deleteBitmap is
                // restored before invalidating.
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        //暂时啥都不处理
        return super.performClick();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor without calling super: the colour becomes the
        // pressed-key and blank-cell fill, not the view's background.
        backgroundColor = color;
        postInvalidate();
    }

    public void setCancelBitmap(int id) {
        cancelBitmap = CommonUtil.loadRawBitmap(getContext(), id);
        postInvalidate();
    }

    public void setCancelMarginLeft(int left) {
        cancelMarginLeft = CommonUtil.dipToPx(getContext(), left);
        postInvalidate();
    }

    public void setDeleteBitmap(int id) {
        deleteBitmap = CommonUtil.loadRawBitmap(getContext(), id);
        deleteWhiteBitmap = deleteBitmap;
        postInvalidate();
    }

    public void setDeleteColor(int color) {
        deleteColor = color;
        postInvalidate();
    }

    public void setLinesColor(int color) {
        linesColor = color;
        postInvalidate();
    }

    public void setNumberColor(int color) {
        numberColor = color;
        postInvalidate();
    }

    public void setNumberHeight(int height) {
        // Taken in dp and converted to px. Only a redraw is requested, so totalHeight keeps its
        // measured value until the next measure pass.
        numberHeight = CommonUtil.dipToPx(getContext(), height);
        postInvalidate();
    }

    public void setNumberSize(int size) {
        // The size is taken in sp and converted to px for the text paint.
        numberSize = CommonUtil.spToPx(getContext(), size);
        postInvalidate();
    }

    public void setPasswordColor(int color) {
        passwordColor = color;
        postInvalidate();
    }

    public void setPasswordHeight(int height) {
        passwordHeight = CommonUtil.dipToPx(getContext(), height);
        postInvalidate();
    }

    public void setPasswordLength(int length) {
        passwordLength = length;
        postInvalidate();
    }

    public void setPasswordMarginLeft(int left) {
        passwordMarginLeft = CommonUtil.dipToPx(getContext(), left);
        postInvalidate();
    }

    public void setPasswordPaddingTop(int top) {
        passwordPaddingTop = CommonUtil.dipToPx(getContext(), top);
        postInvalidate();
    }

    public void setSurfaceColor(int color) {
        surfaceColor = color;
        postInvalidate();
    }

    public void setTopHeight(int height) {
        // Taken in dp. Like the other size setters it only triggers a redraw, and onMeasure is
        // what recomputes totalHeight from it.
        topHeight = CommonUtil.dipToPx(getContext(), height);
        postInvalidate();
    }
}
