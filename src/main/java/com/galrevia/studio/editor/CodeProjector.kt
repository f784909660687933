/*
 * Shows the Python keywords of its table in English, German or Russian; all else stays.
 */
package com.galrevia.studio.editor

class CodeProjector {
    private val words = listOf(
        "if wenn если", "elif sonstwenn иначеесли", "else sonst иначе", "while solange пока",
        "for für для", "in in в", "def definiere функция", "return zurück вернуть",
        "print drucke печать", "range bereich диапазон", "True Wahr Истина", "False Falsch Ложь"
    ).map { it.split(" ") }
    private val token = Regex("(?U)\"[^\"]*\"|'[^']*'|#.*|\\w+")

    fun projectForDisplay(code: String, lang: String): String {
        val column = listOf("en", "de", "ru").indexOf(lang)
        return token.replace(code) { match -> words.find { match.value in it }?.get(column) ?: match.value }
    }
}
