/*
 * Collects string extras through chainable putString calls, where a repeated key replaces the old
 * value, and leaves launching to each subclass's open.
 */
package u3;

import android.app.Activity;
import android.os.Bundle;

/**
 * A route: string extras collected with putString(), then opened on an activity with open().
 */
public abstract class Router {
    public final Bundle extras = new Bundle();

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public abstract void open(Activity activity);
}
