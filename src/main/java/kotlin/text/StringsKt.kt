/*
 * Exposes standard library string helpers as one-letter static methods, each a direct call to one
 * library function, with several delimiters, prefixes and suffixes fixed in place. No state is
 * shared, so calls can come in any order. Calls to `$default` variants pass an integer mask whose
 * set bits make the library use a parameter's default instead of the passed value; many leave
 * ignoreCase defaulted and so match case-sensitively, while f, l, u and v pass true for
 * case-insensitive matching.
 */
package kotlin.text

/**
 * Static entry points that delegate to the standard library's string functions.
 */
object StringsKt : StringsKt___StringsKt() {

    /**
     * The missing-delimiter value is defaulted, so when s1 is absent the whole of s is returned.
     */
    @JvmStatic
    fun A(s: String?, s1: String?): String =
        StringsKt__StringsKt.`substringAfter$default`(s, s1, null, 2, null)

    /**
     * Unlike C, returns an empty string when there is no dot, e.g. "lib" gives "" and "a.b.c"
     * gives "c".
     */
    @JvmStatic
    fun B(s: String): String =
        StringsKt__StringsKt.substringAfterLast(s, '.', "")

    /**
     * Returns s unchanged when it has no dot.
     */
    @JvmStatic
    fun C(s: String?): String =
        StringsKt__StringsKt.`substringAfterLast$default`(s, '.', null, 2, null)

    /**
     * Text before the first '!', or all of s if there is none.
     */
    @JvmStatic
    fun D(s: String?): String =
        StringsKt__StringsKt.`substringBefore$default`(s, '!', null, 2, null)

    @JvmStatic
    fun E(s: String?): String =
        StringsKt__StringsKt.`substringBefore$default`(s, "#", null, 2, null)

    /**
     * Drops the last dotted part: "a.b.c" gives "a.b"; with no dot s is returned.
     */
    @JvmStatic
    fun F(s: String?): String =
        StringsKt__StringsKt.`substringBeforeLast$default`(s, ".", null, 2, null)

    /**
     * Keeps at most 23 characters; shorter strings come back whole.
     */
    @JvmStatic
    fun G(s: String): String =
        StringsKt___StringsKt.take(s, 23)

    /**
     * Uses the default '|' margin prefix.
     */
    @JvmStatic
    fun H(s: String?): String =
        StringsKt__IndentKt.`trimMargin$default`(s, null, 1, null)

    @JvmStatic
    fun a(sequence: CharSequence?, c: Char): Boolean =
        StringsKt__StringsKt.`contains$default`(sequence, c, false, 2, null)

    @JvmStatic
    fun b(sequence: CharSequence?, s: String?): Boolean =
        StringsKt__StringsKt.`contains$default`(sequence, s, false, 2, null)

    /**
     * Removes the first character; an empty string stays empty.
     */
    @JvmStatic
    fun c(s: String): String =
        StringsKt___StringsKt.drop(s, 1)

    @JvmStatic
    fun d(sequence: CharSequence?, c: Char): Boolean =
        StringsKt__StringsKt.`endsWith$default`(sequence, c, false, 2, null)

    @JvmStatic
    fun e(s: String?, s1: String?): Boolean =
        StringsKt__StringsJVMKt.`endsWith$default`(s, s1, false, 2, null)

    /**
     * Case-insensitive; two nulls compare equal.
     */
    @JvmStatic
    fun f(s: String?, s1: String?): Boolean =
        StringsKt__StringsJVMKt.equals(s, s1, true)

    /**
     * ignoreCase is passed as false; i1 is the mask, so it decides whether i or the default start
     * index is used.
     */
    @JvmStatic
    fun g(sequence: CharSequence?, c: Char, i: Int, i1: Int): Int =
        StringsKt__StringsKt.`indexOf$default`(sequence, c, i, false, i1, null)

    @JvmStatic
    fun h(sequence: CharSequence?, s: String?, i: Int, i1: Int): Int =
        StringsKt__StringsKt.`indexOf$default`(sequence, s, i, false, i1, null)

