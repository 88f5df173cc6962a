// Stand-in for ChinaUMS' unified-pay result listener (com.chinaums.pppay.unify, a vendor aar not on Maven Central).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
