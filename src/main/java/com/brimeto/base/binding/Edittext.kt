/*
 * Data-binding adapters for EditText: one requests focus, the other keeps the cursor at the end of
 * the text. The cursor adapter stores one TextWatcher per EditText in a shared map. Binding true
 * again adds no second watcher. Binding false, or detaching the view, removes the watcher and its
 * map entry.
 */
package com.brimeto.base.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.databinding.BindingAdapter

/**
 * 获得焦点
 */
@BindingAdapter("getFocus")
fun EditText.getFocus(isGetFocus: Boolean?) {
    // Null or false leaves focus untouched; it never clears focus.
    if (isGetFocus == true) {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.requestFocus()
    }
}

/**
 * 光标最后
 */
@BindingAdapter("selectionLast")
fun EditText.setSelectionLast(selectionLast: Boolean) {
    when (selectionLast) {
        true -> if (cache[this] == null) {
            val watcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // After every edit the cursor moves to the text length, for example 5 after typing
                // "hello".
                override fun afterTextChanged(s: Editable?) = setSelection(this@setSelectionLast.text.toString().length)
            }
            addTextChangedListener(watcher)
            cache[this] = watcher
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // Detaching drops the watcher, so a reattached view has no cursor behaviour until
                // it is bound with true again.
                override fun onViewDetachedFromWindow(v: View) {
                    if (v != null) {
                        removeTextChangedListener(watcher)
                        cache.remove(this@setSelectionLast)
                    }
                }
            })
        }
        else -> cache[this]?.let {
            removeTextChangedListener(it)
            cache.remove(this@setSelectionLast)
        }
    }
}

private val cache by lazy { mutableMapOf<EditText, TextWatcher>() } //存储适配器缓存的Map
