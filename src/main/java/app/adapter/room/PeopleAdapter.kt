/*
 * Shows users as a flat list in which a header row marks each new room. setUsers sorts the input
 * and inserts a synthetic UserEntity flagged isRoomObject wherever roomId changes.
 * onBindViewHolder uses one row layout for both kinds and switches which widgets are visible.
 * Checked state is kept on the entities themselves. The click listeners built in each view holder
 * get the adapter and the holder, and checkedUsers reads the checked person rows back out.
 */
package app.adapter.room

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.UiUtils
import app.auth.UserNameComparator
import app.resources.ViewIds
import app.mvvm.ui.BaseRecyclerAdapter
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PeopleAdapter(@JvmField val headerCheckHidden: Boolean, ctx: Context) : BaseRecyclerAdapter<UserEntity>() {
    
    init {
        // The context set here is used by onCreateViewHolder and by the image loaders during
        // binding.
        context = ctx
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(Date())
        cal.get(Calendar.DAY_OF_WEEK)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder only creates PeopleViewHolder.
        holder as PeopleViewHolder
        val people = adapterItems[position] as UserEntity
        
        // Both branches set the visibility of every widget because holders are recycled between
        // header rows and person rows.
        if (people.isRoomObject) {
            holder.nameView.visibility = View.GONE
            holder.checkBox.visibility = View.GONE
            holder.avatarView.visibility = View.GONE
            holder.headerView.visibility = View.VISIBLE
            holder.headerView.text = people.roomName
            if (headerCheckHidden) {
                // INVISIBLE rather than GONE keeps the header checkbox's space, so header text
                // does not shift.
                holder.headerCheckBox.visibility = View.INVISIBLE
            } else {
                holder.headerCheckBox.visibility = View.VISIBLE
                holder.headerCheckBox.isChecked = people.isChecked
            }
        } else {
            holder.headerCheckBox.visibility = View.GONE
            holder.headerView.visibility = View.GONE
            holder.nameView.visibility = View.VISIBLE
            holder.checkBox.visibility = View.VISIBLE
            holder.avatarView.visibility = View.VISIBLE
            if (people.isInCentre) {
                // Clearing with and/inv() removes only the strike-through bit and leaves the other
                // paint flags as they were. Any user not in the centre is shown struck through.
                holder.nameView.paintFlags =
                    holder.nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                holder.nameView.paintFlags = (
                    holder.nameView.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
            )
            }
            var name: String? = people.name
            // A missing preference, or null preferences, counts as false, which gives the short
            // name.
            val showFullName = AppPrefs.preferences?.getBoolean(
                "PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false
            ) ?: false
            if (!showFullName) {
                // Trim surrounding whitespace, then show the first name and the initial of the second word
                var startIndex = 0
                // Name must be non-null here. The loop trims characters up to and including ' '
                // from both ends. For "  Jane Mary Doe " (length 16), startIndex moves to 2 and
                // endIndex drops from 15 to 14.
                var endIndex = name!!.length - 1
                var startFound = false
                while (startIndex <= endIndex) {
                    val index = if (startFound) endIndex else startIndex
                    val match = name[index] <= ' '
                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        endIndex--
                    }
                }
                // Splitting on a single space makes "Jane Mary Doe" into [Jane, Mary, Doe] and
                // gives "Jane M". With "Jane  Doe", strArr[1] is empty, so only "Jane" is shown. A
                // name that is all whitespace becomes "".
                val strArr: Array<String> = name
                    .substring(startIndex, endIndex + 1)
                    .split(" ").toTypedArray()
                name = strArr[0]
                if (strArr.size > 1 && strArr[1].isNotEmpty()) {
                    name += " " + strArr[1][0]
                }
            }
            holder.nameView.text = name
            // Without this reset, a recycled row would keep the no-tag icon.
            if (people.isNoPost) {
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_tag, 0)
            } else {
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            val avatar: String? = people.picture
            // Null and empty pictures are treated the same: the image is loaded by the user's id
            // instead of a picture URL.
            if (avatar == null || avatar.isEmpty()) {
                UiUtils.loadProcessedImage(context, holder.avatarView, people.id, "children", false)
            } else {
                UiUtils.loadImageWithSize(context, holder.avatarView, people.picture, 1)
            }
            holder.checkBox.isChecked = people.isChecked
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.item_people, parent, false)
        return PeopleViewHolder(view)
    }
    
    /**
     * Returns the checked person rows in display order and skips header rows. The result is empty
     * when items is null.
     */
    val checkedUsers: List<UserEntity>
        get() {
            val checkedPeople = ArrayList<UserEntity>()
            if (items != null) {
                for (people in adapterItems) {
                    people as UserEntity
                    if (!people.isRoomObject && people.isChecked) {
                        checkedPeople.add(people)
                    }
                }
            }
            return checkedPeople
        }
    
    fun setUsers(people: MutableList<UserEntity>?) {
        // The cast throws unless the caller passes an ArrayList or null. The caller's list is then
        // sorted in place.
        val newItems = people as ArrayList<UserEntity>?
        val list = ArrayList<UserEntity>()
        if (newItems != null && newItems.isNotEmpty()) {
            newItems.sortWith(UserNameComparator())
            // Starting from "" means the first user with a roomId always gets a header. Users with
            // a null roomId get no header and fall under the previous one. For example, sorted
            // A(r1), B(r1), C(r2) gives [H(r1), A, B, H(r2), C]. A room gets just one header only
            // if the comparator keeps its users adjacent.
            var currentRoomId = ""
            for (user in newItems) {
                if (user.roomId != null && user.roomId != currentRoomId) {
                    val roomObject = UserEntity()
                    roomObject.isRoomObject = true
                    roomObject.roomName = user.roomName
                    currentRoomId = user.roomId!!
                    roomObject.roomId = currentRoomId
                    list.add(roomObject)
                    list.add(user)
                } else {
                    list.add(user)
                }
            }
        }
        // A null or empty input leaves an empty list, and every row is rebound.
        items = list
        notifyDataSetChanged()
    }
    
    inner class PeopleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById<CustomClickTextView>(ViewIds.item_people_tv_name)!!
        val avatarView: ImageView = view.findViewById<CircularImageView>(ViewIds.item_people_imv_avatar)!!
        @JvmField val checkBox: CheckBox = view.findViewById<CheckBox>(ViewIds.item_people_cb)!!
        val headerView: TextView = view.findViewById<CustomTextView>(ViewIds.item_people_tv_header)!!
        val headerCheckBox: CheckBox = view.findViewById<CheckBox>(ViewIds.item_people_cb_header)!!
        
        init {
            // The person area and the header area get separate listeners, and each is given this
            // adapter and holder.
            view.findViewById<RelativeLayout>(ViewIds.item_people_ll).setOnClickListener(ChildCheckClickListener(this@PeopleAdapter, this))
            view.findViewById<RelativeLayout>(ViewIds.item_people_rl_header).setOnClickListener(RoomCheckClickListener(this@PeopleAdapter, this))
        }
    }
}
