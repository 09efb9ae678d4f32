package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

/** A web ad view's touch and its JSON config and options. */
public interface Clickable {
    void dispatchTouch(MotionEvent event);

    JSONObject getJsonConfig();

    JSONObject getOptions();
}
