/*
 * Set tile that draws over its preview a translucent rounded panel covering the lower third. On
 * the panel it writes the saved score and the maximum level, one line per difficulty. setSet must
 * be called before the tile is drawn, because the scores are looked up by the set's package name.
 */
package com.pj.vmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

public class SetViewUsual extends SetViewBase {
	private Paint mPaint;
	private Paint mTextPaint;
	private RectF mRect;
	private SetBase mSet;
	private Context mContext;
	
	public SetViewUsual(Context context) {
		super(context);
		mContext = context;
		mRect = new RectF();
		
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		// Alpha 100 of 255 keeps the white panel see-through over the preview.
		mPaint.setAlpha(100);
		mPaint.setAntiAlias(true);
		
		mTextPaint = new TextPaint();
		mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		float textSize = context.getResources().getDimension(R.dimen.set_score_text_size);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setStrokeWidth(0.5f);
	}
	
	@Override
	public void destroy() {
		super.destroy();
		mRect = null;
		mPaint = null;
		mTextPaint = null;
		mSet = null;
	}
	
	public void setSet(SetBase set) {
		mSet = set;
	}
	
	public SetBase getSet() {
		return mSet;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The score panel lies on the preview, so a set without one shows no panel.
		if (mPreview == null) return;
		float round = mContext.getResources().getDimension(R.dimen.set_score_round_rect_radius);
		int drawRectLeft = (getWidth() - mPreview.getWidth()) / 2;
		int drawRectTop = (getHeight() - mPreview.getHeight()) / 2;
		// The panel starts 5 px inside the preview's left edge and at two thirds of its height,
		// with the right edge mirrored from the left. It ends 5 px above the bottom of the
		// preview. For a 90 px high preview with its top at 10, the panel spans y 70 to 95.
		int left = drawRectLeft + 5;
		int top = drawRectTop + (mPreview.getHeight() / 3) * 2;
		int right = getWidth() - left;
		int bottom = top + mPreview.getHeight() / 3 - 5;
		
		mRect.set(left, top, right, bottom);
		canvas.drawRoundRect(mRect, round, round, mPaint);
		
		int i = 0;
		for (int dif : Config.getDifficulties(mContext)) {
			int max = Config.getLevel_Max(mContext, dif);
			int cur = ScoreManager.getScoreForSet(mContext, mSet.getPackageName(), dif);
			
			// Each difficulty gets an equal band, using integer division. The baseline sits at the
			// bottom of the band, raised by half the gap between the band height and the text
			// size. With a 25 px panel, two difficulties and 10 px text, the bands are 12 px, so
			// the first line's baseline is top + 12 - 1.
			canvas.drawText(String.valueOf(cur) + " / " + String.valueOf(max),
				getWidth() / 2, top + (((bottom - top) / Config.getDifficultyCount(mContext))*(i+1)) -
				(((bottom - top) / Config.getDifficultyCount(mContext)) - mContext.getResources().getDimension(R.dimen.set_score_text_size))/2 , mTextPaint);
			i++;
		}
	}
}
