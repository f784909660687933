/*
 * Callback that copies each edited model name straight into the shared LLM model state.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState

class UpdateLlmModelAction(private val llmModel: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) { llmModel.value = value }
}
