package app.core.common.callback;

/**
 * Marks the chat screen (MessageTextActivity). It declares no members.
 */
public interface ChatActivityCallback {
}
