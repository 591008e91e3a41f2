/*
 * Declares a single-method callback interface for reacting to list item clicks.
 */
package com.pelveno.reader

interface RecyclerItemSeleted {
    fun onItemClick()
}
