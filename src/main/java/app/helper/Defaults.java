/*
 * Holds a default mode of zero; class loading also creates a MutableLiveData that is kept nowhere.
 */
package app.helper;

import androidx.lifecycle.MutableLiveData;

public final class Defaults {

    public static final int DEFAULT_MODE = 0;

    static {
        new MutableLiveData<>();
    }
}
