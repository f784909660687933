/*
 * The studio's jobs through its actions: projection, run and agent.
 */
package com.galrevia.studio.desktop

import androidx.compose.runtime.mutableStateOf
import com.galrevia.studio.editor.CodeProjector
import com.galrevia.studio.sandbox.AiHardwareSandbox
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test

/**
 * JUnit 4 creates a new instance for each test method, so every test starts from these fresh
 * states.
 */
class StudioJobsTest {
    /**
     * The "if" inside the string literal is matched whole by the projector's string pattern, so it
     * must never be translated.
     */
    private val codeText = mutableStateOf("for n in range(2): print(n, \"if\")")
    private val currentLang = mutableStateOf("en")
    private val stdoutText = mutableStateOf("")
    private val diagnosticsText = mutableStateOf("")
    private val bottomTab = mutableStateOf("")

    @Test
    fun projectsToRussianGermanAndBack() {
        ProjectRussianAction(CodeProjector(), codeText, currentLang)()
        // Keywords become Russian while the name n, the number and the quoted "if" stay.
        assertEquals("ru: для n в диапазон(2): печать(n, \"if\")", "${currentLang.value}: ${codeText.value}")
        ProjectGermanAction(CodeProjector(), codeText, currentLang)()
        assertEquals("de", currentLang.value)
        ProjectEnglishAction(CodeProjector(), codeText, currentLang)()
        // Going through Russian and German back to English restores the exact original text.
        assertEquals("en: for n in range(2): print(n, \"if\")", "${currentLang.value}: ${codeText.value}")
    }

    @Test
    fun runsCodeInRussianAndSelectsTab() {
        // Each call reads codeText anew, so the same action runs both programs below.
        val run = RunCodeAction(AiHardwareSandbox(), codeText, stdoutText, diagnosticsText, bottomTab)
        ProjectRussianAction(CodeProjector(), codeText, currentLang)()
        run()
        // The Russian code still runs, because runCurrentCode projects it to English first; output
        // "0 if\n1 if\n", empty diagnostics, output tab.
        assertEquals("0 if\n1 if\n||output", "${stdoutText.value}|${diagnosticsText.value}|${bottomTab.value}")
        codeText.value = "print(y)"
        run()
        // y is undefined, so python3 exits non-zero and its stderr NameError lands in the
        // diagnostics tab.
        assertTrue(diagnosticsText.value.contains("NameError"))
        assertEquals("diagnostics", bottomTab.value)
    }

    @Test
    fun agentSolvesRetriesAndFails() = runBlocking {
        var code = "print(42)\n"
        var request = ""
        // Port 0 lets the system pick a free port, read back below through server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/v1/chat/completions") {
            request = it.requestBody.readBytes().decodeToString()
            it.sendResponseHeaders(200, 0)
            // code is read on every request, so reassigning it changes later replies;
            // JSONObject.quote escapes the fenced block into a JSON string.
            it.responseBody.use { out -> out.write("""{"choices":[{"message":{"content":${JSONObject.quote("```python\n$code```")}}}]}""".toByteArray()) }
        }
        server.start()
        val llmUrl = mutableStateOf("")
        UpdateLlmUrlAction(llmUrl)("http://localhost:${server.address.port}/v1")
        val isAgentRunning = mutableStateOf(true)
        val agentStatus = mutableStateOf("")
        val agentSteps = mutableStateOf("")
        val agent = AgentRunTask(AiHardwareSandbox(), llmUrl, mutableStateOf("m"), mutableStateOf("42"), isAgentRunning, agentStatus, codeText, agentSteps)
        agent()
        // First reply runs cleanly: ✅ status, one step line, running flag reset to false, and the
        // code copied into codeText.
        assertEquals("✅ 1 false print(42)\n", "${agentStatus.value[0]} ${agentSteps.value.lines().size} ${isAgentRunning.value} ${codeText.value}")
        code = "1 / 0\n"
        agent()
        // 1 / 0 always fails, so all 3 tries are used; splitting on ZeroDivisionError into 4 parts
        // means it appears in each of the 3 step logs.
        assertTrue(agentStatus.value.endsWith("за 3 попыток") && agentSteps.value.split("ZeroDivisionError").size == 4)
        // The last request carries the earlier error back to the model in the conversation.
        assertTrue(request.contains("ZeroDivisionError"))
        server.stop(0)
        agent()
        // With the server stopped the connection is refused, and the caught exception shows up as
        // an error status.
        assertTrue(agentStatus.value.startsWith("❌ Ошибка: java.net.ConnectException"))
    }
}
