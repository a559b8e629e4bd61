// Stand-in for Fabric API's client chat event: the game passes each chat message it is about to
// send through MODIFY_CHAT's invoker.
package net.fabricmc.fabric.api.client.message.v1

object ClientSendMessageEvents {
    val MODIFY_CHAT = Event()

    fun interface ModifyChat {
        fun modifySendChatMessage(message: String): String
    }

    class Event {
        private val listeners = mutableListOf<ModifyChat>()

        fun register(listener: ModifyChat) {
            listeners.add(listener)
        }

        // Listeners run in the order registered, each on the previous one's result; the last
        // result is the text that is sent.
        fun invoker() = ModifyChat { message ->
            listeners.fold(message) { text, listener -> listener.modifySendChatMessage(text) }
        }
    }
}
