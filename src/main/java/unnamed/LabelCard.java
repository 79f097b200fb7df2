/*
 * Paints a rounded rectangle in the model's color and draws the model's title and text inside it,
 * inset by the config's padding. draw passes a null layout to drawCard, so the text is measured
 * and truncated to fit; a given layout is drawn as is. Text is skipped when not even one line
 * fits, and hitTest checks whether a touch lies strictly inside the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;

public class LabelCard<T> {

	public RectF bounds;

	public CopyableResult<T> model;

	public CopyableResult<T> theme;


	public float offsetLeft;

	public float offsetRight;

	public float offsetTop;

	public float offsetBottom;

	public LabelCard(CopyableResult<T> card, CopyableResult<T> trueCard, RectF rect){
		model = card;
		bounds = rect;
		theme = trueCard;
	}


	public final void drawFittedText(RenderConfig context, Canvas canvas){

		StaticLayout textLayout;

	    RectF bounds = this.bounds;
		
		// Skip the text when the padding on both sides leaves negative room; a remaining width or
		// height of exactly zero still passes.
		if((bounds.right - bounds.left - (context.padding * 2) < 0) || (bounds.bottom - bounds.top - (context.padding * 2) < 0))
			return;


	  SpannableStringBuilder ssb = new SpannableStringBuilder();

			if(model.getTitle() != null){
				ssb.append(model.getTitle());
				// The bold span covers only the title, because it is set before the space and body
				// text are appended.
				ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), 0);
			}

			if(model.getText() != null){
				ssb.append(' ');
				ssb.append(model.getText());
			}


			
			
			float textViewHeight = bounds.bottom - bounds.top;
			
			int width = (int)(bounds.right - bounds.left - (context.padding * 2));
			int height = (int)(textViewHeight - (context.padding * 2.0f));
			
			TextPaint p = context.style.textPaint;
			
			textLayout = new StaticLayout(ssb, p, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
			
			// Average line height of the untruncated layout, using integer division; a 100-pixel
			// layout of 3 lines gives 33.
			int lineHeight = textLayout.getHeight() / textLayout.getLineCount();
			
			if(height < lineHeight)
				return;
			
			
			// For example, a padded height of 80 with 33-pixel lines allows 2 lines.
			int maxLines = (int)(height / lineHeight);
			
			
			CharSequence clippedText;
			
			// shrink the number of lines until the ellipsized text fits the height
			do{
				
				// Cut the text to about maxLines full widths with a trailing ellipsis; each pass
				// lowers maxLines, and the loop stops once the new layout is no taller than
				// height.
				clippedText = TextUtils.ellipsize(ssb, p, maxLines * width, TextUtils.TruncateAt.END);
				
				bounds = this.bounds;
				width = (int)(bounds.right - bounds.left - (context.padding * 2));
				
				textLayout = new StaticLayout(clippedText, p, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
				
				maxLines--;
				
			}while(textLayout.getHeight() > height);
			
		
		
		 drawLayout(context, textLayout, canvas);
	}

	public void draw(RenderConfig context, Canvas canvas){
		drawCard(context, null, canvas);
	}

	public void drawCard(RenderConfig context, StaticLayout textLayout, Canvas canvas){
		float rounding = context.cornerRadius;
		Paint paint = createPaint();

		canvas.drawRoundRect(bounds, rounding, rounding, paint);

		if(textLayout == null){
			drawFittedText(context, canvas);
		}else{
			drawLayout(context, textLayout, canvas);
		}
	}

	public final void drawLayout(RenderConfig context, StaticLayout layout, Canvas canvas){
		canvas.save();
		// Move the origin to the padded top-left corner so the layout draws inside the card;
		// restore undoes the move for later drawing.
		canvas.translate(bounds.left + context.padding, bounds.top + context.padding);
		layout.draw(canvas);
		canvas.restore();
	}

	public final Paint createPaint(){
		Paint paint = new Paint();
		paint.setColor(model.getColor());

		return paint;
	}

	public boolean hitTest(MotionEvent event){
		if(bounds == null)
			return false;

		return event.getX() > bounds.left && event.getX() < bounds.right
				&& event.getY() > bounds.top && event.getY() < bounds.bottom;

	}

}
