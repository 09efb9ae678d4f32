package unnamed;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * The colour picker's default listener: picks are read from the picker when the dialog button is
 * pressed, so a pick by itself does nothing.
 */
public final class DefaultColorListener implements ColorEnvelopeListener {
    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
    }
}
