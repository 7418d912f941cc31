/*
 * Adds a library item by barcode scan. As soon as the screen is set up it starts a ZXing scan,
 * passes the scanned code to the presenter's lookupISBN, and fills the title, description, author
 * and thumbnail from the result given to showLookupResult. The submit button is enabled only after
 * a successful lookup, and at that point the button and the thumbnail view hold the ISBN and
 * thumbnail value in their tags. onAddResult closes the screen once the presenter reports that the
 * item was added.
 */
package au.com.dortelio.ui.library.add;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.library.add.AddLibraryItemPresenter;
import app.library.add.AddLibraryItemView;
import app.library.add.SubmitClickListener;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public final class AddLibraryItemActivity extends BaseViewModelActivity<AddLibraryItemView, AddLibraryItemPresenter>
        implements AddLibraryItemView {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_library_item;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // The scan starts immediately, so the scanner opens before the user has touched the empty
        // form.
        openTeldaDex();
        ((CustomClickTextView) findViewById(ViewIds.add_library_item_btn_submit)).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_barcode);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.add_library_item);
    }

    @Override
    public void openTeldaDex() {
        // Unlocking orientation lets the scanner screen rotate with the device instead of staying
        // fixed.
        new IntentIntegrator(this).setOrientationLocked(false).initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the scanner's request,
        // and a cancelled scan gives null contents; only a scan with contents triggers a lookup.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && scanResult.getContents() != null) {
            getViewModel().lookupISBN(scanResult.getContents());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLookupResult(LibraryEntity libraryEntity) {
        // An empty bib key counts as not found, just like a null entity. The form is cleared, the
        // thumbnail removed and submit disabled, so an earlier result cannot be submitted.
        if (libraryEntity == null || libraryEntity.getBibKey().length() == 0) {
            ((CustomClickTextView) findViewById(ViewIds.add_library_item_btn_submit)).setEnabled(false);
            showToast(R.string.library_item_not_found);
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_title)).setText("");
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_des)).setText("");
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_author)).setText("");
            ((ScalingImageView) findViewById(ViewIds.add_library_item_imv_thumb)).setImageDrawable(null);
        } else {
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_title)).setText(libraryEntity.getTitle());
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_des)).setText(libraryEntity.getDescription());
            ((CustomEditText) findViewById(ViewIds.add_library_item_edt_author)).setText(libraryEntity.getAuthor());
            // The thumbnail image is loaded from the entity's thumbnail value into the image view.
            UiUtils.INSTANCE.loadImage(this, (ScalingImageView) findViewById(ViewIds.add_library_item_imv_thumb), libraryEntity.getThumbnail(), 0, 0);
            ((ScalingImageView) findViewById(ViewIds.add_library_item_imv_thumb)).setTag(libraryEntity.getThumbnail());
            ((CustomClickTextView) findViewById(ViewIds.add_library_item_btn_submit)).setTag(libraryEntity.getIsbnNumber());
            ((CustomClickTextView) findViewById(ViewIds.add_library_item_btn_submit)).setEnabled(true);
        }
    }

    @Override
    public Class<AddLibraryItemPresenter> getViewModelClass() {
        return AddLibraryItemPresenter.class;
    }

    @Override
    public void onAddResult(boolean b) {
        // A false result leaves the screen open and shows no message.
        if (b) {
            showToast(R.string.library_item_added);
            finish();
        }
    }
}
