package com.meta.box.ui.developer

import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicBoolean

/** The developer's clean-and-restart page as PermissionResultCallback names it: whether its permissions were all granted. */
class CleanRestartFragment : Fragment() {
    @JvmField
    val hasPermission = AtomicBoolean(false)
}
