/*
 * Formats one agent step as a Russian line holding its iteration number and a fixed phrase picked
 * by whether that step succeeded; the run task uses it after a successful run.
 */
package com.galrevia.studio.desktop

import com.galrevia.studio.agent.AgentStepLog

internal object AgentStepSuccessSummary : (AgentStepLog) -> CharSequence {
    override fun invoke(step: AgentStepLog): CharSequence {
        return "Итерация ${step.iteration}: ${if (step.success) "Чистый прогон без ошибок" else "Ошибка поймана и передана на исправление"}"
    }
}
