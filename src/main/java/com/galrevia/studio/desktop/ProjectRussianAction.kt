/*
 * Replaces the editor text with its Russian display projection, then marks Russian as the current
 * language, so the projection reads the text before the switch.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.editor.CodeProjector

class ProjectRussianAction(
    private val projector: CodeProjector,
    private val codeText: MutableState<String>,
    private val currentLang: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        codeText.value = projector.projectForDisplay(codeText.value, "ru")
        currentLang.value = "ru"
    }
}
