package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.kindalin.R;

/**
 * An image button that also shows, under its icon, the word of what the icon does: the string word_[drawable name]
 * of the image set from the layout's src or by setImageResource. The stand-in icons are plain shapes, which say
 * nothing by themselves.
 */
public class WordImageButton extends AppCompatImageButton {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence word;

    public WordImageButton(Context context) {
        this(context, null);
    }

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in sp so the word follows the user's font scale.
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setColor(getResources().getColor(R.color.item_list_content, null));
        setScaleType(ScaleType.CENTER);
        // Room for the word under the centred icon: 10sp at scale 2 is 20px text, so 28px of
        // padding.
        setPadding(0, 0, 0, Math.round(wordPaint.getTextSize() * 1.4f));
        if (attrs != null) {
            // Inflated buttons take the word from android:src; a src that is not a resource
            // reference gives 0 and no word.
            setWord(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setWord(resId);
    }

    private void setWord(int drawableId) {
        // Cleared first so an icon without a matching string drops the old word.
        word = null;
        if (drawableId != 0) {
            try {
                Resources res = getResources();
                int wordId = res.getIdentifier("word_" + res.getResourceEntryName(drawableId), "string", getContext().getPackageName());
                if (wordId != 0) word = res.getText(wordId);
            } catch (Resources.NotFoundException ignored) {
                // not one of the app's own drawables
            }
        }
        // The word is also the content description; null clears it.
        setContentDescription(word);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null) {
            // The baseline sits above the descent plus 15% of the padding, e.g. 4.2px more with
            // 28px padding.
            canvas.drawText(word, 0, word.length(), getWidth() / 2f, getHeight() - wordPaint.descent() - getPaddingBottom() * 0.15f, wordPaint);
        }
    }
}
