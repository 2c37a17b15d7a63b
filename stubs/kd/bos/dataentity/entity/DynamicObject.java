// Stand-in for the platform's data entity: a bill or entry row whose fields are kept by name.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields sit in an untyped map keyed by any name, unlike the platform's object, whose properties
 * its DynamicObjectType defines.
 */
public class DynamicObject {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        return (String) values.get(name);
    }

    public long getLong(String name) {
        Number value = (Number) values.get(name);
        return value == null ? 0L : value.longValue();
    }

    public int getInt(String name) {
        Number value = (Number) values.get(name);
        return value == null ? 0 : value.intValue();
    }

    public Date getDate(String name) {
        return (Date) values.get(name);
    }

    public BigDecimal getBigDecimal(String name) {
        return (BigDecimal) values.get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) values.get(name);
    }

    public Object getPkValue() {
        return values.get("id");
    }
}
