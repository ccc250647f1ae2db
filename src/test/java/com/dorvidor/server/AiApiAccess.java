package com.dorvidor.server;

/** The AI chat socket's origin for tests outside the server's package. */
public final class AiApiAccess {
    private AiApiAccess() {
    }

    public static String wsUrl(Server s) {
        return AiApi.wsUrl(s);
    }

    /** The chat's wait between an answer's chunks (5 ms unless a test sets it). */
    public static void chunkMs(long ms) {
        AiApi.chunkMs = ms;
    }

    /** The text the chat streams in answer to that question, its chunks joined. */
    public static String answerText(Server s, String question) {
        StringBuilder text = new StringBuilder();
        for (String m : AiApi.answer(s.store(), Json.obj("text", question))) {
            com.google.gson.JsonElement data = Json.parse(m).getAsJsonObject().get("data");
            if (data != null && data.isJsonPrimitive()) text.append(data.getAsString());
        }
        return text.toString();
    }
}
