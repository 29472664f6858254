/*
 * Mutable holder for a contact and feedback content, both nullable.
 */
package com.taltalia.walk.model.requests

class FeedbackRequest {
    var contact: String? = null
    var content: String? = null
}
