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
import app.interactor.MetaAppInfo;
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
import app.interactor.UserPrivilegeViewModel;
import app.interactor.VideoCacheInteractor;
import app.interactor.YouthLimitInteractor;
import app.dynamic.plugin.DynamicLibraryPluginInteractor;
import app.metaverse.bridge.MetaVerseInteractor;
import app.network.monitor.NetworkChangedInteractor;
import app.ad.adfree.AppService;

/* Registers every singleton of the app module; each entry is saved and, when the module creates at start, kept as eager instance. */
public final class AppModuleDefinitions extends y.v.d.k implements y.v.c.l {
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    public AppModuleDefinitions() {
        // The 1 matches the single argument invoke receives.
        super(1);
    }

    /**
     * Every entry below uses kind Singleton and the empty list, and differs only in qualifier
     * source, bound class and factory.
     */
    @Override
    public Object invoke(Object receiver) {
        d0.b.c.l.a module = (d0.b.c.l.a) receiver;
        y.v.d.j.e(module, "$this$module");
        // Each entry takes the factory, builds the definition keyed by a class, declares it on the
        // module, then adds the declared factory to module.b_4 only when module.a_4 is set.
        MetaAppInfoFactory metaAppInfoFactory = MetaAppInfoFactory.INSTANCE;
        d0.b.c.h.c kind = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 scopeRegistry = d0.b.c.o.b_2.a;
        // The first 23 entries use this field as qualifier and declare through c1; from
        // NetworkStateMonitor on, entries call d0.b.c.o.b_2.a() instead and declare through d1.
        d0.b.c.n.b_2 rootQualifier = d0.b.c.o.b_2.b;
        y.q.l emptyList = y.q.l.a_4;
        // The class passed here is the key; lookups for MetaAppInfo reach this factory, whatever
        // the factory's own name says.
        d0.b.c.h.a beanDefinition = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(MetaAppInfo.class), null, metaAppInfoFactory, kind, emptyList);
        // r0 gets the definition's class and the same qualifier as the definition; keep both in
        // step when changing an entry.
        d0.b.c.j.e declareFactory = b.f.a.a.a.c1(beanDefinition, module, b.s.a.e.a.r0(beanDefinition.b_4, null, rootQualifier), false);
        // When module.a_4 is false the entry is only declared and not kept in module.b_4.
        if (module.a_4) {
            module.b_4.add(declareFactory);
        }
        ChatServiceDefinition chatServiceDefinition = ChatServiceDefinition.instance;
        // AccountInteractor is served by ChatServiceDefinition; the class argument, not the
        // factory's name, decides what lookups get.
        d0.b.c.h.a beanDefinition2 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(AccountInteractor.class), null, chatServiceDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory2 = b.f.a.a.a.c1(beanDefinition2, module, b.s.a.e.a.r0(beanDefinition2.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory2);
        }
        AppServiceFactory appServiceFactory = AppServiceFactory.INSTANCE;
        // AdManager comes from AppServiceFactory, while AppService itself is bound further down to
        // AppServiceDefinition.
        d0.b.c.h.a beanDefinition3 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(AdManager.class), null, appServiceFactory, kind, emptyList);
        d0.b.c.j.e declareFactory3 = b.f.a.a.a.c1(beanDefinition3, module, b.s.a.e.a.r0(beanDefinition3.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory3);
        }
        ApkUpdateCheckerFactory apkUpdateCheckerFactory = ApkUpdateCheckerFactory.INSTANCE;
        d0.b.c.h.a beanDefinition4 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(ApkUpdateChecker.class), null, apkUpdateCheckerFactory, kind, emptyList);
        d0.b.c.j.e declareFactory4 = b.f.a.a.a.c1(beanDefinition4, module, b.s.a.e.a.r0(beanDefinition4.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory4);
        }
        LogoffInteractorFactory logoffInteractorFactory = LogoffInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition5 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(LogoffInteractor.class), null, logoffInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory5 = b.f.a.a.a.c1(beanDefinition5, module, b.s.a.e.a.r0(beanDefinition5.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory5);
        }
        PackageInstallTrackerFactory packageInstallTrackerFactory = PackageInstallTrackerFactory.INSTANCE;
        d0.b.c.h.a beanDefinition6 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(PackageInstallTracker.class), null, packageInstallTrackerFactory, kind, emptyList);
        d0.b.c.j.e declareFactory6 = b.f.a.a.a.c1(beanDefinition6, module, b.s.a.e.a.r0(beanDefinition6.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory6);
        }
        LaunchGameInteractorFactory launchGameInteractorFactory = LaunchGameInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition7 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(LaunchGameInteractor.class), null, launchGameInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory7 = b.f.a.a.a.c1(beanDefinition7, module, b.s.a.e.a.r0(beanDefinition7.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory7);
        }
        UploadFileInteractorFactory uploadFileInteractorFactory = UploadFileInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition8 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(UploadFileInteractor.class), null, uploadFileInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory8 = b.f.a.a.a.c1(beanDefinition8, module, b.s.a.e.a.r0(beanDefinition8.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory8);
        }
        CoreRepositoryDefinition coreRepositoryDefinition = CoreRepositoryDefinition.INSTANCE;
        // PayInteractor's factory looks up MetaDataApiService and the Application when it runs, so
        // both must be resolvable from that scope then.
        d0.b.c.h.a beanDefinition9 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(PayInteractor.class), null, coreRepositoryDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory9 = b.f.a.a.a.c1(beanDefinition9, module, b.s.a.e.a.r0(beanDefinition9.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory9);
        }
        AppUserDefinition appUserDefinition = AppUserDefinition.INSTANCE;
        d0.b.c.h.a beanDefinition10 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(RealNameConfigHolder.class), null, appUserDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory10 = b.f.a.a.a.c1(beanDefinition10, module, b.s.a.e.a.r0(beanDefinition10.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory10);
        }
        YouthLimitInteractorFactory youthLimitInteractorFactory = YouthLimitInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition11 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(YouthLimitInteractor.class), null, youthLimitInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory11 = b.f.a.a.a.c1(beanDefinition11, module, b.s.a.e.a.r0(beanDefinition11.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory11);
        }
        KeFuInteractorFactory keFuInteractorFactory = KeFuInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition12 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(KeFuInteractor.class), null, keFuInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory12 = b.f.a.a.a.c1(beanDefinition12, module, b.s.a.e.a.r0(beanDefinition12.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory12);
        }
        FriendInteractorFactory friendInteractorFactory = FriendInteractorFactory.INSTANCE;
        // FriendInteractor and ImInteractor, both bound here, are two of the four lookups
        // MainViewModelDefinition makes.
        d0.b.c.h.a beanDefinition13 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(FriendInteractor.class), null, friendInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory13 = b.f.a.a.a.c1(beanDefinition13, module, b.s.a.e.a.r0(beanDefinition13.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory13);
        }
        ImInteractorFactory imInteractorFactory = ImInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition14 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(ImInteractor.class), null, imInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory14 = b.f.a.a.a.c1(beanDefinition14, module, b.s.a.e.a.r0(beanDefinition14.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory14);
        }
        DetailTrackerFactory detailTrackerFactory = DetailTrackerFactory.INSTANCE;
        // NetworkChangedInteractor is served by DetailTrackerFactory; NetworkStateMonitor is a
        // separate binding further down.
        d0.b.c.h.a beanDefinition15 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(NetworkChangedInteractor.class), null, detailTrackerFactory, kind, emptyList);
        d0.b.c.j.e declareFactory15 = b.f.a.a.a.c1(beanDefinition15, module, b.s.a.e.a.r0(beanDefinition15.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory15);
        }
        DynamicLibraryPluginInteractorFactory dynamicLibraryPluginInteractorFactory = DynamicLibraryPluginInteractorFactory.INSTANCE;
        d0.b.c.h.a beanDefinition16 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(DynamicLibraryPluginInteractor.class), null, dynamicLibraryPluginInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactory16 = b.f.a.a.a.c1(beanDefinition16, module, b.s.a.e.a.r0(beanDefinition16.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory16);
        }
        H5PageConfigManagerFactory h5PageConfigManagerFactory = H5PageConfigManagerFactory.INSTANCE;
        d0.b.c.h.a beanDefinition17 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(H5PageConfigManager.class), null, h5PageConfigManagerFactory, kind, emptyList);
        d0.b.c.j.e declareFactory17 = b.f.a.a.a.c1(beanDefinition17, module, b.s.a.e.a.r0(beanDefinition17.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory17);
        }
        AppRepositoryDefinition appRepositoryDefinition = AppRepositoryDefinition.INSTANCE;
        // JerryAdInteractor's factory needs MetaDataApiService from the scope when it runs.
        d0.b.c.h.a beanDefinition18 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(JerryAdInteractor.class), null, appRepositoryDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory18 = b.f.a.a.a.c1(beanDefinition18, module, b.s.a.e.a.r0(beanDefinition18.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory18);
        }
        ContextServiceDefinition contextServiceDefinition = ContextServiceDefinition.INSTANCE;
        // VideoCacheInteractor's factory takes only the Context from the scope.
        d0.b.c.h.a beanDefinition19 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(VideoCacheInteractor.class), null, contextServiceDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory19 = b.f.a.a.a.c1(beanDefinition19, module, b.s.a.e.a.r0(beanDefinition19.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory19);
        }
        AppDatabaseDefinition appDatabaseDefinition = AppDatabaseDefinition.INSTANCE;
        d0.b.c.h.a beanDefinition20 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(MelreRiaManager.class), null, appDatabaseDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory20 = b.f.a.a.a.c1(beanDefinition20, module, b.s.a.e.a.r0(beanDefinition20.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory20);
        }
        UserStoreDefinition userStoreDefinition = UserStoreDefinition.INSTANCE;
        d0.b.c.h.a beanDefinition21 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(ControllerConfigStore.class), null, userStoreDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory21 = b.f.a.a.a.c1(beanDefinition21, module, b.s.a.e.a.r0(beanDefinition21.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b_4.add(declareFactory21);
        }
        MainRepositoryDefinition mainRepositoryDefinition = MainRepositoryDefinition.INSTANCE;
        d0.b.c.h.a beanDefinition22 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(UserPrivilegeViewModel.class), null, mainRepositoryDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory22 = b.f.a.a.a.c1(beanDefinition22, module, b.s.a.e.a.r0(beanDefinition22.b_4, null, rootQualifier), false);
        if (module.a_4) {
            module.b().add(declareFactory22);
        }
        ModuleRepoDefinition moduleRepoDefinition = ModuleRepoDefinition.instance;
        d0.b.c.h.a beanDefinition23 = new d0.b.c.h.a<>(rootQualifier, y.v.d.y_2.a(SpaceManagementInteractor.class), null, moduleRepoDefinition, kind, emptyList);
        d0.b.c.j.e declareFactory23 = b.f.a.a.a.c1(beanDefinition23, module, b.s.a.e.a.r0(beanDefinition23.b_4, null, rootQualifier), false);
        if (module.a()) {
            module.b().add(declareFactory23);
        }
        ApplicationServiceDefinition applicationServiceDefinition = ApplicationServiceDefinition.instance;
        // From here on each entry calls d0.b.c.o.b_2.a() for its qualifier and calls it again for
        // r0.
        d0.b.c.n.b_2 defaultQualifier24 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition24 = new d0.b.c.h.a<>(defaultQualifier24, y.v.d.y_2.a(NetworkStateMonitor.class), null, applicationServiceDefinition, kind, emptyList);
        // d1 takes the same first four arguments as c1 plus a trailing 4; keep the 4 when copying
        // one of these entries.
        d0.b.c.j.e declareFactoryWithMask = b.f.a.a.a.d1(beanDefinition24, module, b.s.a.e.a.r0(beanDefinition24.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask);
        }
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier25 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition25 = new d0.b.c.h.a<>(defaultQualifier25, y.v.d.y_2.a(AppUpdateTimeProvider.class), null, userRepositoryDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask2 = b.f.a.a.a.d1(beanDefinition25, module, b.s.a.e.a.r0(beanDefinition25.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask2);
        }
        AppServiceDefinition appServiceDefinition = AppServiceDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier26 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition26 = new d0.b.c.h.a<>(defaultQualifier26, y.v.d.y_2.a(AppService.class), null, appServiceDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask3 = b.f.a.a.a.d1(beanDefinition26, module, b.s.a.e.a.r0(beanDefinition26.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask3);
        }
        SettingsServiceDefinition settingsServiceDefinition = SettingsServiceDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier27 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition27 = new d0.b.c.h.a<>(defaultQualifier27, y.v.d.y_2.a(AdReportInteractor.class), null, settingsServiceDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask4 = b.f.a.a.a.d1(beanDefinition27, module, b.s.a.e.a.r0(beanDefinition27.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask4);
        }
        AccountServiceDefinition accountServiceDefinition = AccountServiceDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier28 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition28 = new d0.b.c.h.a<>(defaultQualifier28, y.v.d.y_2.a(MgsInteractor.class), null, accountServiceDefinition, kind, emptyList);
        // MgsInteractor is served by AccountServiceDefinition, while AccountInteractor above is
        // served by ChatServiceDefinition; match entries by class, not by name.
        d0.b.c.j.e declareFactoryWithMask5 = b.f.a.a.a.d1(beanDefinition28, module, b.s.a.e.a.r0(beanDefinition28.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask5);
        }
        ShareLinkResolverFactory shareLinkResolverFactory = ShareLinkResolverFactory.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier29 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition29 = new d0.b.c.h.a<>(defaultQualifier29, y.v.d.y_2.a(ShareLinkResolver.class), null, shareLinkResolverFactory, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask6 = b.f.a.a.a.d1(beanDefinition29, module, b.s.a.e.a.r0(beanDefinition29.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask6);
        }
        InviteWxHelperFactory inviteWxHelperFactory = InviteWxHelperFactory.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier30 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition30 = new d0.b.c.h.a<>(defaultQualifier30, y.v.d.y_2.a(InviteWxHelper.class), null, inviteWxHelperFactory, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask7 = b.f.a.a.a.d1(beanDefinition30, module, b.s.a.e.a.r0(beanDefinition30.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask7);
        }
        CacheRepoDefinition cacheRepoDefinition = CacheRepoDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier31 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition31 = new d0.b.c.h.a<>(defaultQualifier31, y.v.d.y_2.a(MetaVerseInteractor.class), null, cacheRepoDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask8 = b.f.a.a.a.d1(beanDefinition31, module, b.s.a.e.a.r0(beanDefinition31.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask8);
        }
        LocalDataDefinition localDataDefinition = LocalDataDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier32 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition32 = new d0.b.c.h.a<>(defaultQualifier32, y.v.d.y_2.a(MetaKvListStore.class), null, localDataDefinition, kind, emptyList);
        // MetaKvListStore comes from LocalDataDefinition; AppKvStore, which the view model
        // factories look up, is a different class.
        d0.b.c.j.e declareFactoryWithMask9 = b.f.a.a.a.d1(beanDefinition32, module, b.s.a.e.a.r0(beanDefinition32.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask9);
        }
        DeviceInfoDefinition deviceInfoDefinition = DeviceInfoDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier33 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition33 = new d0.b.c.h.a<>(defaultQualifier33, y.v.d.y_2.a(TTaiInteractor.class), null, deviceInfoDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask10 = b.f.a.a.a.d1(beanDefinition33, module, b.s.a.e.a.r0(beanDefinition33.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask10);
        }
        RepoDefinition repoDefinition = RepoDefinition.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier34 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition34 = new d0.b.c.h.a<>(defaultQualifier34, y.v.d.y_2.a(InteractorHub.class), null, repoDefinition, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask11 = b.f.a.a.a.d1(beanDefinition34, module, b.s.a.e.a.r0(beanDefinition34.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask11);
        }
        FloatNoticeInteractorFactory floatNoticeInteractorFactory = FloatNoticeInteractorFactory.INSTANCE;
        d0.b.c.n.b_2 defaultQualifier35 = d0.b.c.o.b_2.a();
        d0.b.c.h.a beanDefinition35 = new d0.b.c.h.a<>(defaultQualifier35, y.v.d.y_2.a(FloatNoticeInteractor.class), null, floatNoticeInteractorFactory, kind, emptyList);
        d0.b.c.j.e declareFactoryWithMask12 = b.f.a.a.a.d1(beanDefinition35, module, b.s.a.e.a.r0(beanDefinition35.a(), null, d0.b.c.o.b_2.a()), false, 4);
        if (module.a()) {
            module.b().add(declareFactoryWithMask12);
        }
        // The registrations on module are the whole effect of invoke; the return is y.o.a in every
        // case.
        return y.o.a;
    }
}
