/*
 * A difficulty button that draws its caption in the upper quarter. Below the caption it draws a
 * translucent white rounded bar showing the saved score for the current set against the maximum
 * level count for its difficulty. The caption and difficulty are set after construction. The score
 * and maximum are looked up again on every draw, so they follow the latest saved progress.
 */
package com.pj.vmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

public class DifficultyButton extends DTButton {

    private Context mContext;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private RectF mRect;
    private int mDifficulty;
    private String mCaption;

    public DifficultyButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mRect = new RectF();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // Alpha 100 of 255 makes the bar see-through.
        mPaint.setAlpha(100);
        mPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setStrokeWidth(0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textsize = mContext.getResources().getDimension(R.dimen.set_score_text_size);
        mTextPaint.setTextSize(textsize);
        // The caption is centered horizontally through the align setting, with its baseline at a
        // quarter of the height.
        float x = getWidth() / 2;
        float y = getHeight() / 4;

        if (mCaption != null)
            canvas.drawText(mCaption, x, y, mTextPaint);

        float radius = mContext.getResources().getDimension(
                R.dimen.set_score_round_rect_radius);
        // The side inset uses integer division: width / 20 * 3, so width 210 gives 10 * 3 = 30 px.
        // The bar starts at three quarters of the height and is 1.5 text sizes tall.
        float left = getWidth() / 20 * 3;
        float top = getHeight() / 4 * 3;
        float right = getWidth() - left;
        float bottom = top + textsize * 1.5f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        int max = Config.getLevel_Max(mContext, mDifficulty);
        // The set manager must have a current set when the button draws.
        int cur = ScoreManager.getScoreForSet(mContext, GlobalContent.getInstance().getSetManager().getCurrentSet().getPackageName(), mDifficulty);

        // The score baseline sits half a text size below the bar's vertical middle.
        canvas.drawText(String.valueOf(cur) + " / " + String.valueOf(max), x,
                top + (bottom - top) / 2.f + textsize / 2.f, mTextPaint);
    }

    public void setDifficulty(int difficulty) {
        mDifficulty = difficulty;
    }
    
    public void setCaption(String caption) {
        mCaption = caption;
    }
    
    public int getDifficulty() {
        return mDifficulty;
    }
}
