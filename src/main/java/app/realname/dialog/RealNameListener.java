/*
 * Callbacks for how a real-name flow ends: cancel, skip, confirm, dismiss, or a parent-help
 * request with its share channel.
 */
package app.realname.dialog;

import com.meta.box.data.model.realname.IdentifyParentHelp;

public interface RealNameListener {

    void onIdentifyParentHelp(String shareChannel, IdentifyParentHelp identifyParentHelp);

    void onCancel();

    void onSkip();

    void onConfirm();

    void onDismiss();
}
