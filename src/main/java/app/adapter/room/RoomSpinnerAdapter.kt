/*
 * Backs a room spinner with its own nullable list of RoomEntity. It draws each room's name in both
 * the closed view and the dropdown through one shared routine that reuses a holder cached in the
 * view's tag.
 */
package app.adapter.room

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.resources.ViewIds
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CustomClickTextView

class RoomSpinnerAdapter(
  mCtx: Context, resource: Int, private val items: MutableList<RoomEntity>?
) : ArrayAdapter<RoomEntity>(mCtx, resource) {
  private val inflater: LayoutInflater = LayoutInflater.from(mCtx)
  var textColor: Int = 0

  /**
   * A null list reports zero rows, so the spinner has no rows to draw and items!! below is not
   * reached.
   */
  override fun getCount() = items?.size ?: 0

  override fun getDropDownView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View = getRoomView(position, convertView, parent, true)

  override fun getView(
    position: Int, convertView: View?, parent: ViewGroup
  ): View = getRoomView(position, convertView, parent, false)

  private fun getRoomView(
    position: Int, convertView: View?, parent: ViewGroup,
    isDropdown: Boolean
  ): View {
    val view = convertView ?: inflater.inflate(R.layout.item_spn_daily, parent, false)
    // A fresh view stores its holder in the tag, and a recycled view reads it back.
    val vh = if (convertView == null) {
      ViewHolder(view).apply { view.tag = this }
    } else {
      view.tag as ViewHolder
    }

    // A positive textColor is used as a color resource id for both views; otherwise dropdown rows
    // use the primary color and the closed view uses white.
    if (textColor > 0) {
      vh.textView.setTextColor(context.getColor(textColor))
    } else {
      vh.textView.setTextColor(
        context.getColor(
          if (isDropdown) R.color.colorPrimary
          else R.color.white
        )
      )
    }

    vh.textView.text = items!![position].roomName
    return view
  }

  inner class ViewHolder(itemView: View) {
    var textView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_daily_tv)
  }
}
