/*
 * Hands the current task text to the agent controller and returns the run result; the text is read
 * when invoked, not when the task is built.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.MutableState
import com.galrevia.studio.agent.AgentRunResult
import com.galrevia.studio.agent.AiAgentController

internal class AgentSolveTask(
    private val controller: AiAgentController,
    private val agentTask: MutableState<String>
) {
    suspend operator fun invoke(): AgentRunResult {
        return controller.solveTask(agentTask.value)
    }
}
