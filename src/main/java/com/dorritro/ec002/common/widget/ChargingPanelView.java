/*
 * Draws a 240-degree charging power gauge. The static layer is a gray track with round ends, tick
 * marks, three numeric labels and a center background image. The dynamic layer is a gradient
 * progress arc, a rotated pointer image and the current power value in kW. onMeasure recomputes
 * every radius, width and tick count from the measured size, and onDraw paints the static layer
 * before the dynamic one on top. All drawing shares one Paint that each step resets or
 * reconfigures, and every position comes from getPointFromAngleAndRadius around the view center.
 * setProgress changes the maximum power and the percentage, refreshes the tick counts and requests
 * a redraw.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;

/**
 * 充电仪表盘
 */

public class ChargingPanelView extends View {
    private Context mContext;
    private Paint mPaint;//画笔

    private int viewWidth;//布局宽
    private int viewHeight;//布局高

    private int contentWidth;//自定义view大小
    private float MAX_POWER_CAPACITY = 12;//充电线最大功率kW
    /**
     * Percentage of MAX_POWER_CAPACITY; setProgress caps it at 100 but does not raise values below
     * 0.
     */
    private float progress = 50;

    private int outCircleWidth = 1;//外圆宽度
    private int outCircleRadius = 0;//外圆半径
    private int inCircleRadius = 0;//内圆半径

    private int outAndInDistance = 0;//外圆与内圆之间的距离
    private int inCircleWidth = 0;//内圆宽度


    private int dialOutCircleDistance = 0;//外圆与刻度的距离

    /**
     * Index 0 is x and index 1 is y, set to the center of the whole view rather than of the square
     * content area.
     */
    private int[] centerPoint = new int[2];//圆心

    private int dialCount = 0;//刻度数量
    private int dialPer = 0;//间几个刻度隔有一个大刻度

    private int dialLongLength = 0;//刻度长线长度
    private int dialShortLength = 0;//刻度短线长度
    private int dialRadius = 0;//刻度半径

    private int figureCount = 3;//数字数量
    /**
     * Both stay zero until the first measure sets them to 150 and 240; angles are degrees, turning
     * clockwise from the positive x axis as on the canvas.
     */
    private int startAngle = 0;//开始角度
    private int allAngle = 0;//刻度盘 圆心角大小

    public ChargingPanelView(Context context) {
        this(context, null);
    }

