/*
 * Binds one MediaEntity to a post card and turns the user's actions on it into server calls.
 * setMedia must run first: it stores the activity, post, list position and callback in fields that
 * every click handler, vote and server answer reads. It then fills the header, text and tags, and
 * calls showMedias, showPoll and showCounts to rebuild the media, poll and counters. Likes and
 * menu actions go through the shared PostActions and votes through the data API; answers arrive on
 * the PostActionCallback methods here, which refresh the card where needed and pass each answer on
 * to the screen's callback.
 */
package au.com.dortelio.ui.view.postview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.gallery2.MediaItemClickListener;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.resources.ViewIds;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.PollEntity;
import au.com.dortelio.entity.PollResultEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomRadioButton;
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView;
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import post.ui.actions.LinkClickSpan;
import post.ui.actions.PollErrorCallback;
import post.ui.actions.PollOtherCheckListener;
import post.ui.actions.PollOtherFocusListener;
import post.ui.actions.PollVoteCallback;
import post.ui.actions.PostActionCallback;
import post.ui.actions.PostActions;
import post.ui.actions.PostMenuItemListener;

/**
 * Timeline post card: author, time and state icons (pinned, private, draft, announcement), title, the
 * post text (styled, links clickable, cut after {@link #DEFAULT_COUNT} words outside the detail screen),
 * tags, the medias (thumbnails or pages, as the timeline setting says), a poll to vote in, likes and
 * comments. Likes, votes and the options menu (edit, extend, delete, pin, mute) go to the server through
 * {@link PostActions}; results come back to the screen's {@link PostActionCallback}.
 */
public class PostView extends LinearLayout implements PostActionCallback, MediaItemClickListener {

    /**
     * Limit passed to PostActions.truncate for timeline cards; detail screens show the full text.
     */
    public static final int DEFAULT_COUNT = 40;

