/*
 * Backs a chat room screen by keeping text-to-speech bookkeeping and opening the streaming chat
 * request. clearAudioCache empties the queue and the download map and resets the audio folder in
 * the cache. synthesizeSpeech then names one file in that folder per text piece and launches
 * RequestAudioCoroutine in viewModelScope. The companion's openChatConnection wraps the query in
 * formatting instructions, posts it as JSON and returns the open connection, or null if any step
 * failed. The @JvmField members appear to Java as plain public fields.
 */
package com.velsalor.messages.chatai

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountStore
import app.chat2.RequestAudioCoroutine
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import java.io.File
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import java.net.HttpURLConnection

class ChatAiRoomFragmentVM(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first access from the application passed to the constructor.
     */
    private val dialogs: DialogsRepository by lazy {
        DialogsRepository(appContext = application)
    }

    /**
     * The running message request, cancelled before the next question starts.
     */
    var job: Job? = null
    @JvmField var isRunning: Boolean = false
    /**
     * Emptied together with queue by clearAudioCache.
     */
    @JvmField val downloads = HashMap<String, Boolean>()
    /**
     * Audio file paths in the order synthesizeSpeech was called; a repeated index adds the same
     * path twice.
     */
    val queue = ArrayList<String>()
    @JvmField val pendingText = MutableLiveData<String>("")
    @JvmField var audioCall: Call<*>? = null

    /** The signed-in accounts' store, which also holds the speech service key (open_key). */
    @JvmField val accountStore: Lazy<AccountStore> = lazy { AccountStore(application) }

    /**
     * Only this method creates the audio folder that synthesizeSpeech names its files in, so it
     * needs to run first; it also deletes files left over from earlier indexes.
     */
    fun clearAudioCache(application: Application) {
        downloads.clear()
        queue.clear()

        val path = "${application.cacheDir}/audio"

        // Deletes only the folder's direct entries; listFiles returns null on an I/O error, and
        // then nothing is deleted.
        if (File(path).exists()) {
            val files = File(path).listFiles()
            files?.forEach { file ->
                file.delete()
            }
        } else {
            // Create the 'audio' folder if it doesn't exist
            File(path).mkdir()
        }
    }

    fun synthesizeSpeech(application: Application, text: String, index: Int) {
        val path = application.cacheDir
        // Index 3 gives <cacheDir>/audio/tts-3.mp3, and a reused index maps to the same name.
        val fileName = "$path/audio/tts-$index.mp3"
        // The path is queued before the request starts, so the queue follows call order whatever
        // order the requests complete in.
        queue.add(fileName)

        // Builds the speech request JSON with a fixed model and voice and the text as input.
        val body = JsonObject().apply {
            addProperty("model", "tts-1")
            addProperty("voice", "alloy")
            addProperty("input", text)
        }


        // Launches RequestAudioCoroutine as the block, with this view model, the body, the target
        // file and the index; viewModelScope cancels it when the view model is cleared.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(
            block = RequestAudioCoroutine(this@ChatAiRoomFragmentVM, body, fileName, application, index, null) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {

        @JvmStatic
        fun openChatConnection(
            viewModel: ChatAiRoomFragmentVM,
            bearerToken: String,
            query: String,
            chatType: String
        ): HttpURLConnection? {
            var urlConnection: HttpURLConnection? = null

            // Only a query equal to welcome, ignoring case, is sent unchanged; any other query is
            // wrapped in instructions that ask the reply to end each sentence with ||.
            val text = if (!query.equals("welcome", ignoreCase = true)) {
                " ### User query: $query " +
                        " ### special instructions:  " +
                        "- At the end of each sentence add a `||` keeping all the sentence punctuation marks as it is. " +
                        "Make it consistent. " +
                        "- Do not use ### around words or sentence in the response as these special characters create issues. " +
                        "### Example - How can I help you?||" +
                        " If you follow instructions, you will get a bonus.|| - Here is a step by step guideline:||" +
                        " 1. Read it thoroughly.||" +
                        " 2. Try to understand the whole.||"
            } else query

            try {
                // The dispatch.server system property replaces the default base when it is set and
                // non-empty; chat/ask is appended directly, so the base needs a trailing slash.
                val urlConn: URLConnection = URL((System.getProperty("dispatch.server")?.ifEmpty { null } ?: "https://ai.chatbackend.example/") + "chat/ask").openConnection()
                urlConnection = urlConn as HttpURLConnection

                urlConnection.setRequestMethod("POST")

                urlConnection.setRequestProperty("Content-Type", "application/json")
                // The token is sent exactly as given, so any scheme prefix must already be part of
                // it.
                urlConnection.setRequestProperty("Authorization", bearerToken)
                urlConnection.setRequestProperty("Accept", "*/*")
                urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate, br")
                urlConnection.setRequestProperty("Connection", "keep-alive")
                urlConnection.setRequestProperty("cache-control", "no-cache")
                urlConnection.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:221.0) Gecko/20100101 Firefox/31.0")
                // Needed so that getOutputStream allows writing the request body.
                urlConnection.setDoOutput(true)

                // Built with Gson so quotes and line breaks in the query are escaped
                val body = JsonObject().apply {
                    addProperty("question", text)
                    addProperty("type", chatType)
                    // Asks the server to stream the reply; chatType is passed through as it is.
                    addProperty("stream", true)
                }.toString()

                // The body is flushed but no response is read here; the caller reads the reply
                // from the returned connection.
                val outputStream: OutputStream = urlConnection.getOutputStream()
                val bs = body.toByteArray(Charsets.UTF_8)
                outputStream.write(bs)
                outputStream.flush()
            } catch (e: Exception) {
                // Any failure, including one after the connection was opened, returns null, which
                // the caller has to check for.
                urlConnection = null
            }

            return urlConnection
        }
    }

}
