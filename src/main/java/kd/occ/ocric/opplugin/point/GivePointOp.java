/*
 * When a give-point bill is audited, this plugin turns that one bill into an UpdatePointVO and
 * always increases the member's available points through PointRightsServiceHelper. Its entry rows
 * are folded into a map of point type to total quantity. Unlike the adjust bill, it also passes on
 * the channel, transaction amount and currency.
 */
package kd.occ.ocric.opplugin.point;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.occ.ocbase.common.util.DateUtil;
import kd.occ.ocbase.common.util.serviceresult.CommonResultEnum;
import kd.occ.ocbase.common.util.serviceresult.ServiceResultUtil;
import kd.occ.ocric.business.point.PointRightsServiceHelper;
import kd.occ.ocric.business.point.vo.UpdatePointVO;

/** 
 * @description 赠送积分单审核操作插件
 */
@SuppressWarnings("unused")
public class GivePointOp extends AbstractOperationServicePlugIn {

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs arg) {
        super.beginOperationTransaction(arg);

        String key = arg.getOperationKey();
        DynamicObject[] entities = arg.getDataEntities();
        if ("audit".equals(key)) {
            // The audit is rejected with ERROR_NOT_ONE unless exactly one bill is passed, so no
            // partial batch is processed.
            if (1 != entities.length) {
                throw ServiceResultUtil.getKDBizExceptionByEnum(CommonResultEnum.ERROR_NOT_ONE);
            }

            DynamicObject givePointInfo = entities[0];
            UpdatePointVO updatePointVO = turn2UpdatePointVO(givePointInfo);
            // A gift only adds points. No sign or type check chooses a decrease here.
            PointRightsServiceHelper.increaseAvailablePoint(updatePointVO);
        }
    }

    /**
     * Copies the bill header fields and the summed entry rows into a new request object.
     */
    private UpdatePointVO turn2UpdatePointVO(DynamicObject givePointInfo) {
        UpdatePointVO updatePointVO = new UpdatePointVO();

        updatePointVO.setMemberId(givePointInfo.getLong("memberid_id"));
        updatePointVO.setTransactionTime(DateUtil.getDateTimeFormat(givePointInfo.getDate("transactiontime")));
        // This is a fixed point business type id. AdjustPointOp uses a different constant.
        updatePointVO.setPointBizTypeId(1047042432216123392L);
        updatePointVO.setOrgId(givePointInfo.getLong("org_id"));
        updatePointVO.setChannelId(givePointInfo.getLong("channelid_id"));
        // The rows come from the "givepointentity" collection, and the map is presized to the row
        // count.
        DynamicObjectCollection pointentry = givePointInfo.getDynamicObjectCollection("givepointentity");
        Map<Long, Integer> pointMap = new HashMap<Long, Integer>(pointentry.size());
        // One map entry per point type; rows with the same type add up. An empty entry yields an
        // empty map.
        for (DynamicObject pointInfo : pointentry) {
            pointMap.merge(pointInfo.getLong("pointtypeid_id"),pointInfo.getInt("qty"), Integer::sum);
        }
        // For example, rows (type 7, 10), (type 7, 5) and (type 9, 3) give {7=15, 9=3}.
        updatePointVO.setPointMap(pointMap);
        updatePointVO.setComment(givePointInfo.getString("comment"));
        updatePointVO.setSrcBillEntityId("ocric_givepoint");
        updatePointVO.setSrcNo(givePointInfo.getString("billno"));
        // The entity id, bill number and primary key link the point change back to this give-point
        // bill.
        updatePointVO.setSrcBillId((Long)givePointInfo.getPkValue());
        // The amount and currency are carried only by the gift bill. They go to the helper
        // together with the points.
        updatePointVO.setTransactionAmount(givePointInfo.getBigDecimal("amount"));
        updatePointVO.setTransCurrencyId(givePointInfo.getLong("currencyid_id"));

        return updatePointVO;
    }
}
