/*
 * Subclasses Z4.a_2 with the type argument ArrayList<Translate?>? and adds no members.
 */
package app.ui

import com.zhy.qianyan.core.data.model.Translate
import java.util.ArrayList

class TranslateListToken : Z4.a_2<ArrayList<Translate?>?>()
