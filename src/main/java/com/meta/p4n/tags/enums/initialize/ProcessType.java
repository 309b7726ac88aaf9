package com.meta.p4n.tags.enums.initialize;

/**
 * The processes of the app: H the main (host) one, X the :x one, M the game engine's :m, P the virtual apps' :pN,
 * AUTO the auto-test one, O any other; A matches all of them.
 */
public enum ProcessType {
   H, X, O, P, M, AUTO, A
}
