/*
 * Adapts a list of EmojiInfo for an AdapterView, showing each entry either as the delete icon or
 * as its code point drawn as text. getView reuses a recycled row by reading the ViewHolder stored
 * in its tag. Otherwise it inflates the item layout and stores a new holder on it.
 */
package app.chat.emoticon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.chat.emoticon.EmojiInfo
import com.ly123.tes.mgs.im.R

class EmojiAdapter(private val items: MutableList<EmojiInfo>) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(index: Int): Any {
        return items[index]
    }

    override fun getItemId(index: Int): Long {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0
    }

    override fun getView(index: Int, v: View?, parent: ViewGroup?): View? {
        var currentView = v
        var holder: ViewHolder? = null;
        if (currentView == null){
            holder = ViewHolder()
            val inflater = LayoutInflater.from(parent?.context)
            val view = inflater.inflate(R.layout.item_rc_ext_emoji, null, false)

            holder.icon = view?.findViewById(R.id.rc_img_emoji_item)
            holder.text = view?.findViewById(R.id.rc_ext_emoji_item)

            view?.tag = holder
            currentView = view
        }else{
            holder = currentView.tag as ViewHolder
        }

        val emoji = items[index]

        // Both branches set both visibilities because a recycled row may last have shown the other
        // kind of item.
        if (emoji.isDelete){
            holder.icon?.visibility = View.VISIBLE
            holder.text?.visibility = View.GONE
        }else{
            holder.icon?.visibility = View.GONE
            holder.text?.visibility = View.VISIBLE
            // toChars yields one char for a code point up to 0xFFFF and a surrogate pair above it,
            // so emojis outside the basic plane still render.
            holder.text?.text = String(Character.toChars(emoji.code));
        }

        return currentView
    }

    class ViewHolder {
        var icon: ImageView? = null
        var text: TextView? = null
    }
}