    /**
     * These fields are filled by setMedia and hold null, zero or false until then.
     */
    public BaseActivity mAct;
    public MediaEntity media;
    public int position;
    public boolean isDetail;
    public PostActionCallback callback;
    /**
     * Receives progress dialogs and like requests. It stays null when neither the callback nor the
     * activity is a BaseView, and then likes are not sent and no dialog is shown.
     */
    public BaseView presenterView;
    public final PostActions postHelper = new PostActions();
    /**
     * Fires for user taps and for programmatic checks alike; the isPressed test keeps only the
     * user's taps, so restoring a previous answer in showPoll never sends a vote.
     */
    public final RadioGroup.OnCheckedChangeListener pollCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            View button = group.findViewById(checkedId);
            if (button instanceof TextView && ((TextView) button).isPressed()) {
                vote(String.valueOf(((TextView) button).getText()), "");
            }
        }
    };

    public PostView(Context context) {
        this(context, null);
    }

    public PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_post, this, true);
        // Shared by the avatar, name, text block and comment count: each reports the current post
        // and position to the screen, and does nothing before setMedia.
        OnClickListener openListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null && media != null) {
                    callback.onMediaViewClick(view, media, position);
                }
            }
        };
        findViewById(ViewIds.view_post_imv_avatar).setOnClickListener(openListener);
        findViewById(ViewIds.view_post_txt_username).setOnClickListener(openListener);
        findViewById(ViewIds.view_post_ll_post).setOnClickListener(openListener);
        findViewById(ViewIds.view_post_tv_comment).setOnClickListener(openListener);
        findViewById(ViewIds.view_post_tv_likes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                like();
            }
        });
        // A long press on the likes count requests users for the post id and hands the result to
        // GarnoToObserver with the activity, view and post. Returning true consumes the long press
        // so the like click does not also fire.
        findViewById(ViewIds.view_post_tv_likes).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((io.reactivex.rxjava3.core.Single) ApiHelper.INSTANCE.fetchUsers(media.getId())).subscribe(new ApiHelper.GarnoToObserver(mAct, presenterView, media));
                return true;
            }
        });
        findViewById(ViewIds.view_post_imv_options).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu items are handled by PostMenuItemListener with this card, so they act on
                // whichever post is bound when the item is picked.
                PopupMenu menu = new PopupMenu(getContext(), view);
                menu.inflate(R.menu.home_timeline_options);
                menu.setOnMenuItemClickListener(new PostMenuItemListener(PostView.this));
                menu.show();
            }
        });
        ((CustomRadioButton) findViewById(ViewIds.view_post_poll_rb_other))
                .setOnCheckedChangeListener(new PollOtherCheckListener(this));
        final CustomEditText otherAnswer = findViewById(ViewIds.view_post_poll_edt_other);
        otherAnswer.setOnFocusChangeListener(new PollOtherFocusListener(this));
        otherAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
                // An empty or whitespace-only other answer shows an error and is not sent;
                // otherwise it goes as the other answer with an empty chosen answer. Returning
                // true consumes the editor action in both cases.
                String other = String.valueOf(otherAnswer.getText()).trim();
                if (other.length() == 0) {
                    otherAnswer.setError(getContext().getString(R.string.view_post_poll_other_empty));
                    return true;
                }
                vote("", other);
                return true;
            }
        });
    }

    /** Shows a post; callback hears the clicks and the server's answers (and is the screen's view) */
    public void setMedia(BaseActivity activity, MediaEntity media, int position, boolean isDetail,
                         PostActionCallback callback) {
        this.mAct = activity;
        this.media = media;
        this.position = position;
        this.isDetail = isDetail;
        this.callback = callback;
        // Prefers the callback as the BaseView and falls back to the activity.
        this.presenterView = callback instanceof BaseView ? (BaseView) callback
                : activity instanceof BaseView ? (BaseView) activity : null;

        ((TextView) findViewById(ViewIds.view_post_txt_username)).setText(media.getUsername());
        TextView time = findViewById(ViewIds.view_post_txt_time);
        // Relative time text; a post with no date shows blank.
        time.setText(media.getDateAdded() == null ? "" : media.getDateAdded().getTimeAgo(activity));
        UiUtils.INSTANCE.loadProcessedImage(activity, (ImageView) findViewById(ViewIds.view_post_imv_avatar),
                media.getUserId(), "staff", false);
        findViewById(ViewIds.view_post_imv_pinned).setVisibility(media.isPinned() ? VISIBLE : GONE);
        findViewById(ViewIds.view_post_imv_private).setVisibility(media.isPrivate() ? VISIBLE : GONE);
        findViewById(ViewIds.view_post_imv_draft).setVisibility(media.isDraft() ? VISIBLE : GONE);
        findViewById(ViewIds.view_post_imv_announcer).setVisibility(media.isAnnouncement() ? VISIBLE : GONE);
        findViewById(ViewIds.view_post_tv_staff_only).setVisibility(media.isPrivate() ? VISIBLE : GONE);
        // Any user type other than "parent", compared case-insensitively, counts as staff and sees
        // the options menu; a missing user type also counts as staff.
        boolean isStaff = !"parent".equalsIgnoreCase(PreferenceReader.getUserType());
        findViewById(ViewIds.view_post_imv_options).setVisibility(isStaff ? VISIBLE : GONE);

        // title
        String title = media.getTitle();
        // A null or empty title hides the whole title row.
        findViewById(ViewIds.view_post_ll_title).setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        ((TextView) findViewById(ViewIds.view_post_lb_title)).setText(title);

        // text: *bold*, ~light italic~, _underlined_, clickable links, cut on the timeline
        String text = media.getPost() == null ? "" : media.getPost();
        if (!isDetail) {
            // The cut happens before styling and link matching, so both work on the shortened text
            // only.
            text = postHelper.truncate(text, DEFAULT_COUNT);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ArrayList<CharacterStyle> styles = new ArrayList<>();
        // applyStyles runs once for each of the three style codes, 1 to 3, collecting the spans it
        // creates in styles.
        for (int style = 1; style <= 3; style++) {
            postHelper.applyStyles(activity, style, builder, styles);
        }
        // Links are matched on the plain text, and each gets a LinkClickSpan carrying its own URL
        // and the post's media URLs, or an empty string when there are none.
        Matcher links = Patterns.WEB_URL.matcher(text);
        while (links.find()) {
            builder.setSpan(new LinkClickSpan(links.group(), media.getMediaUrl() == null ? "" : media.getMediaUrl(), activity),
                    links.start(), links.end(), 33);
        }
        // The post text view is the first child of the post block, which is also an open-post
        // click target.
        TextView postText = (TextView) ((ViewGroup) findViewById(ViewIds.view_post_ll_post)).getChildAt(0);
        postText.setText(builder);
        postText.setMovementMethod(LinkMovementMethod.getInstance());
        // Hidden when the text, after any cut, is empty.
        findViewById(ViewIds.view_post_ll_post).setVisibility(text.length() == 0 ? GONE : VISIBLE);

        // tags and tagged children
        List<String> tags = media.getCustomTags();
        TextView tagView = findViewById(ViewIds.view_post_tv_tag);
        // Tags ["Art", "Music"] show as "Art, Music"; the labels row hides when the list is null
        // or empty.
        tagView.setText(tags == null ? "" : TextUtils.join(", ", tags));
        findViewById(ViewIds.view_post_ll_labels).setVisibility(tags == null || tags.isEmpty() ? GONE : VISIBLE);
        TextView portfolio = findViewById(ViewIds.view_post_tv_portfolio);
        portfolio.setText(media.getPortfolio());
        portfolio.setVisibility(TextUtils.isEmpty(media.getPortfolio()) ? GONE : VISIBLE);
        // The read-confirmation marker shows only when getReadConfirmation is non-null and
        // non-empty.
        findViewById(ViewIds.view_post_tv_req).setVisibility(media.getReadConfirmation() == null
                || media.getReadConfirmation().isEmpty() ? GONE : VISIBLE);

        // These read the fields assigned above, so they must come after them; each rebuilds its
        // section from scratch.
        showMedias();
        showPoll();
        showCounts();
    }

    private void showMedias() {
        String mediaUrl = media.getMediaUrl();
        FrameLayout pagerHolder = findViewById(ViewIds.view_post_ll_media_pager);
        FrameLayout thumbHolder = findViewById(ViewIds.view_post_ll_media_thumb);
        // Both holders are emptied on every bind, so a reused card never keeps the previous post's
        // media view.
        pagerHolder.removeAllViews();
        thumbHolder.removeAllViews();
        if (TextUtils.isEmpty(mediaUrl)) {
            findViewById(ViewIds.view_post_ll_media).setVisibility(GONE);
            return;
        }
        findViewById(ViewIds.view_post_ll_media).setVisibility(VISIBLE);
        SharedPreferences prefs = AppPrefs.preferences;
        // Thumbnails are used unless the timeline setting is stored as false, and also when no
        // preferences are loaded.
        boolean thumbs = prefs == null || prefs.getBoolean("pref_setting_timeline_type", true);
        if (thumbs) {
            ThumbMediaView thumbView = new ThumbMediaView(getContext(), null);
            thumbHolder.addView(thumbView);
            // The view is added to its holder before it gets the URLs, and this card handles its
            // taps and double taps.
            thumbView.setMedia(mediaUrl, this);
        } else {
            PagerMediaView pagerView = new PagerMediaView(getContext(), null);
            pagerHolder.addView(pagerView);
            pagerView.setMedia(mediaUrl, this);
        }
        // Only the holder of the chosen style stays visible.
        pagerHolder.setVisibility(thumbs ? GONE : VISIBLE);
        thumbHolder.setVisibility(thumbs ? VISIBLE : GONE);
    }

    private void showPoll() {
        PollEntity poll = media.getPoll();
        RadioGroup answers = findViewById(ViewIds.view_post_rg_poll);
        // Detached before rebuilding, so removing buttons and re-checking the user's earlier
        // answer raise no vote.
        answers.setOnCheckedChangeListener(null);
        answers.removeAllViews();
        if (poll == null) {
            findViewById(ViewIds.view_post_ll_poll).setVisibility(GONE);
            return;
        }
        findViewById(ViewIds.view_post_ll_poll).setVisibility(VISIBLE);
        String myVote = null;
        int votes = 0;
        if (media.getPollResults() != null) {
            for (PollResultEntity result : media.getPollResults()) {
                // Every result entry counts as one vote; if the current user appears more than
                // once, the last entry wins as their answer.
                votes++;
                if (PreferenceReader.getUserId().equals(result.getUserId())) {
                    myVote = result.getVote();
                }
            }
        }
        // Ten fixed answer slots; null or empty ones are skipped, so with slots 1, 2 and 5 filled
        // the poll shows three buttons in that order.
        String[] options = {poll.getA1(), poll.getA2(), poll.getA3(), poll.getA4(), poll.getA5(),
                poll.getA6(), poll.getA7(), poll.getA8(), poll.getA9(), poll.getA10()};
        for (String option : options) {
            if (TextUtils.isEmpty(option)) {
                continue;
            }
            CustomRadioButton button = new CustomRadioButton(getContext());
            // A generated id lets check() select the button and lets pollCheckListener find it by
            // id.
            button.setId(View.generateViewId());
            button.setText(option);
            answers.addView(button);
            if (option.equals(myVote)) {
                answers.check(button.getId());
            }
        }
        // Reattached only after the earlier answer has been checked. The free-text answer row
        // shows only when the poll allows another answer.
        answers.setOnCheckedChangeListener(pollCheckListener);
        findViewById(ViewIds.view_post_ll_poll_other).setVisibility(poll.getOther() ? VISIBLE : GONE);
        ((TextView) findViewById(ViewIds.view_post_poll_tv_result))
                .setText(getResources().getQuantityString(R.plurals.view_post_votes, votes, votes));
    }

    private void showCounts() {
        List<String> likedBy = media.getLikedBy();
        // The likes counter shows as selected when the current user id is in likedBy; a null list
        // counts as not liked.
        boolean liked = likedBy != null && likedBy.contains(PreferenceReader.getUserId());
        TextView likes = findViewById(ViewIds.view_post_tv_likes);
        likes.setText(getResources().getQuantityString(R.plurals.view_post_likes, media.getLikes(), media.getLikes()));
        likes.setSelected(liked);
        TextView comments = findViewById(ViewIds.view_post_tv_comment);
        comments.setText(getResources().getQuantityString(R.plurals.view_post_comments, media.getComments(),
                media.getComments()));
        // When commenting is off, both the comment count and the view_post_v_comment view are
        // hidden.
        boolean commenting = !media.isNoCommenting();
        comments.setVisibility(commenting ? VISIBLE : GONE);
        findViewById(ViewIds.view_post_v_comment).setVisibility(commenting ? VISIBLE : GONE);
        TextView views = findViewById(ViewIds.view_post_btn_views);
        // The views count is the number of tracks, or 0 when there are none.
        int seen = media.getTracks() == null ? 0 : media.getTracks().size();
        views.setText(getResources().getQuantityString(R.plurals.view_post_views, seen, seen));
    }

    public void like() {
        // Skipped before setMedia or without a BaseView; the result comes back through
        // onLikesUpdated.
        if (media != null && presenterView != null) {
            postHelper.like(media, position, presenterView, this);
        }
    }

    /** Sends the chosen answer (or the "other" answer) of the poll */
    public void vote(String answer, String other) {
        // The dialog opened here is closed in onPollResult.
        if (presenterView != null) {
            presenterView.showProgressDialog();
        }
        // The body nests the vote under "poll" with PostId, UserId, Username, Token, Vote and
        // Other. The two callers here fill one of Vote and Other and leave the other empty.
        JsonObject vote = new JsonObject();
        vote.addProperty("PostId", media.getId());
        vote.addProperty("UserId", PreferenceReader.getUserId());
        vote.addProperty("Username", PreferenceReader.getUsername());
        vote.addProperty("Token", PreferenceReader.getUserToken());
        vote.addProperty("Vote", answer);
        vote.addProperty("Other", other);
        JsonObject body = new JsonObject();
        body.add("poll", vote);
        // Sent on the io scheduler, with results delivered on the main thread because the
        // callbacks touch views. PollVoteCallback receives the chosen answer, or the other answer
        // when the chosen one is empty, so vote("", "Maybe") passes "Maybe".
        new DataApiClient().rxDataApi.votePoll(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollVoteCallback(answer.length() > 0 ? answer : other, this), new PollErrorCallback(this));
    }

    // media clicks: open the preview (a PDF in the browser); a double tap likes the post
    @Override
    public void onItemAction(Object item, View view, int index) {
        // The index is the tapped item's position in the comma-split URL list; an index past the
        // end skips the PDF check and opens the preview.
        String[] urls = media.getMediaUrl().split(",");
        if (index < urls.length && "pdf".equals(UiUtils.INSTANCE.getMediaType(urls[index]))) {
            // PDFs open outside the app via ACTION_VIEW with the trimmed URL.
            mAct.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(urls[index].trim())));
            return;
        }
        // The preview gets the whole URL list plus the tapped index, so it can start at that item.
        Intent intent = new Intent(mAct, PreviewActivity.class);
        intent.putExtra("intent_preview_media", media.getMediaUrl());
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", index);
        mAct.startActivity(intent);
    }

    @Override
    public void onItemDoubleTap(Object item, View view, int index) {
        like();
    }

    // answers of the server, shown here and handed on to the screen
    @Override
    public void onLikesUpdated(MediaEntity mediaEntity, int i) {
        dismissProgress();
        // Identity check: the card refreshes only if it still shows the same post object, since
        // the answer may arrive after the card was rebound. The screen is told in every case.
        if (mediaEntity == media) {
            showCounts();
        }
        callback.onLikesUpdated(mediaEntity, i);
    }

    @Override
    public void onPollResult(PollResultEntity pollResultEntity, boolean z) {
        dismissProgress();
        // On success the new result is appended to the post's results, creating the list when it
        // is null, and the poll is rebuilt so the user's answer and the vote count update at once.
        if (z && pollResultEntity != null) {
            if (media.getPollResults() == null) {
                media.setPollResults(new ArrayList<PollResultEntity>());
            }
            media.getPollResults().add(pollResultEntity);
            showPoll();
        }
        callback.onPollResult(pollResultEntity, z);
    }

    @Override
    public void onDeleteResult(MediaEntity mediaEntity, int i, boolean z) {
        // Delete, click and mute answers are passed to the screen unchanged.
        callback.onDeleteResult(mediaEntity, i, z);
    }

    @Override
    public void onMediaViewClick(View view, MediaEntity mediaEntity, int i) {
        callback.onMediaViewClick(view, mediaEntity, i);
    }

    @Override
    public void onMuteResult(String str) {
        callback.onMuteResult(str);
    }

    @Override
    public void onPinResult(String str) {
        // Pin answers close the progress dialog before reaching the screen.
        dismissProgress();
        callback.onPinResult(str);
    }

    private void dismissProgress() {
        // Does nothing when no BaseView was found in setMedia.
        if (presenterView != null) {
            presenterView.dismissProgressDialog();
        }
    }
}
