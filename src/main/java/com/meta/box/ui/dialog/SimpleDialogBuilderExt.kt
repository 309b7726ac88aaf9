package com.meta.box.ui.dialog

import androidx.navigation.NavOptions

/*
 * The Builder's setters in the forms the Kotlin callers use, with their defaults (the Java Builder
 * carries only the $default forms): a highlighted button has the light background.
 */

fun SimpleDialogFragment.Builder.setTitle(title: String?, showTitle: Boolean = true): SimpleDialogFragment.Builder =
    SimpleDialogFragment.Builder.`setTitle$default`(this, title, showTitle, 0)

fun SimpleDialogFragment.Builder.setContent(content: String?, showContent: Boolean = true): SimpleDialogFragment.Builder =
    SimpleDialogFragment.Builder.`setContent$default`(this, content, showContent, 0)

fun SimpleDialogFragment.Builder.setShowContent(showContent: Boolean): SimpleDialogFragment.Builder =
    apply { this.showContent = showContent }

fun SimpleDialogFragment.Builder.setLeftButton(text: String?, showLeftBtn: Boolean = true, highlight: Boolean = false, textColor: Int = -1): SimpleDialogFragment.Builder =
    SimpleDialogFragment.Builder.setLeftButton(this, text, showLeftBtn, highlight, textColor, 0)

fun SimpleDialogFragment.Builder.setRightButton(text: String?, showRightBtn: Boolean = true, highlight: Boolean = true, textColor: Int = -1): SimpleDialogFragment.Builder =
    SimpleDialogFragment.Builder.`setRightButton$default`(this, text, showRightBtn, highlight, textColor, 0)

fun SimpleDialogFragment.Builder.setLeft(text: String?, showLeftBtn: Boolean = true, isBold: Boolean = false): SimpleDialogFragment.Builder =
    setLeftButton(text, showLeftBtn, isBold)

fun SimpleDialogFragment.Builder.setRight(text: String?, showRightBtn: Boolean = true, isBold: Boolean = true): SimpleDialogFragment.Builder =
    setRightButton(text, showRightBtn, isBold)

fun SimpleDialogFragment.Builder.navigateTo(navOptions: NavOptions? = null) =
    SimpleDialogFragment.Builder.`navigateTo$default`(this, navOptions, 0)

fun SimpleDialogFragment.Builder.setLeftButtonClick(callback: () -> Unit): SimpleDialogFragment.Builder =
    setLeftClickListener(callback)

fun SimpleDialogFragment.Builder.setRightButtonClick(callback: () -> Unit): SimpleDialogFragment.Builder =
    setRightClickListener(callback)
