package com.callarix.keji.chat.model.entity;

/**
 * The answer of the older requests that only succeed or fail (delete, send, save, follow...): it
 * carries nothing beyond the outcome, which the request reports through onNext or onError.
 */
public class DeleteGif {
}
