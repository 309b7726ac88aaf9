/*
 * Supplies the current Application and Activity to code that needs them.
 */
package app.mgs.listener;

import android.app.Activity;
import android.app.Application;

public interface AppContextProvider {
    Application getApplication();

    Activity getActivity();
}
