package app.donation

/**
 * The view holder an attachment request and its download result are bound to.
 */
open class AttachmentHolder
