/*
 * Fills a Koin module with view model bindings. For each view model class it pairs a definition
 * object's INSTANCE with a Factory-kind BeanDefinition under the root scope qualifier, then hands
 * the bean, the module and an index key to a KoinHelper registration method. Each key is computed
 * from the bean's own primary type and the scope qualifier given to that bean. The first 19
 * entries use registerFactory and share one qualifier local, the next two use
 * registerFactoryDefault with that local, and the last 28 use registerFactoryDefault with a
 * qualifier fetched per entry. All 49 classes differ, so no two keys coincide.
 */
package app.di;

import com.meta.box.function.metaverse.MetaVerseViewModel;
import com.meta.box.ui.accountsetting.AccountSettingViewModel;
import com.meta.box.ui.accountsetting.BindPhoneViewModel;
import com.meta.box.ui.detail.GameDetailViewModel;
import com.meta.box.ui.detail.RelevantInfoViewModule;
import com.meta.box.ui.detail.card.CardGameDetailViewModel;
import com.meta.box.ui.detail.inout.GameDetailInOutViewModule;
import com.meta.box.ui.developer.viewmodel.BuildConfigViewModel;
import com.meta.box.ui.developer.viewmodel.DevPandoraToggleViewModel;
import com.meta.box.ui.developer.viewmodel.DeveloperViewModel;
import com.meta.box.ui.editorschoice.EditorsChoiceTabViewModel;
import com.meta.box.ui.editorschoice.choice.ChoiceHomeViewModel;
import com.meta.box.ui.editorschoice.more.EditorsChoiceMoreViewModel;
import com.meta.box.ui.editorschoice.top.RankListViewModel;
import com.meta.box.ui.editorschoice.top.RankViewModel;
import com.meta.box.ui.feedback.FeedbackViewModel;
import com.meta.box.ui.floatingball.FloatingBallViewModel;
import com.meta.box.ui.friend.conversation.ConversationViewModel;
import com.meta.box.ui.gameassistant.main.GameAssistantFloatingBallViewModel;
import com.meta.box.ui.gameassistant.recommend.RecommendGameViewModel;
import com.meta.box.ui.home.HomeViewModel;
import com.meta.box.ui.im.ConversationListViewModel;
import com.meta.box.ui.im.FriendTabViewModel;
import com.meta.box.ui.im.chatsetting.ChatSettingViewModel;
import com.meta.box.ui.im.chatsetting.RemarkViewModel;
import com.meta.box.ui.im.friendadd.AddFriendViewModel;
import com.meta.box.ui.im.friendadd.FriendInfoViewModel;
import com.meta.box.ui.im.friendapply.FriendApplyViewModel;
import com.meta.box.ui.im.friendlist.FriendListViewModel;
import com.meta.box.ui.im.friendrequest.FriendRequestListViewModel;
import com.meta.box.ui.im.friendsearch.FriendSearchViewModel;
import com.meta.box.ui.login.LoginViewModel;
import com.meta.box.ui.logoff.LogoffViewModel;
import com.meta.box.ui.main.MainViewModel;
import com.meta.box.ui.mine.MineViewModel;
import com.meta.box.ui.mygame.MyGameViewModel;
import com.meta.box.ui.parental.GameManagerModel;
import com.meta.box.ui.parental.GameManagerSearchModel;
import com.meta.box.ui.parental.ParentalViewModel;
import com.meta.box.ui.player.PlayerViewModel;
import com.meta.box.ui.pswd.AccountPasswordViewModel;
import com.meta.box.ui.qrcode.QRCodeScanViewModel;
import com.meta.box.ui.realname.RealNameViewModel;
import com.meta.box.ui.realname.RealNameViewModelV3;
import com.meta.box.ui.search.SearchViewModel;
import com.meta.box.ui.splash.SplashViewModel;
import com.meta.box.ui.videofeed.GameDownloadViewModel;
import com.meta.box.ui.videofeed.VideoFeedViewModel;
import com.meta.box.ui.youthslimit.YouthsHomeViewModel;
import common.helpers.KoinHelper;
import org.koin.core.definition.BeanDefinitionKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class ViewModelModuleInit extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * ViewModelModule passes this object to ModuleKt.module, which applies it to the Module it has
     * just created, so invoke runs when ViewModelModule.module is initialised.
     */
    public static final ViewModelModuleInit instance = new ViewModelModuleInit();

    public ViewModelModuleInit() {
        // Arity 1 matches invoke's single Module argument, as Function1 requires.
        super(1);
    }

    // Registers every view model of the app as a factory definition of the module.
    @Override
    public Unit invoke(Module module) {
        // One Kind.Factory value serves all 49 beans; Koin's factory kind gives each request a new
        // view model instead of a cached one.
        Kind factoryKind = Kind.Factory;
        // Root scope qualifier read once and reused by the first 21 entries, both in the bean and
        // in its index key. Koin indexes definitions by type, qualifier and scope qualifier, so
        // each key has to be built with the same scope qualifier the bean holds.
        org.koin.core.qualifier.StringQualifier scopeQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // No secondary types, so each bean answers only to its primary class; a request for a
        // supertype or interface that a view model implements is not matched by these entries.
        EmptyList noSecondaryTypes = EmptyList.INSTANCE;

        // Every entry follows this shape: take a definition's INSTANCE, wrap it with the target
        // class in a BeanDefinition, then register it. For MainViewModel, getPrimaryType() returns
        // the KClass from Reflection.getOrCreateKotlinClass(MainViewModel.class), so the key
        // combines MainViewModel, no qualifier and scopeQualifier.
        MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.INSTANCE;
        // Argument order is scope qualifier, primary type, qualifier, definition, kind, secondary
        // types. The class given here, not the definition's name, decides which type the entry
        // answers to.
        BeanDefinition mainViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainViewModelDefinition, factoryKind, noSecondaryTypes);
        // registerFactory with a trailing false is the call used by the first 19 entries. Reading
        // the type back through getPrimaryType() keeps the key in step if the class on the line
        // above changes.
        KoinHelper.registerFactory(mainViewModelBean, module, BeanDefinitionKt.indexKey(mainViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        HomeViewModelDefinition homeViewModelDefinition = HomeViewModelDefinition.INSTANCE;
        // HomeViewModel's key differs from MainViewModel's only by class, so swapping these two
        // entries changes neither key.
        BeanDefinition homeViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, homeViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(homeViewModelBean, module, BeanDefinitionKt.indexKey(homeViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        // GameDetailViewModelFactory is named as a factory but is used exactly like the Definition
        // objects, as the builder stored in the bean.
        GameDetailViewModelFactory gameDetailViewModelFactory = GameDetailViewModelFactory.INSTANCE;
        // GameDetailViewModel, GameDetailInOutViewModule and CardGameDetailViewModel are three
        // distinct classes with separate entries, so a request for one never returns another.
        BeanDefinition gameDetailViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(GameDetailViewModel.class), null, gameDetailViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(gameDetailViewModelBean, module, BeanDefinitionKt.indexKey(gameDetailViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        SearchViewModelDefinition searchViewModelDefinition = SearchViewModelDefinition.INSTANCE;
        // The builder is read once from its INSTANCE field here; the bean keeps that object and
        // Koin calls it on each request for the class.
        BeanDefinition searchViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(searchViewModelBean, module, BeanDefinitionKt.indexKey(searchViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        SplashViewModelDefinition splashViewModelDefinition = SplashViewModelDefinition.INSTANCE;
        // SplashViewModel, like every bean before the FriendApplyViewModel entry, carries the
        // single scopeQualifier local, so changing that local moves all of them at once.
        BeanDefinition splashViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(splashViewModelBean, module, BeanDefinitionKt.indexKey(splashViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        PlayerViewModelDefinition playerViewModelDefinition = PlayerViewModelDefinition.INSTANCE;
        BeanDefinition playerViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, playerViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(playerViewModelBean, module, BeanDefinitionKt.indexKey(playerViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        BuildConfigViewModelDefinition buildConfigViewModelDefinition = BuildConfigViewModelDefinition.INSTANCE;
        // BuildConfigViewModel, DevPandoraToggleViewModel and DeveloperViewModel from the
        // developer package are registered in the same module and root scope as the screen view
        // models, not in a separate module.
        BeanDefinition buildConfigViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(BuildConfigViewModel.class), null, buildConfigViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(buildConfigViewModelBean, module, BeanDefinitionKt.indexKey(buildConfigViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        LogoffViewModelDefinition logoffViewModelDefinition = LogoffViewModelDefinition.INSTANCE;
        BeanDefinition logoffViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(LogoffViewModel.class), null, logoffViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(logoffViewModelBean, module, BeanDefinitionKt.indexKey(logoffViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        LoginViewModelDefinition loginViewModelDefinition = LoginViewModelDefinition.INSTANCE;
        BeanDefinition loginViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(loginViewModelBean, module, BeanDefinitionKt.indexKey(loginViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        MineViewModelDefinition mineViewModelDefinition = MineViewModelDefinition.INSTANCE;
        BeanDefinition mineViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(MineViewModel.class), null, mineViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(mineViewModelBean, module, BeanDefinitionKt.indexKey(mineViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        AccountSettingViewModelDefinition accountSettingViewModelDefinition = AccountSettingViewModelDefinition.INSTANCE;
        BeanDefinition accountSettingViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountSettingViewModel.class), null, accountSettingViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(accountSettingViewModelBean, module, BeanDefinitionKt.indexKey(accountSettingViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        BindPhoneViewModelDefinition bindPhoneViewModelDefinition = BindPhoneViewModelDefinition.INSTANCE;
        BeanDefinition bindPhoneViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(BindPhoneViewModel.class), null, bindPhoneViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(bindPhoneViewModelBean, module, BeanDefinitionKt.indexKey(bindPhoneViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        // From FeedbackViewModel through FriendRequestListViewModel every builder is a
        // Factory-named object, yet each is registered just like the Definition objects: as a
        // Factory-kind bean through registerFactory.
        FeedbackViewModelFactory feedbackViewModelFactory = FeedbackViewModelFactory.INSTANCE;
        BeanDefinition feedbackViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), null, feedbackViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(feedbackViewModelBean, module, BeanDefinitionKt.indexKey(feedbackViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        DevPandoraToggleViewModelFactory devPandoraToggleViewModelFactory = DevPandoraToggleViewModelFactory.INSTANCE;
        BeanDefinition devPandoraToggleViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(DevPandoraToggleViewModel.class), null, devPandoraToggleViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(devPandoraToggleViewModelBean, module, BeanDefinitionKt.indexKey(devPandoraToggleViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        DeveloperViewModelFactory developerViewModelFactory = DeveloperViewModelFactory.INSTANCE;
        BeanDefinition developerViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(DeveloperViewModel.class), null, developerViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(developerViewModelBean, module, BeanDefinitionKt.indexKey(developerViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        MyGameViewModelFactory myGameViewModelFactory = MyGameViewModelFactory.INSTANCE;
        BeanDefinition myGameViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(MyGameViewModel.class), null, myGameViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(myGameViewModelBean, module, BeanDefinitionKt.indexKey(myGameViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        FriendTabViewModelFactory friendTabViewModelFactory = FriendTabViewModelFactory.INSTANCE;
        BeanDefinition friendTabViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FriendTabViewModel.class), null, friendTabViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(friendTabViewModelBean, module, BeanDefinitionKt.indexKey(friendTabViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        FriendListViewModelFactory friendListViewModelFactory = FriendListViewModelFactory.INSTANCE;
        BeanDefinition friendListViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FriendListViewModel.class), null, friendListViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactory(friendListViewModelBean, module, BeanDefinitionKt.indexKey(friendListViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        FriendRequestListViewModelFactory friendRequestListViewModelFactory = FriendRequestListViewModelFactory.INSTANCE;
        BeanDefinition friendRequestListViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FriendRequestListViewModel.class), null, friendRequestListViewModelFactory, factoryKind, noSecondaryTypes);
        // Last call to registerFactory; each entry after this one calls registerFactoryDefault
        // with an extra trailing 4.
        KoinHelper.registerFactory(friendRequestListViewModelBean, module, BeanDefinitionKt.indexKey(friendRequestListViewModelBean.getPrimaryType(), null, scopeQualifier), false);
        AddFriendViewModelDefinition addFriendViewModelDefinition = AddFriendViewModelDefinition.INSTANCE;
        BeanDefinition addFriendViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(AddFriendViewModel.class), null, addFriendViewModelDefinition, factoryKind, noSecondaryTypes);
        // AddFriendViewModel and FriendSearchViewModel are the only entries that call
        // registerFactoryDefault while still reusing the shared scopeQualifier local. The false
        // and 4 they pass are repeated unchanged by every later entry, so a new entry matching
        // them passes the same values.
        KoinHelper.registerFactoryDefault(addFriendViewModelBean, module, BeanDefinitionKt.indexKey(addFriendViewModelBean.getPrimaryType(), null, scopeQualifier), false, 4);
        FriendSearchViewModelDefinition friendSearchViewModelDefinition = FriendSearchViewModelDefinition.INSTANCE;
        BeanDefinition friendSearchViewModelBean = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(FriendSearchViewModel.class), null, friendSearchViewModelDefinition, factoryKind, noSecondaryTypes);
        // The key's scope qualifier is scopeQualifier, the same local given to the bean on the
        // line above; per-entry qualifier locals begin with the next entry.
        KoinHelper.registerFactoryDefault(friendSearchViewModelBean, module, BeanDefinitionKt.indexKey(friendSearchViewModelBean.getPrimaryType(), null, scopeQualifier), false, 4);
        // The definition is fetched before its qualifier; the two don't depend on each other, so
        // this order has no effect.
        FriendApplyViewModelDefinition friendApplyViewModelDefinition = FriendApplyViewModelDefinition.INSTANCE;
        // From here each definition takes a fresh qualifier from ScopeRegistry.Companion.getRootScopeQualifier(). One local feeds
        // both the bean and its index key, so the two always match.
        org.koin.core.qualifier.StringQualifier friendApplyQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // The same local goes into this bean and into the key below, so an entry copied from this
        // one has to rename the local in both places.
        BeanDefinition friendApplyViewModelBean = new BeanDefinition<>(friendApplyQualifier, Reflection.getOrCreateKotlinClass(FriendApplyViewModel.class), null, friendApplyViewModelDefinition, factoryKind, noSecondaryTypes);
        // The key comes from friendApplyViewModelBean.getPrimaryType() rather than the field used in the
        // earlier entries. Either way it is read off the finished bean.
        KoinHelper.registerFactoryDefault(friendApplyViewModelBean, module, BeanDefinitionKt.indexKey(friendApplyViewModelBean.getPrimaryType(), null, friendApplyQualifier), false, 4);
        // Koin sees only the objects passed, so the local names here, such as the differing
        // capitalisation of the definition and the qualifier, don't affect registration.
        QRCodeScanViewModelDefinition qRCodeScanViewModelDefinition = QRCodeScanViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier qrCodeScanQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition qrCodeScanViewModelBean = new BeanDefinition<>(qrCodeScanQualifier, Reflection.getOrCreateKotlinClass(QRCodeScanViewModel.class), null, qRCodeScanViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(qrCodeScanViewModelBean, module, BeanDefinitionKt.indexKey(qrCodeScanViewModelBean.getPrimaryType(), null, qrCodeScanQualifier), false, 4);
        // ConversationViewModel, from friend.conversation, and ConversationListViewModel, from im,
        // are separate classes with separate keys and separate builders.
        ConversationViewModelDefinition conversationViewModelDefinition = ConversationViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier conversationQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition conversationViewModelBean = new BeanDefinition<>(conversationQualifier, Reflection.getOrCreateKotlinClass(ConversationViewModel.class), null, conversationViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(conversationViewModelBean, module, BeanDefinitionKt.indexKey(conversationViewModelBean.getPrimaryType(), null, conversationQualifier), false, 4);
        ConversationListViewModelDefinition conversationListViewModelDefinition = ConversationListViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier conversationListQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition conversationListViewModelBean = new BeanDefinition<>(conversationListQualifier, Reflection.getOrCreateKotlinClass(ConversationListViewModel.class), null, conversationListViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(conversationListViewModelBean, module, BeanDefinitionKt.indexKey(conversationListViewModelBean.getPrimaryType(), null, conversationListQualifier), false, 4);
        // RemarkViewModel and ChatSettingViewModel both come from im.chatsetting but are
        // registered as two independent factories.
        RemarkViewModelDefinition remarkViewModelDefinition = RemarkViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier remarkQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition remarkViewModelBean = new BeanDefinition<>(remarkQualifier, Reflection.getOrCreateKotlinClass(RemarkViewModel.class), null, remarkViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(remarkViewModelBean, module, BeanDefinitionKt.indexKey(remarkViewModelBean.getPrimaryType(), null, remarkQualifier), false, 4);
        ChatSettingViewModelDefinition chatSettingViewModelDefinition = ChatSettingViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier chatSettingQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition chatSettingViewModelBean = new BeanDefinition<>(chatSettingQualifier, Reflection.getOrCreateKotlinClass(ChatSettingViewModel.class), null, chatSettingViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(chatSettingViewModelBean, module, BeanDefinitionKt.indexKey(chatSettingViewModelBean.getPrimaryType(), null, chatSettingQualifier), false, 4);
        // FriendInfoViewModel shares the friendadd package with AddFriendViewModel, which was
        // registered earlier through the shared scopeQualifier local rather than a per-entry one.
        FriendInfoViewModelDefinition friendInfoViewModelDefinition = FriendInfoViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier friendInfoQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition friendInfoViewModelBean = new BeanDefinition<>(friendInfoQualifier, Reflection.getOrCreateKotlinClass(FriendInfoViewModel.class), null, friendInfoViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(friendInfoViewModelBean, module, BeanDefinitionKt.indexKey(friendInfoViewModelBean.getPrimaryType(), null, friendInfoQualifier), false, 4);
        // First of five editorschoice view models; the other four follow after the two videofeed
        // entries, and their order among the entries has no effect on any key.
        EditorsChoiceTabViewModelDefinition editorsChoiceTabViewModelDefinition = EditorsChoiceTabViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier editorsChoiceTabQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition editorsChoiceTabViewModelBean = new BeanDefinition<>(editorsChoiceTabQualifier, Reflection.getOrCreateKotlinClass(EditorsChoiceTabViewModel.class), null, editorsChoiceTabViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(editorsChoiceTabViewModelBean, module, BeanDefinitionKt.indexKey(editorsChoiceTabViewModelBean.getPrimaryType(), null, editorsChoiceTabQualifier), false, 4);
        // VideoFeedViewModel and GameDownloadViewModel both come from the videofeed package; each
        // gets its own qualifier local and its own key.
        VideoFeedViewModelDefinition videoFeedViewModelDefinition = VideoFeedViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier videoFeedQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition videoFeedViewModelBean = new BeanDefinition<>(videoFeedQualifier, Reflection.getOrCreateKotlinClass(VideoFeedViewModel.class), null, videoFeedViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(videoFeedViewModelBean, module, BeanDefinitionKt.indexKey(videoFeedViewModelBean.getPrimaryType(), null, videoFeedQualifier), false, 4);
        GameDownloadViewModelDefinition gameDownloadViewModelDefinition = GameDownloadViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier gameDownloadQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition gameDownloadViewModelBean = new BeanDefinition<>(gameDownloadQualifier, Reflection.getOrCreateKotlinClass(GameDownloadViewModel.class), null, gameDownloadViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(gameDownloadViewModelBean, module, BeanDefinitionKt.indexKey(gameDownloadViewModelBean.getPrimaryType(), null, gameDownloadQualifier), false, 4);
        ChoiceHomeViewModelDefinition choiceHomeViewModelDefinition = ChoiceHomeViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier choiceHomeQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition choiceHomeViewModelBean = new BeanDefinition<>(choiceHomeQualifier, Reflection.getOrCreateKotlinClass(ChoiceHomeViewModel.class), null, choiceHomeViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(choiceHomeViewModelBean, module, BeanDefinitionKt.indexKey(choiceHomeViewModelBean.getPrimaryType(), null, choiceHomeQualifier), false, 4);
        // RankViewModel and RankListViewModel are distinct classes, so a request for one never
        // receives the other, even though both come from editorschoice.top.
        RankViewModelDefinition rankViewModelDefinition = RankViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier rankQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition rankViewModelBean = new BeanDefinition<>(rankQualifier, Reflection.getOrCreateKotlinClass(RankViewModel.class), null, rankViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(rankViewModelBean, module, BeanDefinitionKt.indexKey(rankViewModelBean.getPrimaryType(), null, rankQualifier), false, 4);
        RankListViewModelDefinition rankListViewModelDefinition = RankListViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier rankListQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition rankListViewModelBean = new BeanDefinition<>(rankListQualifier, Reflection.getOrCreateKotlinClass(RankListViewModel.class), null, rankListViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(rankListViewModelBean, module, BeanDefinitionKt.indexKey(rankListViewModelBean.getPrimaryType(), null, rankListQualifier), false, 4);
        EditorsChoiceMoreViewModelDefinition editorsChoiceMoreViewModelDefinition = EditorsChoiceMoreViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier editorsChoiceMoreQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition editorsChoiceMoreViewModelBean = new BeanDefinition<>(editorsChoiceMoreQualifier, Reflection.getOrCreateKotlinClass(EditorsChoiceMoreViewModel.class), null, editorsChoiceMoreViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(editorsChoiceMoreViewModelBean, module, BeanDefinitionKt.indexKey(editorsChoiceMoreViewModelBean.getPrimaryType(), null, editorsChoiceMoreQualifier), false, 4);
        GameDetailInOutViewModelDefinition gameDetailInOutViewModelDefinition = GameDetailInOutViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier gameDetailInOutQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // The definition is named for a view model, but the class bound here is
        // GameDetailInOutViewModule, so code resolving this entry must ask for
        // GameDetailInOutViewModule by that exact class.
        BeanDefinition gameDetailInOutViewModelBean = new BeanDefinition<>(gameDetailInOutQualifier, Reflection.getOrCreateKotlinClass(GameDetailInOutViewModule.class), null, gameDetailInOutViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(gameDetailInOutViewModelBean, module, BeanDefinitionKt.indexKey(gameDetailInOutViewModelBean.getPrimaryType(), null, gameDetailInOutQualifier), false, 4);
        // CardGameDetailViewModelFactory is Factory-named yet goes through registerFactoryDefault
        // like the Definition objects around it, so an object's name doesn't pick the helper; the
        // position of the entry does.
        CardGameDetailViewModelFactory cardGameDetailViewModelFactory = CardGameDetailViewModelFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier cardGameDetailQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition cardGameDetailViewModelBean = new BeanDefinition<>(cardGameDetailQualifier, Reflection.getOrCreateKotlinClass(CardGameDetailViewModel.class), null, cardGameDetailViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(cardGameDetailViewModelBean, module, BeanDefinitionKt.indexKey(cardGameDetailViewModelBean.getPrimaryType(), null, cardGameDetailQualifier), false, 4);
        // The builders for YouthsHomeViewModel, RealNameViewModel, FloatingBallViewModel,
        // ParentalViewModel and RealNameViewModelV3 are all Factory-named objects, and all five go
        // through registerFactoryDefault with per-entry qualifiers.
        YouthsHomeViewModelFactory youthsHomeViewModelFactory = YouthsHomeViewModelFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier youthsHomeQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition youthsHomeViewModelBean = new BeanDefinition<>(youthsHomeQualifier, Reflection.getOrCreateKotlinClass(YouthsHomeViewModel.class), null, youthsHomeViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(youthsHomeViewModelBean, module, BeanDefinitionKt.indexKey(youthsHomeViewModelBean.getPrimaryType(), null, youthsHomeQualifier), false, 4);
        RealNameViewModelFactory realNameViewModelFactory = RealNameViewModelFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier realNameQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // RealNameViewModel's key here and RealNameViewModelV3's further down differ by class, so
        // both stay resolvable side by side.
        BeanDefinition realNameViewModelBean = new BeanDefinition<>(realNameQualifier, Reflection.getOrCreateKotlinClass(RealNameViewModel.class), null, realNameViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(realNameViewModelBean, module, BeanDefinitionKt.indexKey(realNameViewModelBean.getPrimaryType(), null, realNameQualifier), false, 4);
        // FloatingBallViewModel and GameAssistantFloatingBallViewModel further down are different
        // classes from different packages, each with its own key.
        FloatingBallViewModelFactory floatingBallViewModelFactory = FloatingBallViewModelFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier floatingBallQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition floatingBallViewModelBean = new BeanDefinition<>(floatingBallQualifier, Reflection.getOrCreateKotlinClass(FloatingBallViewModel.class), null, floatingBallViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(floatingBallViewModelBean, module, BeanDefinitionKt.indexKey(floatingBallViewModelBean.getPrimaryType(), null, floatingBallQualifier), false, 4);
        // ParentalViewModel shares the parental package with GameManagerModel and
        // GameManagerSearchModel, which are registered a few entries later.
        ParentalViewModelFactory parentalViewModelFactory = ParentalViewModelFactory.INSTANCE;
        org.koin.core.qualifier.StringQualifier parentalQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition parentalViewModelBean = new BeanDefinition<>(parentalQualifier, Reflection.getOrCreateKotlinClass(ParentalViewModel.class), null, parentalViewModelFactory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(parentalViewModelBean, module, BeanDefinitionKt.indexKey(parentalViewModelBean.getPrimaryType(), null, parentalQualifier), false, 4);
        RealNameViewModelV3Factory realNameViewModelV3Factory = RealNameViewModelV3Factory.INSTANCE;
        org.koin.core.qualifier.StringQualifier realNameV3Qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition realNameViewModelV3Bean = new BeanDefinition<>(realNameV3Qualifier, Reflection.getOrCreateKotlinClass(RealNameViewModelV3.class), null, realNameViewModelV3Factory, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(realNameViewModelV3Bean, module, BeanDefinitionKt.indexKey(realNameViewModelV3Bean.getPrimaryType(), null, realNameV3Qualifier), false, 4);
        // MetaVerseViewModel is the only class here from the function package rather than ui, and
        // it is registered exactly like the screen view models.
        MetaVerseViewModelDefinition metaVerseViewModelDefinition = MetaVerseViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier metaVerseQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition metaVerseViewModelBean = new BeanDefinition<>(metaVerseQualifier, Reflection.getOrCreateKotlinClass(MetaVerseViewModel.class), null, metaVerseViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(metaVerseViewModelBean, module, BeanDefinitionKt.indexKey(metaVerseViewModelBean.getPrimaryType(), null, metaVerseQualifier), false, 4);
        GameManagerViewModelDefinition gameManagerViewModelDefinition = GameManagerViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier gameManagerQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // GameManagerViewModelDefinition builds the bean for GameManagerModel. The key uses the
        // GameManagerModel KClass read from the bean, so a lookup by GameManagerModel reaches this
        // definition whatever the definition is called.
        BeanDefinition gameManagerModelBean = new BeanDefinition<>(gameManagerQualifier, Reflection.getOrCreateKotlinClass(GameManagerModel.class), null, gameManagerViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(gameManagerModelBean, module, BeanDefinitionKt.indexKey(gameManagerModelBean.getPrimaryType(), null, gameManagerQualifier), false, 4);
        GameManagerSearchModelDefinition gameManagerSearchModelDefinition = GameManagerSearchModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier gameManagerSearchQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // GameManagerSearchModel, like GameManagerModel, is bound under a Model-suffixed class
        // name, and requests have to use that class.
        BeanDefinition gameManagerSearchModelBean = new BeanDefinition<>(gameManagerSearchQualifier, Reflection.getOrCreateKotlinClass(GameManagerSearchModel.class), null, gameManagerSearchModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(gameManagerSearchModelBean, module, BeanDefinitionKt.indexKey(gameManagerSearchModelBean.getPrimaryType(), null, gameManagerSearchQualifier), false, 4);
        GameAssistantFloatingBallViewModelDefinition gameAssistantFloatingBallViewModelDefinition = GameAssistantFloatingBallViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier gameAssistantFloatingBallQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // This constructor call is wrapped over two lines but takes the same six arguments, in the
        // same order, as every other entry.
        BeanDefinition gameAssistantFloatingBallViewModelBean = new BeanDefinition<>(gameAssistantFloatingBallQualifier, Reflection.getOrCreateKotlinClass(GameAssistantFloatingBallViewModel.class), null, gameAssistantFloatingBallViewModelDefinition, factoryKind,
                noSecondaryTypes);
        KoinHelper.registerFactoryDefault(gameAssistantFloatingBallViewModelBean, module, BeanDefinitionKt.indexKey(gameAssistantFloatingBallViewModelBean.getPrimaryType(), null, gameAssistantFloatingBallQualifier), false, 4);
        // RecommendGameViewModel and GameAssistantFloatingBallViewModel come from two
        // gameassistant subpackages but are independent entries with separate keys.
        RecommendGameViewModelDefinition recommendGameViewModelDefinition = RecommendGameViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier recommendGameQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition recommendGameViewModelBean = new BeanDefinition<>(recommendGameQualifier, Reflection.getOrCreateKotlinClass(RecommendGameViewModel.class), null, recommendGameViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(recommendGameViewModelBean, module, BeanDefinitionKt.indexKey(recommendGameViewModelBean.getPrimaryType(), null, recommendGameQualifier), false, 4);
        AccountPasswordViewModelDefinition accountPasswordViewModelDefinition = AccountPasswordViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier accountPasswordQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition accountPasswordViewModelBean = new BeanDefinition<>(accountPasswordQualifier, Reflection.getOrCreateKotlinClass(AccountPasswordViewModel.class), null, accountPasswordViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(accountPasswordViewModelBean, module, BeanDefinitionKt.indexKey(accountPasswordViewModelBean.getPrimaryType(), null, accountPasswordQualifier), false, 4);
        RelevantInfoViewModelDefinition relevantInfoViewModelDefinition = RelevantInfoViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.StringQualifier relevantInfoQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Final entry: RelevantInfoViewModelDefinition is bound to RelevantInfoViewModule, so
        // callers resolve it by that class. A new view model is added as another definition,
        // qualifier, bean and registration after this entry and before the return.
        BeanDefinition relevantInfoViewModelBean = new BeanDefinition<>(relevantInfoQualifier, Reflection.getOrCreateKotlinClass(RelevantInfoViewModule.class), null, relevantInfoViewModelDefinition, factoryKind, noSecondaryTypes);
        KoinHelper.registerFactoryDefault(relevantInfoViewModelBean, module, BeanDefinitionKt.indexKey(relevantInfoViewModelBean.getPrimaryType(), null, relevantInfoQualifier), false, 4);
        // Function1 requires a Unit result; the module DSL keeps the Module filled above, not this
        // value.
        return Unit.INSTANCE;
    }
}