    public ChargingPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingPanelView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry is rebuilt after every measure, so a size change re-derives all radii before
        // the next draw.
        initValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Static parts go first so the progress arc, pointer and value text paint over them.
        drawStatic(canvas);
        drawDynamic(canvas);
    }

    /**
     * 初始化 默认值
     */
    private void initValues() {
        viewWidth = getMeasuredWidth();//自定义View布局宽
        viewHeight = getMeasuredHeight();//自定义View布局高


        // Worked example for a 600 x 600 view: contentWidth 600, outCircleRadius 300 - 1 - 40 =
        // 259, gap 20, track width 30, inCircleRadius 259 - 20 - 15 = 224.
        contentWidth = viewWidth > viewHeight ? viewHeight : viewWidth;//自定义view宽高
        outCircleRadius = contentWidth / 2 - outCircleWidth - 40;//外圆半径

        outAndInDistance = contentWidth / 30;//外圆与内圆之间的距离
        inCircleWidth = contentWidth / 20;//内圆宽度
        centerPoint[0] = viewWidth / 2;//圆心 x
        centerPoint[1] = viewHeight / 2;//圆心 y

        inCircleRadius = outCircleRadius - outAndInDistance - inCircleWidth / 2;//内圆半径

        startAngle = 150;//开始角度
        allAngle = 240;//刻度盘所占角度
        dialOutCircleDistance = inCircleWidth;//刻度线与外圆之间的距离

        // With the default 12 kW this gives 24 ticks of 0.5 kW and dialPer 12, so long ticks fall
        // at 0, 6 and 12 kW; in the 600-pixel example the tick lengths are 30 / 3 = 10 and
        // (int)(10 / 1.5) = 6, and dialRadius is 224 + 30 + 10 = 264.
        dialCount = (int) (MAX_POWER_CAPACITY / 0.5); //刻度数量 0.5度为一小格

        dialPer = dialCount / 2;//几个刻度隔有一个大刻度

        dialLongLength = (int) (inCircleWidth / 3.0);//大 刻度长线长度
        dialShortLength = (int) (dialLongLength / 1.5);//小 短刻度长度

        dialRadius = inCircleRadius + inCircleWidth + 10;//刻度半径
    }

    /**
     * 开始画静态图
     *
     * @param canvas
     */
    private void drawStatic(Canvas canvas) {
        //中层圆轨道
        drawCircleWithRound(startAngle, allAngle, inCircleWidth, inCircleRadius, "#CCCCCC", canvas);
        //刻度线
        drawDial(startAngle, allAngle, dialCount, dialPer, dialLongLength, dialShortLength, dialRadius, canvas);
        //绘制大刻度数字
        drawFigure(canvas, figureCount);

        //画中心背景
        drawBackGround(canvas);
    }

    /**
     * 绘制大刻度数字
     *
     * @param canvas
     * @param figureCount
     */
    private void drawFigure(Canvas canvas, int figureCount) {
        // Reset first so settings from the previous step, such as the fill style set by
        // drawArcRound, do not carry over to the labels.
        mPaint.reset();
        mPaint.setStrokeWidth(8);
        mPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < figureCount; i++) {
            float num = MAX_POWER_CAPACITY / 2f;
            // Labels are spread evenly over the sweep: with three labels the step is 240 / 2 =
            // 120, giving angles 150, 270 and 390, the last pointing the same way as 30.
            int currentAngle = startAngle + (int) ((allAngle / ((figureCount - 1) * 1.0f)) * i);

            // Labels sit two short tick lengths outside the tick radius, 264 + 12 = 276 in the
            // example.
            int[] temp = getPointFromAngleAndRadius(currentAngle, dialRadius + dialShortLength * 2);

            mPaint.setTextSize(UiUtils.dip2px(mContext, 10));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.save();

            // Each label is i times half the maximum, truncated: 12 kW gives 0, 6 and 12, while 5
            // kW gives 0, 2 and 5 because 2.5 is cut to 2.
            canvas.drawText("" + (int) (num * i), temp[0], temp[1], mPaint);
            canvas.restore();
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBackGround(Canvas canvas) {
        // The image is sized to the inner track's diameter minus two track widths, 448 - 60 = 388
        // pixels in the example, and centered on the view; it is decoded again on every draw.
        Bitmap thumb = thumbImageWithThumbnailUtils(inCircleRadius * 2 - inCircleWidth * 2, inCircleRadius * 2 - inCircleWidth * 2);
        canvas.drawBitmap(thumb, centerPoint[0] - thumb.getWidth() / 2, centerPoint[1] - thumb.getHeight() / 2, null);
    }

    /**
     * 使用ThumbnailUtils压缩图片
     *
     * @param width  压缩后的宽度
     * @param height 压缩后的高度
     */

    private Bitmap thumbImageWithThumbnailUtils(float width, float height) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_charging_panel_bg);
        // extractThumbnail scales and center-crops the decoded resource to the requested size; the
        // decoded source is then recycled and the returned bitmap is the one drawn.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, (int) width, (int) height);
        bitmap.recycle();
        return thumb;
    }

    /**
     * 绘制 rect 刻度
     *
     * @param startAngle
     * @param allAngle
     * @param dialCount
     * @param dialPer
     * @param dialLongLength
     * @param dialShortLength
     * @param dialRadius
     * @param canvas
     */
    private void drawDial(int startAngle, int allAngle, int dialCount, int dialPer, int dialLongLength, int dialShortLength, int dialRadius, Canvas canvas) {
        mPaint.reset();
        mPaint.setStrokeWidth(6);
        int currentAngle;
        for (int i = 0; i <= dialCount; i++) {

            // If dialCount is 0 the float division yields Infinity, times i = 0 gives NaN, and the
            // int cast turns that into 0, so a single tick is drawn at startAngle.
            currentAngle = startAngle + (int) (allAngle / (dialCount * 1.0f) * i);

            // dialPer is a modulus here and is 0 when maxPower is below 1.0 (dialCount 2 gives
            // dialPer 1); in that case every tick is drawn long.
            if (dialPer <= 0 || (i % dialPer) == 0) {
                mPaint.setColor(Color.parseColor("#999999"));
                drawSingleDial(currentAngle,
                        dialLongLength,
                        dialRadius, canvas);
            } else {
                mPaint.setColor(Color.parseColor("#CCCCCC"));
                drawSingleDial(currentAngle,
                        dialShortLength,
                        dialRadius, canvas);
            }
        }
    }

    /**
     * 画单个 刻度
     *
     * @param currentAngel
     * @param dialLength
     * @param radius
     * @param canvas
     */
    private void drawSingleDial(int currentAngel, int dialLength, int radius, Canvas canvas) {
        // Each tick runs inward from dialRadius by its length, so long and short ticks share the
        // same outer end.
        int temp[] = getPointFromAngleAndRadius(currentAngel, radius);
        int temp2[] = getPointFromAngleAndRadius(currentAngel, radius - dialLength);
        canvas.drawLine(temp[0], temp[1], temp2[0], temp2[1], mPaint);
    }

    /**
     * 开始绘制动态图
     *
     * @param canvas
     */
    private void drawDynamic(Canvas canvas) {
        // The arc is drawn before the pointer and the value text so both stay visible on top of
        // it.
        drawProgress(progress, canvas);
        drawIndicator(progress, canvas);
        drawCurrentProgressTv(progress, canvas);
    }

    /**
     * 绘制当前进度
     *
     * @param progress
     * @param canvas
     */
    private void drawCurrentProgressTv(float progress, Canvas canvas) {
        mPaint.reset();
        // fm is read at the 40 dp size; its top is negative, so subtracting a quarter of it moves
        // the value's baseline below the center.
        mPaint.setTextSize(UiUtils.dip2px(mContext, 40));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The shown value is the maximum times the percentage: 12 kW at 50 gives 6.0 after
        // rounding to one decimal.
        String temp = StringUtils.format1Decimal(StringUtils.round(MAX_POWER_CAPACITY * progress / 100.0, 1));
        canvas.drawText(temp, centerPoint[0], centerPoint[1] - fm.top / 4, mPaint);
        mPaint.setTextSize(UiUtils.dip2px(mContext, 16));
        mPaint.setColor(Color.parseColor("#999999"));
        // The kW line reuses the large font's metrics, putting its baseline half the large top
        // plus 30 pixels below center.
        canvas.drawText("kW", centerPoint[0], centerPoint[1] - fm.top / 2 + 30, mPaint);
    }

    /**
     * 绘制指示器
     *
     * @param progress
     * @param canvas
     */
    private void drawIndicator(float progress, Canvas canvas) {
        drawPointer(canvas);
    }

    private void drawPointer(Canvas canvas) {
        // The pointer turns 2.4 degrees per percent from 150: progress 50 gives 120 + 150 = 270,
        // straight above the center, and 100 gives 390.
        int currentAngel = (int) (allAngle / 100f * (progress >= 100 ? 100 : progress)) + startAngle;
        int temp[] = getPointFromAngleAndRadius(currentAngel, outCircleRadius / 2 + 30);
        // The indicator image is decoded, and a rotated copy is created, on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_charging_panel_indicator);
        Matrix matrix = new Matrix();
        // Rotation is zero at 270 degrees, the top of the dial, so progress 0 (150 degrees)
        // rotates the image by -120 and progress 100 (390) by 120.
        matrix.postRotate(currentAngel - 270);
        Bitmap roatePic = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        canvas.drawBitmap(roatePic, temp[0] - roatePic.getWidth() / 2, temp[1] - roatePic.getHeight() / 2, null);
    }

    /**
     * 画进度弧线
     *
     * @param progress
     * @param canvas
     */
    private void drawProgress(float progress, Canvas canvas) {
        //进度所占的角度
        int tempEndAngle = (int) (allAngle * (progress / 100f));
        // The stroke width equals the track width at the same radius, so the arc lies over the
        // gray track; the shader set below replaces the flat color, and the round ends drawn
        // afterwards keep that shader, so they match the gradient.
        mPaint.reset();
        mPaint.setStrokeWidth(inCircleWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#E5E5E5"));

        int dotPoint[] = getPointFromAngleAndRadius(startAngle, inCircleRadius);
        int dotPoint2[] = getPointFromAngleAndRadius(360, inCircleRadius);
        // The gradient runs from the arc's start point at 150 degrees to the point at 0 degrees on
        // the right; CLAMP keeps the end colors past those points.
        LinearGradient lg = new LinearGradient(dotPoint[0], dotPoint[1], dotPoint2[0], dotPoint2[1], Color.parseColor("#1F6DCC"), Color.parseColor("#B1D0FF"), Shader.TileMode.CLAMP);
        mPaint.setShader(lg);

        // The sweep is capped at 240, and a zero sweep becomes 0.01 degrees so progress 0 still
        // draws a tiny arc; negative values pass through unchanged.
        canvas.drawArc(
                new RectF(centerPoint[0] - inCircleRadius,
                        centerPoint[1] - inCircleRadius,
                        centerPoint[0] + inCircleRadius,
                        centerPoint[1] + inCircleRadius),
                startAngle,
                tempEndAngle > 240 ? 240 : tempEndAngle == 0 ? 0.01f : tempEndAngle,
                false, mPaint);

        //绘制起始圆弧
        drawArcRound(inCircleRadius, startAngle, inCircleWidth, canvas);
        //绘制结束圆弧
        drawArcRound(inCircleRadius, startAngle + tempEndAngle <= 390 ? startAngle + tempEndAngle : 390, inCircleWidth, canvas);
    }

    public float getProgress() {
        return progress;
    }


    /**
     * 设置 外部进度
     *
     * @param maxPower
     * @param progress
     */
    public void setProgress(float maxPower, float progress) {
        // Tick counts are refreshed here because invalidate only redraws and does not rerun
        // onMeasure, where they are otherwise computed; only values above 100 are clamped.
        MAX_POWER_CAPACITY = maxPower;
        this.progress = progress > 100 ? 100 : progress;

        dialCount = (int) (MAX_POWER_CAPACITY / 0.5); //刻度数量 0.5度为一小格
        dialPer = dialCount / 2;//几个刻度隔有一个大刻度


        invalidate();
    }


    /**
     * 中层圆弧画笔
     *
     * @param startAngle
     * @param allAngle
     * @param circleWidth
     * @param outCircleRadius
     * @param color
     * @param canvas
     */
    private void drawCircleWithRound(int startAngle, int allAngle, int circleWidth, int outCircleRadius, String color, Canvas canvas) {
        // After reset the paint uses square butt ends, so the filled circles drawn at both ends of
        // the arc stand in for rounded caps.
        mPaint.reset();
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor(color));
        canvas.drawArc(
                new RectF(centerPoint[0] - outCircleRadius,
                        centerPoint[1] - outCircleRadius,
                        centerPoint[0] + outCircleRadius,
                        centerPoint[1] + outCircleRadius),
                startAngle,
                allAngle,
                false, mPaint);

        //绘制起始圆弧
        drawArcRound(outCircleRadius, startAngle, circleWidth, canvas);
        //绘制结束圆弧
        drawArcRound(outCircleRadius, startAngle + allAngle, circleWidth, canvas);
    }

    /**
     * 画凸起圆弧
     *
     * @param outCircleRadius
     * @param currentAngel
     * @param circleWidth
     * @param canvas
     */
    private void drawArcRound(int outCircleRadius, int currentAngel, int circleWidth, Canvas canvas) {
        int dotPoint[] = getPointFromAngleAndRadius(currentAngel, outCircleRadius);

        // Fill style with the caller's color or shader draws a disc whose radius is the integer
        // half of the stroke width, so a width of 30 gives 15.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(dotPoint[0], dotPoint[1], circleWidth / 2, mPaint);
    }

    /**
     * 弧度角和半径 返回 对应坐标 下标 0对应 x 下标 1 对应 y
     *
     * @param angle
     * @param radius
     * @return
     */
    private int[] getPointFromAngleAndRadius(int angle, int radius) {
        int temp[] = new int[2];

        double tempRadius = radius * 1.0d;
        double radian = angle * Math.PI / 180.0d;//弧度

        // Cosine gives x and sine gives y, with y growing downward, so angles turn clockwise like
        // drawArc: with center (300, 300) and radius 100, 180 degrees gives (200, 300) and 90
        // degrees gives (300, 400).
        double temp_x = tempRadius * Math.cos(radian) + centerPoint[0];
        double temp_y = tempRadius * Math.sin(radian) + centerPoint[1];


        // The int cast truncates toward zero rather than rounding.
        temp[0] = (int) temp_x;
        temp[1] = (int) temp_y;
        return temp;
    }
}