    @JvmStatic
    fun i(sequence: CharSequence?, c: Char, i: Int, i1: Int): Int =
        StringsKt__StringsKt.`lastIndexOf$default`(sequence, c, i, false, i1, null)

    /**
     * Start index and case flag are defaulted, so the whole sequence is searched backward from its
     * end, case-sensitively; -1 when absent.
     */
    @JvmStatic
    fun j(sequence: CharSequence?, s: String?): Int =
        StringsKt__StringsKt.`lastIndexOf$default`(sequence, s, 0, false, 6, null)

    /**
     * Left-pads with zeros: ("7", 3) gives "007"; longer strings are unchanged and a negative
     * length throws.
     */
    @JvmStatic
    fun k(s: String, i: Int): String =
        StringsKt__StringsKt.padStart(s, i, '0')

    /**
     * Case-insensitively compares i1 characters of s from offset i against the start of
     * "Infinity".
     */
    @JvmStatic
    fun l(s: String, i: Int, i1: Int): Boolean =
        StringsKt__StringsJVMKt.regionMatches(s, i, "Infinity", 0, i1, true)

    /**
     * Mask 16 leaves ignoreCase at its default, so the comparison is case-sensitive.
     */
    @JvmStatic
    fun m(s: String?, i: Int, s1: String?, i1: Int, i2: Int): Boolean =
        StringsKt__StringsJVMKt.`regionMatches$default`(s, i, s1, i1, i2, false, 16, null)

    @JvmStatic
    fun n(s: String, s1: String): String =
        StringsKt__StringsKt.removePrefix(s, s1)

    /**
     * "ApiClient" gives "Api"; without that suffix s is returned unchanged.
     */
    @JvmStatic
    fun o(s: String): String =
        StringsKt__StringsKt.removeSuffix(s, "Client")

    /**
     * Strips one quote from each end only when both ends have one; a lone quote character is left
     * as it is.
     */
    @JvmStatic
    fun p(s: String): String =
        StringsKt__StringsKt.removeSurrounding(s, "\"")

    /**
     * A negative count throws IllegalArgumentException; zero gives an empty string.
     */
    @JvmStatic
    fun q(s: String, i: Int): String =
        StringsKt__StringsJVMKt.repeat(s, i)

    @JvmStatic
    fun r(s: String?, c: Char, c1: Char): String =
        StringsKt__StringsJVMKt.`replace$default`(s, c, c1, false, 4, null)

    @JvmStatic
    fun s(s: String?, s1: String?, s2: String?): String =
        StringsKt__StringsJVMKt.`replace$default`(s, s1, s2, false, 4, null)

    /**
     * Limit and case flag are defaulted, so every piece is returned, empty ones included, e.g.
     * "a,,b" split on ',' gives three items.
     */
    @JvmStatic
    fun t(sequence: CharSequence?, cs: CharArray?): List<String> =
        StringsKt__StringsKt.`split$default`(sequence, cs, false, 0, 6, null)

    /**
     * Case-insensitive, unlike x and y.
     */
    @JvmStatic
    fun u(s: String, s1: String): Boolean =
        StringsKt__StringsJVMKt.startsWith(s, s1, true)

    @JvmStatic
    fun v(s: String, s1: String, i: Int): Boolean =
        StringsKt__StringsJVMKt.startsWith(s, s1, i, true)

    @JvmStatic
    fun w(sequence: CharSequence?): Boolean =
        StringsKt__StringsKt.`startsWith$default`(sequence, '-', false, 2, null)

    @JvmStatic
    fun x(s: String?, s1: String?): Boolean =
        StringsKt__StringsJVMKt.`startsWith$default`(s, s1, false, 2, null)

    @JvmStatic
    fun y(s: String?, s1: String?, i: Int): Boolean =
        StringsKt__StringsJVMKt.`startsWith$default`(s, s1, i, false, 4, null)

    /**
     * "Outer$Inner" gives "Inner"; with no '$' the whole string is returned.
     */
    @JvmStatic
    fun z(s: String?): String =
        StringsKt__StringsKt.`substringAfter$default`(s, '$', null, 2, null)
}
