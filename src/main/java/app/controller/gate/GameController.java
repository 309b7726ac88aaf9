/*
 * Gates game-list filtering on LockManager's lock state. It also holds the static ready flag,
 * callback queue, lock object and excluded-game list that FilteredListFunction,
 * FlushReadyCallbacks and WhenReadyRunner share.
 */
package app.controller.gate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lock.LockManager;

import timber.log.Timber;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 根据锁状态决定是否执行调用的控制入口。
 */
public final class GameController {

    /**
     * 游戏就绪状态、就绪回调与游戏过滤列表的持有者
     */
    public static final class GameState {
        public static final GameState INSTANCE = new GameState();

        public static final AtomicBoolean readyFlag = new AtomicBoolean(false);
        public static final List<Function0<Unit>> readyCallbacks = new ArrayList<>();
        public static final Object lock = new Object();
        /**
         * Entries are (game id, package name) pairs; FilteredListFunction keeps only the games
         * that match one of them.
         */
        public static final List<Pair<Long, String>> excludedGames = new ArrayList<>();

        /**
         * 执行集合的过滤操作，未锁定时原样返回
         */
        public final <T> List<T> filterGames(List<? extends T> games, Function1<? super T, Pair<Long, String>> idProvider) {
            Timber.d("MI:CONTROLLER:GAME filter");

            Function0 op = new FilteredListFunction(games, idProvider);
            List<T> secured = (List<T>) runIfUnlocked(op);

            // A null result means the call was not run, so the caller's list comes back unchanged.
            return secured != null ? secured : (List<T>) games;
        }
    }

    /**
     * 仅在锁定状态下执行 call，否则返回 null
     */
    public static <T> T runIfUnlocked(Function0<? extends T> call) {
        LockManager mgr = LockManager.INSTANCE;
        Timber.d("MI:CONTROLLER isLock:" + mgr.isLocked(), new Object[0]);

        if (mgr.isLocked()) {
            return call.invoke();
        }
        return null;
    }
}
