// Stand-in for the sibling module's service result helper.
package kd.occ.ocbase.common.util.serviceresult;

import kd.bos.exception.KDBizException;

public class ServiceResultUtil {

    public static KDBizException getKDBizExceptionByEnum(CommonResultEnum resultEnum) {
        return new KDBizException(resultEnum.getMessage());
    }
}
