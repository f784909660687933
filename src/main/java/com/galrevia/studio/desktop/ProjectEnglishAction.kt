/*
 * Replaces the editor text with its English display projection, then sets the current language to
 * English, so both shared states change on one invoke.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.editor.CodeProjector

class ProjectEnglishAction(
    private val projector: CodeProjector,
    private val codeText: MutableState<String>,
    private val currentLang: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        codeText.value = projector.projectForDisplay(codeText.value, "en")
        currentLang.value = "en"
    }
}
