/*
 * Collects media picked through CameraActivity in a four-column grid with drag reordering, plus a
 * time choice from a spinner, and uploads the media by starting FileUploadService. The adapter's
 * list is the shared state: setMediaList fills it and may append a blank add slot, onItemAction
 * sends it to the camera screen under request code 108, and openTeldaDex sends it to the service.
 * The service is handed an UploadResultReceiver whose callback is an UploadReceiver built on this
 * activity. setUploaded closes the loading dialog and, on success, shows a message and finishes.
 */
package au.com.dortelio.ui.immunisationrecord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.belvelix.upload.BelvelixDismissListener;
import app.belvelix.upload.UploadPresenter;
import app.belvelix.upload.UploadReceiver;
import app.belvelix.upload.UploadView;
import g.a.a.a.gallery.MediaAdapter;
import app.widget.loading.LoadingDialog;
import app.ui.touch.ItemClickListener;
import app.ui.touch.MediaItemTouchCallback;
import app.common.recycler.ItemActionListener;
import app.upload.UploadResultReceiver;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class BelvelixRecordActivity extends BaseViewModelActivity<UploadView, UploadPresenter>
        implements UploadView, ItemActionListener, ItemClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the displayed media list. It is created in initData and replaced in content by
     * setMediaList.
     */
    public MediaAdapter mediaAdapter;

    /**
     * Drives drag reordering. It is created in initData, so startDrag must not run before that.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Created with the activity and reused, so showProgressDialog and dismissProgressDialog always
     * act on this one dialog instance.
     */
    public LoadingDialog progressHelper=new LoadingDialog();

    public boolean isUploading;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // The dismiss listener is attached here, before the dialog can be shown by openTeldaDex.
        progressHelper.dismissListener=new BelvelixDismissListener(this);
        Spinner spinner=findViewById(ViewIds.belvelix_spn_time);
        spinner.setAdapter(new ArrayAdapter<>(this,R.layout.item_spn_belvelix,
                getResources().getStringArray(R.array.belvelixTime)));
        // SRC_ATOP tints the spinner's background drawable with the primary colour while keeping
        // its shape.
        spinner.getBackground().setColorFilter(getColor(R.color.colorPrimary),PorterDuff.Mode.SRC_ATOP);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        RecyclerView mRecyclerView=findViewById(ViewIds.belvelix_recycler_view);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mediaAdapter=new MediaAdapter(this);
        mRecyclerView.setAdapter(this.mediaAdapter);

        // The touch callback is built over the same adapter the grid displays.
        MediaItemTouchCallback mediaItemTouchCallback=new MediaItemTouchCallback(mediaAdapter);
        itemTouchHelper=new ItemTouchHelper(mediaItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Starting from null gives an empty list that holds only the add slot.
        setMediaList(null);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_belvelix_record;
    }

    @Override
    public Class<UploadPresenter> getViewModelClass() {
        return UploadPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.belvelix_record);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // 108: media picked in the camera screen
        if(resultCode==RESULT_OK){
            if(requestCode==108){
                // A null data intent counts as an empty selection, which setMediaList turns into
                // just the add slot. The cast is unchecked and assumes the extra is a list of
                // MediaEntity.
                List<MediaEntity> mediaSelected=(List<MediaEntity>) (data!=null ? data.getSerializableExtra("intent_injury_media"):null);
                setMediaList(mediaSelected);
            }
        }else{
            if(requestCode==108){
                // On any other result for request 108, a blank entry is appended to the adapter's
                // current list.
                mediaAdapter.getMediaWithThumbnails().add(new MediaEntity());
            }
        }
    }

    /**
     * Replaces the adapter's items with the given list, appending a blank entry to that same list
     * when it is below the limit. The limit is 20 when the PREF_CONFIG_FEATURE_GALLERY_20
     * preference is true, and 10 otherwise, including when AppPrefs.preferences is null. For
     * example, with the preference off, 9 items become 10 entries with the slot, while 10 items
     * stay at 10 with no slot.
     */
    public final void setMediaList(List<MediaEntity> medias) {
        if(medias==null) medias=new ArrayList<>();
        int size=medias.size();
        boolean isGallery20=false;
        SharedPreferences preferences=AppPrefs.preferences;
        if(preferences!=null){
            isGallery20=preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20",false);
        }
        // An empty entry acts as the "add" slot while below the media limit
        if(size<(isGallery20 ? 20:10)) medias.add(new MediaEntity());
        mediaAdapter.setItems(medias);
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void openTeldaDex() {
        // Nothing happens while the spinner's selected text equals the item_spn_default string.
        if(!getString(R.string.item_spn_default).equals(((Spinner) findViewById(ViewIds.belvelix_spn_time)).getSelectedItem().toString())){
            isUploading=false;
            // The cast to ArrayList makes the list Serializable for putExtra. It throws if the
            // adapter returns another List type.
            ArrayList<MediaEntity> mediaEntities=(ArrayList<MediaEntity>) mediaAdapter.getMediaWithThumbnails();
            // The count covers every entry the adapter returns.
            if(mediaEntities.size()<1){
                showToast(R.string.err_belvelix_select);
            }else{
                showProgressDialog();
                UploadReceiver uploadReceiver=new UploadReceiver(this);
                String childId=getIntent().getStringExtra("intent_injury_child");
                new DecimalFormat("#.##");
                // The service's static cancel flag is cleared before the new request is started.
                FileUploadService.cancelRequested=false;
                // The Handler is bound to the thread calling openTeldaDex, so results sent through
                // the receiver are posted to that thread.
                UploadResultReceiver resultReceiver=new UploadResultReceiver(new Handler());
                resultReceiver.callback=uploadReceiver;
                Intent intent=new Intent(this,FileUploadService.class);
                intent.putExtra("intent_upload_service_ids",childId);
                intent.putExtra("intent_upload_service_sub_folder","");
                intent.putExtra("intent_upload_service_receiver",resultReceiver);
                intent.putExtra("intent_upload_service_medias",mediaEntities);
                intent.putExtra("intent_upload_service_need_alias",true);
                startService(intent);
            }
        }
    }


    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemAction(Object obj,View view,int position) {
        // Only taps on the add button react. The adapter's current list goes to the camera as the
        // preselected media, with the video, PDF and MP3 options off.
        if(view.getId()==R.id.item_edit_media_btn_add){
            ArrayList<MediaEntity> mediaSelected=(ArrayList<MediaEntity>) mediaAdapter.getMediaWithThumbnails();
            Intent intent=new Intent(this,CameraActivity.class);
            intent.putExtra("intent_camera_show_video",false);
            intent.putExtra("intent_camera_show_pdf",false);
            intent.putExtra("intent_camera_show_mp3",false);
            intent.putExtra("intent_camera_return_result",true);
            intent.putExtra("intent_is_from_injury",false);
            intent.putExtra("intent_camera_media_selected",mediaSelected);
            startActivityForResult(intent,108);
        }
    }

    @Override
    public void showProgressDialog() {
        // Checking isShowing keeps a second call from showing the same dialog again.
        if(!progressHelper.isShowing()){
            progressHelper.show(getSupportFragmentManager(),"");
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Any exception from dismiss is discarded, so setUploaded still goes on to show its toast.
        try{
            progressHelper.dismiss();
        }catch(Exception e){
        }
    }

    @Override
    public void setUploaded(boolean isUpload) {
        dismissProgressDialog();
        // On success the screen closes after the message. On failure it stays open with the
        // adapter's list unchanged.
        if(isUpload){
            showToast(R.string.msg_belvelix_added);
            finish();
        }else showToast(R.string.err_belvelix_failed);

    }
}
