package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * (owner, kind) TextWatcher. Kind 0: the app picker's search text changed, so its list is
 * filtered again. Kind 3: the unit converter's input changed, so its result is recomputed.
 * Kind 15: the text tools' text changed. Kind 12: the photo-text layer's text was typed (one
 * undo step per edit series). Kind 17: the watermark's text was typed.
 */
public final class LogoTextWatcher implements TextWatcher {
    public final Object owner;
    public final byte kind;

    public LogoTextWatcher(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                ((com.calroro.w10launcher.activity.AppsListActivity) owner).filterApps(s.toString());
                break;
            case 3:
                ((UnitConverterTool) owner).updateResult();
                break;
            case 15: {
                // The text tools count and save the text once typing pauses.
                TextToolPanel panel = (TextToolPanel) owner;
                panel.mainHandler.removeCallbacks(panel.debounceTask);
                panel.mainHandler.postDelayed(panel.debounceTask, 200L);
                break;
            }
            case 12: {
                ToolPageView page = (ToolPageView) owner;
                java.util.ArrayList<TextLayer> layers = (java.util.ArrayList<TextLayer>) page.slotOne;
                if (page.selectedIndex < 0 || page.selectedIndex >= layers.size()) break;
                if (!page.flag) {
                    page.pushUndo();
                    page.flag = true;
                }
                layers.get(page.selectedIndex).text = s.toString();
                page.saveState();
                break;
            }
            case 17: {
                // The watermark's text: kept and drawn on the preview at once.
                ToolPanelView panel = (ToolPanelView) owner;
                ((WatermarkSettings) panel.settings).text = s.toString();
                panel.saveSettings();
                panel.container.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
