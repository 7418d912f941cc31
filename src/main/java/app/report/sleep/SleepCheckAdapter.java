/*
 * Binds a list of children to rows showing name, age, avatar and a one-line summary of their
 * sleep, rest and woke reports with times. The constructor records the screen width, keeps the
 * passed time view and click listener, and builds a fixed list of labelled entries whose length
 * depends on a stored preference. Items come from the base adapter's adapterItems, which the
 * owning screen sets. onBindViewHolder reads each item as a UserEntity, and ViewHolder gives every
 * row a click listener that holds the holder and this adapter.
 */
package app.report.sleep;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class SleepCheckAdapter extends BaseRecyclerAdapter {
    public final TextView timeView;
    /**
     * Labels built once in the constructor: three always, twelve when the sleep-check preference
     * is on. Only the spinner_sleep_check label is created with true as its second argument.
     */
    public final ArrayList<BaseEntity> entries = new ArrayList<>();
    /**
     * Display width in pixels, read once at construction and kept in a final field, so it does not
     * follow later size changes.
     */
    public final int screenWidth;

    public SleepCheckAdapter(Context ctx, ItemActionListener itemClick, TextView tvTime) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(tvTime, "tvTime");
        // setContext has to run before every getContext call below, because they all read the
        // context stored here.
        setContext(ctx);
        this.timeView = tvTime;
        this.itemActionListener = itemClick;
        // The context must be a BaseActivity, since the next line casts it to reach the window
        // manager; any other Context throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        String string = getContext().getString(R.string.sleep);
        Intrinsics.checkNotNullExpressionValue(string, "mCtx.getString(R.string.sleep)");
        this.entries.add(new BaseEntity(string, false));
        String string2 = getContext().getString(R.string.rest);
        Intrinsics.checkNotNullExpressionValue(string2, "mCtx.getString(R.string.rest)");
        this.entries.add(new BaseEntity(string2, false));
        String string3 = getContext().getString(R.string.woke);
        Intrinsics.checkNotNullExpressionValue(string3, "mCtx.getString(R.string.woke)");
        this.entries.add(new BaseEntity(string3, false));
        // A missing preferences object counts the same as the flag being off, so only the three
        // base labels are added.
        SharedPreferences prefs = AppPrefs.preferences;
        boolean sleepCheckOnTask;
        if (prefs != null) {
            sleepCheckOnTask = prefs.getBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false);
        } else {
            sleepCheckOnTask = false;
        }
        // With the flag on, nine more labels follow in this fixed order, giving twelve entries in
        // all.
        if (sleepCheckOnTask) {
            String string4 = getContext().getString(R.string.spinner_sleep_check);
            Intrinsics.checkNotNullExpressionValue(string4, "mCtx.getString(R.string.spinner_sleep_check)");
            this.entries.add(new BaseEntity(string4, true));
            String string5 = getContext().getString(R.string.back);
            Intrinsics.checkNotNullExpressionValue(string5, "mCtx.getString(R.string.back)");
            this.entries.add(new BaseEntity(string5, false));
            String string6 = getContext().getString(R.string.side);
            Intrinsics.checkNotNullExpressionValue(string6, "mCtx.getString(R.string.side)");
            this.entries.add(new BaseEntity(string6, false));
            String string7 = getContext().getString(R.string.tummy);
            Intrinsics.checkNotNullExpressionValue(string7, "mCtx.getString(R.string.tummy)");
            this.entries.add(new BaseEntity(string7, false));
            String string8 = getContext().getString(R.string.tummy_to_back);
            Intrinsics.checkNotNullExpressionValue(string8, "mCtx.getString(R.string.tummy_to_back)");
            this.entries.add(new BaseEntity(string8, false));
            String string9 = getContext().getString(R.string.tummy_to_side);
            Intrinsics.checkNotNullExpressionValue(string9, "mCtx.getString(R.string.tummy_to_side)");
            this.entries.add(new BaseEntity(string9, false));
            String string10 = getContext().getString(R.string.sytalio_change);
            Intrinsics.checkNotNullExpressionValue(string10, "mCtx.getString(R.string.sytalio_change)");
            this.entries.add(new BaseEntity(string10, false));
            String string11 = getContext().getString(R.string.unsettled_resettling);
            Intrinsics.checkNotNullExpressionValue(string11, "mCtx.getString(R.string.unsettled_resettling)");
            this.entries.add(new BaseEntity(string11, false));
            String string12 = getContext().getString(R.string.checked);
            Intrinsics.checkNotNullExpressionValue(string12, "mCtx.getString(R.string.checked)");
            this.entries.add(new BaseEntity(string12, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View inflateLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_sleep_check, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
        return new ViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Items are held by the base adapter and must be UserEntity objects, or the cast on the
        // next line fails.
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        UserEntity userEntity = (UserEntity) obj;
        viewHolder.nameView.setText(userEntity.getName());
        // Names of children who are not in the centre are struck through
        if (userEntity.isInCentre()) {
            TextView textView = viewHolder.nameView;
            // AND with -17 clears only the bit that OR with 16 sets below, leaving the other paint
            // flags alone. Both branches are needed because a recycled holder keeps the flags of
            // the last child bound to it.
            textView.setPaintFlags(textView.getPaintFlags() & -17);
        } else {
            TextView textView2 = viewHolder.nameView;
            textView2.setPaintFlags(textView2.getPaintFlags() | 16);
        }
        viewHolder.ageView.setText(UiUtils.INSTANCE.formatAge((BaseEntity.DateEntity) userEntity.getDob()));
        UiUtils.INSTANCE.loadProcessedImage(getContext(), viewHolder.avatarView, userEntity.getId(), "children", false);
        Collection sleep = userEntity.getSleep();
        String str = "";
        // Hiding here and in the last branch matters because holders are reused; without it, a row
        // with no reports would show the previous child's summary.
        if (sleep == null || sleep.isEmpty()) {
            viewHolder.sleepView.setVisibility(View.GONE);
            return;
        }
        ArrayList<ReportEntity> sleep2 = userEntity.getSleep();
        Intrinsics.checkNotNull(sleep2);
        for (ReportEntity reportEntity : sleep2) {
            String position = reportEntity.getPosition();
            // A report with a null position stops binding with an exception, since the position is
            // lowercased next.
            Intrinsics.checkNotNull(position);
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            // Locale.US keeps the lowercasing independent of the device language, so the
            // comparisons against the plain ASCII words match on every device.
            String lowerCase = position.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            // Only sleep, rest and woke entries are listed
            int hashCode = lowerCase.hashCode();
            // Each hash constant is only a fast pre-check; the equals call paired with it confirms
            // the word, and any other position skips to the next report.
            if (hashCode != 3496916) {
                if (hashCode != 3655218) {
                    if (hashCode != 109522647 || !lowerCase.equals("sleep")) {
                        continue;
                    }
                } else if (!lowerCase.equals("woke")) {
                    continue;
                }
            } else if (!lowerCase.equals("rest")) {
                continue;
            }
            // Separators go only between entries: a woke entry is joined with a slash, anything
            // else with a bar. For reports Sleep 12:00, Woke 13:30, Sleep 14:00 the text becomes
            // Sleep 12:00/Woke 13:30 | Sleep 14:00.
            if (str.length() > 0) {
                str = str + (Intrinsics.areEqual(lowerCase, "woke") ? "/" : " | ");
            }
            BaseEntity.DateEntity timestamp = reportEntity.getTimestamp();
            String dateString = timestamp == null ? null : timestamp.getDateString("HH:mm");
            // The position is appended as the report holds it, not as the lowercased copy, so the
            // row keeps its original case.
            str = new StringBuilder().append(str).append((CharSequence) reportEntity.getPosition()).append(' ').append((CharSequence) dateString).toString();
        }
        // An empty result means none of the reports had one of the three listed positions, so the
        // line is hidden.
        if (!(str.length() == 0)) {
            viewHolder.sleepView.setVisibility(View.VISIBLE);
            viewHolder.sleepView.setText(str);
            return;
        }
        viewHolder.sleepView.setVisibility(View.GONE);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public final TextView ageView;
        public final TextView sleepView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup is checked, so a layout missing one of the four ids fails when the row
            // is created, not later when it is bound.
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            Intrinsics.checkNotNullExpressionValue(customClickTextView, "itemView.item_report_tv_name");
            this.nameView = customClickTextView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(circularImageView, "itemView.item_report_imv_avatar");
            this.avatarView = circularImageView;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_report_tv_sleep);
            Intrinsics.checkNotNullExpressionValue(customTextView, "itemView.item_report_tv_sleep");
            this.sleepView = customTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_age);
            Intrinsics.checkNotNullExpressionValue(customClickTextView2, "itemView.item_report_tv_age");
            this.ageView = customClickTextView2;
            // One listener is created per row and gets this holder, the outer adapter and the row
            // view.
            view.setOnClickListener(new SleepCheckClickListener(this, SleepCheckAdapter.this, view));
        }
    }
}
