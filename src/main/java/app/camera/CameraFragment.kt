/*
 * Runs a camera screen on the legacy android.hardware.Camera API that previews, takes photos or
 * records video, depending on isVideoMode. A camera object is assigned to mCamera, and setupCamera
 * is then expected to run. setupCamera works out the rotation and picks a preview size with
 * findBestSize, then resizes the SurfaceView through adjustPreviewLayout. It starts the preview
 * and, in video mode, hands the unlocked camera to a MediaRecorder in initVideoRecorder. A taken
 * photo is written to the media directory and opened in PreviewActivity, after which the camera is
 * released and reopened through a runnable posted 100 ms later.
 */
package app.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.Camera.PictureCallback
import android.hardware.Camera.Size
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.auth.MediaUploader
import app.auth.UiUtils
import app.resources.ViewIds
import app.mvvm.BaseView
import app.mvvm.ui.BaseFragment
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomTextView
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat

class CameraFragment : BaseFragment(), PictureCallback, BaseView {

    /**
     * lateinit, so releaseCamera and initVideoRecorder test isInitialized first; after release it
     * still holds the released object, so that test only tells whether a camera was ever assigned.
     */
    lateinit var mCamera: Camera

    @JvmField var isVideoMode = false

    /**
     * Compared with BACK_CAMERA_ID to decide whether a continuous focus mode is applied, and
     * passed to Camera.getCameraInfo in calculateRotation.
     */
    @JvmField var cameraId = -1

    @JvmField var recording = false
    @JvmField var outputPath: String? = null

    /**
     * Target dimensions for preview size selection and the bounds that adjustPreviewLayout fits
     * the SurfaceView into.
     */
    @JvmField var viewWidth: Int = 0
    @JvmField var viewHeight: Int = 0

    var supportedPreviewSizes: List<Size>? = null
    var supportedPictureSizes: List<Size>? = null
    var supportedVideoSizes: List<Size>? = null

    @JvmField var mediaRecorder: MediaRecorder? = null

    @JvmField var endTimeMillis = 0L
    @JvmField var startTimeMillis = 0L

    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Created once on first use, so the instance removed in onPause is the same object that may
     * have been posted on handler.
     */
    val hideRunnable: Runnable by lazy {
        CameraTimerTask(this)
    }

