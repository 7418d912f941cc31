/*
 * Gathers UI helpers shared across screens: spinner and RecyclerView setup, date picker and alert
 * dialogs, form validation, age and number formatting, media type detection, and saving the
 * signed-in session into AppPrefs. Image display funnels into the five-argument loadImage, which
 * skips finishing activities and hands the request to Glide. Before that, buildImageUrl and
 * toProcessedUrl rewrite storage and CDN links into sized variants, and loadProcessedImage builds
 * a proxy URL whose refresh value is throttled through TimestampCache. Several helpers read keys
 * that saveUserSession writes, such as the user type behind isAdmin and isParent and the centre
 * alias in processed image paths, so their results follow the last saved session.
 */
package app.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.adapter.room.RoomSpinnerAdapter
import app.availability.DividerItemDecoration
import app.widget.datepicker.DateTimePickerDialog
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.joda.time.LocalDate
import org.joda.time.Period
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * A singleton with no fields of its own; the only shared state these helpers touch lives in
 * AppPrefs and TimestampCache.
 */
object UiUtils {

    /**
     * Picks the starting selection in priority order. An explicit pos of zero or more wins.
     * Otherwise, when the staff-room default preference is on and a last room id is stored, it
     * uses the index of the room with that id. In every other case it uses 0. Example: pos -1,
     * preference on, stored id matching the third room gives 2; a stored id missing from rooms
     * falls back to 0.
     */
    fun setupRoomSpinner (
        ctx: Context,
        spn: Spinner,
        rooms: MutableList<RoomEntity>,
        pos: Int,
        listener: AdapterView.OnItemSelectedListener?
    ){
        spn.adapter = RoomSpinnerAdapter(ctx, R.layout.item_spn_daily, rooms)
        spn.background.setColorFilter(
            ctx.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
        val roomPrefSaved = AppPrefs.getBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", false)
        val lastRoom = AppPrefs.getString("pref_room_id", "")
        val finalPos = if (pos >= 0) {
            pos
        } else if (roomPrefSaved && lastRoom.isNotEmpty()){
            rooms.indexOfFirst { it.id == lastRoom }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        // The listener is attached before setSelection, so the selection made next is delivered
        // through it as well as later user picks.
        spn.onItemSelectedListener = listener
        spn.setSelection(finalPos, true)
    }

    /**
     * The ignoreYear flag flips several columns at once. When true, years, months and days of
     * month are shown and the days column is hidden. When false, only days remain, plus hours and
     * minutes when fullDate is set. The one dateFormat chosen below both parses the field's
     * current text into the default date and formats the picked date back, so the two stay in
     * step.
     */
    fun showDatePicker(
        act: BaseActivity,
        edt: EditText?,
        minDate: Date?,
        maxDate: Date? = null,
        ignoreYear: Boolean = false,
        fullDate: Boolean,
        time24h: Boolean,
        dateSelectedListener: DateTimePickerDialog.DateSelectedListener? = null
    ){
        val pickerDialog = DateTimePickerDialog(act)
        pickerDialog.curved = true;
        pickerDialog.displayYears = ignoreYear
        pickerDialog.displayDays = !ignoreYear
        pickerDialog.displayMonths = ignoreYear
        pickerDialog.displayDaysOfMonth = ignoreYear

        pickerDialog.titleColor = act.getColor(R.color.white)
        pickerDialog.backgroundColor = act.getColor(R.color.colorPrimary)
        pickerDialog.title = (act.getString(if (fullDate) R.string.select_date_time else R.string.select_date))

        // Date-only is the fallback pattern, replaced below by a 24-hour or am/pm pattern when
        // fullDate is set; Locale.US keeps digits and the am/pm marker independent of the device
        // language.
        var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        pickerDialog.displayMinutes = fullDate
        pickerDialog.displayHours = fullDate
        pickerDialog.isAmPm = !time24h
        pickerDialog.stepMinutes = 1
        if (fullDate) {
            if (time24h) {
                dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            } else {
                dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm aaa", Locale.US)
            }
        }
        // Empty text, a null EditText or text in another format makes parse throw ParseException,
        // which is swallowed so defaultDate stays null.
        val currentText = if (edt != null) edt.text.toString().trim { it <= ' ' } else ""
        var defaultDate: Date? = null
        try {
            defaultDate = dateFormat.parse(currentText)
        } catch (ignored: ParseException) {
        }
        pickerDialog.defaultDate = defaultDate
        if (minDate!=null){
            pickerDialog.minDate = minDate
        }
        if (maxDate!=null){
            pickerDialog.maxDate = maxDate
        }
        // Without a caller listener, the picked date is written into edt in the same format, so
        // reopening the picker parses it back as the default; with a null edt the pick is
        // discarded.
        if (dateSelectedListener == null){
            pickerDialog.listener = (object :
                DateTimePickerDialog.DateSelectedListener {
                override fun onDateSelected(date: Date) {
                    val dateString = dateFormat.format(date)
                    edt?.setText(dateString)
                }
            })
        } else {
            pickerDialog.listener = (dateSelectedListener)
        }
        pickerDialog.show()
    }



    /**
     * Plain substring checks, so a URL mentioning either host anywhere, including inside a query
     * string, counts as a match.
     */
    fun isGoogleStorageUrl(url: String): Boolean {
        return url.contains("storage.googleapis.com") || url.contains("proxy.example")
    }

    /**
     * Inflates a layout resource on every call and reports whether it contains the layout_tablet
     * id; resource qualifiers can give that layout different content per device configuration,
     * which is what the check relies on.
     */
    fun isTablet(ctx: Context): Boolean {
        val view = LayoutInflater.from(ctx).inflate(R.layout.layout_tablet, null)
        return view?.findViewById<View>(R.id.layout_tablet) != null
    }


    /**
     * The stored logo string is both the source and the cache signature, so a changed value
     * bypasses Glide's cached copy; the launcher icon shows meanwhile.
     */
    fun loadFeatureLogo(view: ImageView?, ctx: Context) {
        val logo = AppPrefs.getString("PREF_CONFIG_FEATURE_LOGO", "-")
        loadImage(
            ctx,
            view,
            logo,
            RequestOptions()
                .signature(ObjectKey(logo))
                .placeholder(R.mipmap.ic_launcher)
        )
    }

    /**
     * An empty title, positiveText or negativeText leaves that part out, and a button given no
     * listener simply dismisses the dialog.
     */
    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?,
        isCancelable: Boolean
    ) {
        val builder = AlertDialog.Builder(context)
            .setCancelable(isCancelable)
            .setMessage(message)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        if (positiveText.isNotEmpty()) {
            if (positiveClickListener == null) {
                builder.setPositiveButton(positiveText) { dialog, _ -> dialog.dismiss() }
            } else {
                builder.setPositiveButton(positiveText, positiveClickListener)
            }
        }
        if (negativeText.isNotEmpty()) {
            if (negativeClickListener == null) {
                builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
            } else {
                builder.setNegativeButton(negativeText, negativeClickListener)
            }
        }

        val dialog = builder.create()
        // show can throw, for instance when the activity window is already gone; the exception is
        // ignored and the colouring below still runs, with the safe calls covering buttons that do
        // not exist.
        try {
            dialog.show()
        } catch (ignored: Exception) {
        }
        // Colours are applied after show because AlertDialog creates its buttons only when it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(context.getColor(R.color.black))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(context.getColor(R.color.black))
    }

    /**
     * Does nothing unless the portions preference is on. Each meal whose text is exactly "yes"
     * gets a portion of 1.0; any other value, including null, leaves that meal's number unchanged.
     */
    fun applyDefaultPortions(report: ReportEntity) {
        if (!AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) return

        if (report.lunch1Text != null && report.lunch1Text == "yes") {
            report.setLunch1(1.0)
        }
        if (report.lunch2Text != null && report.lunch2Text == "yes") {
            report.setLunch2(1.0)
        }
        if (report.breakfastText != null && report.breakfastText == "yes") {
            report.breakfast = 1.0
        }
        if (report.morningTeaText != null && report.morningTeaText == "yes") {
            report.morningTea = 1.0
        }
        if (report.afternoonTeaText != null && report.afternoonTeaText == "yes") {
            report.afternoonTea = 1.0
        }
    }

    /**
     * Opens the crop screen with a square aspect, output capped at 800 by 800 pixels and JPEG
     * quality 20. The result comes back to the caller's onActivityResult under UCrop.REQUEST_CROP.
     * act must be non-null, since the !! below throws otherwise.
     */
    fun startImageCrop(act: Activity?, uri: Uri) {
        val options = Bundle()
        options.putString(
            UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME,
            Bitmap.CompressFormat.JPEG.name
        )
        options.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 20)
        options.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
        options.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
        options.putInt(UCrop.EXTRA_MAX_SIZE_X, 800)
        options.putInt(UCrop.EXTRA_MAX_SIZE_Y, 800)
        val dff = DecimalFormat("#.##")
        val mediaUploader = MediaUploader()
        // Every crop targets the same image.jpg in the media directory, so a new crop reuses the
        // previous output path.
        val destUri: Uri = Uri.fromFile(File(mediaUploader.getMediaDir(false, act!!)?.path, "image.jpg"))
        val intent = Intent()
        val extra = Bundle()
        extra.putParcelable(UCrop.EXTRA_INPUT_URI, uri)
        extra.putParcelable(UCrop.EXTRA_OUTPUT_URI, destUri)
        // The options are merged into the same extras bundle as the input and output URIs, which
        // is where UCropActivity reads them.
        extra.putAll(options)
        intent.setClass(act, UCropActivity::class.java)
        intent.putExtras(extra)
        act.startActivityForResult(intent, UCrop.REQUEST_CROP)
    }

