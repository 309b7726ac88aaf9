/*
 * Startup action that sets up instant messaging and chat emoji. It stores the Application on
 * RongImHelper, initializes MetaIM, registers an unread-count listener and launches SDK
 * initialization in GlobalScope. It then rebuilds the emoji registry from two parallel resource
 * arrays. Last, it registers the input extension handler, the command, connection and message
 * listeners, the event bus and network listeners, four message types and their view providers. If
 * the two arrays differ in length, it throws after the emoji step and the later registrations
 * never happen.
 */
package app.startup2;

import android.app.Application;
import android.content.res.TypedArray;

import app.chat.emoticon.EmojiInfo;
import app.chat.emoticon.EmojiRegistry;
import app.chat.ui.ProviderRegistry;
import app.chat.ui.extension.ExtensionInputHandler;
import app.chat.ui.extension.ExtensionManager;
import app.conversation.ImInitConfig;
import app.im.command.CommandMessageListener;
import app.im.message.ui.ImageMessageProvider;
import app.im.message.ui.InformationNotificationProvider;
import app.im.message.ui.TextMessageProvider;
import app.im.message.ui.UnknownMessageProvider;
import app.im2.ImMessageNotifier;
import app.im2.InitSdkCoroutine;
import app.im2.MetaCloudConnectListener;
import app.im2.RongImHelper;
import app.interactor.ImInteractor;
import app.interactor.UnreadCountListener;
import app.network.monitor.NetworkChangedInteractor;
import app.startup.launcher.StartupProject;

import kotlinx.coroutines.BuildersKt;

import com.ly123.tes.mgs.metacloud.MetaCloud;
import com.ly123.tes.mgs.metacloud.MetaIM;
import com.ly123.tes.mgs.metacloud.message.ImageMessage;
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage;
import com.ly123.tes.mgs.metacloud.message.TextMessage;
import com.ly123.tes.mgs.metacloud.message.UnknownMessage;

import timber.log.Timber;

import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class InitEmojiAction extends Lambda<Unit> implements Function0<Unit> {
    public final StartupProject project;

    public InitEmojiAction(StartupProject startupProject) {
        super(0);
        this.project = startupProject;
    }

    @Override
    public Unit invoke() {
        RongImHelper rongImHelper = RongImHelper.INSTANCE;
        Application application = this.project.getApplication();
        Intrinsics.checkNotNullParameter(application, "application");
        RongImHelper.application = application;
        MetaIM.init(application, new ImInitConfig());
        ImInteractor value = (ImInteractor) RongImHelper.chatRoomRepository.getValue();
        // The interactor must be non-null; requireNonNull throws before the unread listener is
        // registered.
        Objects.requireNonNull(value);
        MetaCloud.INSTANCE.registerUnreadMessageCountChangedListener(new UnreadCountListener(value));
        // SDK initialization is launched in GlobalScope and not awaited, so the emoji work below
        // proceeds alongside it.
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new InitSdkCoroutine(application).initSdk(continuation));
        Intrinsics.checkNotNullParameter(application, "context");
        // Both registries are cleared first, so running this action again rebuilds them instead of
        // appending to old entries.
        EmojiRegistry.emojisByCode.clear();
        EmojiRegistry.emojis.clear();
        // Both arrays are looked up by name at runtime and read in parallel: entry i of the codes
        // pairs with entry i of the descriptions.
        int[] intArray = application.getResources().getIntArray(application.getResources().getIdentifier("rc_emoji_code", "array", application.getPackageName()));
        Intrinsics.checkNotNullExpressionValue(intArray, "context.resources.getInt…y\", context.packageName))");
        TypedArray obtainTypedArray = application.getResources().obtainTypedArray(application.getResources().getIdentifier("rc_emoji_description", "array", application.getPackageName()));
        Intrinsics.checkNotNullExpressionValue(obtainTypedArray, "context.resources.obtain…y\", context.packageName))");
        Timber.d("表情包 总数%s  %s   %s", new Object[]{Integer.valueOf(intArray.length), 0, Integer.valueOf(obtainTypedArray.length())});
        // Only equal lengths are accepted, e.g. 120 codes with 120 descriptions; 120 with 119
        // skips the loop and reaches the throw below.
        if (intArray.length == obtainTypedArray.length()) {
            // The index starts at -1 and is incremented at the top of each pass, so the first pass
            // reads entry 0 and the pass where i equals the length does the finishing work and
            // returns.
            int i = -1;
            do {
                i++;
                if (i < intArray.length) {
                    // getResourceId returns the default -1 when entry i holds no resource id.
                    EmojiInfo emojiInfo = new EmojiInfo(intArray[i], obtainTypedArray.getResourceId(i, -1), false, 4);
                    // A repeated code replaces the earlier map entry, while both infos stay in the
                    // list.
                    EmojiRegistry.emojisByCode.put(intArray[i], emojiInfo);
                    EmojiRegistry.emojis.add(emojiInfo);
                } else {
                    // The typed array is recycled once on each path: here after the last read, and
                    // below before the throw.
                    obtainTypedArray.recycle();
                    float density = application.getResources().getDisplayMetrics().density;
                    ExtensionManager instance = ExtensionManager.Holder.INSTANCE;
                    ExtensionInputHandler extensionInputHandler = new ExtensionInputHandler();
                    Objects.requireNonNull(instance);
                    // The handler is added only while the listener list is empty, so repeated runs
                    // do not stack handlers.
                    if (ExtensionManager.listeners.size() <= 0) {
                        ExtensionManager.listeners.add(extensionInputHandler);
                    }
                    MetaCloud metaCloud = MetaCloud.INSTANCE;
                    metaCloud.registerCommandMessageListener(CommandMessageListener.instance);
                    metaCloud.registerConnectListener(new MetaCloudConnectListener());
                    metaCloud.registerImMessageListener(new ImMessageNotifier());
                    HermesEventBus.getDefault().register(rongImHelper);
                    ((NetworkChangedInteractor) RongImHelper.cacheService.getValue()).register(RongImHelper.networkListener);
                    metaCloud.registerMessageType(CollectionsKt.listOf(new Class[]{TextMessage.class, ImageMessage.class, UnknownMessage.class,
                            InformationNotificationMessage.class}));
                    ProviderRegistry.getInstance().register(new TextMessageProvider());
                    ProviderRegistry.getInstance().register(new ImageMessageProvider());
                    ProviderRegistry.getInstance().register(new UnknownMessageProvider());
                    ProviderRegistry.getInstance().register(new InformationNotificationProvider());
                    return Unit.INSTANCE;
                }
            } while (true);
        }
        obtainTypedArray.recycle();
        throw new RuntimeException("Emoji resource init fail.");
    }
}
