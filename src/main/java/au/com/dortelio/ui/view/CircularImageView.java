/*
 * Draws the view's image clipped to a circle, with an optional ring border. Each image setter
 * turns the new image into a bitmap. updateShader then builds a clamped shader from that bitmap,
 * scaled to cover the inner circle's bounds and centred, and computes both radii. onDraw only
 * paints the two circles with the stored paints. updateShader depends on the view size, so it
 * reruns on each size change, and it is postponed through setupPending when it runs before the
 * constructor has set ready.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import au.com.dortelio.kindalin.R;

public final class CircularImageView extends CustomImageButton {

    /**
     * ARGB_8888 keeps an alpha channel, so transparent parts of a drawable stay transparent inside
     * the circle.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF imageRect = new RectF();

    public final RectF viewRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();

    public final Paint imagePaint = new Paint();

    public final Paint borderPaint = new Paint();

    public int borderColor = -16777216;

    public int bitmapHeight;

    public int bitmapWidth;

    public ColorFilter colorFilter;

    public int borderWidth;

    public float borderRadius;

    public float imageRadius;

    public Bitmap bitmap;

    public BitmapShader shader;

    public boolean borderOverlay;

    /**
     * Both flags start false; ready becomes true only at the end of a constructor, and until then
     * updateShader just sets setupPending.
     */
    public boolean ready;

    public boolean setupPending;

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CircularImageView, defStyle, 0);
        // Attribute indices: 0 border color, 1 border overlay, 2 border width
        borderWidth = attributes.getDimensionPixelSize(2, 0);
        borderColor = attributes.getColor(0, -16777216);
        borderOverlay = attributes.getBoolean(1, false);
        attributes.recycle();
        // Replays any shader setup requested while the superclass constructor was still running.
        ready = true;
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    public CircularImageView(Context context) {
        super(context);
        ready = true;
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    /**
     * A BitmapDrawable hands over its own bitmap. A ColorDrawable, or any drawable with no
     * intrinsic size, is drawn into a 2x2 bitmap, so a plain colour fills the circle evenly; other
     * drawables are drawn at their intrinsic size. A null drawable, or running out of memory,
     * returns null, and updateShader then returns early.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;

        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else try {
            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(
                        2, 2, CircularImageView.BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        CircularImageView.BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole bitmap, so the drawable fills it completely.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError ignored) {
            return null;
        }

        return bitmap;
    }

    public final void updateShader() {
        if (!ready) {
            setupPending = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(
                bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());

        // The stroke is centred on the circle's path, so subtracting the stroke width keeps the
        // ring inside the view. For a 100x80 view with a 4 px border, the radius is min(38, 48) =
        // 38.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f,
                (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(viewRect);
        // Without overlay the image is inset by the full border width on every side, so the same
        // 100x80 view gives a 92x72 image rect and an imageRadius of 36. With overlay, the image
        // spans the whole view under the ring.
        if (!borderOverlay) {
            imageRect.inset(borderWidth, borderWidth);
        }
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        // Resets to identity so the scale and translate below are not added to the previous size's
        // matrix.
        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Compares aspect ratios by cross-multiplying and scales so that the bitmap covers the
        // rect, cropping the longer side. For a 92x72 rect and a 200x100 bitmap, 14400 > 9200, so
        // the scale is 0.36, the scaled width is 72 and dx = 10.
        if (imageRect.height() * bitmapWidth > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by the rect's origin, which is the
        // border inset when overlay is off.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left,
                (int) (dy + 0.5f) + imageRect.top);

        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, not even the border, and the superclass drawing is
        // skipped as well.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius,
                imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius,
                    borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public final void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The check compares by reference, so passing the same filter object again does nothing.
        // The filter affects only the image paint, not the border.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The superclass still receives the image so that getDrawable, which onDraw checks, stays
        // in step with the bitmap used by the shader.
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }
}