    /**
     * media.thumbnail must be non-null. Its URL is the signature, so a new URL bypasses the cache.
     * Resizing to 512 or 256 pixels (chosen by highlight), centre-cropping and disabling animation
     * apply only when enableCache is true. The ignored return values rely on RequestOptions
     * updating itself in place, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    fun loadMediaThumbnail(ctx: Context, imageView: ImageView, media: MediaEntity, highlight: Boolean, enableCache: Boolean) {
        val requestOptions = RequestOptions()
            .signature(ObjectKey(media.thumbnail!!))
        if (enableCache) {
            if (highlight) {
                requestOptions.override(512, 512)
            } else {
                requestOptions.override(256, 256)
            }
            requestOptions.centerCrop()
            requestOptions.dontAnimate()
        }
        loadImage(ctx, imageView, media.thumbnail!!, requestOptions)
    }

    /**
     * Builds a 128 by 128 proxy URL for the image at centre alias, type and uid, then appends a
     * refresh value that controls cache reuse. TimestampCache records when each uid was last
     * force-refreshed. Inside two hours the stored time is reused, keeping the URL and its Glide
     * signature identical. After two hours, when refresh is true, or for a new uid, the time is
     * reset and a forced URL is built.
     */
    @SuppressLint("CheckResult")
    fun loadProcessedImage(ctx: Context, imageView: ImageView, uid: String?, type: String?, refresh: Boolean) {
        if (uid.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.ic_image_holder)
            return
        }
        // The alias already carries its trailing slash, so type follows it directly: alias a, type
        // staff, uid 42 yields image/a/staff/42.jpg.
        val imageUrl = String.format(
            Locale.US,
            "https://photo-proxy.example/process?u=https://storage.googleapis.com/app-bucket/image/%s%s/%s.jpg&w=128&h=128&apikey=YOUR_API_KEY&source=android",
            AppPrefs.getString("pref_centre_alias", "") + "/",
            type,
            uid
        )

