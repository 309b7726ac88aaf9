/*
 * Supplies the RealNameViewModel for the lazy delegate in RechargeTipsDialog by looking it up in
 * the root scope of the globally started Koin application. The delegate runs this on first access,
 * so if Koin was never started, the IllegalStateException appears on the first commit click, not
 * when the dialog is built.
 */
package app.realname.dialog;

import com.meta.box.ui.realname.RealNameViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class ViewModelLoader extends Lambda implements Function0 {
    public static final ViewModelLoader INSTANCE = new ViewModelLoader();

    public ViewModelLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication != null) {
            return (RealNameViewModel) koinApplication.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RealNameViewModel.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
