/*
 * Audits bills through AdjustPointOp and GivePointOp and checks the balances
 * PointRightsServiceHelper reports. The balance map is static and never reset, so each test uses
 * its own member id (1, 2 or 3) to stay independent of run order. Bills are built one way for both
 * plug-ins: header fields plus an entry collection, which is empty when no rows are given.
 */
package kd.occ.ocric.opplugin.point;

import static kd.occ.ocric.business.point.PointRightsServiceHelper.getAvailablePoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.exception.KDBizException;

public class PointOpTest {

    // An adjust bill of point type 7, or a give bill with the given rows.
    private static DynamicObject bill(long memberId, String adjustType, int qty, DynamicObject... rows) {
        // The header starts as a row of point type 7 with the given quantity; the adjust test's
        // expectations on type 7 rest on this.
        DynamicObject bill = row(7L, qty);
        bill.set("memberid_id", memberId);
        bill.set("transactiontime", new Date());
        bill.set("adjusttype", adjustType);
        DynamicObjectCollection pointentry = new DynamicObjectCollection();
        Collections.addAll(pointentry, rows);
        bill.set("givepointentity", pointentry);
        return bill;
    }

    private static DynamicObject row(long pointTypeId, int qty) {
        DynamicObject row = new DynamicObject();
        row.set("pointtypeid_id", pointTypeId);
        row.set("qty", qty);
        return row;
    }

    private static void audit(AbstractOperationServicePlugIn op, String key, DynamicObject... bills) {
        op.beginOperationTransaction(new BeginOperationTransactionArgs(key, bills));
    }

    @Test
    public void adjustAuditRaisesThenLowersPoints() {
        audit(new AdjustPointOp(), "audit", bill(1L, "1", 50));
        assertEquals(50, getAvailablePoint(1L, 7L));
        // adjusttype "-1" is expected to lower the balance: 50 - 20 = 30.
        audit(new AdjustPointOp(), "audit", bill(1L, "-1", 20));
        assertEquals(30, getAvailablePoint(1L, 7L));
    }

    @Test
    public void giveAuditCreditsRowsByPointType() {
        // Header quantity is 0. The two type-7 rows must add up, 30 + 5 = 35, and the type-8 row
        // stands apart at 40.
        audit(new GivePointOp(), "audit", bill(2L, null, 0, row(7L, 30), row(7L, 5), row(8L, 40)));
        assertEquals(35, getAvailablePoint(2L, 7L));
        assertEquals(40, getAvailablePoint(2L, 8L));
    }

    @Test
    public void notOneBillThrowsAndOtherKeyChangesNothing() {
        DynamicObject bill = bill(3L, "1", 5, row(7L, 5));
        for (AbstractOperationServicePlugIn op : new AbstractOperationServicePlugIn[] {new AdjustPointOp(), new GivePointOp()}) {
            // Two copies of one bill and an empty array must each throw KDBizException. fail()
            // raises an AssertionError, which the catch does not swallow.
            for (DynamicObject[] bills : new DynamicObject[][] {{bill, bill}, {}}) {
                try {
                    audit(op, "audit", bills);
                    fail();
                } catch (KDBizException expected) {
                }
            }
            // A "save" operation must run without throwing and leave the balance as it was.
            audit(op, "save", bill);
        }
        // Still 0: neither the rejected audits nor the saves credited member 3, though the bill
        // carries 5 points in both its header and its row.
        assertEquals(0, getAvailablePoint(3L, 7L));
    }
}
