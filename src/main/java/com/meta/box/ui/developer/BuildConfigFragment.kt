/*
 * Shows a developer screen that lists build configuration entries and loads an APK chosen from
 * device storage. The view model feeds two LiveData streams: the config list goes to the adapter,
 * and the selectable entries are cached in selectData, whose keys tell the adapter which rows
 * offer choices. A picked APK is copied on an IO coroutine to a temp file, parsed, and renamed
 * after its app name and version. It is then resumed through MetaCore if already installed, or
 * handed to the download interactor.
 */
package com.meta.box.ui.developer

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.ApkPaths
import app.dev.model.DevSelectItemBean
import app.interactor.AdManager
import app.util.PackageUtil
import com.zalvovan.ant.R
import com.meta.box.util.extension.setOnThrottledClickListener as setDebouncedClickListener
import com.meta.box.util.extension.toast
import com.meta.box.databinding.FragmentDeveloperBuildConfigBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.developer.adapter.BuildConfigAdapter
import com.meta.box.ui.developer.viewmodel.BuildConfigViewModel
import com.meta.box.util.property.LifecycleViewBindingProperty
import core.client.MetaCore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BuildConfigFragment : BaseFragment() {

    companion object {
        private const val APK_SUFFIX = ".apk"
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        /**
         * Every pick reuses this one staging file name, so an older copy is deleted before each
         * new copy.
         */
        private const val TEMP_NAME = "temp1.apk"
    }

    private val viewModel by viewModel<BuildConfigViewModel>()
    private val adapter by lazy { BuildConfigAdapter() }

    /**
     * Assigned in onCreate because result launchers must be registered before the fragment is
     * started; launched by the loadLocalApk button.
     */
    private lateinit var loadApkLauncher: ActivityResultLauncher<String>

    /**
     * Used only for APKs whose package is not yet installed.
     */
    private val downloadInteractor by inject<AdManager>()

    override val binding: FragmentDeveloperBuildConfigBinding by LifecycleViewBindingProperty {
        FragmentDeveloperBuildConfigBinding.inflate(viewBindingLayoutInflater())
    }

    /**
     * Keyed by each bean's key, in arrival order. It is cleared and refilled on every select-data
     * emission, so keys dropped by the view model do not linger.
     */
    private val selectData = LinkedHashMap<String, DevSelectItemBean>()

    override fun getFragmentName(): String = "dev配置页面"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        loadApkLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            Timber.d("loadSdcardApk, uri:${uri}")
            // A null uri means the picker closed without a choice.
            if (uri == null) {
                toast("没有选择apk")
                return@registerForActivityResult
            }

            // Opening, copying and parsing run on the IO dispatcher; each failure toast switches
            // to Main first.
            lifecycleScope.launch(Dispatchers.IO) {
                val contentResolver = requireContext().contentResolver
                val ips = contentResolver.openInputStream(uri)
                if (ips == null) {
                    withContext(Dispatchers.Main) {
                        toast("获取文件失败")
                    }
                    return@launch
                }

                val dirPath = ApkPaths.INSTANCE.downloadDir
                // Resolves to downloadDir/local/temp1.apk, creating the local directory if needed.
                val tempFile = File(dirPath, "local/$TEMP_NAME").also {
                    if (!it.parentFile.exists()) {
                        it.parentFile.mkdirs()
                    }
                }
                if (tempFile.exists()) {
                    tempFile.delete()
                }

                // use closes both streams even if copyTo throws.
                ips.use { input ->
                    FileOutputStream(tempFile).use { fos ->
                        input.copyTo(fos)
                    }
                }

                val apkInfo = PackageUtil.getApkInfo(requireContext(), tempFile)
                if (apkInfo == null) {
                    withContext(Dispatchers.Main) {
                        toast("解析apk失败")
                    }
                    return@launch
                }
                Timber.d("loadSdcardApk, apkInfo:${apkInfo}")
                // Example: appName "Demo" and versionName "1.2/beta" give "Demo-1.2_beta.apk".
                // Slashes are replaced so the name cannot point into a subdirectory of local.
                val realFile = File(tempFile.parent, "${apkInfo.appName}-${apkInfo.versionName}$APK_SUFFIX".replace('/', '_'))
                tempFile.renameTo(realFile)

                // The renamed path is stored on apkInfo; on the download branch it is also set as
                // gameInfo.diskApkPath.
                apkInfo.localPath = realFile.absolutePath
                Timber.d("loadSdcardApk \n${realFile}, \n${tempFile}")
                val gameInfo = viewModel.generateMetaAppInfo(apkInfo)

                // Installed packages are resumed or launched rather than downloaded again.
                // Otherwise the download starts from the local file, with no resource id.
                if (MetaCore.get().isAppInstalled(gameInfo.packageName)) {
                    MetaCore.get().resumeOrLaunchApp(gameInfo.packageName)
                } else {
                    gameInfo.diskApkPath = realFile.absolutePath
                    downloadInteractor.download(gameInfo, resIdBean = null)
                }
            }
        }
    }

    override fun init() {
        // Views are set up first so the adapter is attached before observers push data into it.
        initView()
        initData()
    }

    override fun loadFirstData() {
        viewModel.requestBuildConfigData()
        viewModel.requestBuildConfigSelectData()
    }

    private fun initView() = with(binding) {
        // Relaunch the app in a fresh task, then kill the current process
        restart.setOnClickListener {
            val packageManager = requireActivity().packageManager
            val packageName = requireContext().packageName
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            // The process is killed even when no launch intent was found.
            Process.killProcess(Process.myPid())
        }

        // Pull-to-refresh reloads only the config list; the spinner stops when buildConfigLivedata
        // emits.
        refreshLayout.setOnRefreshListener {
            viewModel.requestBuildConfigData()
        }

        loadLocalApk.setDebouncedClickListener {
            // GetContent limits the picker to files of the APK MIME type.
            loadApkLauncher.launch(APK_MIME_TYPE)
        }

        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rv.adapter = adapter
    }

    private fun initData() {
        viewModel.buildConfigLivedata.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
        }

        viewModel.buildConfigSelectLivedata.observe(viewLifecycleOwner) {
            selectData.clear()
            it.forEach { select ->
                selectData[select.key] = select
            }
            // toMutableSet hands the adapter a separate copy, not a live view of selectData's
            // keys.
            adapter.updateSelectStatus(selectData.keys.toMutableSet())
        }

        // The lookup key is taken from the clicked row's displayed name text.
        adapter.setOnItemClickListener { _, view, _ ->
            val name = view.findViewById<TextView>(R.id.tvName)!!.text.toString()
            val v = view.findViewById<AppCompatEditText>(R.id.etValue)!!
            // Example: "API_HOST\r\nsome note" gives the key "API_HOST"; a name without CRLF is
            // used as it is.
            val key = if (name.contains("\r\n")) {
                name.split("\r\n")[0]
            } else {
                name
            }

            // Only keys present in selectData open the dialog; any other row shows a toast asking
            // for manual input.
            if (key.isNotEmpty() && selectData.containsKey(key)) {
                val selectItem = selectData[key]
                DeveloperSelectDialog.show(
                    this,
                    key,
                    desc = selectItem?.desc,
                    showSelectItem = selectItem?.selectList
                ) {
                    // A null or empty choice leaves the field and action untouched. Otherwise the
                    // row's EditText shows the value and the item's action receives it.
                    if (it.isNullOrEmpty()) {
                        toast("当前设置值为空")
                    } else {
                        v.setText(it)
                        selectItem?.action?.invoke(it)
                        toast("修改成功")
                    }
                }
            } else {
                toast("没有可选项，需要手动输入")
            }
        }
    }


}
