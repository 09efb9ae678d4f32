/*
 * Contract for turning a given object into a JSONObject, which may throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
  
  public JSONObject toJson(Object obj) throws JSONException;
  
  
}
