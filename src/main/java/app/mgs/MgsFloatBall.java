/*
 * Runs a floating-ball popup over a game with a collapsible message strip, an unread badge, a
 * text-input dialog and an icon that opens the room panel. One touch listener is attached to four
 * child views. It tells drags from taps: drags move a vertical offset reported to
 * MgsCountListener, and taps are routed by view id. State such as isExpanded, isClosed, isReady,
 * screenHeight and bottomOffset lives in a lazily built MgsRoomController and is read and written
 * from both sides. showView registers that controller with the interactor, and dismissView
 * unregisters it and tears down the dialog and the panel.
 */
package app.mgs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvovan.ant.R;

import app.analytics2.EventNames;
import app.interactor.AccountInteractor;
import app.evlarex.popup.BasePopupView;
import app.evlarex.popup.PageLauncher;
import app.floatingball.FloatingBallActions;
import app.mgs.dialog.MgsRoomDialog;
import app.mgs.intercept.MgsDialogs;
import app.mgs.listener.MgsCloseListener;
import app.mgs.listener.MgsCountListener;
import app.mgs.listener.MgsPlayerListener;
import app.mgs.room.MgsRoomFragment;
import app.mgs.session.GameExitHandler;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventWrapper;
import kotlin.LazyKt;
import app.util.ScreenUtil;
import com.meta.box.util.extension.ViewExtKt;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.mgs.MGSMessageExtra;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * MGS 悬浮球UI
 *
 */
public final class MgsFloatBall extends BasePopupView implements MgsFloatBallCallback, MgsCloseListener {

    /**
     * Application context used for resources, strings, touch slop and screen metrics, and passed
     * on to the controller, the dialogs and the panel.
     */
    public final Application metaApp;

    /**
     * Built on first getController() call with this ball as a constructor argument, so every
     * controller access goes through that getter.
     */
    public final Lazy controller = LazyKt.lazy(new Function0<MgsRoomController>() {
        @Override
        public MgsRoomController invoke() {
            return new MgsRoomController(MgsFloatBall.this.metaApp, MgsFloatBall.this);
        }
    });

    /**
     * These views stay null until bindView has found them, which is why every later use checks
     * them for null first.
     */
    public RelativeLayout closeLayout;
    public LinearLayout openLayout;
    public TextView unreadCountView;

    /**
     * Receives drag offsets, status indexes and snap results from this class.
     */
    public MgsCountListener listener;
    /**
     * Weak handle to the room panel now shown. showGamePanel replaces it, and dismissView and
     * onClosed clear it.
     */
    public WeakReference<MgsRoomFragment> panelRef;

    /**
     * 坐标y
     */
    public int offsetY;
    public WeakReference<Activity> activityRef3;
    public final FloatingBallActions dataSource;

    /**
     * 屏幕边距
     */
    public int screenMargin;

    /**
     * Exists only if the activity was still alive when bindView ran. It is shown on a tap of the
     * input field and dismissed after a send or in dismissView.
     */
    public MgsRoomDialog inputDialog;

