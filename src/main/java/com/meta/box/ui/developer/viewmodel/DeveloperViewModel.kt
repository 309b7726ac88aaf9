package com.meta.box.ui.developer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dev.model.DevAction
import app.pandora.settings.PandoraSettings
import com.zalvovan.ant.R

/**
 * The developer page's view model: whether the stored developer switch is open (PandoraSettings.isDeveloperEnabled,
 * which the toggle editor's switch sets) and the page's actions. The page's unlock code is held by no file of the
 * tree and none is made up, so a typed code opens nothing: the actions show only once the stored switch is open.
 */
class DeveloperViewModel : ViewModel() {
    private val _developerToggleLivedata = MutableLiveData<Boolean>()
    val developerToggleLivedata: LiveData<Boolean> = _developerToggleLivedata

    private val _developerListLivedata = MutableLiveData<List<DevAction>>()
    val developerListLivedata: LiveData<List<DevAction>> = _developerListLivedata

    fun getToggleStatus() {
        _developerToggleLivedata.value = PandoraSettings.isDeveloperEnabled()
    }

    /** Checks a typed unlock code: no file holds the code, so none matches and the switch stays as stored. */
    @Suppress("UNUSED_PARAMETER")
    fun checkDeveloperOpen(code: String) {
    }

    /**
     * The developer destinations of the navigation graph; devShowEvent opens the event overlay. The player needs a url
     * argument, which the Demo page gives it.
     */
    fun requestListData() {
        _developerListLivedata.value = listOf(
            DevAction("dev配置", R.id.devBuildConfigFragment),
            DevAction("Pandora开关", R.id.devPandoraToggleFragment),
            DevAction("Demo", R.id.devDemoFragment),
            DevAction("埋点显示", R.id.devShowEvent),
        )
    }
}
