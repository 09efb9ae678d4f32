/*
 * Wraps a context so that layouts inflated through it show a typeface loaded from a file path on
 * every TextView. getSystemService hands out one cached inflater, cloned into this wrapper, whose
 * Factory2 is a TypefaceLayoutFactory bound to the wrapper. That factory first asks a
 * BaseActivity2 delegate for the view, then builds it by class name, then applies the wrapper's
 * typeface to TextView results.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Font context wrapper to handle custom fonts.
 **/
public class FontContextWrapper extends ContextWrapper {

    public static class TypefaceLayoutFactory implements LayoutInflater.Factory2 {
        private final FontContextWrapper mWrapper;

        public TypefaceLayoutFactory(FontContextWrapper wrapper) {
            mWrapper = wrapper;
        }

        private View createView(View parent, final String name, Context context,
                                AttributeSet attrs) {
            View view = null;
            // When the base context is a BaseActivity2, its delegate gets the first chance to
            // build the view.
            if (mWrapper.getBaseContext() instanceof BaseActivity2) {
                view = ((BaseActivity2) mWrapper.getBaseContext()).getDelegate().createView(parent, name, context, attrs);
            }

            if (view == null) {
                try {
                    LayoutInflater li = LayoutInflater.from(context);
                    final String[] sClassPrefixList = { "android.widget.", "android.view.", "android.webkit." };
                    // A bare name such as "TextView" is tried under each prefix in turn until one
                    // resolves, while a dotted name is used as given.
                    if (-1 == name.indexOf('.')) {
                        for (String prefix : sClassPrefixList) {
                            try {
                                view = li.createView(name, prefix, attrs);
                                if (view != null) {
                                    break;
                                }
                            } catch (ClassNotFoundException e) {
                                // not under this prefix, try the next one
                            }
                        }
                    } else {
                        view = li.createView(name, null, attrs);
                    }

                } catch (Exception e) {
                }
            }

            // Views that are null or not TextViews pass through untouched, and a null result
            // leaves creation to the inflater's own default.
            if (view instanceof TextView) {
                if (mWrapper.mTypeface != null) {
                    ((TextView) view).setTypeface(mWrapper.mTypeface);
                }
            }

            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return createView(null, name, context, attrs);
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return createView(parent, name, context, attrs);
        }
    }

    private LayoutInflater mInflater;

    private Typeface mTypeface;

    public FontContextWrapper(Context base, String path) {
        super(base);
        try {
            // If loading fails, mTypeface stays null and the factory leaves text views with their
            // default typeface.
            mTypeface = Typeface.createFromFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            // The inflater is built once and reused, so every request gets the same instance with
            // the factory already set.
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                mInflater.setFactory2(new TypefaceLayoutFactory(this));
            }
            return mInflater;
        }

        // Other services come from the base context unchanged.
        return super.getSystemService(name);
    }
}
