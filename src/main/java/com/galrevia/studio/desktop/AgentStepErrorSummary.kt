/*
 * Formats one agent step as a Russian line with its iteration and its error diagnostic, or a fixed
 * failure word when that is null.
 */
package com.galrevia.studio.desktop

import com.galrevia.studio.agent.AgentStepLog

internal object AgentStepErrorSummary : (AgentStepLog) -> CharSequence {
    override fun invoke(step: AgentStepLog): CharSequence {
        return "Итерация ${step.iteration}: ${step.errorDiagnostic ?: "Сбой"}"
    }
}
