/*
 * Clears the signature drawn on a SignatureView's pad when clicked, looking up the pad by
 * ViewIds.signature_pad at click time, so the view must contain a SignaturePad with that id.
 */
package app.availability;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.view.SignatureView;

import com.williamww.silkysignature.views.SignaturePad;

/** Click listener for the signature pad of a signature view */
public final class SignatureClearListener implements View.OnClickListener {
    public final SignatureView signatureView;

    public SignatureClearListener(final SignatureView signatureView) {
        this.signatureView = signatureView;
    }

    @Override
    public final void onClick(View v) {
        ((SignaturePad) signatureView.findViewById(ViewIds.signature_pad)).clear();
    }
}