    override fun onPause() {
        super.onPause()
        // Pending callbacks are removed first so they cannot run on a paused fragment whose camera
        // is being released.
        handler.removeCallbacks(hideRunnable)

        if (mediaRecorder != null) {
            mediaRecorder!!.release()
            mediaRecorder = null
        }

        // Lock returns camera ownership from MediaRecorder before release; failures, such as a
        // camera that was already released, are swallowed.
        try {
            mCamera.stopPreview()
            mCamera.lock()
            mCamera.release()
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun requireBaseActivity() = getBaseActivity()

    @SuppressLint("SetTextI18n")
    override fun initViews() {

        val btnTake = requireView().findViewById<ImageButton>(ViewIds.camera_btn_take)
        btnTake.setOnClickListener(CameraCaptureClickListener(this))

        val btnSwitch = requireView().findViewById<ImageButton>(ViewIds.camera_btn_switch)
        btnSwitch?.setOnClickListener(CameraFacingClickListener(this))
    }


    override fun setToolbarListeners() {
        super.setToolbarListeners()
        requireView().findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.title_camera)
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_close)
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_forward)
    }


    fun initVideoRecorder() {

        if (!this::mCamera.isInitialized) {
            scheduleCameraStart()
        }

        // Unlock lets MediaRecorder take the camera over; releaseCamera and onPause lock it again
        // before release.
        mCamera.unlock()

        if (mediaRecorder == null) {
            mediaRecorder = MediaRecorder()
        }
        mediaRecorder?.let { mediaRecorder ->

            mediaRecorder.setCamera(mCamera)
            mediaRecorder.setPreviewDisplay(
                requireView().findViewById<SurfaceView>(ViewIds.camera_surface_view).holder.surface
            )
            // Audio and video sources must be set before setProfile, which also sets the output
            // format and encoders from the profile.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT)

            try {
                // If the 720p profile cannot be fetched or applied, the HIGH profile is used with
                // a 2.4 Mbps bitrate instead of 1.7 Mbps.
                mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P))
                mediaRecorder.setVideoEncodingBitRate(1700000)
            } catch (e: Exception) {
                mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
                mediaRecorder.setVideoEncodingBitRate(2400000)
            }

            mediaRecorder.setMaxDuration(120000) // 2 mins
            // 150 * 1024 * 1024 = 157286400 bytes.
            mediaRecorder.setMaxFileSize((150 * 1024 * 1024).toLong()) // 150MB

            // The video size is matched against the chosen preview size rather than the view, so
            // recording follows what the preview shows.
            val bestPreviewSize = findBestSize(supportedPreviewSizes, viewWidth, viewHeight)!!
            val bestVideoSize = findBestSize(supportedVideoSizes, bestPreviewSize.width, bestPreviewSize.height)

            bestVideoSize?.let {
                mediaRecorder.setVideoSize(it.width, it.height)
            }

            try {
                // Index 0 of calculateRotation is the capture rotation, so the file plays upright.
                mediaRecorder.setOrientationHint(calculateRotation()[0])
            } catch (e: Exception) {
                e.message
            }

            // Named by the current millisecond, so each recording gets a new file; any leftover
            // file of that name is deleted first.
            val fileName = System.currentTimeMillis().toString() + ".mp4"
            val decimalFormat = DecimalFormat("#.##")
            val mediaUploader = MediaUploader()
            val activity = requireBaseActivity()
            val mediaDir = mediaUploader.getMediaDir(false, activity)

            val mediaPath: String? = mediaDir?.path

            try {
                val f = File(mediaPath, fileName)
                f.delete()
            } catch (e: Exception) {
                e.message
            }

            val mediaFile = File(mediaPath, fileName)

            val uri = Uri.fromFile(mediaFile)
            outputPath = uri.path
            mediaRecorder.setOutputFile(outputPath)

            try {
                // A failed prepare is swallowed, leaving the recorder unprepared without notice.
                mediaRecorder.prepare()
            } catch (e: Exception) {
                e.message
            }

            dismissProgressDialog()
        }
    }

    /**
     * Returns [captureRotation, displayDegrees]. Back camera, orientation 90, display ROTATION_90:
     * display (90-90+360)%360 = 0, capture (360+90-90)%360 = 0. Front camera, orientation 270,
     * ROTATION_0: display (360-270)%360 = 90, capture (360+270)%360 = 270, where the front branch
     * also cancels the mirror flip.
     */
    fun calculateRotation(): IntArray {

        val activity = requireBaseActivity()
        val rotation = activity.windowManager.defaultDisplay.rotation
        val degrees: Int

        val info = CameraInfo()

        when (rotation) {

            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> degrees = 0
        }

        Camera.getCameraInfo(cameraId, info)

        val displayDegrees: Int
        val captureRotation: Int

        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {

            displayDegrees = (360 - (info.orientation + degrees) % 360) % 360
            captureRotation = (360 + info.orientation + degrees) % 360

        } else {

            displayDegrees = (info.orientation - degrees + 360) % 360
            captureRotation = (360 + info.orientation - degrees) % 360
        }

        return intArrayOf(captureRotation, displayDegrees)
    }

    /**
     * Null sizes give null; a one-entry list returns that entry unchecked. Example with a
     * 1080x1920 view (ratio 0.5625) and sizes [1920x1080, 1280x720, 1440x1080]: index 1 sets
     * minDiff to |1.778-0.5625| = 1.215, and index 2 (ratio 1.333, diff 0.771) replaces it, so
     * 1440x1080 is returned.
     */
    fun findBestSize(sizes: List<Size>?, width: Int, height: Int): Size? {
        val targetRatio = width.toDouble() / height

        if (sizes == null) return null

        var optimalIndex = 0
        var minDiff = -1.0

        // An exact match wins; otherwise take the closest aspect ratio among sizes at least 720 wide,
        // scanning from the second entry on
        for (i in 1 until sizes.size) {
            if (sizes[i].width == width && sizes[i].height == height) {
                return sizes[i]
            }

            if (minDiff == -1.0) {
                minDiff = Math.abs(sizes[i].width.toDouble() / sizes[i].height - targetRatio)
                optimalIndex = i
                continue
            }

            // Candidates narrower than 720 and square sizes are skipped, but only after the first
            // candidate, which is taken regardless.
            if (sizes[i].width >= 720 && sizes[i].width != sizes[i].height) {
                val ratio = sizes[i].width.toDouble() / sizes[i].height
                val diff = Math.abs(Math.abs(ratio - targetRatio))
                if (diff < minDiff) {
                    optimalIndex = i
                    minDiff = diff
                }
            }
        }

        return sizes[optimalIndex]
    }

    fun adjustPreviewLayout(size: Size) {

        var w = size.width
        var h = size.height

        // Swaps the sides unless the view is portrait and the size landscape. After this, w is the
        // side laid along the view height.
        if (viewHeight <= viewWidth || w <= h) {
            val buf = w
            w = h
            h = buf
        }

        // Scale the preview to the view height, shrinking both sides if it gets wider than the view
        var previewWidth = viewWidth
        var previewHeight = viewHeight
        // Portrait 1080x1920 view with a 1440x1080 size: scaledWidth = 1080/(1440/1920) = 1440 >
        // 1080, so previewHeight = 1920/(1440/1080) = 1440, giving a 1080x1440 surface. A
        // 1920x1080 size gives scaledWidth 1080, which fits and fills the view.
        val scaledWidth = (h / (w / viewHeight.toFloat())).toInt()

        if (scaledWidth > previewWidth) {
            previewHeight = (viewHeight.toFloat() / (scaledWidth.toFloat() / previewWidth)).toInt()
        } else {
            previewWidth = scaledWidth
        }

        val param = requireView().findViewById<SurfaceView>(ViewIds.camera_surface_view).layoutParams as RelativeLayout.LayoutParams

        param.width = previewWidth
        param.height = previewHeight

        requireView().findViewById<SurfaceView>(ViewIds.camera_surface_view).layoutParams = param
    }

    fun setupCamera() {

        // Only the size list for the current mode is refreshed; the other keeps whatever it held
        // before.
        supportedPreviewSizes = mCamera.parameters.supportedPreviewSizes
        if (isVideoMode) {
            supportedVideoSizes = mCamera.parameters.supportedVideoSizes
        } else {
            supportedPictureSizes = mCamera.parameters.supportedPictureSizes
        }

        try {
            val rotationValues: IntArray = calculateRotation()
            mCamera.setPreviewDisplay(
                requireView().findViewById<SurfaceView>(ViewIds.camera_surface_view).holder
            )
            // Display orientation uses index 1 for the on-screen preview, while the JPEG rotation
            // below uses index 0.
            mCamera.setDisplayOrientation(rotationValues[1])
            val parameters = mCamera.parameters
            parameters.setRotation(rotationValues[0])

            val prevFocusModes = mCamera.parameters.supportedFocusModes
            prevFocusModes?.let {
                val focusMode =
                    if (isVideoMode) Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    else Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                if (it.contains(focusMode)) {
                    // Continuous focus is applied only to camera id 0, even when another camera
                    // supports it.
                    if (cameraId == BACK_CAMERA_ID)
                        parameters.focusMode = focusMode
                }
            }

            val bestPreviewSize = findBestSize(supportedPreviewSizes, viewWidth, viewHeight)!!
            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height)
            if (!isVideoMode) {
                val bestSize = findBestSize(supportedPictureSizes, bestPreviewSize.width, bestPreviewSize.height)!!
                parameters.setPictureSize(bestSize.width, bestSize.height)
            }
            // Parameters are applied before startPreview, and adjustPreviewLayout resizes the
            // surface to the same preview size's aspect.
            mCamera.parameters = parameters
            adjustPreviewLayout(bestPreviewSize)
            mCamera.startPreview()

            if (isVideoMode) {
                // The recorder is set up only after the preview runs, because initVideoRecorder
                // unlocks the live camera.
                initVideoRecorder()
            } else {
                dismissProgressDialog()
            }
        } catch (e: Exception) {
            // Any failure in setup ends in an OK dialog showing the message, or the exception text
            // when there is none.
            UiUtils.showOkDialog(requireBaseActivity(), e.message ?: e.toString())
        }
    }

    override fun onPictureTaken(bytes: ByteArray, camera: Camera) {

        try {

            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val decimalFormat = DecimalFormat("#.##")
            val activity = requireBaseActivity()
            val mediaUploader = MediaUploader()
            val mediaDir = mediaUploader.getMediaDir(false, activity)

            val mediaPath: String? = mediaDir?.path

            try {
                val f = File(mediaPath, fileName)
                f.delete()
            } catch (e: Exception) {
                e.message
            }

            val uri = Uri.fromFile(File(mediaPath, fileName))

            // The JPEG bytes are written unchanged; orientation comes from the rotation parameter
            // set in setupCamera.
            val fos = FileOutputStream(uri.path)
            fos.write(bytes)
            fos.close()

            val mediaEntity = MediaEntity()
            mediaEntity.mediaType = "image"

            mediaEntity.data = uri.path
            mediaEntity.thumbnail = uri.path

            val previewHost = requireBaseActivity()
            val intent = Intent(previewHost, PreviewActivity::class.java)
            intent.putExtra("intent_preview_media", mediaEntity)
            intent.putExtra("intent_preview_is_local", true)
            intent.putExtra("intent_preview_has_button", true)
            // Started from the host activity with request code 108, so the result comes back to
            // that activity.
            previewHost.startActivityForResult(intent, 108)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not saving succeeded; the preview has stopped after capture, so the
        // camera is released and reopened.
        releaseCamera()
        scheduleCameraStart()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera
    }

    fun scheduleCameraStart() {
        // A new main-thread Handler is used, not the handler field, so onPause's removeCallbacks
        // does not cancel this restart.
        Handler(Looper.getMainLooper()).postDelayed(CameraOpenRunnable(this), 100)
    }

    fun releaseCamera() {

        if (!this::mCamera.isInitialized) {
            return
        }

        if (mediaRecorder != null) {
            // reset comes before release; the field is cleared at the end so initVideoRecorder
            // builds a new recorder.
            mediaRecorder!!.reset()
            mediaRecorder!!.release()
        }

        try {
            mCamera.stopPreview()
            mCamera.lock()
            mCamera.release()
        } catch (e: Exception) {
            // ignore
        }

        mediaRecorder = null
    }

    companion object {
        /**
         * Matched against cameraId to find the back-facing camera in setupCamera.
         */
        const val BACK_CAMERA_ID = 0
    }
}
