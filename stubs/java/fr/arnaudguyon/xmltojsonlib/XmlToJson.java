/*
 * Stand-in for the xmltojson library's XmlToJson, which cannot be had from Maven Central. Here it
 * is a small working converter: the root element becomes {"rootName": {...}}; an element with
 * attributes or child elements becomes an object (attributes as strings, repeated children of one
 * name as an array, its own non-blank text under "content"), and an element with only text
 * becomes its text. Names keep their namespace prefixes; CDATA counts as text. XML that cannot be
 * parsed converts to {}.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The result can be read only through toString here, while the library's XmlToJson also offers
 * toJson and toFormattedString.
 */
public class XmlToJson {

    private static final String TAG = "XmlToJson";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {

        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                return new XmlToJson(convert(xml));
            } catch (XmlPullParserException | IOException | JSONException e) {
                Log.w(TAG, "Cannot convert XML", e);
                return new XmlToJson(new JSONObject());
            }
        }
    }

    private static class Element {
        final String name;
        final JSONObject object = new JSONObject();
        final StringBuilder text = new StringBuilder();
        boolean hasChildren;

        Element(String name) {
            this.name = name;
        }

        Object value() throws JSONException {
            String content = text.toString().trim();
            if (object.length() == 0 && !hasChildren) {
                return content;
            }
            if (!content.isEmpty()) {
                object.put("content", content);
            }
            return object;
        }

        void addChild(String childName, Object childValue) throws JSONException {
            hasChildren = true;
            Object existing = object.opt(childName);
            if (existing == null) {
                object.put(childName, childValue);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(childValue);
            } else {
                object.put(childName, new JSONArray().put(existing).put(childValue));
            }
        }
    }

    private static JSONObject convert(String xml)
            throws XmlPullParserException, IOException, JSONException {
        XmlPullParser parser = Xml.newPullParser();
        // Names keep their prefixes as written ("media:content"), and xmlns attributes stay.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        JSONObject result = new JSONObject();
        Deque<Element> open = new ArrayDeque<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Element element = new Element(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    element.object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                open.push(element);
            } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                open.peek().text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                Element element = open.pop();
                if (open.isEmpty()) {
                    result.put(element.name, element.value());
                } else {
                    open.peek().addChild(element.name, element.value());
                }
            }
        }
        return result;
    }
}
