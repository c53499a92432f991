package net

/**
 * A network answer that ResponseHandler carries; nothing reads its content yet.
 */
class NetResponse
