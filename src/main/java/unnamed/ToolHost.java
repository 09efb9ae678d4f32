/*
 * An activity type built on AppCompatActivity that adds no behaviour of its own.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class ToolHost extends AppCompatActivity {
}
