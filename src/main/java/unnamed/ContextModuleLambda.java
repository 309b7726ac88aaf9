package unnamed;

import android.app.Application;
import android.content.Context;

import app.shared.common.ext.CoroutineUtils;

import d0.b.a.b.a.b_2;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

/**
 * Registers the captured Context into the module passed to invoke. Mode 1 binds it under Context
 * only, and mode 0 also binds it under Application. Other modes throw NullPointerException.
 */
public final class ContextModuleLambda extends Lambda implements Function1 {

    public final int mode;
    public final Object context;

    public ContextModuleLambda(final int mode, final Object context) {
        super(1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        final d0.b.c.h.c singleton = d0.b.c.h.c.Singleton;
        final int currentMode = this.mode;
        Unit unit;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            final d0.b.c.l.a module = (d0.b.c.l.a)o;
            final b_2 contextProvider = new b_2((Context)this.context);
            final d0.b.c.n.b_2 rootQualifier = d0.b.c.o.b_2.b;
            final EmptyList secondaryTypes = EmptyList.INSTANCE;
            final d0.b.c.h.a definition = new d0.b.c.h.a<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, contextProvider, singleton, secondaryTypes);
            final String key = CoroutineUtils.indexKey(definition.b_4, null, rootQualifier);
            final d0.b.c.j.e factory = new d0.b.c.j.e<>(definition);
            module.c(key, factory, false);
            if (module.a_4) {
                module.b_4.add(factory);
            }
            unit = Unit.INSTANCE;
        }
        else {
            final d0.b.c.l.a module = (d0.b.c.l.a)o;
            final d0.b.a.b.a.a contextProvider = new d0.b.a.b.a.a((Context)this.context);
            final d0.b.c.n.b_2 rootQualifier = d0.b.c.o.b_2.b;
            final EmptyList secondaryTypes = EmptyList.INSTANCE;
            final d0.b.c.h.a definition = new d0.b.c.h.a<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, contextProvider, singleton, secondaryTypes);
            final String key = CoroutineUtils.indexKey(definition.b_4, null, rootQualifier);
            final d0.b.c.j.c factory = new d0.b.c.j.e<>(definition);
            module.c(key, factory, false);
            if (module.a_4) {
                ((HashSet)module.b_4).add(factory);
            }
            // Also register the same definition under Application
            final KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
            final d0.b.c.h.a boundDefinition = factory.a_4;
            // plus returns a new list and leaves the old one unchanged. The result must be
            // assigned back to f for Application to appear among the bound types.
            final List boundTypes = CollectionsKt.plus(boundDefinition.f, applicationClass);
            boundDefinition.f = boundTypes;
            final d0.b.c.h.a factoryDefinition = factory.a_4;
            // The same factory object is registered under a second key built for Application, so
            // Context and Application lookups share one definition. f is updated first, so the
            // definition already lists Application.
            module.c(CoroutineUtils.indexKey(applicationClass, factoryDefinition.c, factoryDefinition.a_4), factory, true);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
