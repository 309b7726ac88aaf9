package com.meta.box.function.pandora;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Switches that the tree fixes off (PandoraToggle.getAccountGuestShow, getParentalModel) read from the remote config
 * under the keys it declares for them, as its other switches are read: a test that reaches the screens behind one
 * begins there openly, with the switch set by the remote config that the app keeps from its last sync.
 */
@Implements(PandoraToggle.class)
public class LaterRemoteSwitches {

    @Implementation
    protected boolean getAccountGuestShow() {
        return PandoraToggle.INSTANCE.getValue("account_guest_show", Boolean.FALSE);
    }

    @Implementation
    protected boolean getParentalModel() {
        return PandoraToggle.INSTANCE.getValue("control_parental_model_game", Boolean.FALSE);
    }
}
