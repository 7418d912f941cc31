/*
 * Previews media described by the Intent extras, in one of two modes picked by the
 * "intent_preview_is_local" flag. In local mode a single MediaEntity is played in the VideoView
 * when it is video or audio, or drawn in the image view otherwise, with optional cancel and
 * continue buttons wired to close or select it. In the other mode a comma-separated string is
 * split into ViewPager pages, opened at a given position. If the media extra is missing, the
 * activity finishes in either mode.
 */
package au.com.dortelio.ui.preview

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import app.resources.ViewIds
import app.preview.media.CloseClickListener
import app.preview.media.PreviewPagerAdapter
import app.preview.media.SelectMediaClickListener
import app.preview.media.ShowMediaControllerTask
import app.auth.UiUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton

class PreviewActivity : BaseActivity() {

    override fun initData(bundle: Bundle?) {
        // The flag defaults to false, so an Intent without it takes the paging branch.
        val isLocal = intent.getBooleanExtra("intent_preview_is_local", false)
        if (isLocal) {
            val hasButton = intent.getBooleanExtra("intent_preview_has_button", false)
            val media = intent.getSerializableExtra("intent_preview_media") as MediaEntity?
            if (media == null) {
                finish()
                return
            }
            // Audio goes through the same VideoView path as video, and any other media type is
            // treated as an image.
            if (media.isVideo() || media.mediaType == "audio") {
                findViewById<CustomImageButton>(ViewIds.preview_imv).visibility = View.GONE
                findViewById<VideoView>(ViewIds.preview_vv).visibility = View.VISIBLE
                // The controller is anchored to the same VideoView it drives, so its play, pause
                // and seek act on the playback started below.
                val mediaController = MediaController(this)
                mediaController.setAnchorView(findViewById<VideoView>(ViewIds.preview_vv))
                mediaController.setMediaPlayer(findViewById<VideoView>(ViewIds.preview_vv))
                findViewById<VideoView>(ViewIds.preview_vv).setMediaController(mediaController)
                findViewById<VideoView>(ViewIds.preview_vv).setVideoURI(Uri.parse(media.data))
                findViewById<VideoView>(ViewIds.preview_vv).start()
                // ShowMediaControllerTask gets this controller and runs on the main thread 500 ms
                // after playback starts, not immediately.
                Handler(Looper.getMainLooper()).postDelayed(ShowMediaControllerTask(this, mediaController), 500)
            } else {
                findViewById<VideoView>(ViewIds.preview_vv).visibility = View.GONE
                findViewById<CustomImageButton>(ViewIds.preview_imv).visibility = View.VISIBLE
                UiUtils.loadMediaThumbnail(this, findViewById<CustomImageButton>(ViewIds.preview_imv), media, true, false)
            }
            // Without this flag the buttons get no visibility change or listeners here, so the
            // preview offers no select action.
            if (hasButton) {
                findViewById<CustomClickTextView>(ViewIds.preview_btn_cancel).visibility = View.VISIBLE
                findViewById<CustomClickTextView>(ViewIds.preview_btn_continue).visibility = View.VISIBLE
                findViewById<CustomClickTextView>(ViewIds.preview_btn_cancel).setOnClickListener(CloseClickListener(this))
                findViewById<CustomClickTextView>(ViewIds.preview_btn_continue).setOnClickListener(SelectMediaClickListener(media, this))
            }
        } else {
            val allMedia = intent.getStringExtra("intent_preview_media")
            val position = intent.getIntExtra("intent_preview_media_post", DEFAULT_VALUE)
            findViewById<VideoView>(ViewIds.preview_vv).visibility = View.GONE
            findViewById<ViewPager>(ViewIds.preview_viewpager).visibility = View.VISIBLE
            if (allMedia == null) {
                finish()
                return
            }
            // The media items arrive as one comma-separated string
            val medias = Regex(",").split(allMedia).toTypedArray()
            // ViewPager retains up to three pages on each side of the current one, so nearby pages
            // are kept while swiping.
            findViewById<ViewPager>(ViewIds.preview_viewpager).offscreenPageLimit = 3
            findViewById<ViewPager>(ViewIds.preview_viewpager).adapter = PreviewPagerAdapter(supportFragmentManager, medias)
            // Position falls back to DEFAULT_VALUE (0), the first page, and ViewPager clamps an
            // index past the last page to the last page.
            findViewById<ViewPager>(ViewIds.preview_viewpager).currentItem = position
        }
    }

    companion object {
        /**
         * This is the page index used when the Intent carries no position.
         */
        val DEFAULT_VALUE: Int = 0
    }

    override fun getLayoutResId() = R.layout.activity_preview_media
}
