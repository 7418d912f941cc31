/*
 * Shows one daily-report category, selected by the itemType string, for a list of ReportEntity
 * rows in a RecyclerView, and writes the user's edits back into those same entities.
 * onBindViewHolder decides which inputs are visible from itemType and shared-preference flags,
 * then fills them from the entity. resolvePortion converts a stored value and note into a spinner
 * position. Each MealViewHolder installs its listeners once, when it is created. The spinner
 * listener, saveSelectedPortion, adjustQuantity and the ReportInputWatcher instances all find the
 * current entity through getAdapterPosition and change it in place. The state they share is the
 * inherited adapterItems list, itemType, and AppPrefs.preferences, which is read again on every
 * call.
 */
package app.core.main.ui.report.daily;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.report.daily.MealCheckBoxListener;
import app.report.daily.MealHolderClickListener;
import app.report.daily.MealHolderTapListener;
import app.report.daily.MealItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Every branch compares itemType with string resources from the stored context, so itemType must
 * equal one of those texts exactly in the active locale. If it matches none, binding sets only the
 * name, the avatar and an empty note, plus an unchecked box when portions are off.
 */
public final class MealReportAdapter extends BaseRecyclerAdapter {

    /**
     * Binding and all the listeners read this field live, so changing it sends later edits to the
     * other category's fields, even for rows that were bound before the change.
     */
    public String itemType;
    /**
     * Allows at most one fractional digit and drops a trailing zero: 3.0 formats as "3" and 2.5 as
     * "2.5". Only adjustQuantity uses it.
     */
    public final DecimalFormat quantityFormat;

    public MealReportAdapter(
        Context ctx,
        List < ReportEntity > list,
        String type,
        ItemActionListener itemClick
    ) {
        super();
        // Every itemType comparison and the holders' spinner setup resolve their strings against
        // this context.
        setContext(ctx);
        setItems(list);
        itemType = type;
        itemActionListener = itemClick;
        quantityFormat = new DecimalFormat("#,##0.#");
    }

