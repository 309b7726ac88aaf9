/*
 * Popup that shows the pay-loading image through Glide and then closes itself after a delay.
 * bindView loads the image into the layout's ImageView. showView reads an optional "time" extra,
 * falling back to 5000 ms, waits on a background coroutine and then dismisses the view.
 */
package app.fennovio.loading

import android.app.Application
import android.view.View
import android.widget.ImageView
import app.evlarex.popup.BasePopupView
import com.bumptech.glide.Glide
import com.zalvovan.ant.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayLoadView(private val metaApp: Application) : BasePopupView() {
    override fun getGravityMode(): Int = -1
    override fun getPortraitLayout(): Int = R.layout.view_pay_loading
    override fun getLandscapeLayout(): Int = R.layout.view_pay_loading
    override fun bindView(view: View) {
        val img = view.findViewById<ImageView>(R.id.img_pay_load)
        Glide.with(metaApp)
            .load(R.drawable.icon_pay_loading)
            .into(img!!)
    }

    override fun showView() {
        val defaultTime: Any = 5000L
        // The default's runtime class, java.lang.Long, types the extra lookup, and a missing extra
        // falls back to 5000.
        val time = (getExtra("time", defaultTime.javaClass) ?: defaultTime) as Long
        GlobalScope.launch {
            delay(time)
            // Dismissal switches to the main thread because it changes views.
            withContext(Dispatchers.Main) {
                dismissView()
            }
        }
    }
}
