/*
 * Builds a question from JSON (id, text, a type key and, for select types, the answer texts) and
 * writes it back in the same shape. This lets a question list go to a JSON string and back through
 * listToString and stringToList.
 */
package vigo.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question {

    Question(@NonNull JSONObject json) throws JSONException{
        this.id = json.getString("id");
        this.text = json.getString("text");
        // An unknown type key throws InvalidParameterException, which is unchecked, so
        // stringToList passes it on without wrapping it.
        this.type = QuestionType.fromKey(json.getString("type"));

        // Only the two select types read "variants"; other types ignore that key and keep variants
        // null.
        if (this.type == QuestionType.SELECT || this.type == QuestionType.SELECT_SINGLE) {
            JSONArray variants = json.getJSONArray("variants");
            this.variants = new ArrayList<>(variants.length());
            for (int i = 0; i < variants.length(); ++i) {
                this.variants.add(variants.getString(i));
            }
        } else {
            this.variants = null;
        }
    }

    static public String listToString(List<Question> list) {
        List<JSONObject> jsonList = new ArrayList<>(2);
        for (Question q: list) {
            jsonList.add(q.toJSONObject());
        }

        return new JSONArray(jsonList).toString();
    }

    static public List<Question> stringToList(String jsonString)  {
        List<Question> list = new ArrayList<>(2);
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(new Question(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One bad entry fails the whole list, and the JSON error is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
        return list;
    }

    public JSONObject toJSONObject() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("id", this.id);
            obj.put("text", this.text);
            obj.put("type", this.type.getKey());
            // "variants" is written only when present, so a written question parses back to the
            // same fields.
            if (variants != null) {
                obj.put("variants", new JSONArray(this.variants));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return obj;
    }

    @NonNull
    String id;
    @NonNull
    QuestionType type;
    @NonNull
    String text;
    @Nullable
    List<String> variants;
}
