package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the picker's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
