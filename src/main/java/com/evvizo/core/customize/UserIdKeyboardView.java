/*
 * Draws a phone-style keypad of digits 1 to 9, an X key, 0 and a delete key under a top bar
 * holding a cancel icon, and reports touched keys to an OnPasswordOverListener. A touch is handled
 * in two steps: onTouchEvent stores the ACTION_DOWN point and requests a redraw, then onDraw
 * paints background, top bar and keys and finally calls handleRelease. handleRelease maps the
 * stored point to a cell, highlights it, notifies the listener and zeroes the point. Because the
 * point is zeroed, later redraws from ACTION_UP or any setter report nothing. onMeasure must run
 * before a touch is handled, since it sets the cell width that handleRelease divides by.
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

public class UserIdKeyboardView extends View {
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * constructor's context here.
     */
    private Bitmap cancelBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.close);
    private int cancelMarginLeft = CommonUtil.dipToPx(getContext(), 20f);
    private int cancelSize = CommonUtil.spToPx(getContext(), 20f);

    private int textColor = Color.parseColor("#000000");
    private int linesColor = Color.parseColor("#D5D5D5");
    private int passwordColor = Color.parseColor("#808080");

    private int passwordMarginTop = CommonUtil.dipToPx(getContext(), 30f);
    private int passwordLength = 18;
    private int passwordPaddingTop = CommonUtil.dipToPx(getContext(), 25f);
    private int passwordMarginLeft = CommonUtil.dipToPx(getContext(), 30f);

    private int numberColor = Color.parseColor("#010101");
    private int numberSize = CommonUtil.spToPx(getContext(), 28f);

    private int deleteColor = Color.parseColor("#1F7EE8");

    private Bitmap deleteWhiteBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.delete_white);
    private Bitmap deleteDarkBitmap = CommonUtil.loadRawBitmap(getContext(), R.mipmap.delete_dark);
    /**
     * deleteBitmap is the icon drawn now and deleteIdleBitmap the one restored after a press, so
     * both must change together when the icon is replaced.
     */
    private Bitmap deleteBitmap = deleteWhiteBitmap;
    private Bitmap deleteIdleBitmap = deleteWhiteBitmap;

    private int backgroundColor = Color.parseColor("#F2F2F2");
    private int numberHeight = CommonUtil.dipToPx(getContext(), 50f);
    private int rowCount = 4;
    private int surfaceColor = Color.parseColor("#FFFFFF");
    private int topHeight = CommonUtil.dipToPx(getContext(), 40f);
    private int passwordHeight = CommonUtil.dipToPx(getContext(), 0f);
    /**
     * Starting height from the default sizes, 40 + 0 + 4 × 50 = 240 dp; onMeasure recomputes it
     * from the current topHeight, passwordHeight and numberHeight unless the height is exact.
     */
    private int keyboardHeight = topHeight + passwordHeight + numberHeight * 4;
    private int keyboardWidth = CommonUtil.dipToPx(getContext(), 350f);
    /**
     * Width of one of the three columns in pixels, set only in onMeasure; handleRelease divides by
     * it.
     */
    private int cellWidth;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Key values by row and column, refilled on each drawKeys call; 100 marks the X and delete
     * cells, whose labels are not drawn from this table.
     */
    private int[][] numberGrid = new int[4][3];
    private OnPasswordOverListener listener;
    private String password = "";
    /**
     * Pending ACTION_DOWN point; (0, 0) means no press is waiting, since handleRelease and
     * non-down actions reset it.
     */
    private double touchX;
    private double touchY;
    private int typedLength;

    public UserIdKeyboardView(Context context) {
        super(context);
    }

    public UserIdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadAttributes copies every value it reads into fields, so the array can be recycled at
        // once.
        loadAttributes(context, attrs).recycle();
    }

    public UserIdKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs).recycle();
    }

    /**
     * 加载属性
     *
     * @param context 上下文
     * @param attrs   属性
     * @return TypedArray
     */
    private TypedArray loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIdKeyboardView);
        if (typedArray == null) {
            return null;
        }

        // Only the indices the switch lists are read; 1, 8 and any others fall to default and keep
        // the initializer values. Color and dimension reads pass the current value as fallback,
        // while drawable attributes replace the bitmap outright.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    cancelBitmap = CommonUtil.drawableToBitmap(typedArray.getDrawable(index));
                    break;
                case 2:
                    cancelSize = typedArray.getDimensionPixelSize(index, cancelSize);
                    break;
                case 3:
                    textColor = typedArray.getColor(index, textColor);
                    break;
                case 4:
                    linesColor = typedArray.getColor(index, linesColor);
                    break;
                case 5:
                    passwordColor = typedArray.getColor(index, passwordColor);
                    break;
                case 6:
                    passwordMarginTop = typedArray.getDimensionPixelOffset(index, passwordMarginTop);
                    break;
                case 7:
                    passwordLength = typedArray.getInteger(index, passwordLength);
                    break;
                case 9:
                    passwordPaddingTop = typedArray.getDimensionPixelOffset(index, passwordPaddingTop);
                    break;
                case 10:
                    passwordMarginLeft = typedArray.getDimensionPixelOffset(index, passwordMarginLeft);
                    break;
                case 11:
                    numberColor = typedArray.getColor(index, numberColor);
                    break;
                case 12:
                    numberSize = typedArray.getDimensionPixelSize(index, numberSize);
                    break;
                case 13:
                    deleteColor = typedArray.getColor(index, deleteColor);
                    break;
                case 14:
                    deleteBitmap = CommonUtil.drawableToBitmap(typedArray.getDrawable(index));
                    // The idle copy must follow, or ACTION_UP would restore the built-in white
                    // icon instead of the custom one.
                    deleteIdleBitmap = deleteBitmap;
                    break;
                case 15:
                    backgroundColor = typedArray.getColor(index, backgroundColor);
                    break;
                case 16:
                    numberHeight = typedArray.getDimensionPixelOffset(index, numberHeight);
                    break;
                case 17:
                    surfaceColor = typedArray.getColor(index, surfaceColor);
                    break;
                case 18:
                    rowCount = typedArray.getInteger(index, rowCount);
                    break;
                default:
                    break;
            }
        }
        return typedArray;
    }

    /**
     * 绘制键盘背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        //绘制键盘背景
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(surfaceColor);
        // Fills only the keyboardWidth by keyboardHeight area chosen in onMeasure.
        canvas.drawRect(0, 0, keyboardWidth, keyboardHeight, paint);
    }

    /**
     * 绘制顶部栏
     *
     * @param canvas 画布
     */
    private void drawTopBar(Canvas canvas) {
        //绘制键盘取消按钮
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Right-aligns the icon with cancelMarginLeft pixels between it and the right edge and
        // centers it vertically in the top bar; handleRelease uses the same left edge for the
        // cancel hit area.
        canvas.drawBitmap(cancelBitmap, keyboardWidth - cancelMarginLeft - cancelBitmap.getWidth(),
                topHeight / 2 - cancelBitmap.getHeight() / 2, paint);
        //绘制顶部栏下部的线
        //设置画笔属性
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(linesColor);
        paint.setStrokeWidth(3);
        //绘制线
        canvas.drawLine(0, topHeight, keyboardWidth, topHeight, paint);
        //绘制顶部栏上部的线
        canvas.drawLine(0, 0, keyboardWidth, 0, paint);
    }

    /**
     * 绘制九宫格和删除按钮
     *
     * @param canvas 画布
     */
    private void drawKeys(Canvas canvas) {
        //准备画笔
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(linesColor);
        paint.setStrokeWidth(3);

        //绘制键盘横线
        float marginTop = topHeight + passwordHeight;
        // One line along the top of each of the four key rows; the bottom edge gets no line.
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(0, marginTop + numberHeight * i, keyboardWidth, marginTop + numberHeight * i, paint);
        }
        //绘制键盘竖线
        float cellWidth = (float) (keyboardWidth / 3);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cellWidth * i, marginTop, cellWidth * i, keyboardHeight, paint);
        }
        //初始化键位数值，最后一行左右两格为占位值
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                if (i == 3 && j == 0) {
                    numberGrid[i][j] = 100;
                } else if (i == 3 && j == 1) {
                    numberGrid[i][j] = 0;
                } else if (i == 3 && j == 2) {
                    numberGrid[i][j] = 100;
                } else {
                    // Rows 0 to 2 yield 1 to 9; for example row 2, column 1 gives 2 × 3 + 1 + 1 =
                    // 8.
                    numberGrid[i][j] = i * 3 + j + 1;
                }
            }
        }
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(numberColor);
        paint.setTextSize(numberSize);

        //绘制九宫格
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                if (i == 3 && j == 0) {
                    cellPaint.reset();
                    cellPaint.setColor(numberColor);
                    cellPaint.setAntiAlias(true);
                    cellPaint.setStyle(Paint.Style.FILL);
                    // The x offset centers the text in the cell; subtracting half of ascent plus
                    // descent (ascent is negative) places the glyphs at the row's vertical center,
                    // e.g. ascent -60 and descent 15 put the baseline 22.5 px below the center.
                    canvas.drawText("X", cellWidth * j + cellWidth / 2 - paint.measureText("X") / 2,
                            topHeight + passwordHeight + numberHeight * i + numberHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                } else if (i == 3 && j == 2) {
                    //删除键在下方单独绘制
                } else {
                    canvas.drawText(numberGrid[i][j] + "", cellWidth * j + cellWidth / 2 - paint.measureText(numberGrid[i][j] + "") / 2,
                            topHeight + passwordHeight + numberHeight * i + numberHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);

                }
            }
        }
        //绘制删除按钮
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(deleteColor);
        // The delete cell gets a solid deleteColor fill, and its icon is centered 2.5 cell widths
        // across and half a row above the bottom.
        canvas.drawRect(2 * cellWidth, keyboardHeight - numberHeight, keyboardWidth, keyboardHeight, paint);
        canvas.drawBitmap(deleteBitmap, 3 * cellWidth - cellWidth / 2 - deleteBitmap.getWidth() / 2,
                keyboardHeight - numberHeight / 2 - deleteBitmap.getHeight() / 2, paint);

    }

    /**
     * 高亮按下的键位并通知监听器
     *
     * @param canvas 画布
     */
    private void handleRelease(Canvas canvas) {
        // Strictly greater, so a touch exactly on the top bar's lower line counts as a top bar
        // touch, as does the zeroed point when the top bar has positive height.
        if ((int) touchY > topHeight + passwordHeight) {
            // Both indices are clamped so touches in the width remainder or below the fourth row
            // still map to a cell; e.g. with cellWidth 360, topHeight 120 and numberHeight 150, a
            // touch at (700, 500) gives col 1 and row (500 − 120) / 150 = 2, the key 8.
            int col = Math.min((int) (touchX) / cellWidth, 2);
            int row = Math.min(3, (int) (touchY - topHeight - passwordHeight) / numberHeight);
            //删除键
            if (row == 3 && col == 2) {
                //绘制删除按钮
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(deleteColor);
                canvas.drawRect(2 * cellWidth, keyboardHeight - numberHeight, keyboardWidth, keyboardHeight, paint);
                // The dark delete icon stays until ACTION_UP or another action restores the idle
                // one in onTouchEvent.
                deleteBitmap = deleteDarkBitmap;
                canvas.drawBitmap(deleteBitmap, 3 * cellWidth - cellWidth / 2 - deleteBitmap.getWidth() / 2,
                        keyboardHeight - numberHeight / 2 - deleteBitmap.getHeight() / 2, paint);
                // Delete is reported as the string -1 rather than as a key label.
                if (listener != null)
                    listener.onKeyPressed("-1");
            } else { //数字键盘
                cellPaint.reset();
                // Pressed cells are filled with the color from setBackgroundColor or the
                // backgroundColor attribute, then the label is redrawn on top.
                cellPaint.setColor(backgroundColor);
                cellPaint.setAntiAlias(true);
                cellPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(cellWidth * col, topHeight + passwordHeight + numberHeight * row, cellWidth + cellWidth * col, topHeight + passwordHeight + numberHeight + numberHeight * row,
                        cellPaint);
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(numberColor);
                paint.setTextSize(numberSize);

                if (row == 3 && col == 0) {
                    canvas.drawText("X", cellWidth * col + cellWidth / 2 - paint.measureText("X") / 2,
                            topHeight + passwordHeight + numberHeight * row + numberHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                } else {
                    canvas.drawText(numberGrid[row][col] + "", cellWidth * col + cellWidth / 2 - paint.measureText(numberGrid[row][col] + "") / 2,
                            topHeight + passwordHeight + numberHeight * row + numberHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                }
                // password holds only the label of this one key, not an accumulated entry.
                if (row == 3 && col == 0) {
                    password = "X";
                } else {
                    password = numberGrid[row][col] + "";
                }
                if (listener != null)
                    listener.onKeyPressed(password);
            }
        } else {
            //点击了顶部栏
            if (touchX > keyboardWidth - cancelBitmap.getWidth() - cancelMarginLeft
                    && touchX < keyboardWidth
                    && touchY > 0.0
                    && touchY < topHeight) {
                if (listener != null)
                    listener.onCancel();
            }
        }
        //重置触碰点
        touchX = 0.0;
        touchY = 0.0;
    }

    /**
     * Returns the label of the last key handleRelease saw, or whatever setPassword stored after
     * it.
     */
    public String getPassword() {
        return password;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: handleRelease paints its highlight over the keys drawn just before it.
        super.onDraw(canvas);
        //绘制键盘主体
        drawBackground(canvas);
        //绘制顶部栏
        drawTopBar(canvas);
        //绘制键盘键位
        drawKeys(canvas);
        //处理按下的键位
        handleRelease(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact width of 0 falls back to the screen width; any other mode ignores the offered
        // size and also takes the screen width.
        if (widthMode == MeasureSpec.EXACTLY) {
            keyboardWidth = widthSpecSize;
            if (widthSpecSize == 0) {
                keyboardWidth = CommonUtil.getScreenWidth(getContext());
            }
            cellWidth = keyboardWidth / 3;
        } else {
            keyboardWidth = CommonUtil.getScreenWidth(getContext());
            cellWidth = keyboardWidth / 3;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            keyboardHeight = heightSpecSize;
        } else {
            // Non-exact heights are the top bar, the password area and four key rows.
            keyboardHeight = topHeight + passwordHeight + numberHeight * 4;
        }
        setMeasuredDimension(keyboardWidth, keyboardHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is reported during the redraw that follows this down event, not on
                // release.
                touchX = event.getX();
                touchY = event.getY();
                performClick();
                postInvalidate();

                break;
            case MotionEvent.ACTION_MOVE:

                // Moves are ignored, so sliding off a key neither changes nor cancels the press
                // already reported.
                break;
            case MotionEvent.ACTION_UP:
                // handleRelease zeroes the point once the press is drawn, so the next redraw shows
                // all keys unhighlighted.
                deleteBitmap = deleteIdleBitmap;
                performClick();
                postInvalidate();
                break;
            default:
                // Any other action, such as a cancel, drops a pending point and restores the idle
                // delete icon.
                touchX = 0.0;
                touchY = 0.0;
                deleteBitmap = deleteIdleBitmap;
                performClick();
                postInvalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        // Called from each handled action so click handling, including accessibility, runs; it
        // only delegates.
        return super.performClick();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Does not call the View implementation, so the view background stays as it is; the color
        // only fills pressed keys.
        this.backgroundColor = backgroundColor;
        postInvalidate();
    }

    public void setCancelBitmap(int cancelBitmap) {
        // Takes a resource id and loads it through CommonUtil.
        this.cancelBitmap = CommonUtil.loadRawBitmap(getContext(), cancelBitmap);
        postInvalidate();
    }

    public void setCancelMarginLeft(int cancelMarginLeft) {
        // Takes dp and stores pixels, like the other size setters except setNumberSize, which
        // converts from sp.
        this.cancelMarginLeft = CommonUtil.dipToPx(getContext(), (float) cancelMarginLeft);
        postInvalidate();
    }

    public void setDeleteBitmap(int deleteBitmap) {
        this.deleteBitmap = CommonUtil.loadRawBitmap(getContext(), deleteBitmap);
        // Kept in sync so the new icon survives the restore on ACTION_UP.
        this.deleteIdleBitmap = this.deleteBitmap;
        postInvalidate();
    }

    public void setDeleteColor(int deleteColor) {
        this.deleteColor = deleteColor;
        postInvalidate();
    }

    public void setLinesColor(int linesColor) {
        this.linesColor = linesColor;
        postInvalidate();
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
        postInvalidate();
    }

    public void setNumberHeight(int numberHeight) {
        // Only redraws; keyboardHeight picks up the new row height at the next measure pass.
        this.numberHeight = CommonUtil.dipToPx(getContext(), (float) numberHeight);
        postInvalidate();
    }

    public void setNumberSize(int numberTextSize) {
        this.numberSize = CommonUtil.spToPx(getContext(), numberTextSize);
        postInvalidate();
    }

    public void setOnPasswordOverListener(OnPasswordOverListener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
        // No redraw follows; typedLength records the length of the value given.
        typedLength = this.password.length();
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        postInvalidate();
    }

    public void setPasswordHeight(int passwordHeight) {
        this.passwordHeight = CommonUtil.dipToPx(getContext(), (float) passwordHeight);
        postInvalidate();
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        postInvalidate();
    }

    public void setPasswordMarginLeft(int passwordMarginLeft) {
        this.passwordMarginLeft = CommonUtil.dipToPx(getContext(), (float) passwordMarginLeft);
        postInvalidate();
    }

    public void setPasswordPaddingTop(int passwordPaddingTop) {
        this.passwordPaddingTop = CommonUtil.dipToPx(getContext(), (float) passwordPaddingTop);
        postInvalidate();
    }

    public void setSurfaceColor(int surfaceColor) {
        this.surfaceColor = surfaceColor;
        postInvalidate();
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = CommonUtil.dipToPx(getContext(), (float) topHeight);
        postInvalidate();
    }

    /**
     * onKeyPressed receives 0 to 9, X, or -1 for delete; onCancel fires when a top bar touch hits
     * the cancel icon area.
     */
    public interface OnPasswordOverListener {

        void onKeyPressed(String password);

        void onCancel();
    }
}
