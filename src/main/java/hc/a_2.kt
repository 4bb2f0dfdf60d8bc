/*
 * Declares an interface that extends b0_2 and adds one method, a, which returns a y_2.
 */
package hc

import Sb.b0_2
import Yb.y_2

interface a_2 : b0_2 {
    fun a(): y_2
}