    /**
     * Runs in three passes: visibility by category, then values, then the checkbox state. Rows are
     * recycled, so each category branch sets every widget's visibility explicitly instead of
     * relying on what the layout last showed.
     */
    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ) {
        MealViewHolder viewHolder = (MealViewHolder) holder;
        ReportEntity item = (ReportEntity) adapterItems.get(position);
        boolean isBreakfast = Intrinsics.areEqual(itemType, getContext().getString(R.string.breakfast));
        // Eight meal strings count here; lunch and lunch_1 are both treated as meals. None of
        // these strings matches the non-meal chain below, so the visibility set here stands.
        if (isBreakfast || Intrinsics.areEqual(itemType, getContext().getString(R.string.morning_tea)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_1)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_2)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.afternoon_tea)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.late_snack)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.dinner))) {

            // Handling visibility of the portion spinner, note input, check box and input layout for meals
            // using preferences
            SharedPreferences prefs = AppPrefs.preferences;
            // Needs both the note preference and a tablet layout; a null prefs skips the whole
            // block.
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)) {
                Context context = getContext();
                // the note is only shown on tablets, detected through the tablet layout
                if (LayoutInflater.from(context).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null) {
                    viewHolder.noteInput.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.bottleInput.setVisibility(View.GONE);
            // here we are checking if portion data has to be visible or not
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.inputLayout.setVisibility(View.GONE);
                viewHolder.portionSpinner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.inputLayout.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.portionSpinner.setVisibility(View.GONE);
            }
        }
        // This starts a fresh if chain rather than continuing the meal test, but the two sets of
        // strings do not overlap.
        if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_bottle))) {
            viewHolder.portionSpinner.setVisibility(View.GONE);
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            SharedPreferences prefs = AppPrefs.preferences;
            // When bottle adjusting is off, or prefs is null, the free-text bottle field is shown.
            // When it is on, the numeric stepper layout is shown instead. The value binding
            // further down follows the same flag.
            if (!(prefs != null && prefs.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false))) {
                viewHolder.bottleInput.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottleInput.setVisibility(View.GONE);
                viewHolder.inputLayout.setVisibility(View.VISIBLE);
            }
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_am)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_pm)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.report_insect_repellent))) {
            viewHolder.portionSpinner.setVisibility(View.GONE);
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.bottleInput.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.water)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.milk))) {
            viewHolder.portionSpinner.setVisibility(View.GONE);
            viewHolder.noteInput.setVisibility(View.GONE);
            viewHolder.bottleInput.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.inputLayout.setVisibility(View.VISIBLE);

        }

        UiUtils uiUtils = UiUtils.INSTANCE;
        // Runs before any field is read below, so the values bound are the ones left after this
        // call.
        uiUtils.applyDefaultPortions(item);

        String mChildName = item.getChild();
        String checkedText = "";
        // Kotlin's replace removes every asterisk, case-sensitively, from the displayed name and
        // draws an icon at the right edge. The else branch clears that icon because a recycled
        // view may still carry it.
        if (StringsKt.contains(mChildName, "*", false)) {
            mChildName = StringsKt.replace(mChildName, "*", "", false);

            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_allergy, 0);
        } else {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        viewHolder.nameView.setText(mChildName);

        // Strike-through marks a child who is not in the centre. The bitmask keeps the other paint
        // flags, and clearing the flag in the first branch undoes a strike left by a recycled row.
        if (item.isInCentre()) {
            viewHolder.nameView.setPaintFlags(viewHolder.nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            viewHolder.nameView.setPaintFlags(viewHolder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        uiUtils.loadProcessedImage(getContext(), viewHolder.avatar, item.getChildId(), "children", false);

        // Stays null for non-meal categories. An EditText given null text shows it as empty.
        String noteText = null;
        // Each meal branch follows the same steps. resolvePortion turns the stored text and note
        // into a position and note, and the same text also feeds checkedText. For example, text
        // "1" with a note matching the all string gives position 7 and an empty note.
        if (Intrinsics.areEqual(itemType, getContext().getString(R.string.morning_tea))) {
            String[] data = resolvePortion(item.getMorningTeaText(), item.getMorningTeaNote());
            // A changed selection reaches the holder's OnItemSelectedListener, which calls
            // saveSelectedPortion and can therefore rewrite this entity's value and note.
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getMorningTeaText();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_1))
                || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch))
        ) {
            String[] data = resolvePortion(item.getLunch1Text(), item.getLunch1Note());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getLunch1Text();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_2))) {
            String[] data = resolvePortion(item.getLunch2Text(), item.getLunch2Note());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getLunch2Text();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.afternoon_tea))) {
            String[] data = resolvePortion(item.getAfternoonTeaText(), item.getAfternoonTeaNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getAfternoonTeaText();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.dinner))) {
            String[] data = resolvePortion(item.getDinnerText(), item.getDinnerNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getDinnerText();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.water))) {
            // setText fires the water watcher synchronously, so binding also stores the parsed
            // number back into the entity, truncated to an int for water and milk.
            viewHolder.waterInput.setText(uiUtils.formatDecimal(item.getWater()));
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.milk))) {
            viewHolder.waterInput.setText(uiUtils.formatDecimal(item.getMilk()));
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_bottle))) {
            SharedPreferences prefs = AppPrefs.preferences;
            // Matches the visibility choice above: adjustable bottles bind the number into the
            // stepper field, otherwise the bottle text goes into the free-text field.
            if (prefs != null && prefs.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false)) {
                viewHolder.waterInput.setText(uiUtils.formatDecimal(item.getBottle()));
            } else {
                viewHolder.bottleInput.setText(item.getBottleText());
            }
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_am))) {
            // Checkbox categories only supply checkedText; they have no portion or note.
            String it = item.getSunScreenAm();
            if (it != null) {
                checkedText = it;
            }
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_pm))) {
            String it = item.getSunScreenPm();
            if (it != null) {
                checkedText = it;
            }
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.report_insect_repellent))) {
            String it = item.getInsectRepellent();
            if (it != null) {
                checkedText = it;
            }
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.late_snack))) {
            // Uses the getLateSnakeText and getLateSnackNote accessors exactly as the entity names
            // them.
            String[] data = resolvePortion(item.getLateSnakeText(), item.getLateSnackNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getLateSnakeText();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.breakfast))) {
            String[] data = resolvePortion(item.getBreakfastText(), item.getBreakfastNote());
            viewHolder.portionSpinner.setSelection(Integer.parseInt(data[0]), false);
            String it = item.getBreakfastText();
            if (it != null) {
                checkedText = it;
            }
            noteText = data[1];
        }
        // setText fires the note watcher, so binding can write this note back into the current
        // category's note field. On a tablet with notes enabled, an empty text reruns
        // saveSelectedPortion instead.
        viewHolder.noteInput.setText(noteText);

        // With portions on, meal rows leave the checkbox alone because it is hidden. Sunscreen and
        // repellent rows always get their state set.
        SharedPreferences prefs = AppPrefs.preferences;
        boolean showPortions = prefs != null && prefs.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
        if (!showPortions || Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_am)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_sunscreen_pm)) || Intrinsics.areEqual(itemType, getContext().getString(R.string.report_insect_repellent))) {
            // Checked for any non-empty text other than "no" or "0". So "yes" gives checked, while
            // "0" and an empty text, such as from a null getter, give unchecked.
            viewHolder.checkBox.setChecked(!Intrinsics.areEqual(checkedText, "no") && checkedText.length() > 0 && !Intrinsics.areEqual(checkedText, "0"));
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can add the view itself. Listeners are
     * installed once per holder, which is why they look the entity up by position instead of
     * capturing one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_daily, parent, false);
        return new MealViewHolder(view);
    }

    // Maps a stored portion value and note to the spinner position and the note to show
    public final String[] resolvePortion(
        String mNo,
        String noteData
    ) {
        // The result is {spinner position as a decimal string, note}. The word checks run before
        // the numeric switch, so "1" with a note matching all gives 7, while "1" with any other
        // note gives 2 and keeps that note. Notes are compared ignoring case. "0" gives 11 with
        // refused, 12 with none, and 13 with not_present. If both inputs are null the result is 0
        // with an empty note.
        String[] data = new String[2];
        if (mNo == null
                && noteData == null
        ) {
            data[0] = "0";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.all), true)
                && Intrinsics.areEqual(mNo, "1")
        ) {
            data[0] = "7";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.most), true)
                && Intrinsics.areEqual(mNo, "0.75")
        ) {
            data[0] = "8";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.some), true)
                && Intrinsics.areEqual(mNo, "0.25")
        ) {
            data[0] = "9";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.few_bites), true)
                && Intrinsics.areEqual(mNo, "0.5")
        ) {
            data[0] = "10";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.refused), true)
                && Intrinsics.areEqual(mNo, "0")
        ) {
            data[0] = "11";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.none), true)
                && Intrinsics.areEqual(mNo, "0")
        ) {
            data[0] = "12";
            data[1] = "";
        } else if (StringsKt.equals(noteData, getContext().getString(R.string.not_present), true)
                && Intrinsics.areEqual(mNo, "0")
        ) {
            data[0] = "13";
            // This literal is the same note saveSelectedPortion stores for not_present, so the
            // pair reads back as position 13.
            data[1] = "Not Present";
        } else {
            // Matching is exact string equality, so "1.0" or "2.50" fall through to position 0. A
            // null value with a non-null note also reaches position 0 and keeps the note.
            if (mNo != null) {
                switch (mNo) {
                    case "0.5":
                        data[0] = "1";
                        data[1] = noteData;
                        return data;

                    case "1":
                        data[0] = "2";
                        data[1] = noteData;
                        return data;

                    case "1.5":
                        data[0] = "3";
                        data[1] = noteData;
                        return data;

                    case "2":
                        data[0] = "4";
                        data[1] = noteData;
                        return data;
                    case "2.5":
                        data[0] = "5";
                        data[1] = noteData;
                        return data;

                    case "3":
                        data[0] = "6";
                        data[1] = noteData;
                        return data;

                    default:
                        break;
                }
            }

            // Also catches "0.75", "0.25" and "0" when their notes do not name a word label. For
            // example, "0.75" with the note "ate well" gives position 0 and that note.
            data[0] = "0";
            data[1] = noteData;
            return data;
        }
        return data;
    }

    /**
     * An inner, non-static class, so its listeners read the adapter's adapterItems, itemType and
     * getContext directly.
     */
    public final class MealViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView nameView;
        public LinearLayout inputLayout;
        public EditText waterInput;
        public ImageView avatar;
        public EditText bottleInput;
        public EditText noteInput;
        public Spinner portionSpinner;

        public MealViewHolder(
            View itemView
        ) {
            super(itemView);
            // Each lookup is cast to a specific view class, so item_report_daily must hold these
            // types under these ids.
            CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.item_report_daily_cb);
            this.checkBox = checkBox;
            CustomClickTextView nameView = (CustomClickTextView) itemView.findViewById(ViewIds.item_report_tv_name);
            this.nameView = nameView;
            LinearLayout inputLayout = (LinearLayout) itemView.findViewById(ViewIds.item_report_daily_ll_input);
            this.inputLayout = inputLayout;
            CustomEditText waterInput = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_water);
            this.waterInput = waterInput;
            CircularImageView avatar = (CircularImageView) itemView.findViewById(ViewIds.item_report_imv_avatar);
            this.avatar = avatar;
            CustomEditText bottleInput = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_bottle);
            this.bottleInput = bottleInput;
            CustomEditText noteInput = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_note);
            this.noteInput = noteInput;
            Spinner portionSpinner = (Spinner) itemView.findViewById(ViewIds.item_report_spn_portion);
            this.portionSpinner = portionSpinner;

            Context context = MealReportAdapter.this.getContext();
            // resolvePortion's positions index into this array, and saveSelectedPortion compares
            // its labels with string resources, so the array's order and text must agree with
            // both.
            String[] stringArray = context.getResources().getStringArray(R.array.reportPortion);
            portionSpinner.setAdapter(new ArrayAdapter(context, R.layout.item_spn_portion, stringArray));
            Drawable background = portionSpinner.getBackground();
            // SRC_ATOP tints the background's visible pixels with colorPrimary.
            background.setColorFilter(context.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            portionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                    AdapterView < ? > parent,
                        View view,
                        int position,
                        long id
                    ) {
                    // Fires for user picks and also for selection changes made during binding.
                    saveSelectedPortion();
                }

                @Override
                public void onNothingSelected(AdapterView < ? > parent) {
                }
            });

            // The row and name listeners receive both the holder and the adapter; the add and
            // remove buttons' listeners receive only the holder.
            itemView.setOnClickListener(new MealCheckBoxListener(this, MealReportAdapter.this));
            ((ImageView) itemView.findViewById(ViewIds.item_report_daily_btn_add)).setOnClickListener(new MealHolderTapListener(this));
            ((ImageView) itemView.findViewById(ViewIds.item_report_daily_btn_remove)).setOnClickListener(new MealHolderClickListener(this));
            ((CustomClickTextView) itemView.findViewById(ViewIds.item_report_tv_name)).setOnClickListener(new MealItemClickListener(this, MealReportAdapter.this));

            // ReportInputWatcher dispatches on R.id values, so these ViewIds constants must name
            // the same ids. Each field gets its own watcher.
            CustomEditText itemReportDailyEdtNote = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_note);
            itemReportDailyEdtNote.addTextChangedListener(new ReportInputWatcher(itemReportDailyEdtNote));

            CustomEditText itemReportDailyEdtWater = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_water);
            itemReportDailyEdtWater.addTextChangedListener(new ReportInputWatcher(itemReportDailyEdtWater));

            CustomEditText itemReportDailyEdtBottle = (CustomEditText) itemView.findViewById(ViewIds.item_report_daily_edt_bottle);
            itemReportDailyEdtBottle.addTextChangedListener(new ReportInputWatcher(itemReportDailyEdtBottle));

        }

        /**
         * Does nothing when the portions flag is off or the holder has no position, which
         * getAdapterPosition reports as a negative value. Otherwise it turns the selected label
         * into a value/note pair that resolvePortion can read back. For example, a label matching
         * most gives {"0.75", that label}.
         */
        public final void saveSelectedPortion() {
            SharedPreferences prefs = AppPrefs.preferences;
            if (prefs != null && prefs.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false)) {

                if (!(getAdapterPosition() < 0)) {
                    ReportEntity item = (ReportEntity) adapterItems.get(getAdapterPosition());

                    String[] data = new String[2];
                    // The selected item is a label from the reportPortion array.
                    String selectedPortion = portionSpinner.getSelectedItem().toString();

                    String note = "";

                    if (StringsKt.equals(selectedPortion, getContext().getString(R.string.all), true)) {
                        data[0] = "1";
                    } else if (StringsKt.equals(selectedPortion, getContext().getString(R.string.most), true)) {
                        data[0] = "0.75";
                    } else if (StringsKt.equals(selectedPortion, getContext().getString(R.string.some), true)) {
                        data[0] = "0.25";
                    } else if (StringsKt.equals(selectedPortion, getContext().getString(R.string.few_bites), true)) {
                        // few_bites stores "0.5", the same value resolvePortion pairs with that
                        // note to give position 10.
                        data[0] = "0.5";
                    } else if (StringsKt.equals(selectedPortion, getContext().getString(R.string.not_present), true)) {
                        data[0] = "0";
                        selectedPortion = "Not Present";
                    } else if (StringsKt.equals(selectedPortion, getContext().getString(R.string.refused), true)
                            || StringsKt.equals(selectedPortion, getContext().getString(R.string.none), true)
                    ) {
                        data[0] = "0";
                    } else {
                        // Any other label is stored as the value and the note is emptied. A label
                        // such as "1.5" is stored as "1.5", which resolvePortion maps back to
                        // position 3.
                        data[0] = selectedPortion;
                        selectedPortion = "";
                    }

                    // the typed note is only used on tablets
                    if (prefs.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)
                            && LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null
                    ) {
                        note = noteInput.getText().toString();
                    }

                    // A typed note replaces the label as the stored note, so such a row no longer
                    // matches a word branch in resolvePortion. data[1] is never null here.
                    data[1] = (note != null && note.length() != 0) ? note : selectedPortion;

                    // Uses the same category-to-field mapping as binding. Categories without a
                    // portion, such as water, are not written.
                    if (Intrinsics.areEqual(itemType, getContext().getString(R.string.morning_tea))) {
                        item.setMorningTea(data[0]);
                        item.setMorningTeaNote(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_1))
                            || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch))
                    ) {
                        item.setLunch1(data[0]);
                        item.setLunch1Note(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_2))) {
                        item.setLunch2(data[0]);
                        item.setLunch2Note(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.afternoon_tea))) {
                        item.setAfternoonTea(data[0]);
                        item.setAfternoonTeaNote(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.dinner))) {
                        item.setDinner(data[0]);
                        item.setDinnerNote(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.breakfast))) {
                        item.setBreakfast(data[0]);
                        item.setBreakfastNote(data[1]);
                    } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.late_snack))) {
                        item.setLateSnake(data[0]);
                        item.setLateSnackNote(data[1]);
                    }
                }
            }
        }

        /**
         * Steps the shown quantity by one. The current value comes from the entity field for the
         * category, or 0 for any category not listed. Only waterInput changes here; the entity is
         * updated when the water watcher parses that text. For example, water 3 plus one shows
         * "4".
         */
        public final void adjustQuantity(View v) {
            if (getAdapterPosition() < 0) {
                return;
            }

            ReportEntity item = (ReportEntity) adapterItems.get(getAdapterPosition());
            double quantity;
            if (Intrinsics.areEqual(itemType, getContext().getString(R.string.water))) {
                quantity = (double)
                        item.getWater();
            } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.milk))) {
                quantity = (double)
                        item.getMilk();
            } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_bottle))) {
                quantity = item.getBottle();
            } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.late_snack))) {
                quantity = item.getLateSnake();
            } else {
                quantity = 0.0d;
            }

            double newValue;
            // Any view other than the remove button counts as an add.
            if (v.getId() == R.id.item_report_daily_btn_remove) {
                newValue = quantity;
                // Subtracts one only while the quantity is above zero, so 0 stays at 0.
                if (quantity > 0.0d) {
                    newValue = quantity - 1.0d;
                }
            } else {
                newValue = quantity + 1.0d;
            }

            // Checked after the step, so a result above 10 leaves the field untouched. For
            // example, 9.5 plus one gives 10.5, which is rejected.
            if (newValue > 10.0d) {
                return;
            }

            waterInput.setText(quantityFormat.format(newValue));

        }

        /**
         * Each field has its own instance. It keeps its EditText only to dispatch on the id, and
         * reads the text through the holder's fields, which point to the same views.
         */
        public final class ReportInputWatcher implements TextWatcher {
            public final EditText editText;

            public ReportInputWatcher(
                EditText editText
            ) {
                this.editText = editText;
            }

            @Override
            public void beforeTextChanged(
                CharSequence s,
                    int start,
                    int count,
                    int after
            ) {
            }

            @Override
            public void onTextChanged(
                CharSequence charSequence,
                    int start,
                    int before,
                    int count
            ) {
                // Only onTextChanged acts. It runs on every keystroke and on each setText during
                // binding.
                switch (editText.getId()) {
                    case R.id.item_report_daily_edt_bottle: {
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        ReportEntity mItem = (ReportEntity) adapterItems.get(getAdapterPosition());
                        // Free-text bottle input is stored as trimmed text, whereas the stepper
                        // path stores a parsed double.
                        mItem.setBottle(bottleInput.getText().toString().trim());
                        break;
                    }
                    case R.id.item_report_daily_edt_note: {
                        String note = noteInput.getText().toString();
                        // An emptied note on a tablet with notes enabled calls
                        // saveSelectedPortion, so the spinner label becomes the note again. With
                        // portions off that call writes nothing and the old note stays.
                        if (note.length() == 0) {
                            SharedPreferences prefs = AppPrefs.preferences;
                            if (prefs != null && prefs.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false)
                                    && LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null) {
                                saveSelectedPortion();
                                return;
                            }
                        }
                        // The position check comes after the empty-note case because
                        // saveSelectedPortion does its own check.
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        ReportEntity item = (ReportEntity) adapterItems.get(getAdapterPosition());
                        if (Intrinsics.areEqual(itemType, getContext().getString(R.string.morning_tea))) {
                            item.setMorningTeaNote(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_1))
                                || Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch))
                        ) {
                            item.setLunch1Note(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.lunch_2))) {
                            item.setLunch2Note(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.afternoon_tea))) {
                            item.setAfternoonTeaNote(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.dinner))) {
                            item.setDinnerNote(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.breakfast))) {
                            item.setBreakfastNote(note);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.late_snack))) {
                            item.setLateSnackNote(note);
                        }
                        break;
                    }
                    case R.id.item_report_daily_edt_water: {
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        ReportEntity item = (ReportEntity) adapterItems.get(getAdapterPosition());
                        String value = waterInput.getText().toString();
                        // Empty or unparseable text leaves 0, so clearing the field mid-edit
                        // stores 0. Water and milk truncate toward zero ("2.7" becomes 2), while
                        // the bottle keeps 2.7.
                        double ratio = 0.0d;
                        try {
                            ratio = Double.parseDouble(value);
                        } catch (Exception th) {
                        }
                        if (Intrinsics.areEqual(itemType, getContext().getString(R.string.water))) {
                            item.setWater((int) ratio);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.milk))) {
                            item.setMilk((int) ratio);
                        } else if (Intrinsics.areEqual(itemType, getContext().getString(R.string.daily_bottle))) {
                            item.setBottle(ratio);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }
}
