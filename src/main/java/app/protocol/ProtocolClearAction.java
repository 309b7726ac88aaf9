package app.protocol;

public final class ProtocolClearAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProtocolClearAction INSTANCE = new ProtocolClearAction();

    public ProtocolClearAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Stores the agreement to the updated protocol, so the Mine tab asks no more.
        ProtocolDialogHelper.INSTANCE.getRepository().getAppPrefStore().setUpdateProtocolAgreed();
        return kotlin.Unit.INSTANCE;
    }
}
