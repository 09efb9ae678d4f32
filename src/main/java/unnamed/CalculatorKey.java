package unnamed;

import android.widget.TextView;

/* One key of the scientific calculator's keypad: its action (0 = insert text, 1 = shift, 3 = memory recall/clear,
 * 5 M+, 6 M-, 7 = delete, 8 = clear, 9 = equals), style (0 function, 1 digit, 2 operator, 3 accent), its label and the
 * text it inserts, and the label/text of its shifted form (null when it has none). */
public final class CalculatorKey {
	public final byte action;
	public final int style;
	public final String label;
	public final String text;
	public final String secondary;
	public final String shiftedText;
	public TextView view;

	public CalculatorKey(int action, int style, String label, String text, String secondary, String shiftedText) {
		this.action = (byte) action;
		this.style = style;
		this.label = label;
		this.text = text;
		this.secondary = secondary;
		this.shiftedText = shiftedText;
	}
}
