/*
 * When an adjust-point bill is audited, this plugin maps the single bill onto an UpdatePointVO and
 * sends it to PointRightsServiceHelper, which raises or lowers the member's available points. The
 * bill's adjusttype decides which of the two happens. For any other operation key, only the
 * superclass handling runs.
 */
package kd.occ.ocric.opplugin.point;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.occ.ocbase.common.util.DateUtil;
import kd.occ.ocbase.common.util.serviceresult.CommonResultEnum;
import kd.occ.ocbase.common.util.serviceresult.ServiceResultUtil;
import kd.occ.ocdbd.common.enums.ChangeSignEnum;
import kd.occ.ocric.business.point.PointRightsServiceHelper;
import kd.occ.ocric.business.point.vo.UpdatePointVO;

/** 
 * @description 调整积分单审核操作插件
 */
@SuppressWarnings("unused")
public class AdjustPointOp extends AbstractOperationServicePlugIn {

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs arg) {
        super.beginOperationTransaction(arg);

        String key = arg.getOperationKey();
        DynamicObject[] entities = arg.getDataEntities();
        if ("audit".equals(key)) {
            // An audit must carry exactly one bill. Zero or several bills throw ERROR_NOT_ONE
            // before any point balance is touched.
            if (1 != entities.length) {
                throw ServiceResultUtil.getKDBizExceptionByEnum(CommonResultEnum.ERROR_NOT_ONE);
            }


            DynamicObject adjustPointInfo = entities[0];
            UpdatePointVO updatePointVO = turn2UpdatePointVO(adjustPointInfo);
            String adjustType = adjustPointInfo.getString("adjusttype");
            // The direction comes only from adjusttype, not from the sign of qty. Any value that
            // isPlus rejects takes the decrease path with the same map.
            if (ChangeSignEnum.isPlus(adjustType)){
                PointRightsServiceHelper.increaseAvailablePoint(updatePointVO);
            } else {
                PointRightsServiceHelper.decreaseAvailablePoint(updatePointVO);
            }
        }
    }

    /**
     * Copies member, time, org, point type, quantity, comment and source-bill fields from the bill
     * into a new request object.
     */
    private UpdatePointVO turn2UpdatePointVO(DynamicObject adjustPointInfo) {
        UpdatePointVO updatePointVO = new UpdatePointVO();

        updatePointVO.setMemberId(adjustPointInfo.getLong("memberid_id"));
        updatePointVO.setTransactionTime(DateUtil.getDateTimeFormat(adjustPointInfo.getDate("transactiontime")));
        // This is a fixed point business type id. GivePointOp uses a different constant.
        updatePointVO.setPointBizTypeId(1047042669186082816L);
        updatePointVO.setOrgId(adjustPointInfo.getLong("org_id"));
        long pointtypeid = adjustPointInfo.getLong("pointtypeid_id");
        int pointQty = adjustPointInfo.getInt("qty");
        // The adjust bill holds one point type and one quantity, so the map has a single entry.
        // For example, type 5 with qty 20 gives {5=20}.
        Map<Long, Integer> pointMap = new HashMap<Long, Integer>(1);
        pointMap.put(pointtypeid,pointQty);
        updatePointVO.setPointMap(pointMap);
        updatePointVO.setComment(adjustPointInfo.getString("comment"));
        // The entity id, bill number and primary key together let the resulting point change be
        // traced back to this adjust bill.
        updatePointVO.setSrcBillEntityId("ocric_adjustpoint");
        updatePointVO.setSrcNo(adjustPointInfo.getString("billno"));
        updatePointVO.setSrcBillId((Long)adjustPointInfo.getPkValue());

        return updatePointVO;
    }
}
