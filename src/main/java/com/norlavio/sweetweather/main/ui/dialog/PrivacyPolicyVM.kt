/*
 * Holds the privacy policy text and the agree and exit commands for binding.
 */
package com.norlavio.sweetweather.main.ui.dialog

import me.goldze.mvvmhabit.binding.command.BindingCommand

class PrivacyPolicyVM(
    val content: CharSequence,
    val onClickAgree: BindingCommand<Any>,
    val onClickExit: BindingCommand<Any>
)
