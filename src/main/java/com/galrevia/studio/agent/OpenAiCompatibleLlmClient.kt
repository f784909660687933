/*
 * Sends chat messages to an OpenAI-compatible server and returns the first choice's content.
 */
package com.galrevia.studio.agent

import java.net.URI
import java.net.http.*
import org.json.JSONArray
import org.json.JSONObject

class OpenAiCompatibleLlmClient(private val baseUrl: String, private val model: String) {
    fun chat(messages: JSONArray): String {
        val body = JSONObject().put("model", model).put("messages", messages).toString()
        val request = HttpRequest.newBuilder(URI.create("$baseUrl/chat/completions"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        // Any other status throws IllegalStateException with text such as "HTTP 500".
        check(response.statusCode() == 200) { "HTTP ${response.statusCode()}" }
        // Only choices[0].message.content is read; a missing key throws JSONException.
        return JSONObject(response.body()).getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content")
    }
}
