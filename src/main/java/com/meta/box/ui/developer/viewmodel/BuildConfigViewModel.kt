package com.meta.box.ui.developer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dev.config.DevHostManager
import app.dev.model.DevSelectItemBean
import app.developer.account.ClearUserInfoJob
import app.interactor.AccountInteractor
import app.startup.diagnostics.DevOverrides
import com.meta.box.BuildConfig
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.ApkInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The developer build-config page's view model (on the app's database, as the Koin view-model module registers it):
 * the names of the build's constants, the hosts that BASE_URL may be switched to (DevHostManager's HOST group; a
 * switch signs the current user out of the old host), and a game entry for an APK picked from the phone.
 */
class BuildConfigViewModel(val appDatabase: AppDatabase) : ViewModel() {
    val accountInteractor: AccountInteractor by lazy { GlobalContext.get().get() }

    private val _buildConfigLivedata = MutableLiveData<List<String>>()
    val buildConfigLivedata: LiveData<List<String>> = _buildConfigLivedata

    private val _buildConfigSelectLivedata = MutableLiveData<List<DevSelectItemBean>>()
    val buildConfigSelectLivedata: LiveData<List<DevSelectItemBean>> = _buildConfigSelectLivedata

    fun requestBuildConfigData() {
        _buildConfigLivedata.value = BuildConfig::class.java.fields.map { it.name }
    }

    fun requestBuildConfigSelectData() {
        val hosts = DevHostManager.getRepository().groupMap["HOST"].orEmpty().map { it.second }
        _buildConfigSelectLivedata.value = listOf(DevSelectItemBean("BASE_URL", "HOST", hosts) { url ->
            DevOverrides.setOverride("BASE_URL", url)
            DevOverrides.apply()
            viewModelScope.launch { ClearUserInfoJob(this@BuildConfigViewModel)() }
        })
    }

    fun generateMetaAppInfo(apkInfo: ApkInfo) = MetaAppInfoEntity(
        packageName = apkInfo.packageName,
        appName = apkInfo.appName,
        displayName = apkInfo.appName,
        appVersionName = apkInfo.versionName,
        appVersionCode = apkInfo.versionCode,
        fileSize = apkInfo.length,
    )
}
