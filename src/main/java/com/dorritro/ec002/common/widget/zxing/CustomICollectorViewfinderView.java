/*
 * Draws a barcode-scanner overlay that replaces the parent viewfinder's drawing with one border
 * image. Each onDraw first asks the parent to refresh its framing rectangles and draws nothing
 * while either is unset. Otherwise it decodes a drawable, scales it to 206 by 146 dp through
 * getNewBitmap, and draws it centred horizontally with its top on the framing rectangle's top.
 */
package com.dorritro.ec002.common.widget.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.util.ScreenUtils;

public class CustomICollectorViewfinderView extends ViewfinderView {

    public static final long CUSTOME_ANIMATION_DELAY = 16l;

    public float mLineRate = 0.10f;
    /**
     * Field initialisers run after super(context, attrs) returns, so getResources() already has a
     * context here; 6 dp becomes 18 px at density 3.
     */
    public float mLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    public int mLineColor = 0xFFFFFFFF;
    public LinearGradient mLinearGradient;
    public int mScanLinePosition = 0;
    public float mScanLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    public float mScanLineDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    /**
     * Parallel to mScanLineColor: each colour belongs to the stop at the same index.
     */
    public float[] mPositions = new float[]{0.0f, 0.5f, 1.0f};
    public int[] mScanLineColor = new int[]{0x00ffffff, 0xFFFFFFFF, 0x00ffffff};

    public CustomICollectorViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }

        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //绘制二维码的边框
        Bitmap avatorBitmap = getNewBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.ic_scan_i_collector_qr_code_border),ScreenUtils.dip2px(getContext(),206f), ScreenUtils.dip2px(getContext(),146f));
        Bitmap demo =avatorBitmap;
        // Centres the image horizontally: a 1080 px canvas and 206 dp at density 3 (618 px) give a
        // left edge of (1080 - 618) / 2 = 231.
        canvas.drawBitmap(demo,(width - ScreenUtils.dip2px(getContext(),206f))/2,frame.top,null);
    }

    /**
     * Scales the whole source by separate x and y factors with filtering; for example, a 412 by
     * 292 px image scaled to 618 by 438 px uses 1.5 on both axes.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        return newBitmap;
    }

}
