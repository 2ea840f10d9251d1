/*
 * Orders views, boxes, pages, scopes, constructors and strings with a single comparator class. The
 * kind set at construction decides both the expected argument type and the ordering rule. compare
 * casts both arguments to that type, so passing anything else throws ClassCastException.
 * compareElevation is shared by kinds 0 and 5 but branches on kind again, so kind 0 orders by Z
 * and kind 5 by the decor flag.
 */
package ui.sort

import android.view.View
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.u_2
import com.google.android.gms.common.api.Scope
import geometry.Box
import java.lang.reflect.Constructor
import kotlin.jvm.internal.j_2
import pager.PageInfo
import pager.PagerLayoutParams
import viewsupport.ViewElevation

class SwitchComparator(val kind: Int) : Comparator<Any?> {
    fun compareElevation(view1: View, view2: View): Int {
        return when (kind) {
            0 -> {
                val z1 = ViewElevation.getZ(view1)
                val z2 = ViewElevation.getZ(view2)
                // Higher Z sorts first, and equal Z returns 0.
                if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }
            else -> {
                // Views whose layout params are flagged sort after the others.
                val params1 = view1.layoutParams as PagerLayoutParams
                val params2 = view2.layoutParams as PagerLayoutParams
                if (params1.isDecor != params2.isDecor) {
                    if (params1.isDecor) 1 else -1
                } else 0
            }
        }
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                compareElevation(o1 as View, o2 as View)
            }
            1 -> {
                // Larger volumes come first.
                val c1 = o1 as Box
                val c2 = o2 as Box
                // Bounds are inclusive, so a box from 0 to 1 on every axis has a volume of 2 × 2 ×
                // 2 = 8.
                val v1 = (c1.maxX - c1.minX + 1) * (c1.maxY - c1.minY + 1) * (c1.maxZ - c1.minZ + 1)
                val v2 = (c2.maxX - c2.minX + 1) * (c2.maxY - c2.minY + 1) * (c2.maxZ - c2.minZ + 1)
                // Returning v2 - v1 puts the larger volume first. Comparing a volume of 8 against
                // 27 gives 19, which places the 27 box ahead.
                v2 - v1
            }
            2 -> {
                val anchor1 = o1 as u_2
                val anchor2 = o2 as u_2
                // Ascending by a.
                anchor1.a - anchor2.a
            }
            3 -> {
                val view1 = o1 as h0_2
                val view2 = o2 as h0_2
                // Ties are broken in this order: entries whose d is null go after the others, then
                // a true a comes before a false one, then the larger b comes first, then the
                // smaller c comes first.
                when {
                    view1.d == null != (view2.d == null) -> if (view1.d == null) 1 else -1
                    view1.a != view2.a -> if (view1.a) -1 else 1
                    else -> {
                        val result = view2.b - view1.b
                        if (result == 0) view1.c - view2.c else result
                    }
                }
            }
            4 -> {
                val c1 = o1 as PageInfo
                val c2 = o2 as PageInfo
                // Ascending by position.
                c1.position - c2.position
            }
            5 -> {
                compareElevation(o1 as View, o2 as View)
            }
            6 -> {
                val s1 = o1 as Scope
                val s2 = o2 as Scope
                // Uses x's own compareTo, so the order follows that type's natural ordering.
                s1.x.compareTo(s2.x)
            }
            8 -> {
                val f1 = o1 as Constructor<*>
                val f2 = o2 as Constructor<*>
                // The second constructor's parameter count is passed to j_2.k first, which
                // reverses the argument order used by the other kinds.
                j_2.k(f2.parameterTypes.size, f1.parameterTypes.size)
            }
            else -> {
                // Handles kind 7, kinds above 8 and negative kinds.
                val a1 = o1 as String
                val a2 = o2 as String
                val n = minOf(a1.length, a2.length)
                // The first four characters never take part in the comparison. If either string is
                // shorter than four, only the lengths are compared.
                if (n < 4) a1.length.compareTo(a2.length)
                else {
                    (4 until n).forEach {
                        // This return exits compare itself, because forEach is inline. For "abcdX"
                        // and "wxyzA", index 4 compares 'X' with 'A' and gives a positive result,
                        // so "wxyzA" sorts first.
                        if (a1[it] != a2[it]) return a1[it].compareTo(a2[it])
                    }
                    // If no character differs from index 4 on, the shorter string comes first.
                    a1.length.compareTo(a2.length)
                }
            }
        }
    }
}
