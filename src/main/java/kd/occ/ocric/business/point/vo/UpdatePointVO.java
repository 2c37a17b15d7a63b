/*
 * Carries one member's point change: the member id, amounts per point type, and details of the
 * transaction and its source bill. Only memberId and pointMap can be read back, and these are the
 * two fields PointRightsServiceHelper uses; the other fields are set but never read within this
 * class.
 */
package kd.occ.ocric.business.point.vo;

import java.math.BigDecimal;
import java.util.Map;

/** 
 * @description 更新会员积分参数
 */
public class UpdatePointVO {

    private long memberId;
    private String transactionTime;
    private long pointBizTypeId;
    private long orgId;
    private long channelId;
    /**
     * Maps point type id to amount. The helper loops over its entries, so a null map fails there.
     * Keys are unique, so two amounts of one type must be summed into one entry before the map is
     * set.
     */
    private Map<Long, Integer> pointMap;
    private String comment;
    private String srcBillEntityId;
    private String srcNo;
    /**
     * Boxed, so it can be null, while the other id fields default to 0.
     */
    private Long srcBillId;
    private BigDecimal transactionAmount;
    private long transCurrencyId;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setPointBizTypeId(long pointBizTypeId) {
        this.pointBizTypeId = pointBizTypeId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public Map<Long, Integer> getPointMap() {
        return pointMap;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show through this object.
     */
    public void setPointMap(Map<Long, Integer> pointMap) {
        this.pointMap = pointMap;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSrcBillEntityId(String srcBillEntityId) {
        this.srcBillEntityId = srcBillEntityId;
    }

    public void setSrcNo(String srcNo) {
        this.srcNo = srcNo;
    }

    public void setSrcBillId(Long srcBillId) {
        this.srcBillId = srcBillId;
    }

    public void setTransactionAmount(BigDecimal transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransCurrencyId(long transCurrencyId) {
        this.transCurrencyId = transCurrencyId;
    }
}
