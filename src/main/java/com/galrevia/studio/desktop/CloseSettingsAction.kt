/*
 * Callback that hides the settings dialog by setting the shared visibility flag to false.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState

class CloseSettingsAction(private val showSettingsDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showSettingsDialog.value = false }
}
