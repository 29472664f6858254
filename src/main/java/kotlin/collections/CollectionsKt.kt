/*
 * Exposes Kotlin collection extensions and factories by forwarding each call to a same-named
 * static function in a CollectionsKt__ or CollectionsKt___ part class, passing the receiver as the
 * first argument. The JvmName annotation gathers them all under one JVM class, CollectionsKt, so
 * Java callers reach them as static methods there. The @PublishedApi internal members stay
 * callable from public inline functions, which is how list builders and overflow checks are
 * reached.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.Enumeration
import java.util.HashSet

import kotlin.ExperimentalStdlibApi
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * Returns an [IntRange] of the valid indices for this collection.
 */
public val Collection<*>.indices: IntRange
    get() = CollectionsKt__CollectionsKt.getIndices(this)

/**
 * Returns the last valid index for the list.
 */
public val List<*>.lastIndex: Int
    get() = CollectionsKt__CollectionsKt.getLastIndex(this)

/**
 * Adds all elements of the given [elements] collection to this MutableCollection.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean = CollectionsKt__MutableCollectionsKt.addAll(this, elements)

/**
 * Adds all elements of the given [elements] sequence to this MutableCollection.
 *
 */
public fun <T> MutableCollection<in T>.addAll(elements: Sequence<T>): Boolean = CollectionsKt__MutableCollectionsKt.addAll(this, elements)

/**
 * Adds all elements of the given [elements] array to this MutableCollection.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Array<out T>): Boolean = CollectionsKt__MutableCollectionsKt.addAll(this, elements)

/**
 * The sequence is lazy: elements are pulled from the iterable only as the sequence is consumed.
 */
public fun <T> Iterable<T>.asSequence(): Sequence<T> = CollectionsKt___CollectionsKt.asSequence(this)

/**
 * Binary search for [element] in the specified sorted list.
 *
 * @param fromIndex the start of the range (inclusive) to be searched in.
 * @param toIndex the end of the range (exclusive) to be searched in.
 */
public fun <T: Comparable<T>> List<T>.binarySearch(element: T, fromIndex: Int = 0, toIndex: Int = size): Int =
    CollectionsKt__CollectionsKt.binarySearch(this, element, fromIndex, toIndex)

/**
 * Finishes a builder made by createListBuilder and returns it as a read-only List.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun <E> build(builder: MutableList<E>): List<E> = CollectionsKt__CollectionsJVMKt.build(builder)

/**
 * Divides all elements in the receiver collection into chunks of the given [size].
 */
@SinceKotlin("1.2")
public fun <T> Iterable<T>.chunked(size: Int): List<List<T>> {
    // Every chunk has size elements except possibly the last; 7 elements with size 3 give chunks
    // of 3, 3 and 1.
    return CollectionsKt___CollectionsKt.chunked(this, size)
}

/**
 * Returns the size when the receiver is a Collection and default otherwise, so result lists can be
 * presized.
 */
@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    CollectionsKt__IterablesKt.collectionSizeOrDefault(this, default)

/**
 * Returns a Collection receiver as it is and copies any other iterable into a list.
 */
public fun <T> Iterable<T>.convertToListIfNotCollection(): Collection<T> =
    CollectionsKt__MutableCollectionsKt.convertToListIfNotCollection(this)

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> createListBuilder(): MutableList<E> = CollectionsKt__CollectionsJVMKt.createListBuilder()

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> createListBuilder(capacity: Int): MutableList<E> = CollectionsKt__CollectionsJVMKt.createListBuilder(capacity)

/**
 * Skips the first n elements; n must not be negative.
 */
public fun <T> Iterable<T>.drop(n: Int): List<T> = CollectionsKt___CollectionsKt.drop(this, n)

public fun <T> List<T>.dropLast(n: Int): List<T> = CollectionsKt___CollectionsKt.dropLast(this, n)

public fun <T> emptyList(): List<T> = CollectionsKt__CollectionsKt.emptyList()

/**
 * Throws NoSuchElementException on an empty list, unlike firstOrNull, which returns null.
 */
public fun <T> List<T>.first(): T = CollectionsKt___CollectionsKt.first(this)

public fun <T> List<T>.firstOrNull(): T? = CollectionsKt___CollectionsKt.firstOrNull(this)

/**
 * Lets a for loop walk a java.util.Enumeration.
 */
public operator fun <T> Enumeration<T>.iterator(): Iterator<T> = CollectionsKt__IteratorsJVMKt.iterator(this)

// Default-argument bridge: [mask] marks which parameters take their default values.
public fun <T> `joinTo$default`(
    iterable: Iterable<T>,
    buffer: Appendable,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: ((T) -> CharSequence)?,
    mask: Int,
    marker: Any?
): Appendable = CollectionsKt___CollectionsKt.`joinTo$default`(
    iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker
)

