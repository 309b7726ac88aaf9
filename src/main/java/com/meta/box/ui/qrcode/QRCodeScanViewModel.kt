package com.meta.box.ui.qrcode

import androidx.lifecycle.ViewModel

/** View model of the QR-code scan screen, which the tree does not hold. */
class QRCodeScanViewModel : ViewModel()
