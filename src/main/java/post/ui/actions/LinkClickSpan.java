/*
 * Handles a tap on a link inside post text. A YouTube link opens PreviewActivity on the whole
 * comma-separated media list held in urls, starting at the entry that the tapped link contains.
 * Any other link opens in a custom tab through Navigator. The same YouTube pattern tests both the
 * tapped link and each list entry.
 */
package post.ui.actions;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import app.auth.Navigator;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class LinkClickSpan extends ClickableSpan {

    public final BaseActivity activity;
    public final String url;
    /**
     * Comma-separated media URLs of the post; the preview receives it unchanged, and an entry's
     * zero-based index in it becomes the start position.
     */
    public final String urls;

    public LinkClickSpan(String url, String urls, BaseActivity activity) {
        this.url = url;
        this.urls = urls;
        this.activity = activity;
    }

    // YouTube links open the post's media preview at the matching entry; other links are opened directly.
    @Override
    public void onClick(View view) {
        Pattern pattern = Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+");
        String url = this.url;
        if (pattern.matcher(url).find()) {
            int i = 0;
            for (Object obj : StringsKt.split(this.urls, new String[]{","}, false, 0)) {
                int i2 = i + 1;
                String str = (String) obj;
                Pattern pattern2 = Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+");
                if (pattern2.matcher(str).find()) {
                    String str2 = this.url;
                    // The tapped url must contain the entry text, not equal it, so a list entry
                    // without scheme still matches a tapped link that has one.
                    if (StringsKt.contains(str2, str, false)) {
                        BaseActivity baseActivity = this.activity;
                        String urls = this.urls;
                        Intent intent = new Intent(baseActivity, PreviewActivity.class);
                        intent.putExtra("intent_preview_media", urls);
                        intent.putExtra("intent_preview_is_local", false);
                        intent.putExtra("intent_preview_media_post", i);
                        baseActivity.startActivity(intent);
                        return;
                    }
                }
                i = i2;
            }
            // A YouTube link that contains no list entry does nothing: it neither opens a preview
            // nor falls through to the custom tab.
            return;
        }
        Navigator.Launcher.openUrlInCustomTab(this.activity, this.url);
    }
}
