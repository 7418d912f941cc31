/*
 * Shows one media picture, loaded with Glide from the address passed in the fragment's arguments,
 * and wires its share and save buttons. newInstance stores the address in a Bundle, and initViews
 * reads it back into the public media field before the click listeners are attached, so they can
 * read it from there. Saving runs SaveMediaCallable on an IO thread and delivers its result to
 * SaveResultCallback on the main thread. The save button goes through
 * StoragePermissionClickListener, and a granted permission result also starts saveMedia.
 */
package app.preview.media;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.mvvm.ui.BaseFragment;

import au.com.dortelio.kindalin.R;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

// One page of PreviewActivity's pager: a media picture with its share and save buttons
public final class PreviewMediaFragment extends BaseFragment {

    /**
     * Bundle key holding the media address for the page.
     */
    private static final String ARG_MEDIA = "preview_media";

    public String media;

    /**
     * The address is passed as a fragment argument because the framework restores arguments when
     * it re-creates the fragment; constructor parameters would be lost.
     */
    public static PreviewMediaFragment newInstance(String media) {
        PreviewMediaFragment fragment = new PreviewMediaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MEDIA, media);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_media;
    }

    @Override
    public void initViews() {
        // A missing argument gives an empty string rather than null, so media is never null after
        // this line.
        media = requireArguments().getString(ARG_MEDIA, "");
        ImageView imageView = requireView().findViewById(R.id.preview_media_imv);
        Glide.with(this).load(media).into(imageView);
        requireView().findViewById(R.id.preview_media_btn_share).setOnClickListener(new ShareClickListener(this));
        requireView().findViewById(R.id.preview_media_btn_save).setOnClickListener(new StoragePermissionClickListener(this));
    }

    // Saves the media to the device in the background; SaveResultCallback tells the outcome
    public void saveMedia() {
        // The dialog is shown on the main thread before the work is scheduled; the callable then
        // runs on Schedulers.io() and the result comes back on the main thread.
        showProgressDialog();
        Observable.fromCallable(new SaveMediaCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveResultCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which Android gives when the request is interrupted, or a denial
        // leaves the media unsaved and shows nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveMedia();
        }
    }
}
