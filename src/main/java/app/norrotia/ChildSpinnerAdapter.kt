/*
 * Spinner adapter over a possibly null list of UserEntity children, showing each child's name. The
 * closed spinner and its dropdown share one layout; dropdown rows use the primary colour and the
 * closed view uses white.
 */
package app.norrotia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.resources.ViewIds
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CustomClickTextView

/** Spinner of the parent's children (their names), drawn like RoomSpinnerAdapter's rooms. */
class ChildSpinnerAdapter(
  mCtx: Context, resource: Int, private val items: MutableList<UserEntity>?
) : ArrayAdapter<UserEntity>(mCtx, resource) {
  private val inflater: LayoutInflater = LayoutInflater.from(mCtx)

  /**
   * A null list gives a count of zero; the base adapter was given no items of its own.
   */
  override fun getCount() = items?.size ?: 0

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
    getChildView(position, convertView, parent, true)

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
    getChildView(position, convertView, parent, false)

  private fun getChildView(position: Int, convertView: View?, parent: ViewGroup, isDropdown: Boolean): View {
    // A recycled view is reused as it is; the colour and text are set on every call, so nothing
    // carries over from its previous row.
    val view = convertView ?: inflater.inflate(R.layout.item_spn_daily, parent, false)
    val textView: TextView = view.findViewById<CustomClickTextView>(ViewIds.item_daily_tv)
    textView.setTextColor(context.getColor(if (isDropdown) R.color.colorPrimary else R.color.white))
    // This is reached only when getCount is non-zero, which requires a non-null list.
    textView.text = items!![position].name
    return view
  }
}
