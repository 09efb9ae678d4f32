/*
 * Turns a text span into an accessibility action trigger: a click packs the span id into a Bundle
 * and runs the stored action code on the host's node info.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
  public final int spanId;
  public final AccessibilityHost host;
  public final int action;

  public AccessibilityClickableSpan(int spanId, AccessibilityHost host, int action) {
    this.spanId = spanId;
    this.host = host;
    this.action = action;
  }

  @Override // android.text.style.ClickableSpan
  public final void onClick(View widget) {
    Bundle arguments = new Bundle();
    // The id is the only argument added, under a fixed key, so whatever handles the action can
    // tell which span was clicked.
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
    this.host.nodeInfo.performAction(this.action, arguments);
  }
}
