/*
 * Helpers for post actions and post text. like sends a like request whose reply updates the media
 * through PostLikeCallback. truncate cuts text after a number of words. applyStyles turns ~, * or
 * _ markers into spans on a SpannableStringBuilder and records each span it adds.
 */
package post.ui.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import app.auth.PreferenceReader;
import app.availability.TypefaceStyleSpan;
import app.network.DataApiClient;
import app.mvvm.BaseView;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostActions {

    /**
     * Shows the progress dialog before the request. The user and post fields are nested under
     * "activity" in the request body, and the result reaches the callback with the same media and
     * position.
     */
    public final void like(final MediaEntity mediaEntity, final int i, BaseView baseView, final PostActionCallback postActionCallback) {
        baseView.showProgressDialog();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("PostId", mediaEntity.getId());
        jsonObject.addProperty("Username", PreferenceReader.getUsername());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("activity", jsonObject);
        new DataApiClient().dataApi.likeMediaActivity(jsonObject2).enqueue(new PostLikeCallback(mediaEntity, postActionCallback, i));
    }

    // Cuts the text after the given number of words and appends "..." when something was cut.
    public final String truncate(String str, int i) {
        // Matches the empty position right after a word character at a word boundary, which is the
        // end of each word.
        Matcher matcher = Pattern.compile("(?<=\\w)\\b").matcher(str);
        int i2 = 0;
        while (i2 < i && matcher.find()) {
            i2++;
        }
        // With fewer than i words, find fails at the end of input, so hitEnd is true and the text
        // comes back unchanged. For "one two" and i = 2, the second match lands on the end and
        // also returns the text. For "one two three" and i = 2, the result is "one two...".
        if (matcher.hitEnd()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        String substring = str.substring(0, matcher.end());
        sb.append(substring);
        sb.append("...");
        return sb.toString();
    }

    // Style 1 marks ~text~ light italic, style 2 marks *text* bold, any other style marks _text_ underlined.
    public final void applyStyles(Context context, int i, SpannableStringBuilder spannableStringBuilder, ArrayList<CharacterStyle> arrayList) {
        Matcher matcher;
        if (i == 1) {
            // The lazy group stops at the nearest closing marker, and a double quote between the
            // markers prevents a match.
            matcher = Pattern.compile("\\~([^\"]*?)\\~").matcher(spannableStringBuilder.toString());
        } else if (i != 2) {
            matcher = Pattern.compile("\\_([^\"]*?)\\_").matcher(spannableStringBuilder.toString());
        } else {
            matcher = Pattern.compile("\\*([^\"]*?)\\*").matcher(spannableStringBuilder.toString());
        }
        while (matcher.find()) {
            CharacterStyle style;
            if (i != 1) {
                if (i != 2) {
                    style = new UnderlineSpan();
                } else {
                    Typeface typeface;
                    try {
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
                    } catch (RuntimeException e) {
                        // If the bundled font cannot be loaded, the platform default in style 1
                        // (bold) is used instead.
                        typeface = Typeface.defaultFromStyle(1);
                    }
                    style = new TypefaceStyleSpan(typeface);
                }
            } else {
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
                } catch (RuntimeException e) {
                    // Fallback is the platform default in style 2 (italic).
                    typeface = Typeface.defaultFromStyle(2);
                }
                style = new TypefaceStyleSpan(typeface);
            }
            // The span covers the markers as well as the text between them. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not styled.
            spannableStringBuilder.setSpan(style, matcher.start(), matcher.end(), 33);
            // Each applied span is also added to the caller's list.
            arrayList.add(style);
        }
    }
}
