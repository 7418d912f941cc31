/*
 * Builds each row from an item_menu layout and binds one UserEntity to it: name, age, avatar,
 * health icons, an attendance overlay and strike-through when the user is not in the centre. Each
 * holder looks up its views once and routes taps on its container through
 * DietaryItemTouchListener. Binding sets every visibility explicitly, so recycled rows never keep
 * state from an earlier user.
 */
package app.diary.menu

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.UiUtils
import app.mvvm.ui.BaseRecyclerAdapter
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView

/**
 * Populates the menu list with users.
 */
class UserMenuAdapter(
    ctx: Context,
    data: List<BaseEntity>?,
    itemClick: ItemActionListener
) :
    BaseRecyclerAdapter<BaseEntity>() {

    /**
     * The inflater is created once from the constructor context and reused for every row.
     */
    val inflater: LayoutInflater = LayoutInflater.from(ctx)

    init {

        context = ctx

        items = data

        this.itemActionListener = itemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contactView = inflater.inflate(R.layout.item_menu, parent, false)
        return UserViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserViewHolder

        // The items are typed as BaseEntity, but each one is cast to UserEntity here. Any other
        // entity type throws ClassCastException.
        with(adapterItems[position] as UserEntity) {

            with(viewHolder) {
                // These are reset on every bind because holders are reused. The info block and age
                // are always shown, and the royalty and curriculum parts are always hidden in this
                // menu.
                ageView.visibility = View.VISIBLE
                infoLayout.visibility = View.VISIBLE
                royaltyLayout.visibility = View.GONE
                curriculumView.visibility = View.GONE

                avatarView.visibility = View.VISIBLE

                nameView.text = name
                // dob must be a DateEntity, or this cast throws.
                ageView.text = UiUtils.formatAge(dob as BaseEntity.DateEntity)
                // A null picture throws NullPointerException here.
                UiUtils.loadImageWithSize(context, avatarView, picture!!, 1)

                allergiesView.visibility = if (isAllergies) View.VISIBLE else View.GONE
                // The severe icon appears only when severeMedicalCondition is non-null and
                // non-empty.
                severeView.visibility =
                    if (severeMedicalCondition?.isNotEmpty() == true) View.VISIBLE else View.GONE
                medicationView.visibility = if (isMedication) View.VISIBLE else View.GONE
                // The overlay covers the row when the user is not attending. INVISIBLE keeps its
                // space in the layout.
                overlapView.visibility = if (isAttending) View.INVISIBLE else View.VISIBLE

                // Only the strike-through bit is changed and all other paint flags are kept. With
                // flags 0x11, clearing gives 0x01; setting on 0x01 gives 0x11.
                if (isInCentre) {
                    nameView.paintFlags = nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    nameView.paintFlags = nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG.toInt()
                }
            }
        }
    }

    /**
     * User view holder
     */
    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups run once per holder, not on every bind.
         */
        var nameView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_menu_tv_name)
        var avatarView: ImageView = itemView.findViewById<CircularImageView>(ViewIds.item_menu_imv_avatar)
        var allergiesView: ImageView = itemView.findViewById(ViewIds.item_menu_imv_allergies)
        var severeView: ImageView = itemView.findViewById(ViewIds.item_menu_imv_severe)
        var medicationView: ImageView = itemView.findViewById(ViewIds.item_menu_imv_medication)
        var overlapView: View = itemView.findViewById(ViewIds.item_menu_view_overlap)
        var ageView: TextView = itemView.findViewById<CustomTextView>(ViewIds.item_menu_tv_age)
        var curriculumView: View = itemView.findViewById(ViewIds.item_menu_ll_curriculum)
        var infoLayout: ConstraintLayout = itemView.findViewById(ViewIds.item_menu_ll_info)
        var royaltyLayout: LinearLayout = itemView.findViewById(ViewIds.item_menu_ll_royalty)

        init {
            // The click is taken on the inner item_menu_ll container, not on itemView. The
            // listener gets this holder, the adapter and the row view.
            itemView.findViewById<ConstraintLayout>(ViewIds.item_menu_ll).setOnClickListener(
                DietaryItemTouchListener(
                    this,
                    this@UserMenuAdapter,
                    itemView
                )
            )
        }
    }
}
