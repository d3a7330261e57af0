/*
 * Holds a numeric result code and raw body bytes; toJson decodes the body as UTF-8 and parses a
 * JSON object, or returns null when there is no body or it cannot be parsed.
 */
package vigo.sdk;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VigoResponse {
  public int code = -1;
  public byte[] body = null;
  JSONObject toJson() {
    if (body == null) {
      return null;
    }
    try {
      return new JSONObject(new String(body, "UTF-8"));
    } catch (UnsupportedEncodingException | JSONException e) {
      Log.e("VigoRespone", "Failed to parse the body as JSON", e);
      return null;
    }
  }
}
