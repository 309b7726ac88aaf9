/*
 * Handles a click on the real-name help entry by opening a configured H5 page inside the game of
 * the dialog's package.
 */
package app.realname.dialog;

import android.view.View;

import app.interactor.H5PageConfigManager;

import com.meta.box.data.model.H5PageConfigItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealNameHelpClickListener extends Lambda implements Function1 {

    public RealNameHelpClickListener(RealNameDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    public final RealNameDialog dialog;

    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // Opens the H5 page configured under id 13.
        H5PageConfigItem item = ((H5PageConfigManager) this.dialog.configRepo.getValue()).getConfig(13L);
        RealNameGuard.INSTANCE.openUrlInGame(this.dialog.getPackageName(), item.getUrl(), item.getTitle());
        return Unit.INSTANCE;
    }
}
