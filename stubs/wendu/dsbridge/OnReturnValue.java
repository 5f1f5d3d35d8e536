// Stand-in for DSBridge's OnReturnValue: receives what a JavaScript handler returned to Java.
package wendu.dsbridge;

public interface OnReturnValue<T> {

    void onValue(T retValue);
}
