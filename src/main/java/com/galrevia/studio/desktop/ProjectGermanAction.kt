/*
 * Replaces the editor text with its German display projection and then marks German as current, so
 * the projection always works on the text as it stood before the switch.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.editor.CodeProjector

class ProjectGermanAction(
    private val projector: CodeProjector,
    private val codeText: MutableState<String>,
    private val currentLang: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Project display code into German.
        codeText.value = projector.projectForDisplay(codeText.value, "de")
        currentLang.value = "de"
    }
}
