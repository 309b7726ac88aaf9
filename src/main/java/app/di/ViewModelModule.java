package app.di;

import common.utils.CoroutineUtils;
import org.koin.core.module.Module;

public final class ViewModelModule {
    /**
     * Built once when the class loads; every definition in it comes from
     * ViewModelModuleInit.instance.
     */
    public static final Module module = CoroutineUtils.createModule(false, ViewModelModuleInit.instance, 1);
}
