/*
 * Runs one agent session end to end: it builds an LLM client from the current URL and model,
 * solves the task off the main thread, then writes status, final code and a per-step summary into
 * shared UI state. This class only clears the running flag and never sets it. Both outcomes store
 * the final code, but they use different step formatters and different status messages.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.agent.AiAgentController
import com.galrevia.studio.agent.AgentRunResult
import com.galrevia.studio.agent.OpenAiCompatibleLlmClient
import com.galrevia.studio.sandbox.AiHardwareSandbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AgentRunTask(private val sandbox: AiHardwareSandbox, private val llmUrl: MutableState<String>, private val llmModel: MutableState<String>, private val agentTask: MutableState<String>, private val isAgentRunning: MutableState<Boolean>, private val agentStatus: MutableState<String>, private val lastAgentCode: MutableState<String>, private val agentStepsSummary: MutableState<String>) {
    suspend operator fun invoke() {
        // A fresh client and controller are built on every invoke, so URL or model edits take
        // effect on the next run.
        val llmClient = OpenAiCompatibleLlmClient(llmUrl.value, llmModel.value)
        val agent = AiAgentController(sandbox, llmClient, 3)
        // The blocking solve runs on the IO dispatcher; the state writes below happen after it
        // returns, back in the caller's context.
        val result: AgentRunResult = withContext(Dispatchers.IO) { AgentSolveTask(agent, agentTask).invoke() }
        isAgentRunning.value = false
        if (result.success) {
            agentStatus.value = "\u2705 Успех! Код проверен в песочнице за ${result.iterations} итерации."
            lastAgentCode.value = result.finalCode
            agentStepsSummary.value = result.steps.joinToString("\n", transform = AgentStepSuccessSummary)
        } else {
            agentStatus.value = "\u274C Ошибка: ${result.error ?: "Не удалось решить задачу за ${result.iterations} попыток"}"
            lastAgentCode.value = result.finalCode
            agentStepsSummary.value = result.steps.joinToString("\n", transform = AgentStepErrorSummary)
        }
    }
}
