package com.meta.box.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.meta.box.databinding.ActivityMainBinding
import com.meta.box.ui.main.MainViewModel
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity that hosts the navigation graph (the splash first, then the main screen) and routes
 * the intents it is started with; an intent that comes before the main screen can take it waits in
 * [pendingIntent].
 */
abstract class BaseMainActivity : BaseActivity() {

    override val binding: ActivityMainBinding by LifecycleViewBindingProperty {
        ActivityMainBinding.inflate(viewBindingLayoutInflater())
    }

    @JvmField
    val tabViewModel: Lazy<MainViewModel> = viewModel()

    @JvmField
    var pendingIntent: Intent? = null

    abstract fun handleIntent(intent: Intent?)

    abstract fun initViews()

    abstract fun initData()

    fun getNavHostFragment(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun getNavController(): NavController = getNavHostFragment().navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }
}
