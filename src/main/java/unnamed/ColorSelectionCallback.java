package unnamed;

import com.skydoves.colorpickerview.ColorEnvelope;

/** The colour picker dialog's positive-button callback: gets the colour picked in the dialog. */
public interface ColorSelectionCallback {
    void onColorSelected(ColorEnvelope envelope);
}
