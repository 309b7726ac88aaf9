package com.meta.box.ui.web

import android.os.Bundle
import com.meta.box.R
import com.meta.box.databinding.ActivityWebBinding
import com.meta.box.ui.base.BaseActivity
import com.meta.box.util.property.LifecycleViewBindingProperty

/**
 * A web page in an activity of its own, opened by the action com.meta.box.ui.web.jump with the web page's
 * arguments (url, title, showTitle, statusBarColor, gamePackageName ...) as extras.
 */
class WebActivity : BaseActivity() {

    override val binding: ActivityWebBinding by LifecycleViewBindingProperty {
        ActivityWebBinding.inflate(viewBindingLayoutInflater())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras?.getString("url").isNullOrEmpty()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            val fragment = WebFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.flWebFragment, fragment).commit()
        }
    }
}
