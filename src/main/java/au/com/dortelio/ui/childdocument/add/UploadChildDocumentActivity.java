/*
 * Lets the user enter a document title, pick media and upload them, with a thumbnail preview of
 * what was picked. initData makes the activity the presenter's view, sets up the image and time
 * fields and attaches click listeners that hold this activity. Media picked elsewhere comes back
 * through onActivityResult, which replaces medias and calls updateMediaView. openTeldaDex checks
 * the title and that at least one item is attached, then shows the loading dialog and passes
 * medias to MediaUploader. The outcome comes back through setSaveResult, which closes the dialog
 * and either finishes the screen or keeps it open.
 */
package au.com.dortelio.ui.childdocument.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import app.resources.ViewIds;
import childdocument.upload.ClearClickListener;
import childdocument.upload.MediaPickClickListener;
import childdocument.upload.TimeClickListener;
import childdocument.upload.UploadPresenter;
import childdocument.upload.UploadResultListener;
import childdocument.upload.UploadView;
import app.widget.loading.LoadingDialog;
import app.auth.MediaUploader;
import app.auth.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class UploadChildDocumentActivity
  extends BaseViewModelActivity<UploadView, UploadPresenter>
  implements UploadView {

  /**
   * Index of the one item shown as the thumbnail; only the first picked item is previewed.
   */
  public static final int DEFAULT_INDEX = 0;

  /**
   * The same dialog instance is shown in openTeldaDex and dismissed in setSaveResult.
   */
  public final LoadingDialog loadingDialog = new LoadingDialog();

  /**
   * Picked media, replaced as a whole by onActivityResult; while empty, the upload is blocked and
   * the preview shows the add icon.
   */
  public ArrayList<MediaEntity> medias = new ArrayList<>();

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    attachView(this);

    ((RectangleImageView) findViewById(ViewIds.upload_child_document_imv_media))
      .aspectRatio = 0.6f;
    // Locale.US keeps the digits Latin whatever the device locale; the hint holds the time the
    // screen was opened, not the time of upload.
    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
      .format(Calendar.getInstance().getTime());
    ((CustomEditText) findViewById(ViewIds.upload_child_document_tv_time))
      .setHint(date);
    ((CustomEditText) findViewById(ViewIds.upload_child_document_tv_time))
      .setOnClickListener(new TimeClickListener(this));

    ((RectangleImageView) findViewById(ViewIds.upload_child_document_imv_media))
      .setOnClickListener(new MediaPickClickListener(this));

    ((CustomImageButton) findViewById(ViewIds.upload_child_document_btn_clear))
      .setOnClickListener(new ClearClickListener(this));

  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_upload_child_document;
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
      .setImageResource(R.drawable.ic_action_send);
    ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
      .setImageResource(R.drawable.ic_action_back);
    ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
      .setText(R.string.upload_document);
  }

  @Override
  public void openTeldaDex() {
    UiUtils ui = UiUtils.INSTANCE;
    CustomEditText upload_document_txt_document_title = (CustomEditText) findViewById(
      ViewIds.upload_child_document_tv_title
    );
    // Returns on a failed title check before the attachment check, so a missing title is reported
    // first.
    if (!ui.validateRequired(upload_document_txt_document_title)) {
      return;
    }
    // At least one attachment is required.
    if (medias.isEmpty()) {
      showToast(R.string.please_attach_file);
      return;
    }
    // The dialog is shown before the upload starts and is only closed in setSaveResult.
    loadingDialog.show(getSupportFragmentManager(), "");
    UploadResultListener callback = new UploadResultListener(this);
    // needAlias keeps its default value
    new MediaUploader().upload(
      this,
      medias,
      callback,
      "",
      "childrendocuments"
    );

  }

  @Override
  public void setSaveResult(boolean result) {
    // Any exception from dismiss is swallowed, so the toast and finish below still run.
    try {
      loadingDialog.dismiss();
    } catch (Exception e) {
    }
    // On failure the screen stays open with medias unchanged, so the user can send again.
    if (result) {
      showToast(R.string.document_uploaded);
      finish();
    } else {
      showToast(R.string.upload_fails);
    }
  }

  @Override
  public Class<UploadPresenter> getViewModelClass() {
    return UploadPresenter.class;
  }

  /**
   * With no media it hides the clear button and shows the add icon centred inside the frame.
   * Otherwise it shows the clear button, switches to centre crop and loads the thumbnail of the
   * first item.
   */
  public final void updateMediaView() {
    if (medias.isEmpty()) {
      ((CustomImageButton) findViewById(
          ViewIds.upload_child_document_btn_clear
        ))
        .setVisibility(View.GONE);
      ((RectangleImageView) findViewById(
          ViewIds.upload_child_document_imv_media
        ))
        .setImageResource(R.drawable.ic_market_add);
      ((RectangleImageView) findViewById(
          ViewIds.upload_child_document_imv_media
        ))
        .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    } else {
      ((CustomImageButton) findViewById(
          ViewIds.upload_child_document_btn_clear
        ))
        .setVisibility(View.VISIBLE);
      ((RectangleImageView) findViewById(
          ViewIds.upload_child_document_imv_media
        ))
        .setScaleType(ImageView.ScaleType.CENTER_CROP);
      UiUtils ui = UiUtils.INSTANCE;
      RectangleImageView upload_child_document_imv_media = (RectangleImageView) findViewById(
        ViewIds.upload_child_document_imv_media
      );
      MediaEntity entity = medias.get(DEFAULT_INDEX);
      ui.loadMediaThumbnail(
        this,
        upload_child_document_imv_media,
        entity,
        true,
        false
      );

    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onActivityResult(
    int requestCode,
    int resultCode,
    @Nullable Intent data
  ) {
    // requestCode is not checked, so any RESULT_OK result that carries the extra replaces the
    // media list.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // A null intent or a missing extra gives null; the unchecked cast relies on the extra being
      // a list of MediaEntity.
      ArrayList<MediaEntity> mediaEntities = (ArrayList<MediaEntity>) (data == null
        ? null
        : data.getSerializableExtra("intent_injury_media"));
      // A null result keeps the current list, but the preview is still refreshed.
      if (mediaEntities != null) {
        medias = mediaEntities;
      }
      updateMediaView();
    }
  }

}
