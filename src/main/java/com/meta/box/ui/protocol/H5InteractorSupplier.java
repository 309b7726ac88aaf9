/*
 * Resolves H5PageConfigManager from the Koin container reached through a ComponentCallbacks, and
 * serves as the initializer of ProtocolDialogFragment's lazy interactor field.
 */
package com.meta.box.ui.protocol;

import android.content.ComponentCallbacks;

import app.interactor.H5PageConfigManager;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class H5InteractorSupplier extends Lambda<H5PageConfigManager> implements Function0<H5PageConfigManager> {
    public final ComponentCallbacks callbacks;

    public H5InteractorSupplier(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    // Looks the interactor up through the dependency container.
    @Override
    public final H5PageConfigManager invoke() {
        // Koin is asked again on every call, so it is the SYNCHRONIZED lazy in
        // ProtocolDialogFragment that limits this to one lookup per fragment instance.
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, null);
    }
}
