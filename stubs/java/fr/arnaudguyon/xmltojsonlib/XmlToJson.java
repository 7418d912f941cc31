// Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson (XmlToJson, not served): XML -> JSON with XmlPullParser, as the
// library does by default: a tag without attributes or children becomes "tag": "text"; otherwise an object holding
// its attributes, its children (repeated names become an array) and its text under "content".
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmlToJson {

    /**
     * This Builder takes only the XML string: the library's options, such as forceList, skipTag or
     * setContentName, are absent, so every path gets the default conversion.
     */
    public static class Builder {
        private final String xml;

        public Builder(String xmlString) {
            this.xml = xmlString;
        }

        public XmlToJson build() {
            return new XmlToJson(this);
        }
    }

    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(Builder builder) {
        JSONObject result = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false); // names keep their prefix ("media:group")
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(builder.xml));
            Tag root = new Tag(null);
            Tag current = root;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Tag child = new Tag(current);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        child.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    current.add(parser.getName(), child);
                    current = child;
                } else if (event == XmlPullParser.END_TAG) {
                    current = current.parent;
                } else if (event == XmlPullParser.TEXT) {
                    current.text.append(parser.getText());
                }
            }
            result = (JSONObject) root.toJson();
        } catch (Exception e) {
            result = null;
        }
        this.json = result;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json != null ? json.toString() : null;
    }

    private static final class Tag {
        final Tag parent;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final Map<String, List<Tag>> children = new LinkedHashMap<>();
        final StringBuilder text = new StringBuilder();

        Tag(Tag parent) {
            this.parent = parent;
        }

        void add(String name, Tag child) {
            List<Tag> list = children.get(name);
            if (list == null) {
                list = new ArrayList<>();
                children.put(name, list);
            }
            list.add(child);
        }

        Object toJson() throws JSONException {
            String content = text.toString().trim();
            if (parent != null && attributes.isEmpty() && children.isEmpty()) {
                return content;
            }
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                object.put(attribute.getKey(), attribute.getValue());
            }
            for (Map.Entry<String, List<Tag>> entry : children.entrySet()) {
                if (entry.getValue().size() == 1) {
                    object.put(entry.getKey(), entry.getValue().get(0).toJson());
                } else {
                    JSONArray array = new JSONArray();
                    for (Tag tag : entry.getValue()) {
                        array.put(tag.toJson());
                    }
                    object.put(entry.getKey(), array);
                }
            }
            if (!content.isEmpty()) {
                object.put(CONTENT, content);
            }
            return object;
        }
    }
}
