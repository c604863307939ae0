/**
 * Holds a type, a value and an integer state; one constructor parses the state from a decimal
 * string.
 */
public class STC {
    String type;
    String value;
    int state;
    
    public STC(String t, String v, String s) {
        type = t;
        value = v;
        state = Integer.parseInt(s);
    }
    
    public STC(String t, String v, int s) {
        type = t;
        value = v;
        state = s;
    }
}
