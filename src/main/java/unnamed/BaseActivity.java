/*
 * An empty FragmentActivity subclass that adds no state or behaviour.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
