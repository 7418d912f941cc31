/*
 * Static helpers that a larger program calls for small repeated steps: string concatenation and
 * StringBuilder chains, formatted text, Gson JsonObject building, Kotlin Intrinsics null checks,
 * and a few Android view, logging and Parcel operations. The methods share no state; each works
 * only on its arguments. Builder-taking methods change the caller's StringBuilder, so several
 * calls can extend one message in turn. Where a null check runs after a side effect, as in
 * addJsonPropertyChecked, the side effect stays even when the check throws.
 */
package app.text.util;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.DataApiClient;
import app.availability.DividerItemDecoration;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import com.google.android.gms.dynamic.IObjectWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    /**
     * The resource is resolved first and then checked. The values checked are the resolved string,
     * list and label; text, listName, value and other only name the failing value in the exception
     * message. The resource string is returned unchanged.
     */
    public static String getTitleString(Fragment fragment, int resId, String text, List list, String listName, String value, String label, String other) {
        String string = fragment.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, text);
        Intrinsics.checkNotNullParameter(list, listName);
        Intrinsics.checkNotNullParameter(string, value);
        Intrinsics.checkNotNullParameter(label, other);
        return string;
    }

    /**
     * Plain Java concatenation, so a null text becomes "null"; for example ("id", 5) gives "id5".
     */
    public static String concatStringInt(String text, int number) {
        return text + number;
    }

    /**
     * Adds the pair to the passed object in place, then returns a new DataApiClient built with no
     * arguments and not linked to that object.
     */
    public static DataApiClient addJsonProperty(JsonObject object, String key, String value) {
        object.addProperty(key, value);
        return new DataApiClient();
    }

    public static String concatStringIntString(String text, int number, String suffix) {
        return text + number + suffix;
    }

    public static String concatStringIntStringInt(String text, int number, String suffix, int number1) {
        return text + number + suffix + number1;
    }

    public static String concatStringLong(String text, long number) {
        return text + number;
    }

    public static String concatStringUri(String text, Uri uri) {
        return text + uri;
    }

    public static String concatStringObjectString(String text, Fragment value, String suffix) {
        return text + value + suffix;
    }

    public static String concatTwoStrings(String text, String suffix) {
        return text + suffix;
    }

    /**
     * text is checked before the resource lookup, so a null text throws and getString never runs;
     * label names the resolved string in any failure message.
     */
    public static String getStringChecked(String text, String name, Context activity, int resId, String label) {
        Intrinsics.checkNotNullExpressionValue(text, name);
        String string = activity.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, label);
        return string;
    }

    /**
     * The int arithmetic wraps on overflow; "a".hashCode() is 97, so ("a", 3, 31) gives (97 + 3) *
     * 31 = 3100. A null text throws NullPointerException.
     */
    public static int combineHash(String text, int seed, int factor) {
        return (text.hashCode() + seed) * factor;
    }

    public static String concat(String text, String text1, String text2) {
        return text + text1 + text2;
    }

    public static String concatFourStrings(String text, String text1, String text2, String text3) {
        return text + text1 + text2 + text3;
    }

    public static String concatStringType(String text, Type type) {
        return text + type;
    }

    public static String concatStringValue(String text, TemporalField value) {
        return text + value;
    }

    /**
     * Appends to the caller's builder, so earlier content stays in front; the result is a
     * snapshot, and the builder keeps growing if it is reused.
     */
    public static String buildIntString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String buildTwoStrings(StringBuilder builder, String text, String text1) {
        builder.append(text);
        builder.append(text1);
        return builder.toString();
    }

    public static String buildThreeStrings(StringBuilder builder, String text, String text1, String text2) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        return builder.toString();
    }

    public static String buildFourStrings(StringBuilder builder, String text, String text1, String text2, String text3) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        builder.append(text3);
        return builder.toString();
    }

    /**
     * Appends the fully qualified runtime class name of source, not its toString.
     */
    public static String appendClassName(TemporalAccessor source, StringBuilder builder) {
        builder.append(source.getClass().getName());
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * Step of a split loop: adds text from start up to the current match start and returns the
     * match end as the next start. The matcher needs a successful find() first, or start() throws
     * IllegalStateException. For "a,b" with start 0 and "," matched at 1..2, it adds "a" and
     * returns 2; addSubstringToList then takes the tail "b".
     */
    public static int addMatchSegment(Matcher matcher, String text, int start, ArrayList list) {
        list.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /**
     * Only the first count elements of args become format arguments; a count above args.length
     * pads with nulls, and a negative count throws NegativeArraySizeException. The default locale
     * decides digits and separators, while formatLocale takes the locale explicitly.
     */
    public static String formatChecked(Object[] args, int count, String format, String name) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static String formatLocale(Object[] args, int count, Locale locale, String format, String name) {
        String result = String.format(locale, format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static StringBuilder newBuilderFromChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * capacity only sizes the initial buffer; the builder grows past it as needed.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    public static StringBuilder buildMixedCapacity(int capacity, String text, int number, String text1, int number1) {
        return new StringBuilder(capacity).append(text).append(number).append(text1).append(number1);
    }

    public static StringBuilder buildLongCapacity(int capacity, String text, long number, String text1) {
        return new StringBuilder(capacity).append(text).append(number).append(text1);
    }

    /**
     * Maps a value from one scale to another; (5, 2, 10, 1) gives (5 - 2) * 10 + 1 = 31.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static StringBuilder buildFourStringsCapacity(int capacity, String text, String text1, String text2, String text3) {
        return new StringBuilder(capacity).append(text).append(text1).append(text2).append(text3);
    }

    public static int sumFourInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static StringBuilder newBuilderFromString(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Throws if text is null; otherwise returns a new DataApiClient that does not use text.
     */
    public static DataApiClient newCheckedEntity(String text, String name) {
        Intrinsics.checkNotNullParameter(text, name);
        return new DataApiClient();
    }

    public static StringBuilder buildStringIntStringNew(String text, int number, String text1) {
        return new StringBuilder().append(text).append(number).append(text1);
    }

    /**
     * The null check applies to activity, but the layout manager is built with activity1, which
     * may be a different context.
     */
    public static LinearLayoutManagerWrapper newLayoutManager(Context activity, String name, Context activity1, int orientation, boolean reverse) {
        Intrinsics.checkNotNullParameter(activity, name);
        return new LinearLayoutManagerWrapper(activity1, orientation, reverse);
    }

    public static StringBuilder buildStringIntStringIntString(String text, int number, String text1, int number1, String text2) {
        return new StringBuilder().append(text).append(number).append(text1).append(number1).append(text2);
    }

    /**
     * Logs under the tag "Ads" with the throwable's stack trace, then returns a new
     * RemoteException with no message or cause; the caller decides whether to throw it.
     */
    public static RemoteException toRemoteException(String text, Throwable throwable) {
        Log.e("Ads", text, throwable);
        return new RemoteException();
    }

    public static StringBuilder newBuilderPair(String text, String text1) {
        return new StringBuilder().append(text).append(text1);
    }

    /**
     * Reads the strong binder at the parcel's current position and wraps it through
     * Stub.asInterface. The parcel is then recycled, so the caller must not touch it after this
     * call.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static StringBuilder newBuilderTriple(String text, String text1, String text2) {
        return new StringBuilder().append(text).append(text1).append(text2);
    }

    /**
     * The pair goes into object, but the return value is a separate new object holding object1
     * under key1; object is not part of it.
     */
    public static JsonObject addNestedJsonProperty(JsonObject object, String key, String value, String key1, JsonObject object1) {
        object.addProperty(key, value);
        JsonObject object2 = new JsonObject();
        object2.add(key1, object1);
        return object2;
    }

    public static StringBuilder buildWithObject(String text, TemporalAccessor source, String text1) {
        return new StringBuilder().append(text).append(source).append(text1);
    }

    /**
     * Both properties go into the passed object, and a fresh empty JsonObject is returned.
     * addProperty replaces an existing key, so when key1 equals key the object keeps value1.
     */
    public static JsonObject addTwoJsonProperties(JsonObject object, String key, String value, String key1, String value1) {
        object.addProperty(key, value);
        object.addProperty(key1, value1);
        return new JsonObject();
    }

    /**
     * A new Gson instance turns the list into a JSON tree stored under key, and a new empty
     * ArrayList is returned for the caller's next batch.
     */
    public static ArrayList addJsonList(ArrayList list, JsonObject object, String key) {
        object.add(key, new Gson().toJsonTree(list));
        return new ArrayList();
    }

    public static JsonObject wrapJsonObject(String key, JsonObject object) {
        JsonObject object1 = new JsonObject();
        object1.add(key, object);
        return object1;
    }

    public static void logWarnBuilt(int capacity, String text, int number, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(text).append(number).toString());
    }

    public static JsonObject singleJsonProperty(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    /**
     * Values are autoboxed to Integer. HashMap replaces on a duplicate key, so later puts win; if
     * key2 equals key, the map holds value2.
     */
    public static void putFourEntries(int value, HashMap map, String key, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key, value);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    /**
     * The object is created before the checks and is dropped if either check throws.
     */
    public static JsonObject newJsonChecked(String text, String name, String text1, String name1) {
        JsonObject object = new JsonObject();
        Intrinsics.checkNotNullParameter(text, name);
        Intrinsics.checkNotNullParameter(text1, name1);
        return object;
    }

    /**
     * Each call adds another DividerItemDecoration, so calling this twice on one view draws two
     * dividers.
     */
    public static void setupRecyclerView(RecyclerView view, boolean hasFixedSize, LinearLayoutManagerWrapper wrapper, Context activity, int spacing) {
        view.setHasFixedSize(hasFixedSize);
        view.setLayoutManager(wrapper);
        view.addItemDecoration(new DividerItemDecoration(activity, spacing));
    }

    /**
     * Integer division truncates after the multiplication; (7, 3, 2, 1) gives 21 / 2 = 10, plus 1
     * = 11. A zero denominator throws ArithmeticException, and the product can overflow before the
     * division.
     */
    public static int ratioScale(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * The property is added before the checks, so a failing check still leaves the object changed.
     */
    public static void addJsonPropertyChecked(JsonObject object, String key, String value, String text, String name, String text1, String name1) {
        object.addProperty(key, value);
        Intrinsics.checkNotNullParameter(text, name);
        Intrinsics.checkNotNullParameter(text1, name1);
    }

    /**
     * The range begins at from, not start, and ends at start + length; ("abcdef", start 1, length
     * 3, from 2) gives "cd". It throws IndexOutOfBoundsException if from exceeds the end or the
     * end passes the text length.
     */
    public static String substringRange(int start, int length, String text, int from) {
        return text.subSequence(from, start + length).toString();
    }

    /**
     * Adds the rest of text from start to its end, which is the last segment after the final match
     * in a split loop.
     */
    public static void addSubstringToList(String text, int start, ArrayList list) {
        list.add(text.subSequence(start, text.length()).toString());
    }

    public static String buildStringIntCapacity(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Appends a new BaseEntity built from text and list to list1.
     */
    public static void addSection(String text, ArrayList list, ArrayList list1) {
        list1.add(new BaseEntity(text, list));
    }

    public static String buildFiveValues(int capacity, String text, int number, String text1, int number1) {
        return new StringBuilder(capacity).append(text).append(number).append(text1).append(number1).toString();
    }

    /**
     * The inflater comes from group's context, but group1 is the parent for layout params; with
     * attachToRoot true, inflate returns group1 instead of the inflated view.
     */
    public static View inflateLayout(ViewGroup group, String name, int layoutId, ViewGroup group1, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(group, name);
        return LayoutInflater.from(group.getContext()).inflate(layoutId, group1, attachToRoot);
    }

    public static String buildLongValue(int capacity, String text, long number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * The log line holds the whole builder content, including anything appended before this call.
     */
    public static void appendLongAndLogWarn(StringBuilder builder, long number, String tag) {
        builder.append(number);
        Log.w(tag, builder.toString());
    }

    public static String buildLongStringCapacity(int capacity, String text, long number, String text1) {
        return new StringBuilder(capacity).append(text).append(number).append(text1).toString();
    }

    public static void appendCharSegments(StringBuilder builder, String text, char c, String text1) {
        builder.append(text);
        builder.append(c);
        builder.append(text1);
    }

    public static String buildThreeStringsCapacity(int capacity, String text, String text1, String text2) {
        return new StringBuilder(capacity).append(text).append(text1).append(text2).toString();
    }

    public static void appendLongSegments(StringBuilder builder, String text, long number, String text1) {
        builder.append(text);
        builder.append(number);
        builder.append(text1);
    }

    public static String readJsonName(JsonReader reader) throws IOException {
        String name = reader.nextName();
        // hash is computed but its result is not used
        name.hashCode();
        return name;
    }

    public static void appendAndLogWarn(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.w(tag, builder.toString());
    }

    /**
     * Uses each object's toString, so a view with no adapter or layout manager prints "null" for
     * it.
     */
    public static String appendViewValue(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static void appendTwoAndLogWarn(StringBuilder builder, String text, String text1, String tag) {
        builder.append(text);
        builder.append(text1);
        Log.w(tag, builder.toString());
    }

    public static void appendFourStringsVoid(StringBuilder builder, String text, String text1, String text2, String text3) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        builder.append(text3);
    }

    /**
     * String.valueOf turns a null getText() into "null"; leading and trailing whitespace is then
     * trimmed.
     */
    public static String trimmedEditText(CustomEditText text) {
        return StringsKt.trim(String.valueOf(text.getText())).toString();
    }

    public static void appendThreeAndLogWarn(StringBuilder builder, String text, String text1, String text2, String tag) {
        builder.append(text);
        builder.append(text1);
        builder.append(text2);
        Log.w(tag, builder.toString());
    }

    /**
     * A null text goes through String.valueOf(Object) and counts as "null", length 4; (null, 2)
     * gives 6.
     */
    public static int lengthPlusInt(String text, int number) {
        return String.valueOf(text).length() + number;
    }

    /**
     * Formats as formatChecked does, with the default locale, then sets the result on the view.
     */
    public static void formatToTextView(Object[] args, int count, String format, String name, TextView view) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, name);
        view.setText(result);
    }

    /**
     * The simple name is appended twice, around text; anonymous classes have an empty simple name.
     */
    public static String appendSimpleNames(Class clazz, StringBuilder builder, String text, String text1) {
        builder.append(clazz.getSimpleName());
        builder.append(text);
        builder.append(clazz.getSimpleName());
        builder.append(text1);
        return builder.toString();
    }

    public static void formatToCustomTextView(Object[] args, int count, String format, String name, CustomTextView view) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, name);
        view.setText(result);
    }

    /**
     * c is appended as a character, not as its numeric code.
     */
    public static String concatStringChar(String text, char c) {
        return text + c;
    }

    /**
     * Puts object1 under key, replacing any member already there, and returns a new DataApiClient
     * unrelated to either object.
     */
    public static DataApiClient addJsonObject(JsonObject object, String key, JsonObject object1) {
        object.add(key, object1);
        return new DataApiClient();
    }
}
