package app.protocol;

public final class ProtocolClearAction extends y.v.d.k implements y.v.c.a {
    public static final ProtocolClearAction INSTANCE = new ProtocolClearAction();

    public ProtocolClearAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Removes stored consent, so isProtocolNotAgreed reports true again.
        ProtocolDialogHelper.INSTANCE.getRepository().getLogStore().clearProtocolAgreed();
        return y.o.a;
    }
}
