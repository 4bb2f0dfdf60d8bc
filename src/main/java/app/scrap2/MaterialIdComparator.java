package app.scrap2;

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;

/**
 * Orders MaterialDataBean items by id; both arguments must be that type.
 */
public final class MaterialIdComparator implements Bb.p_2 {
    @Override
    public final Object A(Object first, Object second) {
        // A null id on the first bean throws NullPointerException.
        return ((MaterialDataBean) first).getId().compareTo(((MaterialDataBean) second).getId());
    }
}
