package app.donate

/** The cart screen, under the name the donation details open it by. */
typealias CartFragment = CartListFragment
