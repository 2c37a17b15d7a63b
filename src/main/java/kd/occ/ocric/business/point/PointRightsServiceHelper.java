/*
 * Keeps each member's available points per point type in a static in-memory map keyed by
 * memberId_pointTypeId. Increase and decrease share one routine that applies every entry of the
 * VO's point map with sign +1 or -1, and a read of an untouched key gives 0.
 */
package kd.occ.ocric.business.point;

import java.util.HashMap;
import java.util.Map;

import kd.occ.ocric.business.point.vo.UpdatePointVO;

/** 
 * @description 会员可用积分服务，积分保存在内存中
 */
public class PointRightsServiceHelper {

    // {"memberId_pointTypeId": available points}
    private static final Map<String, Integer> AVAILABLE_POINTS = new HashMap<String, Integer>();

    public static void increaseAvailablePoint(UpdatePointVO updatePointVO) {
        changeAvailablePoint(updatePointVO, 1);
    }

    public static void decreaseAvailablePoint(UpdatePointVO updatePointVO) {
        changeAvailablePoint(updatePointVO, -1);
    }

    public static int getAvailablePoint(long memberId, long pointTypeId) {
        return AVAILABLE_POINTS.getOrDefault(memberId + "_" + pointTypeId, 0);
    }

    private static void changeAvailablePoint(UpdatePointVO updatePointVO, int sign) {
        for (Map.Entry<Long, Integer> entry : updatePointVO.getPointMap().entrySet()) {
            // merge stores the signed amount when the key is absent and otherwise adds it, so +50
            // then -20 leaves 30. A decrease on an absent key stores a negative value, and a total
            // of 0 stays stored.
            AVAILABLE_POINTS.merge(updatePointVO.getMemberId() + "_" + entry.getKey(), sign * entry.getValue(), Integer::sum);
        }
    }
}
