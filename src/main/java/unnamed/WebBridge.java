package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/** A web ad view: its touches, clicks, config, options and asset mapping. */
public interface WebBridge {
    boolean onTouch(View view, MotionEvent event);

    void onClick(ViewGroup view);

    JSONObject getConfigJson();

    JSONObject getOptionsJson();

    Map<?, ?> getMapping();
}
