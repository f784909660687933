/*
 * Runs the editor's code in English keywords, fills output or diagnostics and selects that tab.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.editor.CodeProjector
import com.galrevia.studio.sandbox.AiHardwareSandbox

fun runCurrentCode(sandbox: AiHardwareSandbox, codeText: MutableState<String>, stdoutText: MutableState<String>, diagnosticsText: MutableState<String>, bottomTab: MutableState<String>) {
    val (output, diagnostics) = sandbox.run(CodeProjector().projectForDisplay(codeText.value, "en"))
    stdoutText.value = output
    diagnosticsText.value = diagnostics ?: ""
    bottomTab.value = if (diagnostics == null) "output" else "diagnostics"
}
