package app.di;

/**
 * Builds the QR-code scan view model.
 */
public final class QRCodeScanViewModelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final QRCodeScanViewModelDefinition INSTANCE = new QRCodeScanViewModelDefinition();

    public QRCodeScanViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        return new com.meta.box.ui.qrcode.QRCodeScanViewModel();
    }
}
