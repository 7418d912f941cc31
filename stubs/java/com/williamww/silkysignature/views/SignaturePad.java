// Stand-in for com.williamww.silkysignature.views.SignaturePad (silky-signature, not served), a fork of
// com.github.gcacace:signature-pad 1.3.1, which is served: this class hands all the drawing on to it and keeps the
// fork's own OnSignedListener type.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.util.AttributeSet;

public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSignedListener(final OnSignedListener listener) {
        setOnSignedListener(listener == null ? null : new com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                listener.onStartSigning();
            }

            @Override
            public void onSigned() {
                listener.onSigned();
            }

            @Override
            public void onClear() {
                listener.onClear();
            }
        });
    }
}
