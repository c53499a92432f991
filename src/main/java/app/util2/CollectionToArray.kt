/*
 * Copies a collection's elements into an array, using size only as a first guess. The array is
 * sized from size, grown by about half when the iterator yields more elements, and trimmed when it
 * yields fewer. The second overload fills the caller's array when it is big enough and writes null
 * just past the last element. Otherwise it builds a new array of the same component type.
 */
package app.util2

import java.util.Arrays

/**
 * Shared zero-length result, so every empty conversion returns the same instance.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = this.iterator()
    // size can be non-zero while the iterator is already empty, so this case is checked
    // separately.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var j = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        result[j++] = iterator.next()
        if (j >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection yielded more elements than its size reported, so grow by about half
            var newCapacity = (j * 3 + 1) ushr 1
            // Example: j = 4 gives 13 ushr 1 = 6. When j * 3 + 1 overflows, the result can fall to
            // j or below, so the capacity is pinned just under Int.MAX_VALUE instead.
            if (newCapacity <= j) {
                if (j >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newCapacity = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newCapacity) as Array<Any?>
        } else if (!iterator.hasNext()) {
            // Fewer elements arrived than size reported, so the array is trimmed to the j actually
            // read.
            return Arrays.copyOf(result, j) as Array<Any?>
        }
    }
}

fun Collection<*>.toArray(array: Array<out Any?>): Array<Any?> {
    var result: Array<Any?> = array as Array<Any?>
    val size = this.size
    if (size == 0) {
        if (result.isNotEmpty()) result[0] = null
    } else {
        val iterator = this.iterator()
        if (!iterator.hasNext()) {
            if (result.isNotEmpty()) result[0] = null
        } else {
            var j = 0
            // Array.newInstance keeps the given array's component type, so each element must be
            // assignable to it or the store throws ArrayStoreException.
            if (size > result.size) result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>

            while (true) {
                result[j++] = iterator.next()
                if (j >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection yielded more elements than its size reported, so grow by about half
                    var newCapacity = (j * 3 + 1) ushr 1
                    if (newCapacity <= j) {
                        if (j >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newCapacity) as Array<Any?>
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // The given array was large enough: mark the end of the elements
                        result[j] = null
                        return result
                    }
                    // A new array was allocated here, so it is trimmed to j instead of
                    // null-terminated.
                    return Arrays.copyOf(result, j) as Array<Any?>
                }
            }
        }
    }
    return result
}
