/*
 * A Gson target whose unpaid rows add nothing to the shared promotion order row.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

/**
 * 未支付的推广订单
 */
public class PromotionUnpayResult {
    public List<UnpaiedEntity> unpaied;

    public static class UnpaiedEntity extends CooperationIncomeResult.ListEntity {
    }
}
