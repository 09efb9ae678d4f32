/*
 * Wraps an AutofillId behind a private constructor, so instances come only from the static
 * factory. toAutofillId casts the stored Object back to AutofillId.
 */
package unnamed;

import android.view.autofill.AutofillId;

/**
 * Compatibility class for android.view.autofill.AutofillId
 */
public class AutofillIdCompat {

  private final Object mWrappedObj;

  private AutofillIdCompat(AutofillId wrappedObj) {
    mWrappedObj = wrappedObj;
  }

  public static AutofillIdCompat toAutofillIdCompat(AutofillId autofillId) {
    return new AutofillIdCompat(autofillId);
  }

  public AutofillId toAutofillId() {
    return (AutofillId) mWrappedObj;
  }
}
