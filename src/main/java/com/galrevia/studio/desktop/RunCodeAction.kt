/*
 * Wraps the shared run routine as a no-argument callback, passing the sandbox plus the editor,
 * output, diagnostics and bottom-tab states so one run can read the code and fill its results.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.sandbox.AiHardwareSandbox

class RunCodeAction(
    private val sandbox: AiHardwareSandbox,
    private val codeText: MutableState<String>,
    private val stdoutText: MutableState<String>,
    private val diagnosticsText: MutableState<String>,
    private val bottomTab: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        runCurrentCode(sandbox, codeText, stdoutText, diagnosticsText, bottomTab)
    }
}
