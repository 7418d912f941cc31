/*
 * Makes a link in message text clickable. A click on a URL that matches the YouTube pattern
 * searches the view's comma-separated media list for a YouTube entry contained in that URL. It
 * then opens PreviewActivity on the whole list at that entry's index. Any other URL goes to
 * Navigator.Launcher.openUrlInCustomTab.
 */
package app.message;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class LinkSpan extends ClickableSpan {
    public final  String         url;
    public final  MessageView    messageView;
    /**
     * Used only on the non-YouTube path.
     */
    public final  BaseActivity   activity;

    public LinkSpan(String str, MessageView messageView2, BaseActivity baseActivity) {
        this.url = str;
        this.messageView = messageView2;
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        String linkUrl = url;
        Intrinsics.checkNotNullExpressionValue(linkUrl, "url");
        Intrinsics.checkNotNullParameter(linkUrl, "url");
        // YouTube links open in the preview at the matching media position
        if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                .matcher(linkUrl).find()) {
            String mediaUrl = messageView.mediaUrl;
            // An unset media list throws before any search begins.
            if (mediaUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                throw null;
            }
            int i = 0;
            // The list is split on commas with no limit and no trimming, so an entry with a
            // leading space is never found inside the clicked URL.
            for (String mediaPart : StringsKt.split(mediaUrl, new String[]{","}, false, 0)) {
                int i2 = i + 1;
                Intrinsics.checkNotNullParameter(mediaPart, "url");
                if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                        .matcher(mediaPart).find()) {
                    String clickedUrl = url;
                    Intrinsics.checkNotNullExpressionValue(clickedUrl, "url");
                    // This is a case-sensitive substring test: the clicked URL must contain the
                    // whole entry.
                    if (StringsKt.contains(clickedUrl, mediaPart, false)) {
                        Context context = messageView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        String allMedia = messageView.mediaUrl;
                        if (allMedia == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                            throw null;
                        }
                        Intrinsics.checkNotNullParameter(context, "ctx");
                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putExtra("intent_preview_media", allMedia);
                        intent.putExtra("intent_preview_is_local", false);
                        intent.putExtra("intent_preview_media_post", i);
                        context.startActivity(intent);
                        return;
                    }
                }
                i = i2;
            }
            // A YouTube link with no matching media entry does nothing; it does not fall back to
            // the custom tab.
            return;
        }
        Navigator.Launcher.openUrlInCustomTab(activity, url);
    }
}
