/*
 * Shows one goal record in a fragment. initViews reads the record from the fragment arguments,
 * sets the dates and status, and for each non-empty goal, comment and media field writes the
 * content and makes its container visible. Text fields go through setFormattedText, which runs
 * applySpans three times over the same unmodified text to attach italic, bold and underline spans
 * for ~, * and _ markers, and only afterwards deletes the marker characters. The view-post label
 * gets a GarnoToClickListener that opens the main timeline filtered to this goal. Goal and comment
 * containers are only ever switched to visible here.
 */
package app.garnoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment;
import app.availability.TypefaceStyleSpan;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GarnoToFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    // style 1 marks ~italic~, style 2 marks *bold*, any other style marks _underline_
    public final void applySpans(Context context, int i, SpannableStringBuilder spannableStringBuilder, ArrayList<CharacterStyle> arrayList) {
        // Picks the pattern by style code. Each pattern matches the shortest run between two
        // markers that holds no double quote, so "a ~bc~ d" matches "~bc~". Matching runs on a
        // String snapshot, which stays in step with the builder because this method only adds
        // spans and never edits the text.
        Matcher matcher = Pattern.compile(i != 1 ? i != 2 ? "_([^\"]*?)_" : "\\*([^\"]*?)\\*" : "~([^\"]*?)~").matcher(spannableStringBuilder.toString());
        while (matcher.find()) {
            CharacterStyle typefaceStyleSpan;
            // Each match gets a new span object, because setting the same span object again would
            // move it rather than add a second range. The same style-code check as the pattern
            // chooses the span type.
            if (i != 1) {
                if (i != 2) {
                    typefaceStyleSpan = new UnderlineSpan();
                } else {
                    Typeface defaultFromStyle;
                    try {
                        // createFromAsset throws a RuntimeException when the font asset is missing
                        // or unreadable, so the catch falls back to the system face for style 1,
                        // Typeface.BOLD. The asset is loaded again for every match.
                        defaultFromStyle = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
                    } catch (RuntimeException unused) {
                        defaultFromStyle = Typeface.defaultFromStyle(1);
                    }
                    typefaceStyleSpan = new TypefaceStyleSpan(defaultFromStyle);
                }
            } else {
                Typeface defaultFromStyle2;
                try {
                    // Same fallback as for bold, here to the system face for style 2,
                    // Typeface.ITALIC.
                    defaultFromStyle2 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
                } catch (RuntimeException unused2) {
                    defaultFromStyle2 = Typeface.defaultFromStyle(2);
                }
                typefaceStyleSpan = new TypefaceStyleSpan(defaultFromStyle2);
            }
            // The span covers the markers as well as the text between them. 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is inserted at
            // either edge.
            spannableStringBuilder.setSpan(typefaceStyleSpan, matcher.start(), matcher.end(), 33);
            // The caller's list collects every span from all passes, so the marker characters can
            // be deleted only after all three patterns have matched.
            arrayList.add(typefaceStyleSpan);
        }
    }

    public final void setFormattedText(TextView textView, String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ArrayList arrayList = new ArrayList();
        Context context = requireContext();
        // Order matters only for which spans exist, not for matching: italic, bold and underline
        // all match against text with every marker still present. In "*a _b_ c*", for example, the
        // bold pass spans the whole string and the underline pass still finds "_b_" inside it.
        applySpans(context, 1, spannableStringBuilder, arrayList);
        context = requireContext();
        applySpans(context, 2, spannableStringBuilder, arrayList);
        context = requireContext();
        applySpans(context, 3, spannableStringBuilder, arrayList);
        // strip the markup character at both ends of every styled span
        Iterator it = arrayList.iterator();
        // Each deletion shifts the offsets of the spans after it, so every start and end is read
        // from the builder again instead of being kept from the match.
        while (it.hasNext()) {
            CharacterStyle characterStyle = (CharacterStyle) it.next();
            // Trace for "a *bc* d": the span covers 2..6. Deleting index 2 gives "a bc* d" with
            // the span at 2..5. The next line then deletes index 4, giving "a bc d" with "bc"
            // spanned at 2..4.
            spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(characterStyle), spannableStringBuilder.getSpanStart(characterStyle) + 1, "");
            // The end is read after the first deletion, which has already moved it back by one.
            // Reading it earlier would delete the character after the closing marker.
            spannableStringBuilder.replace(spannableStringBuilder.getSpanEnd(characterStyle) - 1, spannableStringBuilder.getSpanEnd(characterStyle), "");
        }
        // BufferType.SPANNABLE keeps the text in the view as a Spannable, so the attached spans
        // stay in effect.
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Must run while the fragment's view exists and its layout holds every id used below. Each
     * lookup calls getView() again and casts the result, so a missing view fails at the first call
     * made on it.
     */
    @Override
    public void initViews() {
        CharSequence text;
        int visibility;
        // requireArguments throws when the fragment has no arguments. If the bundle has nothing
        // under BUNDLE_CHILD_GOAL, the method fills in nothing.
        Object serializable = requireArguments().getSerializable("BUNDLE_CHILD_GOAL");
        if (serializable != null) {
            // The cast is unchecked, so any other Serializable stored under this key throws
            // ClassCastException.
            GarnoToEntity garnoToEntity = (GarnoToEntity) serializable;
            View root = getView();
            View view = null;
            ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_start_date))).setText(garnoToEntity.getStartDate());
            root = getView();
            ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_end_date))).setText(garnoToEntity.getEndDate());
            text = garnoToEntity.getStatus();
            // 8 is View.GONE. The variable keeps this value and serves as the default for the
            // tenth goal's completed badge further down.
            visibility = 8;
            // The status label is changed only for a non-null, non-empty status. Otherwise the
            // visibility set by the layout stays as it is.
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                ((CustomClickTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_status))).setText(garnoToEntity.getStatus());
                root = getView();
                ((CustomClickTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_status))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomClickTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_status))).setBackgroundColor(Color.parseColor(StringsKt.equals(garnoToEntity.getStatus(), "Completed", true) ? "#1ab394" : "#f8ac59"));
            }
            text = garnoToEntity.getGoal1();
            // Goal slots 1 to 10 each run only when their text is non-null and non-empty. An empty
            // slot leaves its container, text and badge untouched.
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal1));
                setFormattedText(textView, garnoToEntity.getGoal1());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal1))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed1))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal1Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            // Goals 2 to 9 repeat the goal 1 steps with their own view ids and completion flags.
            text = garnoToEntity.getGoal2();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView2 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal2));
                setFormattedText(textView2, garnoToEntity.getGoal2());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal2))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed2))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal2Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal3();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView3 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal3));
                setFormattedText(textView3, garnoToEntity.getGoal3());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal3))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed3))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal3Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal4();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView4 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal4));
                setFormattedText(textView4, garnoToEntity.getGoal4());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal4))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed4))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal4Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal5();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView5 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal5));
                setFormattedText(textView5, garnoToEntity.getGoal5());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal5))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed5))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal5Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal6();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView6 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal6));
                setFormattedText(textView6, garnoToEntity.getGoal6());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal6))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed6))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal6Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal7();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView7 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal7));
                setFormattedText(textView7, garnoToEntity.getGoal7());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal7))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed7))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal7Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal8();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView8 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal8));
                setFormattedText(textView8, garnoToEntity.getGoal8());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal8))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed8))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal8Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal9();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView9 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal9));
                setFormattedText(textView9, garnoToEntity.getGoal9());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal9))).setVisibility(View.VISIBLE);
                root = getView();
                ((CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed9))).setVisibility(Intrinsics.areEqual(garnoToEntity.getGoal9Completed(), Boolean.valueOf(true)) ? 0 : 8);
            }
            text = garnoToEntity.getGoal10();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView10 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_goal10));
                setFormattedText(textView10, garnoToEntity.getGoal10());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_goal10))).setVisibility(View.VISIBLE);
                root = getView();
                // The tenth badge gets the same result through the shared visibility variable,
                // which is still 8 unless the flag is true.
                root = (CustomTextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_completed10));
                if (Intrinsics.areEqual(garnoToEntity.getGoal10Completed(), Boolean.valueOf(true))) {
                    visibility = 0;
                }
                root.setVisibility(visibility);
            }
            // The initial comments, and further down the comments for parents, get formatted text
            // and a visible container but no completed badge.
            text = garnoToEntity.getInitialComments();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView11 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_comment));
                setFormattedText(textView11, garnoToEntity.getInitialComments());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_comment))).setVisibility(View.VISIBLE);
            }
            text = garnoToEntity.getMediaUrl();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                // rebuild the comma separated media list
                Iterator it = StringsKt.split(garnoToEntity.getMediaUrl(), new String[]{","}, false, 0).iterator();
                String media = "";
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // A comma is added only once media is non-empty, so the rejoined string
                    // matches the original except that leading empty entries are dropped. For
                    // example, ",a,,b" splits into "", "a", "", "b" and is rebuilt as "a,,b".
                    media = media + (media.length() == 0 ? "" : ",") + str;
                }
                root = getView();
                ((MediaView) (root == null ? null : root.findViewById(ViewIds.child_goal_media_view))).setVisibility(View.VISIBLE);
                root = getView();
                ((MediaView) (root == null ? null : root.findViewById(ViewIds.child_goal_media_view))).setMedia(requireContext(), media);
            }
            text = garnoToEntity.getCommentsForParents();
            if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
                root = getView();
                TextView textView12 = (TextView) (root == null ? null : root.findViewById(ViewIds.child_goal_tv_comment_parent));
                setFormattedText(textView12, garnoToEntity.getCommentsForParents());
                root = getView();
                ((RelativeLayout) (root == null ? null : root.findViewById(ViewIds.child_goal_ll_comment_parent))).setVisibility(View.VISIBLE);
            }
            // The view-post label gets its listener whether or not any goal field had content. The
            // listener holds this fragment and the record.
            root = getView();
            if (root != null) {
                view = root.findViewById(ViewIds.child_goal_tv_view_post);
            }
            ((CustomClickTextView) view).setOnClickListener(new GarnoToClickListener(garnoToEntity, this));
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every ViewIds view looked up in initViews, since each one is
        // cast and used without a null check.
        return R.layout.fragment_child_goal;
    }
}
