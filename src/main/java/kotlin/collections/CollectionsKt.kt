/*
 * Exposes standard library collection helpers as one-letter static methods, each forwarding its
 * arguments straight to one library function with no shared state, so calls may come in any order.
 * Where a `$default` variant is called, the integer just before the final null is a mask whose set
 * bits make the library ignore the passed value and use that parameter's default.
 */
package kotlin.collections

import com.applandeo.materialcalendarview.utils.`DateUtils$isFullDatesRange$$inlined$sortedBy$1`
import java.util.EnumSet
import okio.ByteString

/**
 * Static entry points that delegate to the standard library's collection functions.
 */
object CollectionsKt : CollectionsKt___CollectionsKt() {

    @JvmStatic
    fun a(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
        // Appends in iteration order; the library's changed flag is discarded.
        CollectionsKt__MutableCollectionsKt.addAll(collection, iterable)
    }

    @JvmStatic
    fun b(collection: MutableCollection<Any?>, sequence: Sequence<Any?>) {
        CollectionsKt__MutableCollectionsKt.addAll(collection, sequence)
    }

    @JvmStatic
    fun c(list: MutableList<Any?>, os: Array<Any?>) {
        CollectionsKt__MutableCollectionsKt.addAll(list, os)
    }

    /**
     * Searches the whole list by natural order, since both bounds are defaulted; the list must
     * already be sorted, and a miss returns minus the insertion point minus one.
     */
    @JvmStatic
    fun d(list: List<ByteString?>?, string: ByteString?): Int =
        CollectionsKt__CollectionsKt.`binarySearch$default`(list, string, 0, 0, 6, null)

    /**
     * Gives the size for a Collection and 10 for any other Iterable.
     */
    @PublishedApi
    @JvmStatic
    internal fun e(iterable: Iterable<*>): Int =
        CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)

    @JvmStatic
    fun f(set: Set<Any?>, c: Class<*>?): Boolean =
        CollectionsKt___CollectionsKt.contains(set, c)

    /**
     * A negative i throws IllegalArgumentException; an i beyond the size gives an empty list.
     */
    @JvmStatic
    fun <T> g(list: List<T>, i: Int): List<T> =
        CollectionsKt___CollectionsKt.drop(list, i)

    /**
     * Drops only the final element; an empty list yields an empty list.
     */
    @JvmStatic
    fun <T> h(list: List<T>): List<T> =
        CollectionsKt___CollectionsKt.dropLast(list, 1)

    /**
     * The result keeps the first list's order and holds each shared element once.
     */
    @JvmStatic
    fun <T> i(list: List<T>, list1: List<T>): Set<T> =
        CollectionsKt___CollectionsKt.intersect(list, list1)

    /**
     * Only buffer and separator are used; prefix, postfix, limit, truncation and transform take
     * defaults, and the same builder is returned.
     */
    @JvmStatic
    fun j(list: List<*>?, builder: StringBuilder?, s: String?): Appendable =
        CollectionsKt___CollectionsKt.`joinTo$default`(list, builder, s, null, null, 0, null, null, 124, null)

    /**
     * i is forwarded as the mask, so it decides which of separator, prefix, postfix, limit,
     * truncated and transform use defaults; the 0 limit and null truncated passed here apply only
     * when i leaves their bits clear.
     */
    @JvmStatic
    fun k(
        collection: Collection<*>?,
        s: String?,
        s1: String?,
        s2: String?,
        function: Function1<Any?, CharSequence>?,
        i: Int
    ): String =
        CollectionsKt___CollectionsKt.`joinToString$default`(collection, s, s1, s2, 0, null, function, i, null)

    @SinceKotlin("1.4")
    @JvmStatic
    fun <T : Comparable<T>> l(list: List<T>): T? =
        CollectionsKt___CollectionsKt.maxOrNull(list)

    @SinceKotlin("1.4")
    @JvmStatic
    fun <T : Comparable<T>> m(list: ArrayList<T>): T? =
        CollectionsKt___CollectionsKt.minOrNull(list)

    /**
     * Removes every occurrence of any element found in list1, e.g. [1,2,2,3] minus [2] gives
     * [1,3].
     */
    @JvmStatic
    fun <T> n(list: List<T>, list1: List<T>): List<T> =
        CollectionsKt___CollectionsKt.minus(list, list1)

    @JvmStatic
    fun <T> o(collection: Collection<T>, list: List<T>): List<T> =
        CollectionsKt___CollectionsKt.plus(collection, list)

    @JvmStatic
    fun <T> p(collection: MutableCollection<T>, function: (T) -> Boolean) {
        CollectionsKt__MutableCollectionsKt.removeAll(collection, function)
    }

    @JvmStatic
    fun <T : Enum<T>> q(set: EnumSet<T>, function: (T) -> Boolean) {
        CollectionsKt__MutableCollectionsKt.retainAll(set, function)
    }

    @JvmStatic
    fun <T> r(list: List<T>): List<T> =
        CollectionsKt___CollectionsKt.reversed(list)

    @JvmStatic
    fun <T : Comparable<T>> s(list: ArrayList<T>): List<T> =
        CollectionsKt___CollectionsKt.sorted(list)

    /**
     * Stable sort: elements with equal keys keep their input order.
     */
    @JvmStatic
    fun <T> t(list: List<T>, o: `DateUtils$isFullDatesRange$$inlined$sortedBy$1`): List<T> =
        CollectionsKt___CollectionsKt.sortedWith(list, o)

    /**
     * Returns at most i leading elements; a negative i throws IllegalArgumentException.
     */
    @JvmStatic
    fun <T> u(list: List<T>, i: Int): List<T> =
        CollectionsKt___CollectionsKt.take(list, i)

    @JvmStatic
    fun v(list: ArrayList<Int>): IntArray =
        CollectionsKt___CollectionsKt.toIntArray(list)

    /**
     * Pairs by index and stops at the shorter list, e.g. sizes 3 and 2 give 2 pairs.
     */
    @JvmStatic
    fun <T, R> w(list: List<T>, list1: ArrayList<R>): List<Pair<T, R>> =
        CollectionsKt___CollectionsKt.zip(list, list1)
}
