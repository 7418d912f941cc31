// Stand-in for the Kindalin backend's data model: the JSON kind each field name has in the app's entities
// (au.com.dortelio.entity, Gson names), so a record saved from the app's strings is answered in the shape it reads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class Shapes {
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd/MM/yyyy HH:mm",
        "dd/MM/yyyy", "dd-MM-yyyy", "yyyyMMdd", "dd MMM yyyy"};
    private static final String[] TIME_FORMATS = {"hh:mm aaa", "hh:mm a", "HH:mm"};

    /** The value as the collection's entity reads this field, or null where it can't be that (the field is left out). */
    static JsonElement coerce(String collection, String field, JsonElement v) {
        String kind = collection == null ? null : Entities.kind(collection, field);
        if (kind == null || v.isJsonNull()) return v;
        boolean text = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
        String s = v.isJsonPrimitive() ? v.getAsString().trim() : null;
        switch (kind) {
            case "str": return v.isJsonPrimitive() ? v : null;
            case "num":
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) return v;
                try { return text ? new JsonPrimitive(new java.math.BigDecimal(s)) : null; } catch (NumberFormatException e) { return null; }
            case "bool":
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) return v;
                return text ? new JsonPrimitive(s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true") || s.equals("1")) : null;
            case "date":
                if (v.isJsonObject() && v.getAsJsonObject().has("$date")) return v;
                return v.isJsonPrimitive() ? Server.date(millis(s)) : null;
            case "strs":
                if (v.isJsonArray()) return v;
                if (!text) return null;
                JsonArray a = new JsonArray();
                for (String part : s.split(",")) if (!part.isBlank()) a.add(part.trim());
                return a;
            case "objs": return v.isJsonArray() ? v : null;
            default: return v.isJsonObject() ? v : null;
        }
    }

    /** A day or a time of today as the app writes them; now when it is neither. */
    static long millis(String s) {
        for (String f : DATE_FORMATS) {
            Date d = parse(f, s);
            if (d != null) return d.getTime();
        }
        for (String f : TIME_FORMATS) {
            Date d = parse(f, s);
            if (d == null) continue;
            Calendar t = Calendar.getInstance(), now = Calendar.getInstance();
            t.setTime(d);
            now.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            now.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            return now.getTimeInMillis();
        }
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return System.currentTimeMillis(); }
    }

    /** The day a path parameter names (start of day), or -1 when it names none. */
    static long day(String s) {
        if (s == null) return -1;
        for (String f : DATE_FORMATS) {
            Date d = parse(f, s);
            if (d != null) return startOfDay(d.getTime());
        }
        return -1;
    }

    static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Date parse(String format, String s) {
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
        f.setLenient(false);
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Date d = f.parse(s, pos);
        return d != null && pos.getIndex() == s.length() ? d : null;
    }
}
