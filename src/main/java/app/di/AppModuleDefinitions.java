/*
 * Fills the app Koin module with singleton definitions, each binding one class to a shared factory
 * object. Every entry repeats the same steps: it wraps the factory in a BeanDefinition with the
 * root scope qualifier, no named qualifier and no secondary types. It wraps that in a
 * SingleInstanceFactory and saves it under an index key of the class plus the root scope. All
 * entries except InviteUserInteractor and GameFileInteractor are also queued as eager instances
 * when the module is created at start. The factories run only later, when a scope first resolves
 * their class, and the instance built then is cached.
 */
package app.di;

import app.interactor.AccountInteractor;
import app.interactor.AdManager;
import app.interactor.AdReportInteractor;
import app.interactor.ApkUpdateChecker;
import app.interactor.AppUpdateTimeProvider;
import app.interactor.ControllerConfigStore;
import app.interactor.MelreRiaManager;
import app.interactor.FloatNoticeInteractor;
import app.interactor.FriendInteractor;
import app.interactor.H5PageConfigManager;
import app.interactor.ImInteractor;
import app.interactor.InteractorHub;
import app.interactor.InviteWxHelper;
import app.interactor.JerryAdInteractor;
import app.interactor.KeFuInteractor;
import app.interactor.LaunchGameInteractor;
import app.interactor.LogoffInteractor;
import app.interactor.DeviceInteractor;
import app.interactor.MetaKvListStore;
import app.interactor.MgsInteractor;
import app.interactor.NetworkStateMonitor;
import app.interactor.PackageInstallTracker;
import app.interactor.PayInteractor;
import app.interactor.RealNameConfigHolder;
import app.interactor.ShareLinkResolver;
import app.interactor.SpaceManagementInteractor;
import app.interactor.TTaiInteractor;
import app.interactor.UploadFileInteractor;
import app.interactor.UserPrivilegeInteractor;
import app.interactor.VideoCacheInteractor;
import app.interactor.YouthLimitManager;
import app.dynamic.plugin.DynamicLibraryPluginInteractor;
import app.metaverse.bridge.MetaVerseInteractor;
import app.network.monitor.NetworkChangedInteractor;
import app.ad.adfree.AdFreeHelper;

