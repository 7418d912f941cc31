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
    public final  BaseActivity   activity;

    public LinkSpan(String str, MessageView messageView2, BaseActivity baseActivity) {
        this.url = str;
        this.messageView = messageView2;
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.e(view, "widget");
        String linkUrl = url;
        Intrinsics.d(linkUrl, "url");
        Intrinsics.e(linkUrl, "url");
        // YouTube links open in the preview at the matching media position
        if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                .matcher(linkUrl).find()) {
            String mediaUrl = messageView.mediaUrl;
            if (mediaUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                throw null;
            }
            int i = 0;
            for (String mediaPart : StringsKt.x(mediaUrl, new String[]{","}, false, 0, 6)) {
                int i2 = i + 1;
                Intrinsics.e(mediaPart, "url");
                if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                        .matcher(mediaPart).find()) {
                    String clickedUrl = url;
                    Intrinsics.d(clickedUrl, "url");
                    if (StringsKt.b(clickedUrl, mediaPart, false, 2)) {
                        Context context = messageView.getContext();
                        Intrinsics.d(context, "context");
                        String allMedia = messageView.mediaUrl;
                        if (allMedia == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                            throw null;
                        }
                        Intrinsics.e(context, "ctx");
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
            return;
        }
        Navigator.INSTANCE.openUrl(activity, url);
    }
}
