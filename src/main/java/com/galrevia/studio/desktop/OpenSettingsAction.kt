/*
 * Callback that shows the settings dialog by setting its shared visibility flag to true.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState

class OpenSettingsAction(private val showSettingsDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showSettingsDialog.value = true }
}
