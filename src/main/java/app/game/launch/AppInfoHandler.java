/*
 * A single-method handler that takes an app info entity and returns a boolean.
 */
package app.game.launch;

import com.meta.box.data.model.game.MetaAppInfoEntity;

public interface AppInfoHandler {
    boolean handle(MetaAppInfoEntity appInfo);
}
