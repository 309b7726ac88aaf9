package com.meta.box.ui.editorschoice.choice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meta.box.data.model.choice.ChoiceCardInfo;

/**
 * The games of a big card in a row, a few of them laid out ahead.
 */
public final class BigCardLayoutManager extends LinearLayoutManager {
    public BigCardLayoutManager(ChoiceCardInfo card, Context context) {
        super(context, HORIZONTAL, false);
        int games = card.getGameList() == null ? 0 : card.getGameList().size();
        setInitialPrefetchItemCount(Math.max(1, Math.min(games, 3)));
    }
}
