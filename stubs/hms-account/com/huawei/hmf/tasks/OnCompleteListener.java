// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
