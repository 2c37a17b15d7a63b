// Stand-in for the sibling module's change sign: plus or minus.
package kd.occ.ocdbd.common.enums;

public enum ChangeSignEnum {

    PLUS("1"), MINUS("-1");

    private final String value;

    ChangeSignEnum(String value) {
        this.value = value;
    }

    public static boolean isPlus(String value) {
        return PLUS.value.equals(value);
    }
}
