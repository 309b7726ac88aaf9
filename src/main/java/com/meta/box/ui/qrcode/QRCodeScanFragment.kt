package com.meta.box.ui.qrcode

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.meta.box.databinding.FragmentQrCodeScanBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty

/**
 * Stand-in for the QR-code scan screen, which the tree does not hold: reading a code needs the phone's camera, which
 * can't be had here, so the page names the game the scan is for, reads no code and hands nothing back; back closes it.
 */
class QRCodeScanFragment : BaseFragment() {

    private val args by navArgs<QRCodeScanFragmentArgs>()

    override val binding: FragmentQrCodeScanBinding by LifecycleViewBindingProperty {
        FragmentQrCodeScanBinding.inflate(viewBindingLayoutInflater())
    }

    override fun getFragmentName(): String = "扫一扫"

    override fun init() {
        binding.tvGameName.text = args.gameName
        binding.ibBack.setOnClickListener { findNavController().popBackStack() }
    }

    override fun loadFirstData() {
    }
}
