/*
 * Turns a list of MediaEntity items into four kinds of home-feed rows: an optional header, a
 * native ad, an image ad and a regular post. getItemViewType picks the kind for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the views that
 * layout holds. When the header feature is on, replaceItems puts a blank entity at index 0, and
 * the position-0 check depends on it.
 */
package app.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.FeatureConfig
import app.auth.UiUtils
import app.mvvm.ui.BaseRecyclerAdapter
import app.resources.ViewIds
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.postview.PostView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import post.ui.actions.PostActionCallback

class MediaAdapter(
  @JvmField val activity: BaseViewModelActivity<*, *>,
  private val callback: PostActionCallback
) : BaseRecyclerAdapter<MediaEntity>() {
  private val inflater: LayoutInflater = LayoutInflater.from(activity)

  /**
   * The row id comes from the hash of the entity's id rather than its position, so it follows the
   * item when rows shift.
   */
  override fun getItemId(position: Int) = adapterItems[position].id.hashCode().toLong()

  /**
   * The header wins at position 0 whatever that entity holds. An "Advertisement" item (exact,
   * case-sensitive match) with a null or empty mediaUrl becomes 2, one with a URL becomes 3, and
   * everything else is 0.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      FeatureConfig.isHeaderEnabled() && position == 0 -> 1
      adapterItems[position].mediaType.equals("Advertisement") -> {
        if (adapterItems[position].mediaUrl.isNullOrEmpty()) {
          2 //Native
        } else {
          3 //In-app
        }
      }
      else -> 0
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever returns MediaViewHolder.
    val viewHolder = holder as MediaViewHolder
    val currentItem = adapterItems[position]
    when (getItemViewType(position)) {
      1 -> {
        viewHolder.tvName?.text = currentItem.username
        // The second header line shows uploadedUrl, and a null userId loads the avatar with an
        // empty id.
        viewHolder.tvUploadDate?.text = currentItem.uploadedUrl
        UiUtils.loadProcessedImage(
          activity, viewHolder.imvAvatar!!, currentItem.userId ?: "", "staff", true
        )
      }

      2 -> {
        viewHolder.tvNativeHeadline?.text = currentItem.nativeAds?.headline

        // The headline view is registered even when there is no ad, but the media view and the ad
        // itself are attached only when nativeAds is set.
        viewHolder.nativeAdView?.headlineView = viewHolder.tvNativeHeadline
        if (currentItem.nativeAds != null) {
          viewHolder.nativeAdView?.mediaView = viewHolder.nativeMediaView
          viewHolder.nativeAdView?.setNativeAd(currentItem.nativeAds!!)
        }

        // Image children of the media view get adjustViewBounds so they keep their aspect ratio
        // inside the row.
        viewHolder.nativeMediaView!!.apply {
          val childCount = childCount
          if (childCount > 0) {
            for (i in 0 until childCount) {
              (getChildAt(i) as? ImageView)?.adjustViewBounds = true
            }
          }
        }
      }

      3 -> {
        // A missing preferences object counts as ads on.
        val isAdsOff =
          AppPrefs.preferences
            ?.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) ?: false
        if (isAdsOff) {
          viewHolder.imvAds?.visibility = View.GONE
        } else {
          viewHolder.imvAds?.visibility = View.VISIBLE
          // mediaUrl is non-null here because type 3 is only chosen for a non-empty URL.
          UiUtils.loadImage(
            activity, viewHolder.imvAds, currentItem.mediaUrl!!, null
          )
        }
      }

      else -> {
        viewHolder.postView!!.setMedia(activity, currentItem, position, false, callback)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    // Unknown types fall back to the post layout.
    val layoutId = when (viewType) {
      0 -> R.layout.item_home
      1 -> R.layout.item_home_rp
      2 -> R.layout.item_home_native_ads
      3 -> R.layout.item_home_in_app_ads
      else -> R.layout.item_home
    }
    return MediaViewHolder(inflater.inflate(layoutId, parent, false))
  }

  fun updateItem(media: MediaEntity, position: Int) {
    // Positions at or past the end are ignored instead of throwing.
    if (position < adapterItems.size) {
      adapterItems[position] = media
      notifyItemChanged(position)
    }
  }

  fun replaceItems(list: MutableList<MediaEntity>?) {
    items = list
    if (FeatureConfig.isHeaderEnabled()) {
      if (items == null) items = arrayListOf()
      adapterItems.add(0, MediaEntity())
    }
    notifyDataSetChanged()
  }

  fun removeItem(media: MediaEntity) {
    // indexOf relies on MediaEntity equality and finds the first match, and an item not in the
    // list is a no-op.
    val position = adapterItems.indexOf(media)
    if (position < 0) return
    adapterItems.removeAt(position)
    notifyItemRemoved(position)
  }

  /**
   * Every view is nullable because one holder class serves all four layouts, and findViewById
   * returns null for ids a layout lacks.
   */
  inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imvAvatar: ImageView? = itemView.findViewById<CircularImageView>(ViewIds.item_home_rp_imv_avatar)
    var tvName: TextView? = itemView.findViewById<CustomTextView>(ViewIds.item_home_rp_tv_name)
    var tvUploadDate: TextView? = itemView.findViewById<CustomTextView>(ViewIds.item_home_rp_tv_uv)
    var imvAds: ImageView? = itemView.findViewById(ViewIds.item_home_imv_ads)
    var postView: PostView? = itemView.findViewById(ViewIds.item_home_post_view)

    val nativeAdView: NativeAdView? = itemView.findViewById(ViewIds.item_home_view_native_ads)
    val nativeMediaView: MediaView? = itemView.findViewById(ViewIds.item_home_imv_native_ads)
    val tvNativeHeadline: TextView? = itemView.findViewById<CustomTextView>(ViewIds.item_home_tv_native_ads)

    init {
      // The ad click listener is attached only when the layout has the ad image, and it receives
      // both the adapter and this holder.
      imvAds?.setOnClickListener(MediaClickListener(this@MediaAdapter, this))
    }
  }
}