        val requestOptions = RequestOptions()

        val now = System.currentTimeMillis()
        val isRefresh: Boolean = when {
            uid.isEmpty() -> false
            !refresh && TimestampCache.timestamps.containsKey(uid) -> {
                val lastCached = TimestampCache.timestamps[uid]!!
                // Example: cached at time t and called again at t plus one hour gives false and
                // refresh=t; called at t plus three hours, it stores the new time and returns
                // true.
                if (now - lastCached <= 7200000L) {
                    false // Do not refresh within two hours
                } else {
                    TimestampCache.timestamps[uid] = now
                    true // Refresh and reset timestamp
                }
            }

            else -> {
                TimestampCache.timestamps[uid] = now
                true // First time or forced → refresh
            }
        }

        // Non-forced calls inside the window produce the same string and hit the same cache entry;
        // mode=force is added only on a refresh.
        val url = if (isRefresh) {
            "$imageUrl&refresh=" + System.currentTimeMillis() + "&mode=force"
        } else {
            "$imageUrl&refresh=" + (if (uid.isNotEmpty() && TimestampCache.timestamps.containsKey(uid)) TimestampCache.timestamps[uid]!! else 0)
        }
        // The final URL doubles as the signature, so a changed refresh value is what makes Glide
        // fetch again.
        requestOptions.signature(ObjectKey(url)).placeholder(R.drawable.ic_image_holder)
        loadImage(ctx, imageView, url, requestOptions)
    }

    /**
     * Takes the Joda Period from the date to today and keeps only its years and months,
     * pluralising above 1. Two years one month gives "2 yrs 1 mth". Zero years five months gives "
     * 5 mths" with a leading space. Anything under a month gives an empty string.
     */
    fun formatAge(dateEntity: BaseEntity.DateEntity?): String {
        if (dateEntity == null) return ""

        val now = LocalDate()
        // date is read as epoch milliseconds and converted in the device's default time zone.
        val dob = LocalDate.fromDateFields(Date(dateEntity.date))
        val period = Period(dob, now)

        val years = period.years
        val months = period.months

        val suffixYear = if (years > 1) "yrs" else "yr"
        val suffixMonth = if (months > 1) "mths" else "mth"
        var diff = ""
        if (years != 0) diff = "$years $suffixYear"
        if (months != 0) diff += " $months $suffixMonth"
        return diff
    }

    /**
     * Classifies the lowercased URL. A YouTube link anywhere in it wins. Otherwise the extension
     * at the very end picks video, pdf or audio. Everything else is image, including a media file
     * followed by a query string. Null or empty input gives an empty string.
     */
    fun getMediaType(imageUrl: String?): String {
        if (imageUrl == null || imageUrl.isEmpty()) return ""
        val url: String = imageUrl.lowercase(Locale.getDefault())

        // Accepts youtu.be short links and youtube.com watch, embed, v, vi and user paths, with
        // optional scheme and www or m prefix; the pattern is compiled on every call.
        val ytPattern = Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")

        val ytMatcher = ytPattern.matcher(url)
        return when {
            ytMatcher.find() -> "youtube"
            url.endsWith(".mp4") || url.endsWith(".3gp") || url.endsWith(".mov") -> "video"
            url.endsWith(".pdf") -> "pdf"
            url.endsWith(".mp3") || url.endsWith(".m4a") || url.endsWith(".wav") -> "audio"
            else -> "image"
        }
    }

    /**
     * Kotlin's File.extension: the text after the last dot of the name, or empty when there is no
     * dot.
     */
    fun getFileExtension(file: File): String = file.extension

    /**
     * An empty stored user type counts as admin. So before any session is saved, or after
     * saveUserSession(null) clears it, both isAdmin and isParent are true.
     */
    val isAdmin: Boolean get() {
        val authority = AppPrefs.getString("pref_user_type", "")
        return authority.isEmpty() || authority.equals("admin", ignoreCase = true)
    }

    /** Without a signed-in user (public program pages) there is no timeline to post to. */
    val isPostDisabled: Boolean get() = AppPrefs.getString("pref_user_id", "").isEmpty()

    /**
     * Compared case-insensitively, so "Parent" and "PARENT" both qualify.
     */
    val isParent: Boolean get() {
        val authority = AppPrefs.getString("pref_user_type", "")
        return authority.isEmpty() || authority.equals("parent", ignoreCase = true)
    }

    /**
     * Same as setupRecyclerLayout with a divider height of 0, so no divider is added.
     */
    fun createLinearLayoutManager(ctx: Context, rv: RecyclerView?, isVertical: Boolean, hasFixedSize: Boolean): RecyclerView.LayoutManager {
        return setupRecyclerLayout(ctx, rv, isVertical, hasFixedSize, 0)
    }

    /**
     * Returns a new, non-reversed LinearLayoutManagerWrapper even when rv is null, so callers can
     * attach it later. Only a positive dividerHeight adds a DividerItemDecoration, and each call
     * on the same RecyclerView adds another one.
     */
    fun setupRecyclerLayout(ctx: Context, rv: RecyclerView?, isVertical: Boolean, hasFixedSize: Boolean, dividerHeight: Int): RecyclerView.LayoutManager {
        val orientation = if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        val lm: RecyclerView.LayoutManager = LinearLayoutManagerWrapper(
            ctx,
            orientation,
            false
        )
        if (rv != null) {
            rv.setHasFixedSize(hasFixedSize)
            rv.layoutManager = lm
            if (dividerHeight > 0) {
                rv.addItemDecoration(DividerItemDecoration(ctx, dividerHeight))
            }
        }
        return lm
    }

    /**
     * First blanks the identity and profile keys, then writes the new profile's values over them.
     * The blanked keys therefore never keep a previous user's values. In PIN mode the user id,
     * token, centre alias and location keep their earlier values. A null profile also clears the
     * language. For a non-null profile, password must be non-null and is stored Base64-encoded.
     */
    fun saveUserSession(profile: UserEntity?) {
        val isPinModeEnabled = AppPrefs.getBoolean("pref_is_pin_mode_enabled", false)
        if (!isPinModeEnabled) {
            AppPrefs.putString("pref_user_id", "")
            AppPrefs.putString("pref_user_tkn", "")
        }
        AppPrefs.putString("pref_email", "")
        AppPrefs.putString("pref_surname", "")
        AppPrefs.putString("pref_username", "")
        AppPrefs.putString("pref_user_type", "")
        AppPrefs.putString("pref_first_name", "")
        AppPrefs.putString("pref_password_1", "")
        AppPrefs.putString("pref_staff_type", "")
        AppPrefs.putString("pref_child_ids", "")
        AppPrefs.putString("pref_child_name", "")
        AppPrefs.putString("pref_user_focus_group", "")
        AppPrefs.putBoolean("pref_staff_post_approval", false)
        if (profile == null) {
            AppPrefs.putString("pref_setting_language", "")
        } else {
            val bytes: ByteArray = profile.password!!.toByteArray()
            val encoded: String = Base64.encodeToString(bytes, Base64.DEFAULT)

            AppPrefs.putString("pref_password_1", encoded)
            AppPrefs.putString("pref_user_type", profile.userType)
            AppPrefs.putString("pref_surname", profile.surname)
            AppPrefs.putString("pref_first_name", profile.firstName)
            AppPrefs.putString("pref_username", profile.username)
            AppPrefs.putString("pref_user_id", profile.id)
            AppPrefs.putString("pref_user_tkn", profile.token)
            AppPrefs.putString("pref_email", profile.email)
            AppPrefs.putString("pref_staff_type", profile.staffType)
            AppPrefs.putInt("pref_staff_rp_rank", profile.rpRank)
            AppPrefs.putBoolean("pref_staff_post_approval", profile.isPostApprover)
            // Assigned children are saved as a Gson JSON string, so readers must parse it back
            // with a matching type.
            AppPrefs.putString(
                "pref_user_focus_group",
                Gson().toJson(profile.assignedChildren)
            )
            AppPrefs.putString("pref_centre_name", profile.centre ?: "")
            AppPrefs.putString("pref_centre_id", profile.centreId ?: "")

            // The alias written here is the one loadProcessedImage puts into processed image
            // paths.
            if (!isPinModeEnabled) {
                AppPrefs.putString("pref_centre_alias", profile.alias ?: "")
                AppPrefs.putString("pref_centre_location", profile.location ?: "")
            }
        }
    }

    /**
     * Cancelable dialog with no title and a single OK button that only dismisses it.
     */
    fun showOkDialog(context: Context, message: String) {
        val strOk = context.getString(R.string.ok)
        showAlertDialog(context, "", message, strOk, "", null, null, true)
    }

    fun hideKeyboard(act: BaseActivity) {
        // Check if no view has focus:
        val view = act.currentFocus
        // The window token comes from the focused view, so with no focus the keyboard is left as
        // it is.
        if (view != null) {
            val imm =
                act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * size is the code buildImageUrl interprets: 1 small, 2 medium, anything else large.
     */
    fun loadImageWithSize(ctx: Context, imageView: ImageView?, imgUrl: String?, size: Int) {
        loadImage(ctx, imageView, imgUrl, R.drawable.ic_image_holder, size)
    }

    /**
     * Rewrites the URL for the requested size and uses the rewritten URL as the cache signature; a
     * placeHolder of 0 or less means no placeholder.
     */
    @SuppressLint("CheckResult")
    fun loadImage(ctx: Context, imageView: ImageView?, imgUrl: String?, placeHolder: Int, size: Int) {
        val url = buildImageUrl(imgUrl, size)
        var options: RequestOptions = RequestOptions()
        if (placeHolder > 0) {
            options = options.placeholder(placeHolder)
        }
        options = options.signature(ObjectKey(url))
        loadImage(ctx, imageView, url, options)
    }

    /**
     * Groups thousands and keeps at most one decimal, dropping a trailing zero: 1234.56 gives
     * "1,234.6" and 2.0 gives "2", with the default locale's separators.
     */
    fun formatDecimal(value: Double): String {
        val mFormat: NumberFormat = DecimalFormat("#,##0.#")
        return mFormat.format(value)
    }

    /**
     * Null or empty input becomes "-" before any check, so the result is never null. On the CDN
     * hosts every "/upload/" segment is swapped for a transform: size 1 gives 128 by 128 limit, 2
     * gives 256 by 256 fill, else width 384. Storage-matched URLs go through toProcessedUrl and
     * get w and h parameters: 1 gives 128, 2 gives 384, else width 1080. Any other URL is returned
     * unchanged.
     */
    fun buildImageUrl(url: String?, size: Int): String {
        var url = url
        var thumbPath: String
        if (url == null || url.isEmpty()) url = "-"
        if (url.contains("res.cloudinary.com") || url.contains("cdn.example")) {
            thumbPath = when (size) {
                1 -> "/upload/f_webp,q_auto/w_128,h_128,c_limit/"
                2 -> "/upload/f_webp,q_auto/w_256,h_256,c_fill/"
                else -> "/upload/f_webp,q_auto/w_384,c_limit/"
            }
            return url.replace("/upload/", thumbPath)
        }
        if (isGoogleStorageUrl(url)) {
            when (size) {
                1 -> thumbPath = "&w=128&h=128"
                2 -> thumbPath = "&w=384&h=384"
                else -> thumbPath = "&w=1080"
            }
            // A URL already on the proxy, or not starting with the storage prefix, passes through
            // toProcessedUrl untouched and only has the size parameters appended.
            url = toProcessedUrl(url) + thumbPath
        }

        return url
    }

    /**
     * The year one ahead of now, using the default calendar and time zone, as text.
     */
    fun getNextYear(): String {
        val cal = Calendar.getInstance()
        cal.add(
            Calendar.YEAR,
            1
        ) // Increments the Year by 1 (works for negative numbers to substract)
        return cal[Calendar.YEAR].toString()
    }

    /**
     * Only URLs starting with the https storage prefix are wrapped, and they go in unencoded as
     * the u parameter.
     */
    fun toProcessedUrl(url: String): String {
        return if (url.startsWith("https://storage.googleapis.com/")) {
            "https://photo-proxy.example/process?u=$url&apikey=YOUR_API_KEY&source=android"
        } else {
            url
        }
    }

    /**
     * Passes isError as true, so this returns true for non-blank text; otherwise it focuses the
     * field and flags it.
     */
    fun validateRequired(edt: EditText): Boolean {
        return checkEditTextNotEmpty(true, edt)
    }

    fun checkEditTextNotEmpty(isError: Boolean, edt: EditText): Boolean {
        // Characters up to and including space are trimmed first, so whitespace-only input counts
        // as empty.
        val text = edt.text.toString().trim { it <= ' ' }
        if (isError && text.isNotEmpty()) {
            edt.error = null
            return true
        }
        edt.requestFocus()
        // A non-null but empty error marks the field as in error without any message text.
        edt.error = ""
        return false
    }

    /**
     * Fills the spinner from a string-array resource with propertyView as the row layout, and
     * tints its background with the primary colour as the other spinner helpers do.
     */
    fun setupStringSpinner(ctx: Context, spinner: Spinner, propertyView: Int, stringArrId: Int) {
        spinner.adapter = ArrayAdapter(
            ctx,
            propertyView, ctx.resources.getStringArray(stringArrId)
        )
        spinner.background.setColorFilter(
            ctx.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Like setupStringSpinner but fed from a list, with its own drop-down row layout.
     */
    fun setupListSpinner(ctx: Context, spinner: Spinner, propertyView: Int, dropDownResource: Int, item: List<String>) {
        val adapter = ArrayAdapter(ctx, propertyView, item)
        adapter.setDropDownViewResource(dropDownResource)
        spinner.adapter = adapter
        spinner.background.setColorFilter(
            ctx.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * The title and the avatar row hide independently: a missing title hides the label, and a null
     * or empty list hides the row. Old avatars are removed first, so binding again does not stack
     * them. Each id loads as a staff image without a forced refresh, and a null or empty id shows
     * the placeholder.
     */
    fun populateAvatarRow(ctx: Context, inflater: LayoutInflater, textView: TextView, llAvatar: LinearLayout, title: String?, data: List<String?>?) {
        if (title.isNullOrEmpty()){
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = title
        }
        llAvatar.removeAllViews()
        if (data.isNullOrEmpty()){
            llAvatar.visibility = View.GONE
        } else {
            llAvatar.visibility = View.VISIBLE
            for (id: String? in data) {
                // Inflated with a null parent; the item's layout params come from the LinearLayout
                // when addView runs.
                val avatarView = inflater.inflate(
                    R.layout.item_curriculum_avatar,
                    null
                )
                val imageView: CircularImageView = avatarView.findViewById(ViewIds.item_curriculum_imv_avatar)
                loadProcessedImage(ctx, imageView, id, "staff", false)
                llAvatar.addView(avatarView)
            }
        }
    }

    /**
     * Image loading entry used by the other helpers. It returns null when ctx is a finishing or
     * destroyed Activity, because Glide.with rejects destroyed activities. A listener switches
     * decoding to bitmaps; otherwise drawables are loaded. With a null imageView the builder is
     * returned without being started, leaving the caller to finish it.
     */
    @SuppressLint("CheckResult")
    fun loadImage(ctx: Context, imageView: ImageView?, imageUrl: String, options: RequestOptions?, listener: RequestListener<Bitmap>? = null): RequestBuilder<*>? {
        // Skip loading when the activity is finishing or destroyed
        val destroyed = when (ctx) {
            is Activity -> ctx.isFinishing || ctx.isDestroyed
            else -> false
        }
        if (destroyed) return null

        val requestManager = Glide.with(ctx)
        val imageRequestBuilder =
            if (listener != null) requestManager.asBitmap().listener(listener)
            else requestManager.asDrawable()

        // Strings starting with http or /storage/ are passed to Glide as strings; anything else is
        // parsed into a Uri first.
        if (imageUrl.startsWith("http") || imageUrl.startsWith("/storage/")) {
            imageRequestBuilder.load(
                if (imageUrl.startsWith("storage/")) "file://$imageUrl" else imageUrl
            )
        } else {
            imageRequestBuilder.load(Uri.parse(imageUrl))
        }
        imageRequestBuilder.thumbnail(0.5f)
        val requestOptions: RequestOptions = options ?: RequestOptions()
        // Every request keeps all variants on disk and skips the memory cache, so each display
        // decodes from disk and the callers' URL signatures decide when a disk entry is stale.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
        imageRequestBuilder.apply(requestOptions)
        if (imageView != null) {
            imageRequestBuilder.into(imageView)
        }
        return imageRequestBuilder
    }

}
