/*
 * Callback that copies each edited URL string straight into the shared LLM URL state.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState

class UpdateLlmUrlAction(private val llmUrl: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) { llmUrl.value = value }
}
