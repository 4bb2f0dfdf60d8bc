/*
 * Two-argument comparator that orders MaterialDataBean objects by their ids using compareTo,
 * giving a negative, zero or positive result.
 */
package app.scrap2;

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import kotlin.jvm.functions.Function2;

public final class MaterialIdComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return ((MaterialDataBean) first).getId().compareTo(((MaterialDataBean) second).getId());
    }
}