// Default-argument bridge: [mask] marks which parameters take their default values.
public fun <T> `joinToString$default`(
    iterable: Iterable<T>,
    separator: CharSequence?,
    prefix: CharSequence?,
    postfix: CharSequence?,
    limit: Int,
    truncated: CharSequence?,
    transform: ((T) -> CharSequence)?,
    mask: Int,
    marker: Any?
): String = CollectionsKt___CollectionsKt.`joinToString$default`(
    iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker
)

public fun <T> List<T>.last(): T = CollectionsKt___CollectionsKt.last(this)

public fun <T> listOf(element: T): List<T> = CollectionsKt__CollectionsJVMKt.listOf(element)

public fun <T> listOf(vararg elements: T): List<T> = CollectionsKt__CollectionsKt.listOf(*elements)

/**
 * Null arguments are left out, so listOfNotNull(1, null, 2) gives [1, 2].
 */
public fun <T : Any> listOfNotNull(vararg elements: T?): List<T> = CollectionsKt__CollectionsKt.listOfNotNull(*elements)

/**
 * Returns null for an empty iterable instead of throwing.
 */
@SinceKotlin("1.4")
public fun <T : Comparable<T>> Iterable<T>.minOrNull(): T? = CollectionsKt___CollectionsKt.minOrNull(this)

public fun <T> mutableListOf(vararg elements: T): MutableList<T> = CollectionsKt__CollectionsKt.mutableListOf(*elements)

/**
 * Turns an empty list into emptyList() and a one-element list into listOf(element); longer lists
 * come back unchanged.
 */
public fun <T> List<T>.optimizeReadOnlyList(): List<T> = CollectionsKt__CollectionsKt.optimizeReadOnlyList(this)

public operator fun <T> Collection<T>.plus(elements: Iterable<T>): List<T> = CollectionsKt___CollectionsKt.plus(this, elements)

public operator fun <T> Collection<T>.plus(element: T): List<T> = CollectionsKt___CollectionsKt.plus(this, element)

/**
 * Removes and returns the final element; throws NoSuchElementException when the list is empty.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun <T> MutableList<T>.removeLast(): T = CollectionsKt__MutableCollectionsKt.removeLast(this)

/**
 * Keeps only the elements for which predicate is true, and returns true when anything was removed.
 */
public fun <T> MutableIterable<T>.retainAll(predicate: (T) -> Boolean): Boolean =
    CollectionsKt__MutableCollectionsKt.retainAll(this, predicate)

public fun <T> MutableList<T>.reverse(): Unit {
    CollectionsKt___CollectionsJvmKt.reverse(this)
}

/**
 * Throws unless the receiver has exactly one element; singleOrNull returns null in those cases
 * instead.
 */
public fun <T> Iterable<T>.single(): T = CollectionsKt___CollectionsKt.single(this)

public fun <T> List<T>.singleOrNull(): T? = CollectionsKt___CollectionsKt.singleOrNull(this)

public fun <T : Comparable<T>> MutableList<T>.sort(): Unit {
    CollectionsKt__MutableCollectionsJVMKt.sort(this)
}

/**
 * Sorts in place; the JVM sort is stable, so equal elements keep their order.
 */
public fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>): Unit {
    CollectionsKt__MutableCollectionsJVMKt.sortWith(this, comparator)
}

public fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> =
    CollectionsKt___CollectionsKt.sortedWith(this, comparator)

/**
 * The result is a set, so duplicates collapse: [1, 1, 2, 3] subtract [3] gives {1, 2}.
 */
public infix fun <T> Iterable<T>.subtract(other: Iterable<T>): Set<T> = CollectionsKt___CollectionsKt.subtract(this, other)

/**
 * Throws the error for a count that no longer fits in an Int.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun throwCountOverflow(): Unit {
    CollectionsKt__CollectionsKt.throwCountOverflow()
}

/**
 * Throws the error for an index that no longer fits in an Int.
 */
@PublishedApi
@SinceKotlin("1.3")
internal fun throwIndexOverflow(): Unit {
    CollectionsKt__CollectionsKt.throwIndexOverflow()
}

public fun <T> Iterable<T>.toHashSet(): HashSet<T> = CollectionsKt___CollectionsKt.toHashSet(this)

public fun <T> Iterable<T>.toList(): List<T> = CollectionsKt___CollectionsKt.toList(this)

public fun <T> Collection<T>.toMutableList(): MutableList<T> = CollectionsKt___CollectionsKt.toMutableList(this)

public fun <T> Iterable<T>.toSet(): Set<T> = CollectionsKt___CollectionsKt.toSet(this)

/**
 * The result is as long as the shorter input: [1, 2, 3] zip [a, b] gives [(1, a), (2, b)].
 */
public infix fun <T, R> Iterable<T>.zip(other: Iterable<R>): List<Pair<T, R>> = CollectionsKt___CollectionsKt.zip(this, other)