/* Registers every singleton of the app module; each entry is saved and, when the module creates at start, kept as eager instance. */
public final class AppModuleDefinitions extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Shared instance that AppModuleHolder hands to module(false, ...), which runs invoke on the
     * new Module, so every declaration below happens while appModule is being built.
     */
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    public AppModuleDefinitions() {
        // Arity 1 matches Function1; the one argument is the Module receiver that invoke fills.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // A receiver that is not a Module fails this cast before anything is declared.
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        // Null is rejected here, ahead of the first saveMapping, so a bad call declares nothing at
        // all.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$this$module");
        // Each entry takes the factory, builds the definition keyed by a class, declares it on the
        // module, then adds the declared factory to module.getEagerInstances() only when module.getCreatedAtStart() is set.
        MetaAppInfoFactory metaAppInfoFactory = MetaAppInfoFactory.INSTANCE;
        // Every entry shares this Kind.Singleton; paired with SingleInstanceFactory it makes each
        // class resolve to one cached instance, created on its first lookup.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
        org.koin.core.registry.ScopeRegistry.Companion scopeRegistry = org.koin.core.registry.ScopeRegistry.Companion;
        // The first 23 entries use this field as qualifier; from
        // NetworkStateMonitor on, entries call ScopeRegistry.Companion.getRootScopeQualifier() instead.
        org.koin.core.qualifier.StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // An empty list of secondary types means each definition answers only to its exact primary
        // class, not to a supertype or interface it implements.
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        // The class passed here is the key; lookups for DeviceInteractor reach this factory, whatever
        // the factory's own name says.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, metaAppInfoFactory, kind, emptyList);
        // indexKey gets the definition's class and the same qualifier as the definition; keep both in
        // step when changing an entry.
        org.koin.core.instance.SingleInstanceFactory declareFactory = new org.koin.core.instance.SingleInstanceFactory(beanDefinition); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier), declareFactory, false);
        // When module.getCreatedAtStart() is false the entry is only declared and not kept in module.getEagerInstances().
        if (module.getCreatedAtStart()) {
            // AppModuleHolder builds appModule with createdAtStart false, so for that module this
            // add never runs and every singleton here stays lazy.
            module.getEagerInstances().add(declareFactory);
        }
        // AccountInteractorDefinition exposes its shared object through a field named instance,
        // whereas every other factory here is read from INSTANCE; check the spelling when touching
        // either.
        AccountInteractorDefinition accountInteractorDefinition = AccountInteractorDefinition.instance;
        // AccountInteractor is served by AccountInteractorDefinition; the class argument, not the
        // factory's name, decides what lookups get.
        org.koin.core.definition.BeanDefinition beanDefinition2 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, accountInteractorDefinition, kind, emptyList);
        // Each saveMapping passes false for allowOverride, so a second mapping for the same class
        // and root scope in this module is treated as an override error instead of replacing the
        // first.
        org.koin.core.instance.SingleInstanceFactory declareFactory2 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition2); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, rootQualifier), declareFactory2, false);
        if (module.getCreatedAtStart()) {
            // Registration only queues factories and never creates an instance, so no factory code
            // runs here and entries may be reordered without changing which dependencies exist at
            // lookup time.
            module.getEagerInstances().add(declareFactory2);
        }
        AppServiceFactory appServiceFactory = AppServiceFactory.INSTANCE;
        // AdManager comes from AppServiceFactory, while AdFreeHelper is bound further down to
        // AppServiceDefinition.
        org.koin.core.definition.BeanDefinition beanDefinition3 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AdManager.class), null, appServiceFactory, kind, emptyList);
        // The key is built from beanDefinition3.getPrimaryType(), which is the AdManager class
        // passed just above, so the class part of key and definition cannot drift apart.
        org.koin.core.instance.SingleInstanceFactory declareFactory3 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition3); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootQualifier), declareFactory3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory3);
        }
        ApkUpdateCheckerFactory apkUpdateCheckerFactory = ApkUpdateCheckerFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition4 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApkUpdateChecker.class), null, apkUpdateCheckerFactory, kind, emptyList);
        // The null middle argument to both BeanDefinition and indexKey means no named qualifier;
        // lookups must ask by class with a null qualifier, as the scope.get calls in this package
        // do, or they miss the entry.
        org.koin.core.instance.SingleInstanceFactory declareFactory4 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition4); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootQualifier), declareFactory4, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory4);
        }
        // On its first lookup Koin calls LogoffInteractorFactory with the resolving scope as
        // receiver and the lookup's ParametersHolder, the same two arguments the definition
        // objects in this package cast in their invoke.
        LogoffInteractorFactory logoffInteractorFactory = LogoffInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition5 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LogoffInteractor.class), null, logoffInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory5 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition5); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootQualifier), declareFactory5, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory5);
        }
        // The invite-user activity that the start-up task queries and the invite entrances read.
        org.koin.core.definition.BeanDefinition inviteUserDefinition = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.interactor.InviteUserInteractor.class), null, InviteUserInteractorFactory.INSTANCE, kind, emptyList);
        // Unlike the entries around it, this one is never added to getEagerInstances(), so it is
        // built only on its first lookup even in a module created at start.
        org.koin.core.instance.SingleInstanceFactory inviteUserFactory = new org.koin.core.instance.SingleInstanceFactory(inviteUserDefinition); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(inviteUserDefinition.getPrimaryType(), null, rootQualifier), inviteUserFactory, false);
        // The game files that space management deletes.
        org.koin.core.definition.BeanDefinition gameFileDefinition = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.interactor.GameFileInteractor.class), null, GameFileInteractorFactory.INSTANCE, kind, emptyList);
        // Like the entry above, GameFileInteractor has no eager step and stays lazy whatever
        // getCreatedAtStart() returns.
        org.koin.core.instance.SingleInstanceFactory gameFileFactory = new org.koin.core.instance.SingleInstanceFactory(gameFileDefinition); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(gameFileDefinition.getPrimaryType(), null, rootQualifier), gameFileFactory, false);
        PackageInstallTrackerFactory packageInstallTrackerFactory = PackageInstallTrackerFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition6 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PackageInstallTracker.class), null, packageInstallTrackerFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory6 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition6); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootQualifier), declareFactory6, false);
        // From this entry on, each declaration is again followed by its own getCreatedAtStart()
        // check.
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory6);
        }
        LaunchGameInteractorFactory launchGameInteractorFactory = LaunchGameInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition7 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LaunchGameInteractor.class), null, launchGameInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory7 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition7); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootQualifier), declareFactory7, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory7);
        }
        UploadFileInteractorFactory uploadFileInteractorFactory = UploadFileInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition8 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UploadFileInteractor.class), null, uploadFileInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory8 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition8); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, rootQualifier), declareFactory8, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory8);
        }
        CoreRepositoryDefinition coreRepositoryDefinition = CoreRepositoryDefinition.INSTANCE;
        // CoreRepositoryDefinition builds PayInteractor from the scope's MetaDataApiService and
        // androidApplication(scope), so the first PayInteractor lookup needs both resolvable;
        // later lookups reuse the instance built in that first call.
        org.koin.core.definition.BeanDefinition beanDefinition9 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PayInteractor.class), null, coreRepositoryDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory9 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition9); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, rootQualifier), declareFactory9, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory9);
        }
        RealNameConfigHolderDefinition realNameConfigHolderDefinition = RealNameConfigHolderDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition10 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RealNameConfigHolder.class), null, realNameConfigHolderDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory10 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition10); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, rootQualifier), declareFactory10, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory10);
        }
        // YouthLimitManager lookups are served by YouthLimitInteractorFactory; the bound class,
        // not the factory's name, is what callers must ask for.
        YouthLimitInteractorFactory youthLimitInteractorFactory = YouthLimitInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition11 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YouthLimitManager.class), null, youthLimitInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory11 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition11); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, rootQualifier), declareFactory11, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory11);
        }
        KeFuInteractorFactory keFuInteractorFactory = KeFuInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition12 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeFuInteractor.class), null, keFuInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory12 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition12); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition12.getPrimaryType(), null, rootQualifier), declareFactory12, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory12);
        }
        // MainViewModelDefinition resolves FriendInteractor; as a singleton, every MainViewModel
        // built in the same Koin application receives this same instance.
        FriendInteractorFactory friendInteractorFactory = FriendInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition13 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FriendInteractor.class), null, friendInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory13 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition13); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition13.getPrimaryType(), null, rootQualifier), declareFactory13, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory13);
        }
        // ImInteractor is likewise passed to each MainViewModel, together with the
        // FriendInteractor above, so both view-model dependencies are shared singletons.
        ImInteractorFactory imInteractorFactory = ImInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition14 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImInteractor.class), null, imInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory14 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition14); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition14.getPrimaryType(), null, rootQualifier), declareFactory14, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory14);
        }
        // NetworkChangedInteractor lookups reach DetailTrackerFactory; NetworkStateMonitor,
        // further down, is a separate key with its own factory, so the two classes give two
        // independent singletons.
        DetailTrackerFactory detailTrackerFactory = DetailTrackerFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition15 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkChangedInteractor.class), null, detailTrackerFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory15 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition15); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition15.getPrimaryType(), null, rootQualifier), declareFactory15, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory15);
        }
        DynamicLibraryPluginInteractorFactory dynamicLibraryPluginInteractorFactory = DynamicLibraryPluginInteractorFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition16 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DynamicLibraryPluginInteractor.class), null, dynamicLibraryPluginInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory16 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition16); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition16.getPrimaryType(), null, rootQualifier), declareFactory16, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory16);
        }
        H5PageConfigManagerFactory h5PageConfigManagerFactory = H5PageConfigManagerFactory.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition17 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, h5PageConfigManagerFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory17 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition17); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, rootQualifier), declareFactory17, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory17);
        }
        // AppRepositoryDefinition builds JerryAdInteractor from the scope's MetaDataApiService
        // alone; the key is JerryAdInteractor, not a repository class.
        AppRepositoryDefinition appRepositoryDefinition = AppRepositoryDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition18 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JerryAdInteractor.class), null, appRepositoryDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory18 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition18); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition18.getPrimaryType(), null, rootQualifier), declareFactory18, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory18);
        }
        // ContextServiceDefinition passes androidContext(scope) to VideoCacheInteractor, so the
        // Koin application must have an Android context set before the first VideoCacheInteractor
        // lookup, or that lookup fails.
        ContextServiceDefinition contextServiceDefinition = ContextServiceDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition19 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoCacheInteractor.class), null, contextServiceDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory19 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition19); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition19.getPrimaryType(), null, rootQualifier), declareFactory19, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory19);
        }
        // MelreRiaManager lookups reach AppDatabaseDefinition.
        AppDatabaseDefinition appDatabaseDefinition = AppDatabaseDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition20 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MelreRiaManager.class), null, appDatabaseDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory20 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition20); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition20.getPrimaryType(), null, rootQualifier), declareFactory20, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory20);
        }
        // ControllerConfigStore lookups reach UserStoreDefinition.
        UserStoreDefinition userStoreDefinition = UserStoreDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition21 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ControllerConfigStore.class), null, userStoreDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory21 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition21); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition21.getPrimaryType(), null, rootQualifier), declareFactory21, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory21);
        }
        // UserPrivilegeInteractor lookups reach MainRepositoryDefinition.
        MainRepositoryDefinition mainRepositoryDefinition = MainRepositoryDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition22 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserPrivilegeInteractor.class), null, mainRepositoryDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory22 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition22); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition22.getPrimaryType(), null, rootQualifier), declareFactory22, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory22);
        }
        // SpaceManagementInteractor lookups reach ModuleRepoDefinition; this is the last entry
        // keyed with the rootQualifier local.
        ModuleRepoDefinition moduleRepoDefinition = ModuleRepoDefinition.INSTANCE;
        org.koin.core.definition.BeanDefinition beanDefinition23 = new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SpaceManagementInteractor.class), null, moduleRepoDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactory23 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition23); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition23.getPrimaryType(), null, rootQualifier), declareFactory23, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactory23);
        }
        // NetworkStateMonitor lookups reach ApplicationServiceDefinition.
        ApplicationServiceDefinition applicationServiceDefinition = ApplicationServiceDefinition.INSTANCE;
        // From here on each entry calls ScopeRegistry.Companion.getRootScopeQualifier() for its qualifier and calls it again for
        // indexKey.
        org.koin.core.qualifier.StringQualifier defaultQualifier24 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Both fetches return the root scope qualifier, the same value rootQualifier holds, so
        // these keys sit in the same root scope as the entries above and a class declared in both
        // groups would collide.
        org.koin.core.definition.BeanDefinition beanDefinition24 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier24, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkStateMonitor.class), null, applicationServiceDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask = new org.koin.core.instance.SingleInstanceFactory(beanDefinition24); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition24.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask);
        }
        // AppUpdateTimeProvider lookups reach UserRepositoryDefinition.
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier25 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition25 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier25, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppUpdateTimeProvider.class), null, userRepositoryDefinition, kind, emptyList);
        // Same shape as the entry above: both the definition and the index key take a freshly
        // fetched root scope qualifier.
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask2 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition25); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition25.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask2, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask2);
        }
        AppServiceDefinition appServiceDefinition = AppServiceDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier26 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition26 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier26, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, appServiceDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask3 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition26); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition26.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask3);
        }
        // AdReportInteractor lookups reach SettingsServiceDefinition.
        SettingsServiceDefinition settingsServiceDefinition = SettingsServiceDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier27 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition27 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier27, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AdReportInteractor.class), null, settingsServiceDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask4 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition27); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition27.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask4, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask4);
        }
        AccountServiceDefinition accountServiceDefinition = AccountServiceDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier28 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition28 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier28, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, accountServiceDefinition, kind, emptyList);
        // MgsInteractor is served by AccountServiceDefinition, while AccountInteractor above is
        // served by AccountInteractorDefinition; match entries by class, not by name.
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask5 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition28); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition28.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask5, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask5);
        }
        // The local is named shareLinkResolverFactory but holds
        // ShareLinkResolverDefinition.INSTANCE; only the object passed to BeanDefinition matters.
        ShareLinkResolverDefinition shareLinkResolverFactory = ShareLinkResolverDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier29 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition29 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier29, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShareLinkResolver.class), null, shareLinkResolverFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask6 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition29); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition29.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask6, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask6);
        }
        InviteWxHelperDefinition inviteWxHelperFactory = InviteWxHelperDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier30 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition30 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier30, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InviteWxHelper.class), null, inviteWxHelperFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask7 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition30); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition30.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask7, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask7);
        }
        // MetaVerseViewModelDefinition builds its view model without resolving
        // MetaVerseInteractor, so this singleton is not created through that view model.
        MetaVerseInteractorDefinition metaVerseInteractorDefinition = MetaVerseInteractorDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier31 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition31 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier31, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaVerseInteractor.class), null, metaVerseInteractorDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask8 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition31); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition31.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask8, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask8);
        }
        // MetaKvListStore lookups reach LocalDataDefinition.
        LocalDataDefinition localDataDefinition = LocalDataDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier32 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition32 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier32, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetaKvListStore.class), null, localDataDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask9 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition32); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition32.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask9, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask9);
        }
        // TTaiInteractor lookups reach DeviceInfoDefinition, while DeviceInteractor at the top
        // reaches MetaAppInfoFactory; the two device-named pieces serve different keys.
        DeviceInfoDefinition deviceInfoDefinition = DeviceInfoDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier33 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition33 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier33, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TTaiInteractor.class), null, deviceInfoDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask10 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition33); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition33.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask10, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask10);
        }
        // InteractorHub is registered like the rest, as a lazy root-scope singleton keyed by its
        // own class.
        InteractorHubDefinition interactorHubDefinition = InteractorHubDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier34 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition34 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier34, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InteractorHub.class), null, interactorHubDefinition, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask11 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition34); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition34.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask11, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(declareFactoryWithMask11);
        }
        FloatNoticeInteractorFactory floatNoticeInteractorFactory = FloatNoticeInteractorFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier defaultQualifier35 = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition35 = new org.koin.core.definition.BeanDefinition<>(defaultQualifier35, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FloatNoticeInteractor.class), null, floatNoticeInteractorFactory, kind, emptyList);
        org.koin.core.instance.SingleInstanceFactory declareFactoryWithMask12 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition35); module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition35.getPrimaryType(), null, org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier()), declareFactoryWithMask12, false);
        if (module.getCreatedAtStart()) {
            // After this add, the module holds one mapping per class declared above and, when
            // created at start, every factory except those of InviteUserInteractor and
            // GameFileInteractor among its eager instances.
            module.getEagerInstances().add(declareFactoryWithMask12);
        }
        // The registrations on module are the whole effect of invoke; the return is Unit.INSTANCE in every
        // case.
        return kotlin.Unit.INSTANCE;
    }
}
