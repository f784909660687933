/*
 * Asks the LLM for Python code, runs it in the sandbox and sends failures back for a fix.
 */
package com.galrevia.studio.agent

import com.galrevia.studio.sandbox.AiHardwareSandbox
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each iteration makes one chat call and one sandbox run; if maxIterations is below 1 the loop
 * never runs and the result is a failure with 0 iterations and empty code.
 */
class AiAgentController(private val sandbox: AiHardwareSandbox, private val llmClient: OpenAiCompatibleLlmClient, private val maxIterations: Int) {
    /**
     * (?s) lets the dot span newlines, and the lazy group stops at the first closing fence, so
     * only the first block is taken; "```python\nprint(1)\n```" yields "print(1)\n".
     */
    private val codeBlock = Regex("(?s)```\\w*\\n(.*?)```")

    fun solveTask(task: String): AgentRunResult {
        // The JSON array holds the whole conversation and grows each round, so every chat call
        // resends the full history.
        val messages = JSONArray().put(message("user", "$task\n\nОтветь кодом на Python 3 в одном блоке ```python```."))
        val steps = mutableListOf<AgentStepLog>()
        var code = ""
        try {
            for (iteration in 1..maxIterations) {
                val answer = llmClient.chat(messages)
                // A reply without a fenced block throws IllegalStateException, which the catch
                // below turns into a failed result.
                code = codeBlock.find(answer)?.groupValues?.get(1) ?: error("нет блока кода")
                val diagnostics = sandbox.run(code).second
                steps += AgentStepLog(iteration, diagnostics == null, diagnostics)
                if (diagnostics == null) return AgentRunResult(true, iteration, code, steps, null)
                // The model's own answer goes back in before the error text, so the next reply
                // sees what it wrote and why it failed.
                messages.put(message("assistant", answer)).put(message("user", "Ошибка:\n${diagnostics}Исправь код."))
            }
        } catch (e: Exception) {
            // Any exception (network, non-200, missing block, bad JSON) ends the run; iterations
            // counts logged steps only, so a failure in the second call reports 1.
            return AgentRunResult(false, steps.size, code, steps, e.toString())
        }
        // Reached only when every try failed: error is null and finalCode is the last attempt.
        return AgentRunResult(false, steps.size, code, steps, null)
    }

    private fun message(role: String, content: String) = JSONObject().put("role", role).put("content", content)
}
