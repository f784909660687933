/*
 * Starts the studio: creates the shared states and wires them to the actions in one window.
 */
package com.galrevia.studio.desktop

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.*
import com.galrevia.studio.editor.CodeProjector
import com.galrevia.studio.sandbox.AiHardwareSandbox
import kotlinx.coroutines.launch

/**
 * All state is created once, outside composition, and shared by the main window, the settings
 * dialog and the actions; composables that read a value recompose when it changes.
 */
fun main() {
    val codeText = mutableStateOf("for i in range(3):\n    print(i)\n")
    val currentLang = mutableStateOf("en")
    val stdoutText = mutableStateOf("")
    val diagnosticsText = mutableStateOf("")
    val bottomTab = mutableStateOf("output")
    val showSettingsDialog = mutableStateOf(false)
    val llmUrl = mutableStateOf("http://localhost:8000/v1")
    val llmModel = mutableStateOf("stub")
    val agentTask = mutableStateOf("")
    // Disables the solve button while true; the agent test shows the task sets it back to false
    // when done.
    val isAgentRunning = mutableStateOf(false)
    val agentStatus = mutableStateOf("")
    val lastAgentCode = mutableStateOf("")
    val agentStepsSummary = mutableStateOf("")
    // One sandbox and one projector serve every button.
    val sandbox = AiHardwareSandbox()
    val projector = CodeProjector()
    application {
        Window(::exitApplication, title = "Galrevia Studio") {
            // Bound to the window, so an agent run launched here is cancelled if the window leaves
            // composition.
            val scope = rememberCoroutineScope()
            // Recomputed on each recomposition; any tab value other than "output" shows
            // diagnostics.
            val output = bottomTab.value == "output"
            Column(Modifier.padding(8.dp)) {
                Row {
                    Button(ProjectEnglishAction(projector, codeText, currentLang)) { Text("EN") }
                    Button(ProjectGermanAction(projector, codeText, currentLang)) { Text("DE") }
                    Button(ProjectRussianAction(projector, codeText, currentLang)) { Text("RU") }
                    // The action writes stdoutText or diagnosticsText and switches bottomTab to
                    // match, as the run test checks.
                    Button(RunCodeAction(sandbox, codeText, stdoutText, diagnosticsText, bottomTab)) { Text("Запустить") }
                    Button(OpenSettingsAction(showSettingsDialog)) { Text("Настройки") }
                    Text("Язык: ${currentLang.value}", Modifier.padding(8.dp))
                }
                // Edits replace codeText wholesale, so the language buttons always project the
                // current text.
                OutlinedTextField(codeText.value, { codeText.value = it }, Modifier.fillMaxWidth().weight(1f))
                // Index 0 is the output tab, 1 the diagnostics tab, matching the two Tab calls
                // below.
                TabRow(if (output) 0 else 1) {
                    Tab(output, { bottomTab.value = "output" }, text = { Text("Вывод") })
                    Tab(!output, { bottomTab.value = "diagnostics" }, text = { Text("Диагностика") })
                }
                // Fixed at 120 dp with its own scroll state, so long output cannot push the agent
                // row off the window.
                Text(if (output) stdoutText.value else diagnosticsText.value, Modifier.height(120.dp).verticalScroll(rememberScrollState()))
                Row {
                    OutlinedTextField(agentTask.value, { agentTask.value = it }, Modifier.weight(1f), label = { Text("Задача для агента") })
                    // The flag is set before launching, so the button disables at once and a fast
                    // second click cannot start another run.
                    Button({
                        isAgentRunning.value = true
                        scope.launch { AgentRunTask(sandbox, llmUrl, llmModel, agentTask, isAgentRunning, agentStatus, lastAgentCode, agentStepsSummary)() }
                    }, enabled = !isAgentRunning.value) { Text("Решить") }
                }
                // Status, step summary and last generated code are joined by newlines into one
                // text block.
                Text("${agentStatus.value}\n${agentStepsSummary.value}\n${lastAgentCode.value}")
            }
        }
        // The dialog exists only while the flag is true; the same close action handles the
        // window's close request and the button.
        if (showSettingsDialog.value) DialogWindow(CloseSettingsAction(showSettingsDialog), title = "Настройки") {
            Column(Modifier.padding(8.dp)) {
                OutlinedTextField(llmUrl.value, UpdateLlmUrlAction(llmUrl), label = { Text("Адрес LLM-сервера") })
                OutlinedTextField(llmModel.value, UpdateLlmModelAction(llmModel), label = { Text("Модель") })
                Button(CloseSettingsAction(showSettingsDialog)) { Text("Закрыть") }
            }
        }
    }
}
