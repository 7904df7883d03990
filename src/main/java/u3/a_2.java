package u3;

import android.app.Activity;
import android.os.Bundle;

/**
 * A route: string extras collected with l(), then started on an activity with o().
 */
public abstract class a_2 {
    public final Bundle extras = new Bundle();

    public a_2 l(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public abstract void o(Activity activity);
}
