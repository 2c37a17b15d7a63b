// Stand-in for the sibling module's common result codes.
package kd.occ.ocbase.common.util.serviceresult;

public enum CommonResultEnum {

    ERROR_NOT_ONE("Exactly one bill must be selected.");

    private final String message;

    CommonResultEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