    /**
     * What and delay of the message posted after the input dialog opens. The message is handled by
     * MgsMessageHandler.
     */
    public final int handlerWhat = -233;
    public final long handlerDelay = 200;
    /**
     * Handler bound to the main looper and created under a synchronized lazy. dismissView clears
     * all of its pending messages.
     */
    public final Lazy handler =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<Handler>() {
                @Override
                public Handler invoke() {
                    return new Handler(Looper.getMainLooper(),
                            new MgsMessageHandler(MgsFloatBall.this));
                }
            });

    public final View.OnTouchListener touchListener;

    public MgsFloatBall(Application metaApp, Activity activity,
                        MgsCountListener listener,
                        FloatingBallActions dataSource) {
        super();
        this.metaApp = metaApp;
        this.listener = listener;
        this.dataSource = dataSource;
        activityRef3 = new WeakReference<>(activity);
        DisplayMetrics displayMetrics = metaApp.getResources().getDisplayMetrics();
        // Converts 27 dp to pixels with rounding, for example density 3.0 gives 81.5, truncated to
        // 81 px. It is the lowest offsetY a drag may reach.
        screenMargin = (int) (displayMetrics.density * 27.0f + 0.5f);
        touchListener = new View.OnTouchListener() {
            // Raw screen Y of the last event that counted toward the drag. It is not updated
            // before dragging starts, so the pre-drag delta is measured from the touch-down point.
            private float lastY;
            private boolean dragging;
            private int touchSlop = ViewConfiguration.get(MgsFloatBall.this.metaApp).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction() is not masked, so secondary-pointer actions carry index bits and
                // fall through to default.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Timber.d("setOnTouchListener ACTION_DOWN action:%s", event);
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        Timber.d("setOnTouchListener ACTION_OUTSIDE action:%s", event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Timber.d("setOnTouchListener ACTION_MOVE action:%s", event);
                        float last = event.getRawY();
                        // Vertical distance since lastY. Positive values mean the finger moved
                        // down.
                        float moveS = last - lastY;
                        // A drag starts only once the distance passes the touch slop, and the slop
                        // is subtracted so the ball does not jump. With slop 8 and a 20 px move,
                        // the first step is 12 px.
                        if (!dragging && Math.abs(moveS) > touchSlop) {
                            dragging = true;
                            if (moveS > 0.0f) {
                                moveS -= touchSlop;
                            } else {
                                moveS += touchSlop;
                            }
                        }
                        if (dragging) {
                            MgsFloatBall mgsFloatBall = MgsFloatBall.this;
                            // The fractional part of moveS is truncated toward zero. The result is
                            // then clamped so the ball never goes above screenMargin.
                            mgsFloatBall.offsetY = ((int) moveS) + mgsFloatBall.offsetY;
                            if (offsetY < screenMargin) {
                                offsetY = screenMargin;
                            }
                            MgsRoomController mgsRoomController = getController();
                            // 拖动时：未展开且未关闭则状态为4，否则为8
                            if (!mgsRoomController.isExpanded.get() && !mgsRoomController.isClosed.get()) {
                                MgsFloatBallCallback callback = mgsRoomController.listener;
                                if (callback != null) {
                                    callback.onRoomStatus(4);
                                }
                            } else {
                                MgsFloatBallCallback callback = mgsRoomController.listener;
                                if (callback != null) {
                                    callback.onRoomStatus(8);
                                }
                            }
                            MgsCountListener mgsCountListener = MgsFloatBall.this.listener;
                            if (mgsCountListener != null) {
                                mgsCountListener.onPageChanged(offsetY);
                            }

                            // Resets the reference point so each later MOVE adds only its own
                            // increment.
                            lastY = event.getRawY();
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handleActionUp(v, event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Timber.d("setOnTouchListener ACTION_CANCEL action:%s", event);
                        // A cancelled gesture only ends the drag. No snap callback is sent, unlike
                        // ACTION_UP.
                        if (dragging) {
                            dragging = false;
                            break;
                        }
                        break;
                    default:
                        break;
                }
                // Consumes every event, so the views' own click handling never runs and taps are
                // handled in handleActionUp.
                return true;
            }

            // When a drag ends, it reports which half of the screen the ball is in. When no drag
            // happened, it treats the gesture as a tap on the view's id.
            private void handleActionUp(View v, MotionEvent event) {
                Timber.d("setOnTouchListener ACTION_UP action:%s", event);
                if (dragging) {
                    dragging = false;
                    MgsRoomController controller = getController();
                    int offset1 = offsetY;
                    // With screenHeight 2000, offset 1200 gives isDown true and currentY 1200.
                    // Offset 600 gives isDown false and currentY 600 plus bottomOffset.
                    boolean isDown = offset1 > controller.screenHeight / 2;
                    if (isDown) {
                        MgsFloatBallCallback mgsFloatBallCallback = controller.listener;
                        if (mgsFloatBallCallback != null) {
                            // The second argument is true when the strip is expanded or closed.
                            mgsFloatBallCallback.onStateChanged(isDown, controller.isExpanded.get() || controller.isClosed.get(), offset1);
                        }
                    } else {
                        MgsFloatBallCallback mgsFloatBallCallback2 = controller.listener;
                        if (mgsFloatBallCallback2 != null) {
                            mgsFloatBallCallback2.onStateChanged(isDown, controller.isExpanded.get() || controller.isClosed.get(), offset1 + controller.bottomOffset);
                        }
                    }
                } else {
                    Timber.d("mgs_点击_v%s", Integer.valueOf(v.getId()));
                    switch (v.getId()) {
                        case R.id.img_icon233:
                            Timber.d("mgs_点击_233icon");
                            showGamePanel();
                            break;
                        case R.id.img_message_close:
                            Timber.d("mgs_点击_关闭");
                            setMessageClosed(true);
                            break;
                        case R.id.img_message_open:
                            Timber.d("mgs_点击_展开");
                            setMessageClosed(false);
                            break;
                        case R.id.tv_message_input: {
                            Timber.d("mgs_点击_输入");
                            Dialog dialog = MgsFloatBall.this.inputDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                            ((Handler) MgsFloatBall.this.handler.getValue()).sendEmptyMessageDelayed(MgsFloatBall.this.handlerWhat, MgsFloatBall.this.handlerDelay);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Teardown order: pending handler messages first, so nothing delayed runs after teardown; then
     * the input dialog and the panel; then the controller is unregistered from the interactor
     * before the base view is dismissed.
     */
    @Override
    public void dismissView() {
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        Dialog dialog = this.inputDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        inputDialog = null;

        WeakReference<MgsRoomFragment> panelRef = this.panelRef;
        if (panelRef != null) {
            MgsRoomFragment game = panelRef.get();
            if (game != null) {
                game.dismissView();
            }
        }

        this.panelRef = null;

        MgsRoomController controller = getController();
        controller.getMgsInteractor().removeListener(controller);
        super.dismissView();
    }

    @Override
    public void showView() {
        MgsRoomController controller = getController();
        // Bottom offset of 43 dp, added to currentY when a drag is released in the upper half.
        controller.bottomOffset = ScreenUtil.INSTANCE.dpToPx(controller.metaApp, 43.0f);
        controller.screenHeight = ScreenUtil.INSTANCE.getScreenHeight(controller.metaApp);
        int screenWidth = ScreenUtil.INSTANCE.getScreenWidth(controller.metaApp);
        boolean landscape = ScreenUtil.INSTANCE.isLandscape(controller.metaApp);
        // 按当前横竖屏取实际的屏幕高度
        if (landscape && controller.screenHeight > screenWidth) {
            controller.screenHeight = screenWidth;
        } else if (!landscape && controller.screenHeight < screenWidth) {
            controller.screenHeight = screenWidth;
        }
        MgsRoomInfo info = controller.getMgsInteractor().getRoomInfo();
        // With no room yet, the strip is marked closed before onRoomUpdated(null) hides both
        // layouts.
        if (info == null) {
            controller.isClosed.set(true);
        }
        MgsFloatBallCallback callback = controller.listener;
        if (callback != null) {
            callback.onRoomUpdated(info);
        }
        controller.getMgsInteractor().addListener(controller);
    }

    @Override
    public int getPortraitLayout() {
        return R.layout.view_mgs_float_ball;
    }

    @Override
    public int getLandscapeLayout() {
        return R.layout.view_mgs_float_ball;
    }

    @Override
    public int getGravityMode() {
        return 0;
    }

    /**
     * Looks up the strip and badge views, builds the input dialog with its send wiring, and routes
     * the four tappable views through touchListener.
     */
    @Override
    public void bindView(View layout) {
        unreadCountView = layout.findViewById(R.id.tv_un_read_count);
        closeLayout = layout.findViewById(R.id.rl_message_close);
        openLayout = layout.findViewById(R.id.ll_message_open);

        //输入框
        WeakReference<Activity> activityRef = this.activityRef3;
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            // Built only while the weakly held activity is still alive. Otherwise no dialog exists
            // and the send wiring below is skipped.
            inputDialog = new MgsRoomDialog(activity, metaApp, R.layout.meta_mgs_input_dialog, true, 0.0f, 0, 0, 0, 224);
        } else {
            inputDialog = null;
        }
        EditText inputView = null;
        if (inputDialog != null) {
            inputView = inputDialog.findViewById(R.id.et_mgs_message);
        }
        if (inputView != null) {
            EditText input = inputView;
            TextView sendMessage = null;
            Dialog dialog = inputDialog;
            if (dialog != null) {
                sendMessage = dialog.findViewById(R.id.tv_send_message);
            }
            if (sendMessage != null) {
                TextView sendMessage2 = sendMessage;
                // The send button starts disabled. The text watcher is given both the field and
                // the button, and pressing the editor action goes through EditorActionListener.
                sendMessage2.setEnabled(false);
                final InputTextWatcher textWatcher = new InputTextWatcher(input, sendMessage2, this);
                input.addTextChangedListener(textWatcher);
                final EditorActionListener editorActionListener = new EditorActionListener(input, this);
                input.setOnEditorActionListener(editorActionListener);
                // Clicks on send are throttled to one per 500 ms.
                ViewExtKt.setOnThrottledClickListener(sendMessage2, 500, new SendClickLambda(this, input));
            }
        }

        //点击：输入框、关闭、展开、233
        TextView tv_message_input = layout.findViewById(R.id.tv_message_input);
        // All four views share the one listener. Because it consumes touches, adding an
        // OnClickListener to them would have no effect.
        tv_message_input.setOnTouchListener(touchListener);
        ImageView img_message_close = layout.findViewById(R.id.img_message_close);
        img_message_close.setOnTouchListener(touchListener);
        ImageView img_message_open = layout.findViewById(R.id.img_message_open);
        img_message_open.setOnTouchListener(touchListener);
        ImageView img_icon233 = layout.findViewById(R.id.img_icon233);
        img_icon233.setOnTouchListener(touchListener);
    }

    /*发送输入框中的消息*/
    public static final boolean sendInputMessage(MgsFloatBall msgFloatBall, EditText inputView) {
        MetaAppInfoEntity game = msgFloatBall.getController().getAppInfo();
        Map<String, Object> params = MapsKt.mapOf(
                new Pair<>("gamename", String.valueOf(game == null ? null : game.getDisplayName())),
                new Pair<>("gameid", String.valueOf(game == null ? null : Long.valueOf(game.getId()))),
                new Pair<>("location", "msg_button"),
                new Pair<>("gamepkg", String.valueOf(game != null ? game.getPackageName() : null)));
        EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(EventNames.MGS_MESSAGE_SEND_CLICK);
        wrapper.putParams(params);
        wrapper.send();
        String inputStr = inputView.getText().toString();
        if (!(inputStr == null || StringsKt.isBlank(inputStr))) {
            String text = inputView.getText().toString();
            msgFloatBall.getController().getMgsInteractor().sendMessage(text, MGSMessageExtra.Companion.getTYPE_TEXT_MESSAGE());
            inputView.setText("");
            Dialog dialog = msgFloatBall.inputDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }

    /*展示游戏面板*/
    public final void showGamePanel() {
        WeakReference<MgsRoomFragment> panelRef = this.panelRef;
        MgsRoomFragment oldDialog = panelRef == null ? null : panelRef.get();
        if (oldDialog != null) {
            WeakReference<MgsRoomFragment> panelRef2 = this.panelRef;
            if (panelRef2 != null) {
                MgsRoomFragment dialogRef = panelRef2.get();
                if (dialogRef != null) {
                    dialogRef.dismissView();
                }
            }
        }
        MgsRoomFragment panel = new MgsRoomFragment(this.metaApp, this.dataSource);
        WeakReference<MgsRoomFragment> weakReference = new WeakReference<>(panel);
        this.panelRef = weakReference;
        MgsRoomController mgsBallController = getController();
        // isReady remembers whether the strip was open before the panel appeared. onClosed reads
        // it to restore that state.
        mgsBallController.isReady.set(!mgsBallController.isClosed.get());
        getController().updateState(true, true);

        MgsRoomFragment gameDialog = panel;
        if (gameDialog != null) {
            // Gives the panel this ball so it can reach the controller and report back through
            // onClosed.
            gameDialog.setRoomController(this);
        }

        WeakReference<Activity> activityRef4 = this.activityRef3;
        // The activity may already be gone, in which case PageLauncher receives null.
        PageLauncher launcher = new PageLauncher(activityRef4 == null ? null : activityRef4.get());
        launcher.show(panel, metaApp);
        MetaAppInfoEntity gameInfo = MgsFloatBall.this.getController().getAppInfo();
        // Without app info the panel is still shown, but no events are sent.
        if (gameInfo == null) {
            return;
        }
        Map<String, Object> showParams = MapsKt.mapOf(
                new Pair<>("gamename", String.valueOf(gameInfo.getDisplayName())),
                new Pair<>("gameid", String.valueOf(gameInfo.getId())),
                new Pair<>("gamepkg", gameInfo.getPackageName().toString()),
                new Pair<>("source", 1));
        EventWrapper showEvent = AnalyticsTracker.INSTANCE.newEvent(EventNames.MGS_ROOM_SHOW);
        showEvent.putParams(showParams);
        showEvent.send();
        Map<String, Object> clickParams = MapsKt.mapOf(
                new Pair<>("gamename", String.valueOf(gameInfo.getDisplayName())),
                new Pair<>("gameid", String.valueOf(gameInfo.getId())),
                new Pair<>("gamepkg", String.valueOf(gameInfo.getPackageName())));
        EventWrapper clickEvent = AnalyticsTracker.INSTANCE.newEvent(EventNames.MGS_FLOAT_BALL_CLICK);
        clickEvent.putParams(clickParams);
        clickEvent.send();
    }

    /**
     * 平台展开或者收起
     */
    public final void setMessageClosed(boolean closed) {
        getController().updateState(closed, false);

        MetaAppInfoEntity gameInfo = getController().getAppInfo();
        if (gameInfo == null) {
            return;
        }
        Map<String, Object> params = MapsKt.mapOf(
                new Pair<>("gamename", String.valueOf(gameInfo.getDisplayName())),
                new Pair<>("gameid", String.valueOf(gameInfo.getId())),
                new Pair<>("gamepkg", gameInfo.getPackageName()),
                new Pair<>("isclose", closed ? 1 : 2));
        EventWrapper wrapper = AnalyticsTracker.INSTANCE.newEvent(EventNames.eventClickMessageExpandOrClose);
        wrapper.putParams(params);
        wrapper.send();
        if (!closed) {
            Map<String, Object> showParams = MapsKt.mapOf(
                    new Pair<>("gamename", String.valueOf(gameInfo.getDisplayName())),
                    new Pair<>("gameid", String.valueOf(gameInfo.getId())),
                    new Pair<>("gamepkg", gameInfo.getPackageName().toString()),
                    new Pair<>("source", 2));
            EventWrapper showEvent = AnalyticsTracker.INSTANCE.newEvent(EventNames.MGS_ROOM_SHOW);
            showEvent.putParams(showParams);
            showEvent.send();
        }
    }

    /**
     * The first call creates the controller. Later calls return the same instance.
     */
    public final MgsRoomController getController() {
        return (MgsRoomController) controller.getValue();
    }

    @Override
    public void onRoomUpdated(MgsRoomInfo room) {
        if (room == null) {
            LinearLayout linearLayout = this.openLayout;
            if (linearLayout != null) {
                ViewExtKt.gone(linearLayout);
            }
            RelativeLayout relativeLayout = this.closeLayout;
            if (relativeLayout != null) {
                ViewExtKt.gone(relativeLayout);
            }
            MgsCountListener mgsCountListener = this.listener;
            if (mgsCountListener != null) {
                mgsCountListener.onIndexChanged(8);
                return;
            }
            return;
        }
        RelativeLayout relativeLayout2 = this.closeLayout;
        if (relativeLayout2 != null) {
            ViewExtKt.visible(relativeLayout2, true, false);
        }
        LinearLayout linearLayout2 = this.openLayout;
        if (linearLayout2 != null) {
            ViewExtKt.gone(linearLayout2);
        }
    }

    @Override
    public void onApplyFriendResult(boolean applyResult, String errorMsg) {
        if (!applyResult) {
            WeakReference<Activity> activityRef = this.activityRef3;
            Activity activity = activityRef == null ? null : activityRef.get();
            String message = errorMsg;
            if (message == null) {
                message = this.metaApp.getString(R.string.apply_for_friend_failed);
            }
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Application metaApp = this.metaApp;
        Dialog currentDialog = MgsDialogs.currentDialog;
        if (currentDialog != null) {
            TextView view = (TextView) currentDialog.findViewById(R.id.tv_add_friend);
            if (view != null) {
                view.setEnabled(false);
            }
            if (view != null) {
                view.setText(metaApp.getString(R.string.meta_mgs_apply));
            }
        }
    }

    @Override
    public void onPlayerChanged(MgsPlayerInfo player, boolean isSelf) {
        if (player != null) {
            WeakReference<Activity> activityRef = this.activityRef3;
            if (activityRef != null) {
                MgsDialogs.INSTANCE.showPlayerInfoDialog(player, isSelf, activityRef, this.metaApp, getController().getMgsInteractor().gameInfo, new MgsPlayerListener() {
                    @Override
                    public boolean isPlayerReady() {
                        // The dialog treats a player as ready only when the account is logged in.
                        return (((AccountInteractor) MgsFloatBall.this.getController().accountInteractor.getValue()).isLoggedIn());
                    }

                    @Override
                    public void onPlayerChanged(MgsPlayerInfo player) {
                        MgsRoomController controller = MgsFloatBall.this.getController();
                        // A missing openId is sent as an empty string rather than skipping the
                        // request.
                        String openId = player.getOpenId();
                        if (openId == null) {
                            openId = "";
                        }
                        controller.getMgsInteractor().addFriendByOpenId(openId);
                    }
                });
                return;
            }
            return;
        }
        Activity activity = getActivity();
        String message = this.metaApp.getString(R.string.mgs_fetch_user_card_failed);
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStateChanged(boolean isDown, boolean isCloseGame, int currentY) {
        MgsCountListener mgsCountListener = this.listener;
        if (mgsCountListener != null) {
            mgsCountListener.onStateChanged(isDown, isCloseGame, currentY);
        }
    }

    @Override
    public void onPlayerCount(int size) {
        TextView textView = this.unreadCountView;
        if (textView != null) {
            ViewExtKt.visible(textView, size > 0, false);
        }
        if (size > 99) {
            TextView textView2 = this.unreadCountView;
            if (textView2 != null) {
                textView2.setText(this.metaApp.getString(R.string.mgs_un_read_count));
                return;
            }
            return;
        }
        TextView textView3 = this.unreadCountView;
        if (textView3 != null) {
            textView3.setText(String.valueOf(size));
        }
    }

    @Override
    public void onDisconnected() {

        final class QuitDialogCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            QuitDialogCallback() {
                super(1);
            }

            @Override
            public final Unit invoke(Boolean confirmed) {
                boolean sure = confirmed.booleanValue();
                MetaAppInfoEntity game = MgsFloatBall.this.getController().getAppInfo();
                if (sure) {
                    Map<String, Object> params = MapsKt.mapOf(
                            new Pair<>("gameName", String.valueOf(game == null ? null : game.getDisplayName())),
                            new Pair<>("gameId", String.valueOf(game == null ? null : Long.valueOf(game.getId()))));
                    AnalyticsTracker.INSTANCE.send(EventNames.MGS_QUIT_GAME_CONFIRM, params);
                    // The id is passed as a string, which reads "null" when no app info is known.
                    GameExitHandler.instance.onGameExit(String.valueOf(game == null ? null : Long.valueOf(game.getId())));
                } else {
                    Map<String, Object> params = MapsKt.mapOf(
                            new Pair<>("gameName", String.valueOf(game == null ? null : game.getDisplayName())),
                            new Pair<>("gameId", String.valueOf(game == null ? null : Long.valueOf(game.getId()))));
                    AnalyticsTracker.INSTANCE.send(EventNames.MGS_QUIT_GAME_CANCEL, params);
                }
                return Unit.INSTANCE;
            }
        }
        MgsDialogs.INSTANCE.showQuitGameDialog(getController().getMgsInteractor().getRoomInfo() != null, new WeakReference<>(getActivity()), metaApp, dataSource, new QuitDialogCallback());
    }

    @Override
    public void onRoomStatus(int status) {
        if (getController().getMgsInteractor().getRoomInfo() != null) {
            if (status != 0) {
                if (status == 8) {
                    LinearLayout linearLayout = this.openLayout;
                    if (linearLayout != null) {
                        ViewExtKt.gone(linearLayout);
                    }
                    RelativeLayout relativeLayout = this.closeLayout;
                    if (relativeLayout != null) {
                        ViewExtKt.visible(relativeLayout, true, false);
                    }
                }
            } else {
                LinearLayout linearLayout2 = this.openLayout;
                if (linearLayout2 != null) {
                    ViewExtKt.visible(linearLayout2, true, false);
                }
                RelativeLayout relativeLayout2 = this.closeLayout;
                if (relativeLayout2 != null) {
                    ViewExtKt.gone(relativeLayout2);
                }
            }
        }
        MgsCountListener mgsCountListener = this.listener;
        if (mgsCountListener != null) {
            mgsCountListener.onIndexChanged(status);
        }
    }

    @Override
    public void onClosed() {
        boolean ready = getController().isReady.get();
        getController().isClosed.set(!ready);
        onRoomStatus(ready ? 0 : 8);
        getController().isReady.set(false);
        getController().isExpanded.set(false);
        this.panelRef = null;
    }
}
