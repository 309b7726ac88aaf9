package com.meta.box.ui.editorschoice.choice

import android.view.View
import app.choice.card.BigCardProvider
import app.choice.card.SmallCardProvider
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.meta.box.data.model.choice.ChoiceCardInfo

/**
 * The choice cards: a card of type 1 shows its games big, any other small; a tap on a game gives the view, the
 * card and the game's position.
 */
class ChoiceCardAdapter(glide: RequestManager, listener: (View, ChoiceCardInfo, Int) -> Unit) :
    BaseProviderMultiAdapter<ChoiceCardInfo>(), LoadMoreModule {
    init {
        addItemProvider(BigCardProvider(glide, listener) as BaseItemProvider<ChoiceCardInfo>)
        addItemProvider(SmallCardProvider(glide, listener) as BaseItemProvider<ChoiceCardInfo>)
    }

    override fun getItemType(data: List<ChoiceCardInfo>, position: Int): Int =
        if (data[position].cardType == CARD_TYPE_BIG) CARD_TYPE_BIG else CARD_TYPE_SMALL

    companion object {
        const val CARD_TYPE_BIG = 1
        const val CARD_TYPE_SMALL = 2
    }
}
