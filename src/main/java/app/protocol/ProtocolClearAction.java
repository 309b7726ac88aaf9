package app.protocol;

public final class ProtocolClearAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProtocolClearAction INSTANCE = new ProtocolClearAction();

    public ProtocolClearAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Removes stored consent, so isProtocolNotAgreed reports true again.
        ProtocolDialogHelper.INSTANCE.getRepository().getLogStore().clearProtocolAgreed();
        return kotlin.Unit.INSTANCE;
    }
}
