/*
 * Audits an adjust bill and then a give bill for member 100 through AdjustPointOp and GivePointOp,
 * each passed alone under key "audit", and prints the member's available points of types 1 and 2
 * after each audit. Balances are read from PointRightsServiceHelper's static map, which nothing
 * here clears, so the second print also includes whatever the first audit left.
 */
import static kd.occ.ocric.business.point.PointRightsServiceHelper.getAvailablePoint;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.occ.ocric.opplugin.point.AdjustPointOp;
import kd.occ.ocric.opplugin.point.GivePointOp;

/** 
 * @description 积分单审核示例
 */
public class PointAuditExample {

    public static void main(String[] args) {
        DynamicObject adjustBill = bill(1L, 50);
        adjustBill.set("adjusttype", "1");
        new AdjustPointOp().beginOperationTransaction(new BeginOperationTransactionArgs("audit", new DynamicObject[] {adjustBill}));
        print("Adjust bill");

        DynamicObjectCollection pointentry = new DynamicObjectCollection();
        pointentry.add(bill(1L, 30));
        pointentry.add(bill(2L, 40));
        // The header carries point type 0 and quantity 0; the points to give sit in the entry rows
        // attached on the next line.
        DynamicObject giveBill = bill(0L, 0);
        giveBill.set("givepointentity", pointentry);
        new GivePointOp().beginOperationTransaction(new BeginOperationTransactionArgs("audit", new DynamicObject[] {giveBill}));
        print("Give bill");
    }

    // A bill of member 100, or an entry row.
    private static DynamicObject bill(long pointTypeId, int qty) {
        DynamicObject bill = new DynamicObject();
        bill.set("memberid_id", 100L);
        bill.set("transactiontime", new Date());
        bill.set("pointtypeid_id", pointTypeId);
        bill.set("qty", qty);
        return bill;
    }

    private static void print(String billName) {
        // A type that was never credited prints 0, since getAvailablePoint falls back to 0 for a
        // missing key.
        System.out.println(billName + " audited, member 100 has type 1: " + getAvailablePoint(100L, 1L) + ", type 2: " + getAvailablePoint(100L, 2L));
    }
}
