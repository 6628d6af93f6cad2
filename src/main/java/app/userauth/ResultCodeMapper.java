/*
 * Collapses a string code into three groups: "2" and "3" give "1", "1" and "4" give "2", and
 * anything else, null included, gives "0".
 */
package app.userauth;

public abstract class ResultCodeMapper {

    public static String mapCode(String code) {
        if ("2".equals(code) || "3".equals(code)) {
            return "1";
        }
        if ("1".equals(code) || "4".equals(code)) {
            return "2";
        }
        return "0";
    }
}
