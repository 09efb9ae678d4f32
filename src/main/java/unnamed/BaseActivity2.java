/*
 * An empty AppCompatActivity subclass that adds no state or behaviour.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity2 extends AppCompatActivity {
}
