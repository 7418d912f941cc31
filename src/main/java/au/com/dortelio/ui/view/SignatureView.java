/*
 * Signature box that inflates layout_signature around a SignaturePad, a hint text view and a clear
 * icon. It registers itself as the pad's OnSignedListener, shows the clear icon when signing
 * starts or ends, hides it when the pad is cleared, then forwards each event to the optional
 * signedListener. setSignature fetches an image through UiUtils and copies the bitmap into the
 * pad. Each accessor looks its child up by id on every call.
 */
package au.com.dortelio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import au.com.dortelio.kindalin.R;

import app.availability.SignatureClearListener;
import app.auth.UiUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.williamww.silkysignature.views.SignaturePad;

public final class SignatureView extends RelativeLayout implements SignaturePad.OnSignedListener {

    public boolean isSigned() {
        return !isEmpty();
    }

    // True while nothing is drawn on the pad (the opposite of what isSigned() returns)
    public boolean isEmpty() {
        return ((SignaturePad) findViewById(R.id.signature_pad)).isEmpty();
    }

    public SignatureView(Context context) {
        super(context);
        initViews(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public static final int DEFAULT_STATE = View.VISIBLE;


    /**
     * The clear icon's clicks go to a SignatureClearListener built with this view; the pad's own
     * callbacks come back through onClear, onStartSigning and onSigned below.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_signature, this, true);
        ((SignaturePad) findViewById(R.id.signature_pad)).setOnSignedListener(this);
        findViewById(R.id.signature_imv_clear).setOnClickListener(new SignatureClearListener(this));
    }

    public SignaturePad getSignaturePad() {
        return (SignaturePad) findViewById(R.id.signature_pad);
    }

    public void setHint(int hintId) {
        ((CustomTextView) findViewById(R.id.signature_tv_hint)).setText(hintId);
    }

    public void setHint(String hintId) {
        ((CustomTextView) findViewById(R.id.signature_tv_hint)).setText(hintId);
    }

    @SuppressLint("CheckResult")
    public void setSignature(String url) {
        // A null or zero-length url leaves the pad untouched.
        if (url == null || url.length() == 0) return;
        UiUtils.INSTANCE.loadImage(getContext(), (ImageView) findViewById(R.id.excursion_imv_sign),
                UiUtils.INSTANCE.toProcessedUrl(url), null, new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                        // The cast requires the load to deliver a Bitmap; that bitmap is then put
                        // on the pad.
                        Bitmap bitmap = (Bitmap) resource;
                        ((SignaturePad) findViewById(R.id.signature_pad)).setSignatureBitmap(bitmap);
                        // Returning false lets Glide go on to deliver the image to its target as
                        // usual, besides the copy on the pad.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure false is returned too, so Glide's normal failure handling
                        // runs and the pad keeps what it had.
                        return false;
                    }
                });
    }

    public SignaturePad.OnSignedListener signedListener;

    public void setSignedListener(SignaturePad.OnSignedListener mSignedListener) {
        signedListener = mSignedListener;
    }

    /**
     * The clear icon is hidden before the outer listener is called, so that listener already sees
     * the updated state.
     */
    @Override
    public void onClear() {
        findViewById(R.id.signature_imv_clear).setVisibility(GONE);
        if (signedListener != null)
            signedListener.onClear();
    }

    @Override
    public void onStartSigning() {
        findViewById(R.id.signature_imv_clear).setVisibility(VISIBLE);
        if (signedListener != null)
            signedListener.onStartSigning();
    }

    @Override
    public void onSigned() {
        findViewById(R.id.signature_imv_clear).setVisibility(VISIBLE);
        if (signedListener != null)
            signedListener.onSigned();
    }

}
